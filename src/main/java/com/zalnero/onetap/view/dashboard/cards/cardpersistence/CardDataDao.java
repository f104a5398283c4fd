/*
 * Declares the three operations on the carddata table: a batch insert that skips rows whose key
 * already exists, a delete of every row, and an observable read of all rows.
 */
package com.zalnero.onetap.view.dashboard.cards.cardpersistence;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zalnero.onetap.view.dashboard.cards.CardDataEntity;

import java.util.List;

@Dao
public interface CardDataDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertCardData(List<CardDataEntity> cardDataEntities);

    @Query("DELETE FROM carddata")
    void deleteCardData();

    @Query("SELECT * FROM carddata")
    LiveData<List<CardDataEntity>> getCardData();
}
