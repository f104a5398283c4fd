/*
 * Lazily builds the Retrofit instance that every network call shares, using
 * LiveDataCallAdapterFactory for LiveData return types and Gson for request and response bodies.
 */
package com.zalnero.onetap.service.network;

import com.zalnero.onetap.utils.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the whole app, pointed at Constants.BASE_URL.
 */
public class AppConfig {

    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofitClient() {
        // The method is synchronized, so two callers arriving at the same time on first use still
        // create only one client.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
