/*
 * Keeps one lazily built WalletDatabase per process in a static field and exposes its DAO.
 */
package com.zalnero.onetap.view.dashboard.wallet.walletpersistence;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class WalletDatabase extends RoomDatabase {

    public abstract WalletDataDao getWalletDataDao();

    public static final String DATABASE_NAME = "wallet_data_db";

    private static WalletDatabase instance;

    /**
     * synchronized makes concurrent first calls build only once; keeping the application context
     * stops the instance from holding an activity passed in.
     */
    public static synchronized WalletDatabase getInstance(Context context) {

        if (instance == null) {
            instance = Room.databaseBuilder(
                    context.getApplicationContext(),
                    WalletDatabase.class,
                    DATABASE_NAME)
                    .build();
        }
        return instance;
    }
}
