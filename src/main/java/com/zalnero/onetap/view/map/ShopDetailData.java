/*
 * Gson model of one shop in the store-locator reply. Each field is filled from the JSON key named
 * in its SerializedName and stays null when that key is absent. The getters only hand the fields
 * back, with no checks or conversion.
 */
package com.zalnero.onetap.view.map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One shop of the getGeo reply. Latitude and longitude stay text; MapsActivity parses them.
 */
public class ShopDetailData {

    @SerializedName("shopName")
    @Expose
    private String shopName;
    @SerializedName("shopType")
    @Expose
    private String shopType;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("phoneNo")
    @Expose
    private String phoneNo;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * Services listed as included at the shop. The getter returns this same list, so a caller that
     * changes it changes the shop.
     */
    @SerializedName("serviceInc")
    @Expose
    private List<String> serviceInc;
    @SerializedName("serviceExc")
    @Expose
    private List<String> serviceExc;

    public String getShopName() {
        return shopName;
    }

    public String getShopType() {
        return shopType;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<String> getServiceInc() {
        return serviceInc;
    }

    public List<String> getServiceExc() {
        return serviceExc;
    }
}
