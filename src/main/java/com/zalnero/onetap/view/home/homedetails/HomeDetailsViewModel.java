/*
 * Passes the repository's home details stream to the activity, along with the application context
 * that the repository needs to fetch and cache.
 */
package com.zalnero.onetap.view.home.homedetails;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.zalnero.onetap.service.network.Resource;

public class HomeDetailsViewModel extends AndroidViewModel {

    private HomeDetailsRepository homeDetailsRepository;

    public HomeDetailsViewModel(@NonNull Application application) {
        super(application);
        //init home details repository
        homeDetailsRepository = HomeDetailsRepository.getInstance(application);
    }

    /**
     * Each call builds a new LiveData, so calling it again starts a separate load.
     */
    public LiveData<Resource<HomeDetailsResponse>> getHomeDetails(final String menuId) {
        return homeDetailsRepository.getHomeDetailsData(getApplication(), menuId);
    }
}
