/*
 * Gson model of the whole store-locator reply: a response code and message beside the list of
 * shops, each parsed as a ShopDetailData.
 */
package com.zalnero.onetap.view.map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreLocatorResponse {

    @SerializedName("responseCode")
    @Expose
    private String responseCode;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Null when the reply carries no "shopDetailData" key.
     */
    @SerializedName("shopDetailData")
    @Expose
    private List<ShopDetailData> shopDetailData;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<ShopDetailData> getShopDetailData() {
        return shopDetailData;
    }
}
