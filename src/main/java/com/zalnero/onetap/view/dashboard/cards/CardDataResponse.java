/*
 * Gson target for the cards API response. It holds the card list under the key carddata, a
 * response code, and ttl. The repository reads ttl as a whole number of minutes and saves it.
 */
package com.zalnero.onetap.view.dashboard.cards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardDataResponse {

    @SerializedName("carddata")
    @Expose
    private List<CardDataEntity> cardDataEntities;

    @SerializedName("responseCode")
    @Expose
    private String responseCode;

    /**
     * Kept as a String. The repository saves it, and shouldFetch later runs it through
     * Integer.parseInt.
     */
    @SerializedName("ttl")
    @Expose
    private String ttl;

    public String getTtl() {
        return ttl;
    }

    public List<CardDataEntity> getCardDataEntities() {
        return cardDataEntities;
    }

    public String getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "CardDataResponse{" +
                "cardDataEntities=" + cardDataEntities +
                ", responseCode='" + responseCode + '\'' +
                '}';
    }
}
