/*
 * Provides the home menu as observable resource state by combining a locally stored
 * HomeListResponse with a network request. getHomeListData builds a NetworkBoundResource whose
 * hooks do four jobs: read the stored copy, decide from its timestamp and the saved TTL whether to
 * call the server, build the request body, and replace the stored copy with any response that has
 * menus. One shared instance holds the DAO taken from HomeListDatabase.
 */
package com.zalnero.onetap.view.home.homelist;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.zalnero.onetap.service.network.ApiResponse;
import com.zalnero.onetap.service.network.ApiService;
import com.zalnero.onetap.service.network.AppConfig;
import com.zalnero.onetap.service.network.NetworkBoundResource;
import com.zalnero.onetap.service.network.Resource;
import com.zalnero.onetap.utils.AppExecutors;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.view.home.homelist.homelistpersitence.HomeListDataDao;
import com.zalnero.onetap.view.home.homelist.homelistpersitence.HomeListDatabase;
import com.google.gson.JsonObject;

import retrofit2.Retrofit;

public class HomeListRepository {
    private static final String TAG = "HomeListRepository";

    private ApiService apiService;
    /**
     * Created by the first getInstance call and reused afterwards; later calls ignore the context
     * passed to them.
     */
    private static HomeListRepository instance;
    private HomeListDataDao homeListDataDao;

    private HomeListRepository(Context context) {
        homeListDataDao = HomeListDatabase.getInstance(context).getHomeListDataDao();
    }

    public static HomeListRepository getInstance(Context context) {
        if (instance == null) {
            instance = new HomeListRepository(context);
        }
        return instance;
    }

    public LiveData<Resource<HomeListResponse>> getHomeListData(Context context) {
        return new NetworkBoundResource<HomeListResponse, HomeListResponse>
                (AppExecutors.getInstance()) {
            @Override
            protected void saveCallResult(HomeListResponse item) {
                if (item.getMenus() != null) {
                    // Seconds since the epoch, cast to int, in the same unit shouldFetch compares
                    // against.
                    int timeStamp = (int) (System.currentTimeMillis() / 1000);
                    item.setTimeStamp(timeStamp);
                    AppUtils.setTTLforHomeList(item.getTtl(), context); //Set TTL Value
                    // Deleting before inserting makes the new response replace the stored one
                    // rather than sit beside it.
                    homeListDataDao.deleteHomeListData();
                    homeListDataDao.insertHomeListData(item);
                }
            }

            @Override
            protected boolean shouldFetch(HomeListResponse cachedData) {
                boolean request = true;
                int currentTime = (int) (System.currentTimeMillis() / 1000);
                if (cachedData != null) {
                    int oldTimestamp = cachedData.getTimeStamp();
                    if (AppUtils.getHomeListTTL(context) != null) {
                        // The TTL is in minutes. With a stamp of 1000 and TTL "5", a check at 1299
                        // gives 299 < 300 and keeps the cache, while 1300 fetches. A non-numeric
                        // TTL makes parseInt throw.
                        request = currentTime - oldTimestamp >= Integer.parseInt(AppUtils.getHomeListTTL(context)) * 60;
                    }
                }
                // Stays true, so a fetch happens, when nothing is cached or no TTL has been saved.
                return request;
            }

            @Override
            protected LiveData<HomeListResponse> loadFromDb() {
                return homeListDataDao.getHomeListData();
            }

            @Override
            protected LiveData<ApiResponse<HomeListResponse>> createCall() {
                Retrofit retrofit = AppConfig.getRetrofitClient();
                // apiService is reassigned on each request from the client AppConfig returns.
                apiService = retrofit.create(ApiService.class);
                JsonObject object = new JsonObject();
                object.addProperty("initiatorType", "CCAPP");
                object.addProperty("initiatorId", AppUtils.getDeviceIMEI(context));
                object.addProperty("requestId", AppUtils.getRequestID());
                return apiService.getHomeList(object);
            }
        }.getAsLiveData();
    }
}
