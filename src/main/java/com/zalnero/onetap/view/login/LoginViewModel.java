package com.zalnero.onetap.view.login;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.zalnero.onetap.utils.AppUtils;
import com.google.gson.JsonObject;

public class LoginViewModel extends AndroidViewModel {

    public LoginViewModel(Application application) {
        super(application);
    }

    /**
     * Any requestType other than "search", "otp_generate" or "otp_verify" falls through to device
     * registration, and a null type throws. The otp and reference values are read only for
     * "otp_verify".
     */
    public LiveData<JsonObject> getObservableLogin(String mobileNumber, String requestType, Context context, String otp, String reference){
        String deviceID = AppUtils.getDeviceIMEI(context);
        if (requestType.equals("search")){
            return LoginRepository.getInstance().customerSearch(mobileNumber,deviceID);
        }else if (requestType.equals("otp_generate")){
            return LoginRepository.getInstance().otpGeneration(mobileNumber,deviceID);
        }else if (requestType.equals("otp_verify")){
            return LoginRepository.getInstance().verifyUser(mobileNumber,otp,reference,deviceID);
        }
        return LoginRepository.getInstance().registerUser(deviceID);
    }
}
