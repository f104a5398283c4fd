/*
 * Sends four login-related requests to the backend: device registration, customer search, OTP
 * generation and OTP verification. One ApiService, made from the Retrofit client, is shared
 * through a process-wide singleton. Each method builds a request body, queues the call and returns
 * a new LiveData at once. The callback fills that LiveData later with the response body, or with
 * null on failure.
 */
package com.zalnero.onetap.view.login;

import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalnero.onetap.service.model.AppRegister;
import com.zalnero.onetap.service.model.CustomerSearch;
import com.zalnero.onetap.service.model.DeviceInfo;
import com.zalnero.onetap.service.network.ApiService;
import com.zalnero.onetap.service.network.AppConfig;
import com.zalnero.onetap.utils.AppUtils;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginRepository {
    /**
     * Created once in the private constructor and reused by every request method.
     */
    private ApiService apiService;
    private static LoginRepository repository;

    private LoginRepository() {
        apiService = AppConfig.getRetrofitClient().create(ApiService.class);

    }

    /**
     * Synchronized so that two threads making the first call still create only one instance.
     */
    public static synchronized LoginRepository getInstance(){
        if (repository == null){
            repository = new LoginRepository();
        }
        return repository;
    }

    /**
     * The returned LiveData holds no value until the network callback runs, so callers must
     * observe it rather than read it straight away.
     */
    public LiveData<JsonObject> registerUser(String deviceID){
        MutableLiveData<JsonObject> registerData = new MutableLiveData<>();
        AppRegister appRegister = new AppRegister();
        DeviceInfo deviceInfo = new DeviceInfo();
        // This reads the JVM "os.version" property rather than Build.VERSION.
        String osVersion = System.getProperty("os.version");
        String device = Build.DEVICE;
        String modelName = Build.MODEL;
        // Build.PRODUCT is used as both deviceName and serial below.
        String serial = Build.PRODUCT;
        deviceInfo.setDevice(device);
        deviceInfo.setModelName(modelName);
        deviceInfo.setDeviceName(serial);
        deviceInfo.setOsVersion(osVersion);
        deviceInfo.setInitiatorId(deviceID);
        deviceInfo.setSerial(serial);

        // The same deviceID is sent as the appId here and as the initiatorId in DeviceInfo.
        appRegister.setAppId(deviceID);
        appRegister.setRequestId(AppUtils.getRequestID());
        appRegister.setInitiatorType("CCAPP");
        appRegister.setFcmToken(AppUtils.getNotificationToken());
        appRegister.setDeviceInfo(deviceInfo);
        appRegister.setDeviceType("CCAPP");

        // enqueue runs the request asynchronously, so this method returns before any response
        // arrives.
        Call<JsonObject> call = apiService.registerUser(appRegister);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
               // Retrofit gives a null body for a non-2xx status, so observers get null both for
               // HTTP errors and for transport failures.
               registerData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                registerData.setValue(null);
            }
        });
        return  registerData;
    }

    /**
     * The body is built as a raw JsonObject, and refranceId is sent under the key "referenceId".
     */
    public LiveData<JsonObject> verifyUser(String mobileNumber, String otp, String refranceId, String deviceID){
        MutableLiveData<JsonObject> verifyData = new MutableLiveData<>();


        JsonObject postLogin = new JsonObject();
        postLogin.addProperty("mobileNumber", mobileNumber);
        postLogin.addProperty("otp", otp);
        postLogin.addProperty("referenceId", refranceId);
        postLogin.addProperty("requestId", AppUtils.getRequestID());
        postLogin.addProperty("initiatorType","CCAPP");
        postLogin.addProperty("initiatorId",deviceID);

        Call<JsonObject> call = apiService.otpVerify(postLogin);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                verifyData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                verifyData.setValue(null);
            }
        });
        return  verifyData;
    }

    /**
     * Unlike the other requests, this one sends initiatorType "APP" instead of "CCAPP", and it
     * always sets searchBy to "0".
     */
    public LiveData<JsonObject> customerSearch(String mobileNumber, String deviceID){
        MutableLiveData<JsonObject> searchData = new MutableLiveData<>();

        CustomerSearch customerSearch = new CustomerSearch();
        customerSearch.setMobileNumber(mobileNumber);
        customerSearch.setInitiatorId(deviceID);
        customerSearch.setInitiatorType("APP");
        customerSearch.setRequestId(AppUtils.getRequestID());
        customerSearch.setSearchBy("0");

        Call<JsonObject> call = apiService.customerSearch(customerSearch);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                searchData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                searchData.setValue(null);
            }
        });
        return  searchData;
    }

    /**
     * Sends the mobile number with a request id and the device as initiator. The callback handling
     * is the same as in the other methods.
     */
    public LiveData<JsonObject> otpGeneration(String mobileNumber, String deviceID){
        MutableLiveData<JsonObject> otpData = new MutableLiveData<>();
        JsonObject postData = new JsonObject();
        postData.addProperty("mobileNumber", mobileNumber);
        postData.addProperty("requestId", AppUtils.getRequestID());
        postData.addProperty("initiatorType","CCAPP");
        postData.addProperty("initiatorId", deviceID);
        Call<JsonObject> call = apiService.otpGeneration(postData);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                otpData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                otpData.setValue(null);
            }
        });
        return  otpData;
    }


}
