/*
 * Declares the Room database with the single homeDetails table for HomeDetailsResponse at schema
 * version 1, and registers HomeDetailsConverters for its list column. One lazily built instance is
 * kept in a static field and handed out by getInstance, and HomeDetailsDatabase_Impl supplies the
 * DAO getter.
 */
package com.zalnero.onetap.view.home.homedetails.homedetailspersitence;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.zalnero.onetap.view.home.homedetails.HomeDetailsResponse;

@Database(entities = {HomeDetailsResponse.class}, version = 1, exportSchema = false)
@TypeConverters(HomeDetailsConverters.class)
public abstract class HomeDetailsDatabase extends RoomDatabase {

    private static HomeDetailsDatabase instance;

    public static final String DATABASE_NAME = "home_details_data_db";

    /**
     * function for creating an instance of the db
     */
    public static HomeDetailsDatabase getInstance(Context context){
        // The first call builds the database file under DATABASE_NAME from the application context
        // rather than the given one; later calls return the same object and ignore their context.
        if (instance==null){
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    HomeDetailsDatabase.class,DATABASE_NAME).build();
        }
        return instance;
    }

    /**
     * abstract function to get the HomeDetailsDataDao
     */
    public abstract HomeDetailsDataDao getHomeDetailsDataDao();
}
