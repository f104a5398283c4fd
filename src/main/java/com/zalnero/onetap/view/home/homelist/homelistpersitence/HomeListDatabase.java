/*
 * Declares the Room database holding the homeList entity table at schema version 1 and registers
 * HomeListConverters for the menus list. getInstance lazily builds one shared instance, stored in
 * a static field, from the application context rather than the caller's context.
 */
package com.zalnero.onetap.view.home.homelist.homelistpersitence;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.zalnero.onetap.view.home.homelist.HomeListResponse;

/**
 * Database class to build the DB for the HomeList model.
 */
@Database(entities = {HomeListResponse.class},version = 1)
@TypeConverters(HomeListConverters.class)
public abstract class HomeListDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "home_list_data_db";

    public abstract HomeListDataDao getHomeListDataDao();

    private static HomeListDatabase instance;
    public static HomeListDatabase getInstance(Context context){
        if (instance == null){
            instance = Room.databaseBuilder(context.getApplicationContext(),HomeListDatabase.class,DATABASE_NAME).build();
        }

        return instance;
    }
}
