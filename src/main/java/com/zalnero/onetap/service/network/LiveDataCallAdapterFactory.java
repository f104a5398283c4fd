/*
 * Registered on the shared Retrofit client to serve service methods whose return type is LiveData.
 */
package com.zalnero.onetap.service.network;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets ApiService methods return LiveData<ApiResponse<T>>.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            // Returning null tells Retrofit to try its other adapter factories.
            return null;
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // Both types must be parameterized or the casts throw. For LiveData<ApiResponse<User>>,
        // responseType is ApiResponse<User> and bodyType is User.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) responseType);
        return new LiveDataCallAdapter<>(bodyType);
    }
}
