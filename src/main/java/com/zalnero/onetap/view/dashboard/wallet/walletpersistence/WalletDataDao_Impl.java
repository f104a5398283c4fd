/*
 * Carries out WalletDataDao against the walletData table of a RoomDatabase. Inserts bind all
 * thirteen fields of a WalletDataResponse by position and turn the summary list into JSON text;
 * reads reverse this through the no-argument constructor and the setters. Delete and lookup share
 * one matching rule: CardNumber contains the given number and WalletType ends with the given type.
 * Writes run inside a transaction. The lookup returns LiveData that reruns its query whenever the
 * walletData table is invalidated, for example after an insert or delete through this database.
 */
package com.zalnero.onetap.view.dashboard.wallet.walletpersistence;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnero.onetap.view.dashboard.wallet.Summary;
import com.zalnero.onetap.view.dashboard.wallet.WalletDataResponse;

import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletDataDao_Impl implements WalletDataDao {
  // Shared by every operation; its invalidation tracker is what links writes here to the observed
  // lookup.
  private final RoomDatabase __db;

  // Built once per DAO and reused for each insert; it holds the INSERT text and the bind logic.
  private final EntityInsertionAdapter __insertionAdapterOfWalletDataResponse;

  // One compiled DELETE statement, lent out by acquire and handed back by release on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWalletData;

  public WalletDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalletDataResponse = new EntityInsertionAdapter<WalletDataResponse>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row whose requestId, the primary key, already exists, so inserting a
        // response again with the same requestId leaves the old row unchanged and nothing reports
        // the skip.
        return "INSERT OR IGNORE INTO `walletData`(`requestId`,`responseCode`,`ttl`,`responseMessage`,`WalletBalance`,`WalletExpiry`,`passType`,`total_avail_concession`,`passExpiry`,`txnSummary`,`timeStamp`,`WalletType`,`CardNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds by 1-based position in the column list above, with SQL NULL for each missing string,
      // so the order here and in the INSERT must stay aligned.
      @Override
      public void bind(SupportSQLiteStatement stmt, WalletDataResponse value) {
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
        if (value.getResponseMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResponseMessage());
        }
        if (value.getWalletBalance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWalletBalance());
        }
        if (value.getWalletExpiry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWalletExpiry());
        }
        if (value.getPassType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPassType());
        }
        if (value.getTotalAvailConcession() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTotalAvailConcession());
        }
        if (value.getPassExpiry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPassExpiry());
        }
        final String _tmp;
        // Gson writes a null list as the text null, so the column receives that text; two
        // summaries become a JSON array of two objects.
        _tmp = WalletConverters.summaryListToString(value.getTxnSummary());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // timeStamp is an int, so it binds as a number and satisfies the NOT NULL column.
        stmt.bindLong(11, value.getTimeStamp());
        if (value.getWalletType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWalletType());
        }
        if (value.getCardNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCardNumber());
        }
      }
    };
    this.__preparedStmtOfDeleteWalletData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: arguments 1234 and PASS match a row with CardNumber 99123400 and WalletType
        // MONTHLYPASS, because the card number may appear anywhere but the type only at the end;
        // SQLite LIKE ignores ASCII case, and % or _ inside an argument act as wildcards.
        final String _query = "DELETE FROM walletData WHERE CardNumber LIKE '%' || ? || '%' AND WalletType LIKE '%' || ?";
        return _query;
      }
    };
  }

  // Commits only if insert returns normally; an exception skips setTransactionSuccessful, so
  // endTransaction rolls back.
  @Override
  public void insertWalletData(WalletDataResponse walletDataResponse) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWalletDataResponse.insert(walletDataResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction and released after endTransaction in finally,
  // so it returns to the shared slot even when the delete throws.
  @Override
  public void deleteWalletData(String oneTapCardNumber, String walletType) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWalletData.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null argument binds SQL NULL, and LIKE against NULL is never true, so then nothing is
      // deleted.
      if (oneTapCardNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oneTapCardNumber);
      }
      _argIndex = 2;
      if (walletType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, walletType);
      }
      // The count of deleted rows is dropped; zero matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWalletData.release(_stmt);
    }
  }

  // The arguments are bound once here and the same bound query runs on every recompute, so other
  // values need a new call and a new LiveData.
  @Override
  public LiveData<WalletDataResponse> getWalletData(String oneTapCardNumber, String walletType) {
    final String _sql = "SELECT * FROM walletData WHERE CardNumber LIKE '%' || ? || '%' AND WalletType LIKE '%' || ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (oneTapCardNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, oneTapCardNumber);
    }
    _argIndex = 2;
    if (walletType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, walletType);
    }
    // ComputableLiveData runs compute on the query executor when the LiveData becomes active and
    // again after each invalidate, keeping the query off the main thread.
    return new ComputableLiveData<WalletDataResponse>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected WalletDataResponse compute() {
        // The observer is made on the first compute and registered weakly, so it lasts only while
        // this LiveData holds it; any change to walletData calls invalidate and schedules a fresh
        // query.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("walletData") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // A new cursor is opened on each compute; the finally block closes it even when a column
        // lookup throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a named
          // column.
          final int _cursorIndexOfRequestId = _cursor.getColumnIndexOrThrow("requestId");
          final int _cursorIndexOfResponseCode = _cursor.getColumnIndexOrThrow("responseCode");
          final int _cursorIndexOfTtl = _cursor.getColumnIndexOrThrow("ttl");
          final int _cursorIndexOfResponseMessage = _cursor.getColumnIndexOrThrow("responseMessage");
          final int _cursorIndexOfWalletBalance = _cursor.getColumnIndexOrThrow("WalletBalance");
          final int _cursorIndexOfWalletExpiry = _cursor.getColumnIndexOrThrow("WalletExpiry");
          final int _cursorIndexOfPassType = _cursor.getColumnIndexOrThrow("passType");
          final int _cursorIndexOfTotalAvailConcession = _cursor.getColumnIndexOrThrow("total_avail_concession");
          final int _cursorIndexOfPassExpiry = _cursor.getColumnIndexOrThrow("passExpiry");
          final int _cursorIndexOfTxnSummary = _cursor.getColumnIndexOrThrow("txnSummary");
          final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
          final int _cursorIndexOfWalletType = _cursor.getColumnIndexOrThrow("WalletType");
          final int _cursorIndexOfCardNumber = _cursor.getColumnIndexOrThrow("CardNumber");
          final WalletDataResponse _result;
          // Only the first matching row is used, and the query has no ORDER BY, so with several
          // matches whichever row SQLite returns first wins; no match gives null, which observers
          // must handle.
          if(_cursor.moveToFirst()) {
            _result = new WalletDataResponse();
            final String _tmpRequestId;
            _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            _result.setRequestId(_tmpRequestId);
            final String _tmpResponseCode;
            _tmpResponseCode = _cursor.getString(_cursorIndexOfResponseCode);
            _result.setResponseCode(_tmpResponseCode);
            final String _tmpTtl;
            _tmpTtl = _cursor.getString(_cursorIndexOfTtl);
            _result.setTtl(_tmpTtl);
            final String _tmpResponseMessage;
            _tmpResponseMessage = _cursor.getString(_cursorIndexOfResponseMessage);
            _result.setResponseMessage(_tmpResponseMessage);
            final String _tmpWalletBalance;
            _tmpWalletBalance = _cursor.getString(_cursorIndexOfWalletBalance);
            _result.setWalletBalance(_tmpWalletBalance);
            final String _tmpWalletExpiry;
            _tmpWalletExpiry = _cursor.getString(_cursorIndexOfWalletExpiry);
            _result.setWalletExpiry(_tmpWalletExpiry);
            final String _tmpPassType;
            _tmpPassType = _cursor.getString(_cursorIndexOfPassType);
            _result.setPassType(_tmpPassType);
            final String _tmpTotalAvailConcession;
            _tmpTotalAvailConcession = _cursor.getString(_cursorIndexOfTotalAvailConcession);
            _result.setTotalAvailConcession(_tmpTotalAvailConcession);
            final String _tmpPassExpiry;
            _tmpPassExpiry = _cursor.getString(_cursorIndexOfPassExpiry);
            _result.setPassExpiry(_tmpPassExpiry);
            final String _tmp;
            // Reverses the insert conversion: SQL NULL gives an empty list, the text null gives
            // null.
            _tmp = _cursor.getString(_cursorIndexOfTxnSummary);
            final List<Summary> _tmpTxnSummary;
            _tmpTxnSummary = WalletConverters.stringToSummaryList(_tmp);
            _result.setTxnSummary(_tmpTxnSummary);
            final int _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getInt(_cursorIndexOfTimeStamp);
            _result.setTimeStamp(_tmpTimeStamp);
            final String _tmpWalletType;
            _tmpWalletType = _cursor.getString(_cursorIndexOfWalletType);
            _result.setWalletType(_tmpWalletType);
            final String _tmpCardNumber;
            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            _result.setCardNumber(_tmpCardNumber);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this object is garbage collected, because every
      // recompute reuses the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
