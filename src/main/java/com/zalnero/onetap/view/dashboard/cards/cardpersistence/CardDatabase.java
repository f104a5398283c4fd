/*
 * Holds a single Room database over the CardData entity and hands out its DAO. getInstance is
 * synchronized so concurrent first calls build only one instance, built from the application
 * context rather than the caller's.
 */
package com.zalnero.onetap.view.dashboard.cards.cardpersistence;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zalnero.onetap.view.dashboard.cards.CardDataEntity;

/**
 * Schema version 1, with no migrations configured on the builder.
 */
@Database(entities = {CardDataEntity.class}, version = 1, exportSchema = false)
public abstract class CardDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "card_data_db";
    private static CardDatabase instance;

    public abstract CardDataDao getCardDataDao();

    public static synchronized CardDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), CardDatabase.class, DATABASE_NAME)
                    .build();
        }
        return instance;
    }
}
