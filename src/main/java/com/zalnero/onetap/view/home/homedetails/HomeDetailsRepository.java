package com.zalnero.onetap.view.home.homedetails;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.zalnero.onetap.service.network.ApiResponse;
import com.zalnero.onetap.service.network.ApiService;
import com.zalnero.onetap.service.network.AppConfig;
import com.zalnero.onetap.service.network.NetworkBoundResource;
import com.zalnero.onetap.service.network.Resource;
import com.zalnero.onetap.utils.AppExecutors;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.view.home.homedetails.homedetailspersitence.HomeDetailsDataDao;
import com.zalnero.onetap.view.home.homedetails.homedetailspersitence.HomeDetailsDatabase;
import com.google.gson.JsonObject;

import retrofit2.Retrofit;

/**
 * Process-wide singleton. The first caller's context opens the database and later contexts are not
 * used for it.
 */
public class HomeDetailsRepository {
    private static HomeDetailsRepository instance;
    private ApiService apiService;
    private HomeDetailsDataDao homeDetailsDataDao;
    private static final String TAG = "HomeDetailsRepository";

    private HomeDetailsRepository(Context application) {
        HomeDetailsDatabase db = HomeDetailsDatabase.getInstance(application);
        homeDetailsDataDao = db.getHomeDetailsDataDao();
    }

    public static HomeDetailsRepository getInstance(Context application) {
        if (instance == null) {
            instance = new HomeDetailsRepository(application);
        }
        return instance;
    }


    /**
     * Returns the cached response for menuId, refreshed from the server when shouldFetch finds it
     * stale.
     */
    public LiveData<Resource<HomeDetailsResponse>> getHomeDetailsData(Context context, String menuId) {

        return new NetworkBoundResource<HomeDetailsResponse, HomeDetailsResponse>(AppExecutors.getInstance()) {

            //Saves the fetched response to the local cache.
            @Override
            protected void saveCallResult(@NonNull HomeDetailsResponse item) {

                // Only responses with feed details are cached
                if (item.getFeedsDetail() != null) {
                    // Stamp the cache time
                    item.setTimeStamp((int) (System.currentTimeMillis() / 1000));
                    // The TTL is read back in shouldFetch without a menu id, so the last saved
                    // value applies to every menu.
                    AppUtils.setTTLforHomeList(item.getTtl(), context);

                    // Replace cached items for this menu
                    homeDetailsDataDao.deleteHomeDetailsData(menuId);
                    // The id is set from the request before insert because loadFromDb and the
                    // delete above both look rows up by it.
                    item.setMenuID(menuId);
                    homeDetailsDataDao.insertHomeDetailsData(item);
                }
            }


            //Responsible for if to fetch fresh data from server or not .
            //To check for valid cache.
            @Override
            protected boolean shouldFetch(@Nullable HomeDetailsResponse response) {
                // Seconds since the epoch, the same unit as the stored timestamp. With ttl "5" the
                // limit is 5 * 60 = 300 s: a cache stamped at 1000 is reused until 1299 and
                // fetched again from 1300. No stored TTL means always fetch, and a non-numeric TTL
                // makes parseInt throw.
                int currentTime = (int) (System.currentTimeMillis() / 1000);
                boolean needToFetch = true; // By default assume cached response is not present
                if (response != null) {
                    // If cache is available and still within its TTL, don't refresh from server
                    int cachedTime = response.getTimeStamp();
                    if (AppUtils.getHomeListTTL(context) != null && currentTime - cachedTime < (Integer.parseInt(AppUtils.getHomeListTTL(context)) * 60)) {
                        // If time since cache was made since is less than the time-to-live seconds, we don't refresh
                        needToFetch = false;
                    }
                }
                return needToFetch;
            }

            //Load Data from local.
            @NonNull
            @Override
            protected LiveData<HomeDetailsResponse> loadFromDb() {
                //Get all saved data from local.
                return homeDetailsDataDao.getHomeDetailsData(menuId);
            }

            //Creates call to get data from server.
            @NonNull
            @Override
            protected LiveData<ApiResponse<HomeDetailsResponse>> createCall() {

                // A new ApiService is built on every call and kept in the field.
                Retrofit retrofitInstance = AppConfig.getRetrofitClient();   //creates retrofit instance
                apiService = retrofitInstance.create(ApiService.class);
                /*This provides all attributes required to hit the home details service*/
                JsonObject jsonObject = new JsonObject();
                // Request body for the home details call, keyed by the requested menu id.
                jsonObject.addProperty("initiatorType", "CCAPP");
                jsonObject.addProperty("initiatorId", AppUtils.getDeviceIMEI(context));
                jsonObject.addProperty("menu_id", menuId);
                jsonObject.addProperty("requestId", AppUtils.getRequestID());

                return apiService.getHomeDetails(jsonObject);
            }


        }.getAsLiveData();
    }
}
