/*
 * Supplies the first page of one wallet's transactions as LiveData, cached in a database table
 * keyed by card number and wallet type. getWalletData builds a NetworkBoundResource from four
 * hooks: loadFromDb reads the cached row, shouldFetch compares the row's age with a stored TTL,
 * createCall posts the request, and saveCallResult replaces the cached row with the stamped
 * response. The single instance and its DAO are shared by every caller.
 */
package com.zalnero.onetap.view.dashboard.wallet;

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
import com.zalnero.onetap.view.dashboard.wallet.walletpersistence.WalletDataDao;
import com.zalnero.onetap.view.dashboard.wallet.walletpersistence.WalletDatabase;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Retrofit;

public class WalletDataRepository {

    private static WalletDataRepository instance;
    private WalletDataDao walletDataDao;
    private ApiService apiService;
    private static final String TAG = "WalletDataRepository";


    /**
     * Built lazily on the first call; the context passed then creates the DAO, and contexts passed
     * later are ignored.
     */
    public static WalletDataRepository getInstance(Context context) {
        if (instance == null) {
            instance = new WalletDataRepository(context);
        }
        return instance;
    }

    private WalletDataRepository(Context context) {
        walletDataDao = WalletDatabase.getInstance(context).getWalletDataDao();
    }


    public LiveData<Resource<WalletDataResponse>> getWalletData(Context context, String walletType, String cardNo) {
        return new NetworkBoundResource<WalletDataResponse, WalletDataResponse>(AppExecutors.getInstance()) {
            @Override
            protected void saveCallResult(@NonNull WalletDataResponse item) {
                // A response without a transaction list is not stored, so the previous cache
                // stays.
                if (item.getTxnSummary() != null) {
                    // The timestamp is in whole seconds, cast to int, and shouldFetch reads it
                    // back to age the cache.
                    item.setTimeStamp((int) (System.currentTimeMillis() / 1000));
                    String ttl = item.getTtl();
                    AppUtils.setTTLforWallet(ttl, context);
                    // The old response for this card and type is deleted before the new one is
                    // inserted, and setting the card and type on the item lets loadFromDb's query
                    // match it.
                    walletDataDao.deleteWalletData(cardNo, walletType);
                    item.setCardNumber(cardNo);
                    item.setWalletType(walletType);
                    walletDataDao.insertWalletData(item);
                }
            }

            @Override
            protected boolean shouldFetch(@Nullable WalletDataResponse data) {
                // Fetches unless a cached row exists and is younger than the TTL, which is in
                // minutes. With TTL "5" the limit is 300 seconds, so a row stamped at 1000 is
                // reused at 1200 (200 < 300) and refetched at 1300. With no cached row or no
                // stored TTL it fetches, and a non-numeric TTL makes parseInt throw
                // NumberFormatException.
                int currentStamp = (int) (System.currentTimeMillis() / 1000);
                boolean flag = true;
                if (data != null) {
                    int prevTimeStamp = data.getTimeStamp();
                    if (AppUtils.getWalletTTL(context) != null) {
                        int ttl = Integer.parseInt(AppUtils.getWalletTTL(context));
                        if ((currentStamp - prevTimeStamp) < (ttl * 60)) {
                            flag = false;
                        }
                    }
                }
                return flag;
            }

            @NonNull
            @Override
            protected LiveData<WalletDataResponse> loadFromDb() {
                return walletDataDao.getWalletData(cardNo, walletType);
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<WalletDataResponse>> createCall() {
                Retrofit retrofit = AppConfig.getRetrofitClient();
                apiService = retrofit.create(ApiService.class);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("walletType", walletType);
                jsonObject.addProperty("custCardId", cardNo);
                jsonObject.addProperty("initiatorType", "CCAPP");
                jsonObject.addProperty("initiatorId", AppUtils.getDeviceIMEI(context));
                jsonObject.addProperty("requestId", AppUtils.getRequestID());
                // After a logout the token is empty, and the server's 4095 logs out again.
                jsonObject.addProperty("token", Objects.toString(AppUtils.isUserLogin(context), "").replace("\"", ""));
                jsonObject.addProperty("fromDate", "");
                jsonObject.addProperty("toDate", "");
                jsonObject.addProperty("loginId", "");
                jsonObject.addProperty("sessionId", "");
                // First page only: offset 0 with ten rows, the same page size
                // DashboardWalletFragment uses when it asks for offsets 10, 20 and so on.
                jsonObject.addProperty("offset", "0");
                jsonObject.addProperty("pages", "10");
                return apiService.getWalletList(jsonObject);
            }
        }.getAsLiveData();
    }

}
