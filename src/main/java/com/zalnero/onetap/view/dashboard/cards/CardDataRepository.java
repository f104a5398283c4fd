/*
 * Supplies the card list as LiveData of a Resource, built on NetworkBoundResource. loadFromDb
 * reads stored cards from the DAO. shouldFetch decides from the stored age and a saved TTL whether
 * to call the API. createCall builds the JSON request. saveCallResult stamps the fresh cards with
 * one shared time, saves the TTL and replaces the stored rows. The same DAO is shared by all calls
 * through one singleton instance.
 */
package com.zalnero.onetap.view.dashboard.cards;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.zalnero.onetap.service.network.ApiResponse;
import com.zalnero.onetap.service.network.ApiService;
import com.zalnero.onetap.service.network.AppConfig;
import com.zalnero.onetap.service.network.NetworkBoundResource;
import com.zalnero.onetap.service.network.Resource;
import com.zalnero.onetap.utils.AppExecutors;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.view.dashboard.cards.cardpersistence.CardDataDao;
import com.zalnero.onetap.view.dashboard.cards.cardpersistence.CardDatabase;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;

import retrofit2.Retrofit;

public class CardDataRepository {

    /**
     * Created on the first getInstance call. Contexts passed later are ignored.
     */
    private static CardDataRepository instance;
    private CardDataDao cardDataDao;
    private ApiService apiService;
    private static final String TAG = "CardDataRepository";

    private CardDataRepository(Context context) {
        cardDataDao = CardDatabase.getInstance(context).getCardDataDao();
    }

    public static CardDataRepository getInstance(Context context) {
        if (instance == null) {
            instance = new CardDataRepository(context);
        }
        return instance;
    }


    /**
     * Each call builds a new NetworkBoundResource, so every caller gets its own LiveData and its
     * own fetch decision.
     */
    public LiveData<Resource<List<CardDataEntity>>> getCardData(final Context context) {

        return new NetworkBoundResource<List<CardDataEntity>, CardDataResponse>(AppExecutors.getInstance()) {

            @Override
            protected void saveCallResult(CardDataResponse item) {
                // If the response has no card list, nothing is saved. The TTL stays unchanged and
                // the old rows remain.
                if (item.getCardDataEntities() != null) {
                    // One timestamp in seconds is computed once and given to every card. That is
                    // why shouldFetch can judge the whole list from its first element alone.
                    int timestamp = (int) (System.currentTimeMillis() / 1000);
                    for (int i = 0; i < item.getCardDataEntities().size(); i++) {
                        item.getCardDataEntities().get(i).setTimestamp(timestamp);
                    }

                    //Saving cards TTL to local
                    AppUtils.setTTLforCards(item.getTtl(), context);
                    //Replacing stored cards with the fresh list
                    cardDataDao.deleteCardData();
                    cardDataDao.insertCardData(item.getCardDataEntities());
                }
            }

            @Override
            protected boolean shouldFetch(List<CardDataEntity> data) {

                // Calling cards API unless the stored list is younger than the saved TTL (minutes)
                boolean isFetchCards = true;

                int timestamp = (int) (System.currentTimeMillis() / 1000);
                if (data != null && data.size() > 0) {

                    // Valid only because saveCallResult gives every row of a batch the same stamp.
                    int dbEntryTime = data.get(0).getTimestamp();

                    // TTL is in minutes, multiplied by 60 to give seconds. With TTL "5" and cards
                    // stamped at 1000, a check at 1250 gives 250 < 300, so the stored list is
                    // used. At 1300 the age is 300, which is not below 300, so the API is called.
                    // A null TTL or an empty or null list always leads to a fetch.
                    if (AppUtils.getCardsTTL(context) != null
                            && timestamp - dbEntryTime < Integer.parseInt(AppUtils.getCardsTTL(context)) * 60) {
                        isFetchCards = false;
                    }
                }

                return isFetchCards;

            }

            @Override
            protected LiveData<List<CardDataEntity>> loadFromDb() {
                return cardDataDao.getCardData();
            }

            @Override
            protected LiveData<ApiResponse<CardDataResponse>> createCall() {

                Retrofit retrofit = AppConfig.getRetrofitClient();
                // A new ApiService is created from the Retrofit client on every call and stored in
                // the shared field.
                apiService = retrofit.create(ApiService.class);

                JsonObject cardDataRequest = new JsonObject();
                // The request carries a fresh request id, a fixed initiator type and the device
                // IMEI as the initiator id.
                cardDataRequest.addProperty("requestId", AppUtils.getRequestID());
                cardDataRequest.addProperty("initiatorType", "CCAPP");
                cardDataRequest.addProperty("initiatorId", AppUtils.getDeviceIMEI(context));
                // Double quotes are removed from the stored value before it is sent as the token.
                // After a logout the token is empty, and the server's 4095 logs out again.
                cardDataRequest.addProperty("token", Objects.toString(AppUtils.isUserLogin(context), "").replace("\"", ""));

                return apiService.getCardList(cardDataRequest);
            }
        }.getAsLiveData();
    }
}
