/*
 * Declares the wallet row operations: insert one response, and delete or observe the rows matched
 * by card number and wallet type.
 */
package com.zalnero.onetap.view.dashboard.wallet.walletpersistence;

import androidx.lifecycle.LiveData;

import com.zalnero.onetap.view.dashboard.wallet.WalletDataResponse;

public interface WalletDataDao {
    void insertWalletData(WalletDataResponse walletDataResponse);

    void deleteWalletData(String oneTapCardNumber, String walletType);

    LiveData<WalletDataResponse> getWalletData(String oneTapCardNumber, String walletType);
}
