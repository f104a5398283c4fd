/*
 * Implements the homeList DAO on a RoomDatabase. Inserts bind each HomeListResponse field to a
 * prepared INSERT OR IGNORE, with the menus list stored as one text cell through
 * HomeListConverters. Deletes reuse one shared prepared statement. The read returns LiveData that
 * reruns its query whenever the invalidation tracker reports a change to homeList. Both writes run
 * in a transaction that commits only when the statement finishes without throwing, and the read
 * maps only the first row, or null when the table is empty.
 */
package com.zalnero.onetap.view.home.homelist.homelistpersitence;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnero.onetap.view.home.homelist.HomeListResponse;
import com.zalnero.onetap.view.home.homelist.MenuListData;

import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class HomeListDataDao_Impl implements HomeListDataDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT SQL and the binding logic, and is reused for every insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHomeListResponse;

  /**
   * Pooled delete statement: each acquire must be paired with a release, or later calls cannot
   * reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHomeListData;

  public HomeListDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeListResponse = new EntityInsertionAdapter<HomeListResponse>(__db) {
      @Override
      public String createQuery() {
        // The six placeholders follow the column list, so the bind indices below must keep this
        // order; OR IGNORE keeps the stored row when a row with the same requestId already exists.
        return "INSERT OR IGNORE INTO `homeList`(`requestId`,`responseCode`,`ttl`,`timeStamp`,`responseMessage`,`menus`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeListResponse value) {
        // Nullable string fields are bound as SQL NULL, because binding a Java null string is not
        // allowed.
        if (value.getRequestId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRequestId());
        }
        if (value.getResponseCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResponseCode());
        }
        if (value.getTtl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTtl());
        }
        // timeStamp is a primitive, so it has no null branch and is always bound as an integer.
        stmt.bindLong(4, value.getTimeStamp());
        if (value.getResponseMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResponseMessage());
        }
        final String _tmp;
        // Converts the whole menus list into one JSON string so it fits the single menus column.
        _tmp = HomeListConverters.menuListToString(value.getMenus());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteHomeListData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM homeList";
        return _query;
      }
    };
  }

  @Override
  public void insertHomeListData(final HomeListResponse homeListResponse) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeListResponse.insert(homeListResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHomeListData() {
    // The statement is acquired before the transaction and released in the finally block, so it
    // goes back to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomeListData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHomeListData.release(_stmt);
    }
  }

  @Override
  public LiveData<HomeListResponse> getHomeListData() {
    final String _sql = "SELECT * FROM homeList";
    // The query takes 0 bind arguments; the pooled query object is released in finalize below, not
    // after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the database's query executor, off the main thread, and its result is posted
    // to observers.
    return new ComputableLiveData<HomeListResponse>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected HomeListResponse compute() {
        // The observer is created and registered once, on the first compute; keeping it in this
        // field holds it as long as the LiveData exists, since the tracker keeps only a weak
        // reference.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("homeList") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the data stale, so any write to homeList makes compute run again and push a
              // fresh value.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so the order of columns returned by SELECT * does not
          // matter; a missing column throws.
          final int _cursorIndexOfRequestId = _cursor.getColumnIndexOrThrow("requestId");
          final int _cursorIndexOfResponseCode = _cursor.getColumnIndexOrThrow("responseCode");
          final int _cursorIndexOfTtl = _cursor.getColumnIndexOrThrow("ttl");
          final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
          final int _cursorIndexOfResponseMessage = _cursor.getColumnIndexOrThrow("responseMessage");
          final int _cursorIndexOfMenus = _cursor.getColumnIndexOrThrow("menus");
          final HomeListResponse _result;
          // Only the first row is read: an empty table produces null, and with two rows only the
          // one the cursor returns first is delivered.
          if(_cursor.moveToFirst()) {
            _result = new HomeListResponse();
            final String _tmpRequestId;
            _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            _result.setRequestId(_tmpRequestId);
            final String _tmpResponseCode;
            _tmpResponseCode = _cursor.getString(_cursorIndexOfResponseCode);
            _result.setResponseCode(_tmpResponseCode);
            final String _tmpTtl;
            _tmpTtl = _cursor.getString(_cursorIndexOfTtl);
            _result.setTtl(_tmpTtl);
            final int _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getInt(_cursorIndexOfTimeStamp);
            _result.setTimeStamp(_tmpTimeStamp);
            final String _tmpResponseMessage;
            _tmpResponseMessage = _cursor.getString(_cursorIndexOfResponseMessage);
            _result.setResponseMessage(_tmpResponseMessage);
            final List<MenuListData> _tmpMenus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMenus);
            // A NULL menus cell becomes an empty list through the converter instead of null.
            _tmpMenus = HomeListConverters.stringToMenuList(_tmp);
            _result.setMenus(_tmpMenus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query object to its pool once this LiveData source is
        // garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
