/*
 * Describes the device for a request body. Callers fill the six fields through setters, and Gson
 * reads the private fields by reflection, writing each one under its SerializedName key.
 */
package com.zalnero.onetap.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    @SerializedName("device")
    @Expose
    private String device;
    @SerializedName("modelName")
    @Expose
    private String modelName;
    @SerializedName("deviceName")
    @Expose
    private String deviceName;
    @SerializedName("osVersion")
    @Expose
    private String osVersion;
    /**
     * Uses the same JSON key as initiatorId in CustomerSearch, so both bodies name the initiator
     * alike.
     */
    @SerializedName("initiatorId")
    @Expose
    private String initiatorId;
    @SerializedName("serial")
    @Expose
    private String serial;

    public void setDevice(String device) {
        this.device = device;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setInitiatorId(String initiatorId) {
        this.initiatorId = initiatorId;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
