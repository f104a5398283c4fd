/*
 * Supplies the concrete Room database: an open-helper callback that creates, drops and checks the
 * homeList schema, an invalidation tracker that watches homeList, a clearAllTables that empties
 * it, and one lazily created DAO. Room calls createOpenHelper while it builds the database. onOpen
 * then stores the opened handle and starts invalidation tracking, and the DAO's LiveData depends
 * on that tracking.
 */
package com.zalnero.onetap.view.home.homelist.homelistpersitence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class HomeListDatabase_Impl extends HomeListDatabase {
  /**
   * volatile lets the unsynchronized first check in getHomeListDataDao see a fully built DAO.
   */
  private volatile HomeListDataDao _homeListDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 must equal the @Database version; the first hash string must match the one
    // createAllTables writes to room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // requestId is the NOT NULL primary key and timeStamp is NOT NULL, while the other columns
        // accept NULL; validateMigration expects exactly this shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `homeList` (`requestId` TEXT NOT NULL, `responseCode` TEXT, `ttl` TEXT, `timeStamp` INTEGER NOT NULL, `responseMessage` TEXT, `menus` TEXT, PRIMARY KEY(`requestId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single row holding the schema hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a541d653f576b8fe5353f30b06c5d00b\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only homeList is dropped here, since it is the only entity table.
        _db.execSQL("DROP TABLE IF EXISTS `homeList`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Passes the event to callbacks added through the builder, in the order they were
        // registered; mCallbacks is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before tracking starts, because the tracker works through this
        // database.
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
        // For each column the boolean marks NOT NULL and the last number is its position in the
        // primary key, so 1 for requestId and 0 for columns that are not part of the key.
        final HashMap<String, TableInfo.Column> _columnsHomeList = new HashMap<String, TableInfo.Column>(6);
        _columnsHomeList.put("requestId", new TableInfo.Column("requestId", "TEXT", true, 1));
        _columnsHomeList.put("responseCode", new TableInfo.Column("responseCode", "TEXT", false, 0));
        _columnsHomeList.put("ttl", new TableInfo.Column("ttl", "TEXT", false, 0));
        _columnsHomeList.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsHomeList.put("responseMessage", new TableInfo.Column("responseMessage", "TEXT", false, 0));
        _columnsHomeList.put("menus", new TableInfo.Column("menus", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeList = new TableInfo("homeList", _columnsHomeList, _foreignKeysHomeList, _indicesHomeList);
        final TableInfo _existingHomeList = TableInfo.read(_db, "homeList");
        // Any difference in a column, type, nullability or key position between the expected and
        // the stored table aborts the open with both descriptions in the message.
        if (! _infoHomeList.equals(_existingHomeList)) {
          throw new IllegalStateException("Migration didn't properly handle homeList(com.zalnero.onetap.view.home.homelist.HomeListResponse).\n"
                  + " Expected:\n" + _infoHomeList + "\n"
                  + " Found:\n" + _existingHomeList);
        }
      }
    }, "a541d653f576b8fe5353f30b06c5d00b", "39746f65f120ebbc1db406b7689be97a");
    // Passes the database name and the callback above to the configured helper factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only homeList is tracked, so only writes to that table invalidate the LiveData queries.
    return new InvalidationTracker(this, "homeList");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `homeList`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run only after the transaction ends, because SQLite rejects
      // VACUUM inside a transaction; the inTransaction check skips it while an outer transaction
      // is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HomeListDataDao getHomeListDataDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (_homeListDataDao != null) {
      return _homeListDataDao;
    } else {
      synchronized(this) {
        if(_homeListDataDao == null) {
          _homeListDataDao = new HomeListDataDao_Impl(this);
        }
        return _homeListDataDao;
      }
    }
  }
}
