/*
 * Opens and keeps up the wallet_data_db schema at version 1, made of one walletData table keyed by
 * requestId. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and checks the
 * table and runs any registered callbacks. The identity hash written to room_master_table lets the
 * library check on open that the stored schema is the expected one. The invalidation tracker
 * watches walletData so the DAO's LiveData refreshes after writes, and the DAO itself is built
 * lazily, once per database.
 */
package com.zalnero.onetap.view.dashboard.wallet.walletpersistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletDatabase_Impl extends WalletDatabase {
  // volatile lets getWalletDataDao read the field without locking and still see a fully built DAO.
  private volatile WalletDataDao _walletDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version; the two hash strings after it identify
    // the schema and are compared with room_master_table when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // requestId is NOT NULL and the primary key, which is what makes the DAO's INSERT OR
        // IGNORE drop repeated responses; timeStamp is the only other NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `walletData` (`requestId` TEXT NOT NULL, `responseCode` TEXT, `ttl` TEXT, `responseMessage` TEXT, `WalletBalance` TEXT, `WalletExpiry` TEXT, `passType` TEXT, `total_avail_concession` TEXT, `passExpiry` TEXT, `txnSummary` TEXT, `timeStamp` INTEGER NOT NULL, `WalletType` TEXT, `CardNumber` TEXT, PRIMARY KEY(`requestId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"34a2516efce77f5d91b03656e7fd05fd\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only walletData; room_master_table stays in place.
        _db.execSQL("DROP TABLE IF EXISTS `walletData`");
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
        // mDatabase is set and the invalidation tracker started before the callbacks run, so
        // callbacks can already use the database and its observers.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Builds the expected walletData layout column by column, with type, NOT NULL flag and
      // primary key position, and compares it with the table as found; any difference throws
      // IllegalStateException listing both, stopping a migration that left the table in another
      // shape.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWalletData = new HashMap<String, TableInfo.Column>(13);
        _columnsWalletData.put("requestId", new TableInfo.Column("requestId", "TEXT", true, 1));
        _columnsWalletData.put("responseCode", new TableInfo.Column("responseCode", "TEXT", false, 0));
        _columnsWalletData.put("ttl", new TableInfo.Column("ttl", "TEXT", false, 0));
        _columnsWalletData.put("responseMessage", new TableInfo.Column("responseMessage", "TEXT", false, 0));
        _columnsWalletData.put("WalletBalance", new TableInfo.Column("WalletBalance", "TEXT", false, 0));
        _columnsWalletData.put("WalletExpiry", new TableInfo.Column("WalletExpiry", "TEXT", false, 0));
        _columnsWalletData.put("passType", new TableInfo.Column("passType", "TEXT", false, 0));
        _columnsWalletData.put("total_avail_concession", new TableInfo.Column("total_avail_concession", "TEXT", false, 0));
        _columnsWalletData.put("passExpiry", new TableInfo.Column("passExpiry", "TEXT", false, 0));
        _columnsWalletData.put("txnSummary", new TableInfo.Column("txnSummary", "TEXT", false, 0));
        _columnsWalletData.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsWalletData.put("WalletType", new TableInfo.Column("WalletType", "TEXT", false, 0));
        _columnsWalletData.put("CardNumber", new TableInfo.Column("CardNumber", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletData = new TableInfo("walletData", _columnsWalletData, _foreignKeysWalletData, _indicesWalletData);
        final TableInfo _existingWalletData = TableInfo.read(_db, "walletData");
        if (! _infoWalletData.equals(_existingWalletData)) {
          throw new IllegalStateException("Migration didn't properly handle walletData(com.zalnero.onetap.view.dashboard.wallet.WalletDataResponse).\n"
                  + " Expected:\n" + _infoWalletData + "\n"
                  + " Found:\n" + _existingWalletData);
        }
      }
    }, "34a2516efce77f5d91b03656e7fd05fd", "de6218b74e509778e5ab383e86b73687");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only walletData is tracked, and this name must match the one the DAO's observer registers
    // for.
    return new InvalidationTracker(this, "walletData");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `walletData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint moves the changes into the main file, and
      // VACUUM runs only when no outer transaction is open, since SQLite cannot VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public WalletDataDao getWalletDataDao() {
    // The unlocked check serves later calls without locking; the second check under the lock keeps
    // two threads from each building a DAO.
    if (_walletDataDao != null) {
      return _walletDataDao;
    } else {
      synchronized(this) {
        if(_walletDataDao == null) {
          _walletDataDao = new WalletDataDao_Impl(this);
        }
        return _walletDataDao;
      }
    }
  }
}
