/*
 * Declares the Room operations on the homeList table: an insert that leaves any existing row with
 * the same key untouched, a delete of every row, and an observable read of the whole table.
 */
package com.zalnero.onetap.view.home.homelist.homelistpersitence;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zalnero.onetap.view.home.homelist.HomeListResponse;

/**
 * interface to help get,insert,delete the homelist data from
 * the homelist table
 */

@Dao
public interface HomeListDataDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertHomeListData(HomeListResponse homeListResponse);
    @Query("DELETE FROM homeList")
    void deleteHomeListData();

    @Query("SELECT * FROM homeList")
    LiveData<HomeListResponse> getHomeListData();
}
