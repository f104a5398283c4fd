/*
 * Callback for waiting on an OTP: a received code, a timeout, or an error.
 */
package com.zalnero.onetap.utils;

public interface OtpReceivedInterface {

    void onOtpReceived(String otp);

    void onOtpTimeout();

    void onOtpError();
}
