/*
 * Implements the card DAO over one RoomDatabase with an insert adapter and a shared delete
 * statement, both built in the constructor against that database. Each write runs inside a
 * database transaction, so a batch insert or the delete either fully commits or rolls back. The
 * read returns LiveData that runs the SELECT on the database's query executor and maps each cursor
 * row to a new CardDataEntity. It reruns the query whenever the CardData table is reported
 * changed.
 */
package com.zalnero.onetap.view.dashboard.cards.cardpersistence;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnero.onetap.view.dashboard.cards.CardDataEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CardDataDao_Impl implements CardDataDao {
  /**
   * Every statement here is compiled against this database, and every transaction is opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds CardDataEntity fields to the INSERT OR IGNORE statement; one adapter serves every insert
   * call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCardDataEntity;

  /**
   * Pooled DELETE statement, acquired and released around each deleteCardData call so it can be
   * reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCardData;

  public CardDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardDataEntity = new EntityInsertionAdapter<CardDataEntity>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders map in order to bind indexes 1 through 16, so a new column
        // needs an entry here, a matching bind below and the same change in the read mapping. OR
        // IGNORE means a row whose cardno equals a stored one is skipped and the stored row stays;
        // for example, inserting card A twice keeps the values from the first A.
        return "INSERT OR IGNORE INTO `CardData`(`cardno`,`name`,`lastname`,`card_type_data`,`card_status_data`,`tw_balance`,`tw_expiry`,`timestamp`,`sw_expiry`,`sw_balance`,`pass_type`,`pass_expiry`,`total_avail_concession`,`first_pass_route`,`second_pass_route`,`trimax_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardDataEntity value) {
        // Each nullable String field is bound as SQL NULL when null, rather than passing null to
        // bindString; each index must match the column position in the query above.
        if (value.getCardno() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCardno());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastname());
        }
        if (value.getCard_type_data() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCard_type_data());
        }
        if (value.getCard_status_data() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCard_status_data());
        }
        if (value.getTw_balance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTw_balance());
        }
        if (value.getTw_expiry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTw_expiry());
        }
        // The timestamp is a primitive, so it is always bound directly; the table declares this
        // column NOT NULL.
        stmt.bindLong(8, value.getTimestamp());
        if (value.getSw_expiry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSw_expiry());
        }
        if (value.getSw_balance() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSw_balance());
        }
        if (value.getPass_type() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPass_type());
        }
        if (value.getPass_expiry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPass_expiry());
        }
        if (value.getTotal_avail_concession() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTotal_avail_concession());
        }
        if (value.getFirst_pass_route() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFirst_pass_route());
        }
        if (value.getSecond_pass_route() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSecond_pass_route());
        }
        if (value.getTrimaxId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTrimaxId());
        }
      }
    };
    // Compiled once and reused by deleteCardData instead of being rebuilt on each call.
    this.__preparedStmtOfDeleteCardData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM carddata";
      }
    };
  }

  @Override
  public void insertCardData(List<CardDataEntity> cardDataEntities) {
    // All rows go in one transaction: if binding or inserting any row throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the whole list.
    __db.beginTransaction();
    try {
      // An empty list still opens and commits a transaction, with no rows inserted.
      __insertionAdapterOfCardDataEntity.insert(cardDataEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCardData() {
    // Acquired before the transaction so the same compiled statement runs inside it; the release
    // in finally returns it to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCardData.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it succeeds and changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCardData.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CardDataEntity>> getCardData() {
    final String _sql = "SELECT * FROM carddata";
    // Zero bind arguments because the query has no placeholders; this pooled query object is
    // released only when the LiveData wrapper is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Compute runs on the query executor, not on the caller's thread, so getCardData returns at
    // once and observers receive the list later.
    return new ComputableLiveData<List<CardDataEntity>>(__db.getQueryExecutor()) {
      // Created on the first compute and then kept, so the table is watched once per returned
      // LiveData.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CardDataEntity> compute() {
        // Registering inside compute means change tracking starts only when the LiveData first
        // computes.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("carddata") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the current list stale, so compute runs again and posts a fresh list after a
              // write to carddata, including the insert and delete above.
              invalidate();
            }
          };
          // Registered weakly so the tracker does not keep this LiveData alive after nothing else
          // refers to it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // SQLite matches table names case-insensitively, so carddata reads the CardData table.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per query; a renamed or missing column
          // throws IllegalArgumentException here rather than reading the wrong field.
          final int _cursorIndexOfCardno = _cursor.getColumnIndexOrThrow("cardno");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
          final int _cursorIndexOfCardTypeData = _cursor.getColumnIndexOrThrow("card_type_data");
          final int _cursorIndexOfCardStatusData = _cursor.getColumnIndexOrThrow("card_status_data");
          final int _cursorIndexOfTwBalance = _cursor.getColumnIndexOrThrow("tw_balance");
          final int _cursorIndexOfTwExpiry = _cursor.getColumnIndexOrThrow("tw_expiry");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfSwExpiry = _cursor.getColumnIndexOrThrow("sw_expiry");
          final int _cursorIndexOfSwBalance = _cursor.getColumnIndexOrThrow("sw_balance");
          final int _cursorIndexOfPassType = _cursor.getColumnIndexOrThrow("pass_type");
          final int _cursorIndexOfPassExpiry = _cursor.getColumnIndexOrThrow("pass_expiry");
          final int _cursorIndexOfTotalAvailConcession = _cursor.getColumnIndexOrThrow("total_avail_concession");
          final int _cursorIndexOfFirstPassRoute = _cursor.getColumnIndexOrThrow("first_pass_route");
          final int _cursorIndexOfSecondPassRoute = _cursor.getColumnIndexOrThrow("second_pass_route");
          final int _cursorIndexOfTrimaxId = _cursor.getColumnIndexOrThrow("trimax_id");
          // Sized from the row count; an empty table yields an empty list, never null.
          final List<CardDataEntity> _result = new ArrayList<CardDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardDataEntity _item;
            _item = new CardDataEntity();
            final String _tmpCardno;
            _tmpCardno = _cursor.getString(_cursorIndexOfCardno);
            _item.setCardno(_tmpCardno);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpLastname;
            _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
            _item.setLastname(_tmpLastname);
            final String _tmpCard_type_data;
            _tmpCard_type_data = _cursor.getString(_cursorIndexOfCardTypeData);
            _item.setCard_type_data(_tmpCard_type_data);
            final String _tmpCard_status_data;
            _tmpCard_status_data = _cursor.getString(_cursorIndexOfCardStatusData);
            _item.setCard_status_data(_tmpCard_status_data);
            final String _tmpTw_balance;
            _tmpTw_balance = _cursor.getString(_cursorIndexOfTwBalance);
            _item.setTw_balance(_tmpTw_balance);
            final String _tmpTw_expiry;
            _tmpTw_expiry = _cursor.getString(_cursorIndexOfTwExpiry);
            _item.setTw_expiry(_tmpTw_expiry);
            final int _tmpTimestamp;
            _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final String _tmpSw_expiry;
            _tmpSw_expiry = _cursor.getString(_cursorIndexOfSwExpiry);
            _item.setSw_expiry(_tmpSw_expiry);
            final String _tmpSw_balance;
            _tmpSw_balance = _cursor.getString(_cursorIndexOfSwBalance);
            _item.setSw_balance(_tmpSw_balance);
            final String _tmpPass_type;
            _tmpPass_type = _cursor.getString(_cursorIndexOfPassType);
            _item.setPass_type(_tmpPass_type);
            final String _tmpPass_expiry;
            _tmpPass_expiry = _cursor.getString(_cursorIndexOfPassExpiry);
            _item.setPass_expiry(_tmpPass_expiry);
            final String _tmpTotal_avail_concession;
            _tmpTotal_avail_concession = _cursor.getString(_cursorIndexOfTotalAvailConcession);
            _item.setTotal_avail_concession(_tmpTotal_avail_concession);
            final String _tmpFirst_pass_route;
            _tmpFirst_pass_route = _cursor.getString(_cursorIndexOfFirstPassRoute);
            _item.setFirst_pass_route(_tmpFirst_pass_route);
            final String _tmpSecond_pass_route;
            _tmpSecond_pass_route = _cursor.getString(_cursorIndexOfSecondPassRoute);
            _item.setSecond_pass_route(_tmpSecond_pass_route);
            final String _tmpTrimaxId;
            _tmpTrimaxId = _cursor.getString(_cursorIndexOfTrimaxId);
            _item.setTrimaxId(_tmpTrimaxId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failing row mapping still frees the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object once this computable wrapper is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
