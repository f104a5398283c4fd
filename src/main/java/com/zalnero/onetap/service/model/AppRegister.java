/*
 * Request body for the app registration call, turned into JSON by Gson using the key named in each
 * @SerializedName. The getters and setters only store and return values, and nothing is validated.
 */
package com.zalnero.onetap.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppRegister {

    /**
     * The JSON keys mix styles (AppId, device_info, fcmToken). The key sent is the annotation
     * value, not the field name, so a field can be renamed freely, but changing an annotation
     * changes the key on the wire.
     */
    @SerializedName("AppId")
    @Expose
    private String AppId;
    @SerializedName("DeviceType")
    @Expose
    private String DeviceType;
    @SerializedName("device_info")
    @Expose
    private DeviceInfo deviceInfo;
    @SerializedName("requestId")
    @Expose
    private String requestId;
    @SerializedName("fcmToken")
    @Expose
    private String fcmToken;

    @SerializedName("initiatorType")
    @Expose
    private String initiatorType;


    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        this.AppId = appId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        this.DeviceType = deviceType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getInitiatorType() {
        return initiatorType;
    }

    public void setInitiatorType(String initiatorType) {
        this.initiatorType = initiatorType;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
