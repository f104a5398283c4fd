/*
 * Passes a wallet lookup for a wallet type and card number straight to the WalletDataRepository
 * obtained in the constructor, and returns its LiveData of Resource for the UI to observe.
 */
package com.zalnero.onetap.view.dashboard.wallet;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.zalnero.onetap.service.network.Resource;

public class WalletListViewModel extends AndroidViewModel {
    private WalletDataRepository walletDataRepository;

    public WalletListViewModel(Application application) {
        super(application);
        walletDataRepository = WalletDataRepository.getInstance(application);
    }


    public LiveData<Resource<WalletDataResponse>> getWalletList(String walletType, String cardNo) {
        return walletDataRepository.getWalletData(getApplication(), walletType, cardNo);
    }


}
