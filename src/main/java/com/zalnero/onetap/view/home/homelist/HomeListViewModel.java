/*
 * Exposes the home list to the activity through the shared HomeListRepository, which is built with
 * the application context. Each getHomeList call returns a freshly built LiveData from the
 * repository.
 */
package com.zalnero.onetap.view.home.homelist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.zalnero.onetap.service.network.Resource;

public class HomeListViewModel extends AndroidViewModel {
    private HomeListRepository homeListRepository;

    public HomeListViewModel(Application application) {
        super(application);
        homeListRepository = HomeListRepository.getInstance(application);
    }

    public LiveData<Resource<HomeListResponse>> getHomeList() {
        return homeListRepository.getHomeListData(getApplication());
    }
}
