/*
 * Backs HomeDetailsDatabase with a SQLite open helper whose callback creates, drops and checks the
 * homeDetails table. It also tracks that table for change notifications, clears it on request and
 * hands out one DAO instance. RoomOpenHelper drives the Delegate: createAllTables for a new file,
 * validateMigration against the expected column layout, and onOpen to store the database and start
 * invalidation tracking. The identity hash written into room_master_table matches the first hash
 * passed to RoomOpenHelper.
 */
package com.zalnero.onetap.view.home.homedetails.homedetailspersitence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeDetailsDatabase_Impl extends HomeDetailsDatabase {
  // volatile so the unlocked fast-path read in getHomeDetailsDataDao sees a fully built DAO.
  private volatile HomeDetailsDataDao _homeDetailsDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // requestId is the NOT NULL primary key, while menuID has no index or uniqueness, so
        // several rows can share one menuID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `homeDetails` (`requestId` TEXT NOT NULL, `responseCode` TEXT, `menuID` TEXT, `ttl` TEXT, `timeStamp` INTEGER NOT NULL, `responseMessage` TEXT, `feedsDetail` TEXT, PRIMARY KEY(`requestId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e8b79c08ccbcf3ece8277dc0e76d3113\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `homeDetails`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when no callbacks were added, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before tracking starts and before user onOpen callbacks run.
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
        // Describes the expected layout by name, type, NOT NULL flag and primary key position,
        // which is 1 for requestId and 0 for columns outside the key; foreign keys and indices are
        // both empty.
        final HashMap<String, TableInfo.Column> _columnsHomeDetails = new HashMap<String, TableInfo.Column>(7);
        _columnsHomeDetails.put("requestId", new TableInfo.Column("requestId", "TEXT", true, 1));
        _columnsHomeDetails.put("responseCode", new TableInfo.Column("responseCode", "TEXT", false, 0));
        _columnsHomeDetails.put("menuID", new TableInfo.Column("menuID", "TEXT", false, 0));
        _columnsHomeDetails.put("ttl", new TableInfo.Column("ttl", "TEXT", false, 0));
        _columnsHomeDetails.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsHomeDetails.put("responseMessage", new TableInfo.Column("responseMessage", "TEXT", false, 0));
        _columnsHomeDetails.put("feedsDetail", new TableInfo.Column("feedsDetail", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeDetails = new TableInfo("homeDetails", _columnsHomeDetails, _foreignKeysHomeDetails, _indicesHomeDetails);
        final TableInfo _existingHomeDetails = TableInfo.read(_db, "homeDetails");
        // Any difference from the table read from the file, such as a missing column or changed
        // nullability, fails the open with both layouts in the message.
        if (! _infoHomeDetails.equals(_existingHomeDetails)) {
          throw new IllegalStateException("Migration didn't properly handle homeDetails(com.zalnero.onetap.view.home.homedetails.HomeDetailsResponse).\n"
                  + " Expected:\n" + _infoHomeDetails + "\n"
                  + " Found:\n" + _existingHomeDetails);
        }
      }
    }, "e8b79c08ccbcf3ece8277dc0e76d3113", "a95f7a6b624e03b9218a2ef790957401");
    // The helper comes from the configured factory, so the builder decides which SQLite
    // implementation backs this database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only homeDetails is tracked, the same table name the DAO's observer listens for.
    return new InvalidationTracker(this, "homeDetails");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `homeDetails`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file;
      // VACUUM cannot run inside a transaction, so it runs only when none is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HomeDetailsDataDao getHomeDetailsDataDao() {
    // Double-checked lazy creation: the first read skips the lock once the DAO exists, and the
    // second check inside the lock stops two threads from each building one.
    if (_homeDetailsDataDao != null) {
      return _homeDetailsDataDao;
    } else {
      synchronized(this) {
        if(_homeDetailsDataDao == null) {
          _homeDetailsDataDao = new HomeDetailsDataDao_Impl(this);
        }
        return _homeDetailsDataDao;
      }
    }
  }
}
