/*
 * Carries a customer lookup request to JSON. Gson reads the private fields by reflection and
 * writes each one under its SerializedName key. Fields left unset stay null, and the default Gson
 * omits them.
 */
package com.zalnero.onetap.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerSearch {

    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("initiatorId")
    @Expose
    private String initiatorId;
    @SerializedName("initiatorType")
    @Expose
    private String initiatorType;
    @SerializedName("requestId")
    @Expose
    private String requestId;
    @SerializedName("searchBy")
    @Expose
    private String searchBy;

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setInitiatorId(String initiatorId) {
        this.initiatorId = initiatorId;
    }

    public void setInitiatorType(String initiatorType) {
        this.initiatorType = initiatorType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSearchBy(String searchBy) {
        this.searchBy = searchBy;
    }
}
