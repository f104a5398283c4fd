package com.zalnero.onetap.view.home.homedetails.homedetailspersitence;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zalnero.onetap.view.home.homedetails.HomeDetailsResponse;

@Dao
public interface HomeDetailsDataDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertHomeDetailsData(HomeDetailsResponse homeDetailsData);

    /**
     * The pattern is '%' followed by menuId, so every menuID ending with the value matches; "5"
     * also matches "15".
     */
    @Query("DELETE FROM homeDetails WHERE menuID LIKE '%' || :menuId")
    void deleteHomeDetailsData(String menuId);

    /**
     * Only one row is returned even when several menuIDs match, or null when none do.
     */
    @Query("SELECT * FROM homeDetails WHERE menuID LIKE '%' || :menuId")
    LiveData<HomeDetailsResponse> getHomeDetailsData(String menuId);
}
