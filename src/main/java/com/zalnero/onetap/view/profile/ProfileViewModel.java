/*
 * View model that fetches the signed-in user's profile. getProfileList builds a JSON request from
 * a fresh request id, the device id and the stored login, then sends it through the app's
 * ApiService. It maps the single ApiResponse that comes back onto a Resource: success with the
 * body, or error with a message.
 */
package com.zalnero.onetap.view.profile;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.zalnero.onetap.service.network.ApiResponse;
import com.zalnero.onetap.service.network.ApiService;
import com.zalnero.onetap.service.network.AppConfig;
import com.zalnero.onetap.service.network.Resource;
import com.zalnero.onetap.utils.AppUtils;
import com.google.gson.JsonObject;

public class ProfileViewModel extends AndroidViewModel {

    public ProfileViewModel(Application application) {
        super(application);
    }

    /**
     * Each call sends a new getProfileDetail request and returns a new LiveData that emits once.
     */
    public LiveData<Resource<ProfileResponse>> getProfileList() {
        // The service is created on each call rather than kept in a field of the view model.
        ApiService apiService = AppConfig.getRetrofitClient().create(ApiService.class);

        JsonObject profileRequest = new JsonObject();
        profileRequest.addProperty("requestId", AppUtils.getRequestID());
        profileRequest.addProperty("initiatorType", "CCAPP");
        profileRequest.addProperty("initiatorId", AppUtils.getDeviceIMEI(getApplication()));
        // Double quotes are removed from the stored value before it is sent as the token.
        profileRequest.addProperty("token", AppUtils.isUserLogin(getApplication()).replace("\"", ""));

        MediatorLiveData<Resource<ProfileResponse>> result = new MediatorLiveData<>();
        LiveData<ApiResponse<ProfileResponse>> apiResponse = apiService.getProfileList(profileRequest);
        result.addSource(apiResponse, response -> {
            // Removing the source at its first value means the result is set once; without it, any
            // later value from the same call would be mapped again.
            result.removeSource(apiResponse);
            if (response instanceof ApiResponse.ApiSuccessResponse) {
                result.setValue(Resource.success(((ApiResponse<ProfileResponse>.ApiSuccessResponse<ProfileResponse>) response).getBody()));
            } else if (response instanceof ApiResponse.ApiErrorResponse) {
                result.setValue(Resource.error(((ApiResponse<ProfileResponse>.ApiErrorResponse<ProfileResponse>) response).getErrorMessage(), null));
            } else {
                // Reached by any other ApiResponse, such as the empty reply a 204 produces, which
                // the screen then sees as an error.
                result.setValue(Resource.error("No profile data", null));
            }
        });
        return result;
    }
}
