/*
 * Carries out the DAO's insert, delete and read on the homeDetails table of a RoomDatabase. The
 * constructor prepares one insertion adapter and one shared delete statement, and each insert and
 * delete then runs in its own transaction. A read binds its query once and wraps it in a
 * ComputableLiveData that runs on the database's query executor. On its first computation it
 * registers an invalidation observer and then recomputes whenever homeDetails changes. The
 * feedsDetail list crosses the boundary as JSON through HomeDetailsConverters in both directions.
 */
package com.zalnero.onetap.view.home.homedetails.homedetailspersitence;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnero.onetap.view.home.homedetails.FeedDetailsData;
import com.zalnero.onetap.view.home.homedetails.HomeDetailsResponse;

import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeDetailsDataDao_Impl implements HomeDetailsDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHomeDetailsResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHomeDetailsData;

  public HomeDetailsDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The statement uses INSERT OR IGNORE, so inserting a row whose requestId key already exists
    // keeps the old row unchanged; new data for that key is stored only after the old row was
    // deleted.
    this.__insertionAdapterOfHomeDetailsResponse = new EntityInsertionAdapter<HomeDetailsResponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `homeDetails`(`requestId`,`responseCode`,`menuID`,`ttl`,`timeStamp`,`responseMessage`,`feedsDetail`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeDetailsResponse value) {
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
        if (value.getMenuID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMenuID());
        }
        if (value.getTtl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTtl());
        }
        // timeStamp is bound unconditionally as an integer, matching its NOT NULL column.
        stmt.bindLong(5, value.getTimeStamp());
        if (value.getResponseMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResponseMessage());
        }
        // The feed list is stored as its JSON text.
        final String _tmp = HomeDetailsConverters.menuDetailsToString(value.getFeedsDetail());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    // acquire and release hand out this reusable statement, so concurrent callers do not bind into
    // the same statement object at once.
    this.__preparedStmtOfDeleteHomeDetailsData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM homeDetails WHERE menuID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertHomeDetailsData(HomeDetailsResponse homeDetailsData) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeDetailsResponse.insert(homeDetailsData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHomeDetailsData(String menuId) {
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomeDetailsData.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null menuId binds NULL, which equals no menuID, so nothing is deleted.
      if (menuId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, menuId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHomeDetailsData.release(_stmt);
    }
  }

  @Override
  public LiveData<HomeDetailsResponse> getHomeDetailsData(String menuId) {
    final String _sql = "SELECT * FROM homeDetails WHERE menuID = ?";
    int _argCount = 1;
    // The pooled query object sized for one argument stays bound for the life of the LiveData,
    // because compute may rerun the same query many times; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    // Nothing queries here; compute runs on the query executor once the LiveData is active, and
    // again after each invalidate.
    return new ComputableLiveData<HomeDetailsResponse>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected HomeDetailsResponse compute() {
        // The observer is created on the first compute only and registered weakly, so the tracker
        // does not keep this LiveData alive; any change to homeDetails calls invalidate, which
        // schedules a fresh compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("homeDetails") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name on each compute; getColumnIndexOrThrow throws
          // if the result lacks a column.
          final int _cursorIndexOfRequestId = _cursor.getColumnIndexOrThrow("requestId");
          final int _cursorIndexOfResponseCode = _cursor.getColumnIndexOrThrow("responseCode");
          final int _cursorIndexOfMenuID = _cursor.getColumnIndexOrThrow("menuID");
          final int _cursorIndexOfTtl = _cursor.getColumnIndexOrThrow("ttl");
          final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
          final int _cursorIndexOfResponseMessage = _cursor.getColumnIndexOrThrow("responseMessage");
          final int _cursorIndexOfFeedsDetail = _cursor.getColumnIndexOrThrow("feedsDetail");
          final HomeDetailsResponse _result;
          // Only the first matching row is used: requestId is the key, not menuID, so with rows
          // "a" and "b" both under menuID "5" one of them is returned and the other ignored; no
          // match yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpRequestId;
            _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            final String _tmpResponseCode;
            _tmpResponseCode = _cursor.getString(_cursorIndexOfResponseCode);
            final String _tmpMenuID;
            _tmpMenuID = _cursor.getString(_cursorIndexOfMenuID);
            final String _tmpTtl;
            _tmpTtl = _cursor.getString(_cursorIndexOfTtl);
            final int _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getInt(_cursorIndexOfTimeStamp);
            final String _tmpResponseMessage;
            _tmpResponseMessage = _cursor.getString(_cursorIndexOfResponseMessage);
            final List<FeedDetailsData> _tmpFeedsDetail;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFeedsDetail);
            // A NULL feedsDetail column comes back as an empty list, not null.
            _tmpFeedsDetail = HomeDetailsConverters.stringToMenuDetails(_tmp);
            _result = new HomeDetailsResponse(_tmpRequestId,_tmpResponseCode,_tmpMenuID,_tmpTtl,_tmpTimeStamp,_tmpResponseMessage,_tmpFeedsDetail);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor closes even when mapping throws; the query object itself stays bound for
          // later recomputes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object is returned only when this wrapper is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
