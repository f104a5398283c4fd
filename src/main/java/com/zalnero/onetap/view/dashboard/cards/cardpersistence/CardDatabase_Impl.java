/*
 * Supplies the concrete database: an open helper whose callback creates, drops and checks the
 * CardData schema, an invalidation tracker for CardData, a full clear, and a lazily built DAO. On
 * open, the database reference is stored and the invalidation tracker is set up before any
 * registered callbacks run. This lets LiveData queries observe changes from the first open.
 * validateMigration compares the expected column layout with what the file holds and throws on any
 * difference.
 */
package com.zalnero.onetap.view.dashboard.cards.cardpersistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class CardDatabase_Impl extends CardDatabase {
  /**
   * Volatile so the double-checked read in getCardDataDao sees a fully built DAO from any thread.
   */
  private volatile CardDataDao _cardDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // cardno is the primary key and NOT NULL, and timestamp is NOT NULL; every other column
        // accepts NULL, matching the null checks in the insert binding.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardData` (`cardno` TEXT NOT NULL, `name` TEXT, `lastname` TEXT, `card_type_data` TEXT, `card_status_data` TEXT, `tw_balance` TEXT, `tw_expiry` TEXT, `timestamp` INTEGER NOT NULL, `sw_expiry` TEXT, `sw_balance` TEXT, `pass_type` TEXT, `pass_expiry` TEXT, `total_avail_concession` TEXT, `first_pass_route` TEXT, `second_pass_route` TEXT, `trimax_id` TEXT, PRIMARY KEY(`cardno`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7d56be65aa871b9d6ac2d4813d4d9085\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CardData`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the callbacks run so the database is usable inside them.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives the name, type, not-null flag and primary key position; only cardno
        // has position 1, and the rest have 0.
        final HashMap<String, TableInfo.Column> _columnsCardData = new HashMap<String, TableInfo.Column>(16);
        _columnsCardData.put("cardno", new TableInfo.Column("cardno", "TEXT", true, 1));
        _columnsCardData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCardData.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0));
        _columnsCardData.put("card_type_data", new TableInfo.Column("card_type_data", "TEXT", false, 0));
        _columnsCardData.put("card_status_data", new TableInfo.Column("card_status_data", "TEXT", false, 0));
        _columnsCardData.put("tw_balance", new TableInfo.Column("tw_balance", "TEXT", false, 0));
        _columnsCardData.put("tw_expiry", new TableInfo.Column("tw_expiry", "TEXT", false, 0));
        _columnsCardData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsCardData.put("sw_expiry", new TableInfo.Column("sw_expiry", "TEXT", false, 0));
        _columnsCardData.put("sw_balance", new TableInfo.Column("sw_balance", "TEXT", false, 0));
        _columnsCardData.put("pass_type", new TableInfo.Column("pass_type", "TEXT", false, 0));
        _columnsCardData.put("pass_expiry", new TableInfo.Column("pass_expiry", "TEXT", false, 0));
        _columnsCardData.put("total_avail_concession", new TableInfo.Column("total_avail_concession", "TEXT", false, 0));
        _columnsCardData.put("first_pass_route", new TableInfo.Column("first_pass_route", "TEXT", false, 0));
        _columnsCardData.put("second_pass_route", new TableInfo.Column("second_pass_route", "TEXT", false, 0));
        _columnsCardData.put("trimax_id", new TableInfo.Column("trimax_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardData = new TableInfo("CardData", _columnsCardData, _foreignKeysCardData, _indicesCardData);
        final TableInfo _existingCardData = TableInfo.read(_db, "CardData");
        // Any difference in columns, types, nullability, key or indexes throws, which stops the
        // open rather than running on a mismatched table.
        if (! _infoCardData.equals(_existingCardData)) {
          throw new IllegalStateException("Migration didn't properly handle CardData(com.zalnero.onetap.view.dashboard.cards.CardDataEntity).\n"
                  + " Expected:\n" + _infoCardData + "\n"
                  + " Found:\n" + _existingCardData);
        }
      }
    }, "7d56be65aa871b9d6ac2d4813d4d9085", "5d4d7b70d7497b6b6f2e760d11a92b27");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks writes to CardData so LiveData queries over that table rerun.
    return new InvalidationTracker(this, "CardData");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Rows are deleted inside a transaction; the table itself stays.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CardData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends because SQLite cannot VACUUM
      // inside a transaction; the inTransaction check skips VACUUM while an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CardDataDao getCardDataDao() {
    if (_cardDataDao != null) {
      return _cardDataDao;
    } else {
      // Locks only when the DAO is unset; the second null check stops two threads that both saw
      // null from building two DAOs.
      synchronized(this) {
        if(_cardDataDao == null) {
          _cardDataDao = new CardDataDao_Impl(this);
        }
        return _cardDataDao;
      }
    }
  }
}
