/*
 * Retrofit endpoint declarations for the app's backend under /appapi, with request bodies given as
 * a Gson JsonObject or a model class. Methods returning Call are run by the caller with execute or
 * enqueue. Those returning LiveData of ApiResponse rely on a call adapter registered on the
 * Retrofit instance, since Retrofit cannot return LiveData by itself.
 */
package com.zalnero.onetap.service.network;

import androidx.lifecycle.LiveData;

import com.zalnero.onetap.service.model.AppRegister;
import com.zalnero.onetap.service.model.CustomerSearch;
import com.zalnero.onetap.view.dashboard.cards.CardDataResponse;
import com.zalnero.onetap.view.dashboard.wallet.WalletDataResponse;
import com.zalnero.onetap.view.home.homedetails.HomeDetailsResponse;
import com.zalnero.onetap.view.home.homelist.HomeListResponse;
import com.zalnero.onetap.view.map.StoreLocatorResponse;
import com.zalnero.onetap.view.profile.ProfileResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * The leading slash makes each path resolve from the host root, so any path segment in the
     * Retrofit base URL is dropped.
     */
    @GET("/appapi/getSupport")
    Call<JsonObject> getSupport();

    @POST("/appapi/getAppRegistered")
    Call<JsonObject> registerUser(@Body AppRegister appRegister);

    @POST("/appapi/getHandShake")
    Call<JsonObject> getHandShake(@Body JsonObject jsonObject);

    @POST("/appapi/doOTPGeneration")
    Call<JsonObject> otpGeneration(@Body JsonObject jsonObject);

    @POST("/appapi/doOTPVerification")
    Call<JsonObject> otpVerify(@Body JsonObject jsonObject);

    @POST("/appapi/getProfileDetail")
    LiveData<ApiResponse<ProfileResponse>> getProfileList(@Body JsonObject jsonObject);

    @POST("/appapi/getWalletSummary")
    LiveData<ApiResponse<WalletDataResponse>> getWalletList(@Body JsonObject jsonObject);

    /**
     * Same endpoint as getWalletList, but returned as a plain Call so a request can be made on
     * demand outside the LiveData flow.
     */
    @POST("/appapi/getWalletSummary")
    Call<WalletDataResponse> getWalletListPagination(@Body JsonObject jsonObject);

    @POST("/appapi/getCardListDetail")
    LiveData<ApiResponse<CardDataResponse>> getCardList(@Body JsonObject jsonObject);

    @POST("/appapi/getFeedsPosts")
    LiveData<ApiResponse<HomeDetailsResponse>> getHomeDetails(@Body JsonObject jsonObject);

    @POST("/appapi/getMenus")
    LiveData<ApiResponse<HomeListResponse>> getHomeList(@Body JsonObject jsonObject);

    @POST("/appapi/doCustomerSearch")
    Call<JsonObject> customerSearch(@Body CustomerSearch customerSearch);

    @POST("/appapi/setVPA")
    Call<JsonObject> setVPA(@Body JsonObject jsonObject);

    @POST("/appapi/getGeo")
    Call<StoreLocatorResponse> getStoreList(@Body JsonObject jsonObject);
}
