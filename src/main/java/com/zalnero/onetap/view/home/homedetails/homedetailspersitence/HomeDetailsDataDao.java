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
     * Only the row of this exact menuID goes; "5" leaves "15" alone.
     */
    @Query("DELETE FROM homeDetails WHERE menuID = :menuId")
    void deleteHomeDetailsData(String menuId);

    /**
     * The cached row of this exact menuID, or null when there is none.
     */
    @Query("SELECT * FROM homeDetails WHERE menuID = :menuId")
    LiveData<HomeDetailsResponse> getHomeDetailsData(String menuId);
}
