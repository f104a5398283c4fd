/*
 * Receives SMS Retriever broadcasts, pulls the first six-digit run out of a retrieved message and
 * hands it to the listener set through setOnOtpListeners. Timeout and error statuses go to that
 * same listener's other callbacks, while other actions are only logged and other status codes are
 * ignored. The listener has to be set before the broadcast arrives, because onReceive reads the
 * field at delivery time.
 */
package com.zalnero.onetap.service.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.zalnero.onetap.utils.OtpReceivedInterface;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "SmsBroadcastReceiver";
    /**
     * Stays null until setOnOtpListeners is called, and each of the three callbacks below checks
     * it before use.
     */
    public OtpReceivedInterface otpReceiveInterface=null;

    /**
     * Sets Interface when OTP is received
     */
    public void setOnOtpListeners(OtpReceivedInterface otpReceiveInterface){
        this.otpReceiveInterface = otpReceiveInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive: ");
        Toast.makeText(context, "in broadcast receiver", Toast.LENGTH_LONG).show();
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            // Status codes other than success, timeout and error fall through the switch without
            // any callback.
            switch(status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Get SMS message contents
                    String sms = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    Log.e(TAG, "onReceive: failure ");
                    // With no listener set, the result is dropped. It is not kept for a listener
                    // set later. A consent broadcast, which has no message, is left to
                    // OtpBroadCastReceiver.
                    if(otpReceiveInterface!=null && sms!=null) {
                        // extractDigits returns an empty string when no six digits in a row are
                        // found, so the listener can receive "" but never null here.
                        String otp=extractDigits(sms);
                        otpReceiveInterface.onOtpReceived(otp);
                    }
                    break;
                case CommonStatusCodes.TIMEOUT:
                    Log.e(TAG, "onReceive: failure TimeOut");
                    // Waiting for SMS timed out
                    if(otpReceiveInterface!=null) {
                        otpReceiveInterface.onOtpTimeout();
                    }
                    break;
                case CommonStatusCodes.ERROR:
                    Log.e(TAG, "onReceive: failure");
                    if(otpReceiveInterface!=null) {
                        otpReceiveInterface.onOtpError();
                    }
                    break;
            }
        }else{
            Log.e(TAG, "else : ");
        }
    }

    /**
     * Returns the first run of six consecutive digits: "Your code is 482913" gives "482913", a
     * longer run such as "12345678" gives its first six, "123456", and text with no six digits in
     * a row gives "".
     */
    public static String extractDigits(String in){
        Pattern p = Pattern.compile("(\\d{6})");
        Matcher m = p.matcher(in);
        if(m.find()) {
            return m.group(0);
        }else{
            return "";
        }
    }
}
