/*
 * Card entry of the profile's upiList, read from JSON by Gson and carried between screens as a
 * Parcelable; its three strings are written and read in one fixed order.
 */
package com.zalnero.onetap.view.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A UPI-capable card of the profile. tid is sent as custCardId when a VPA is set.
 */
public class CardUpi implements Parcelable {

    @SerializedName("tid")
    @Expose
    private String tid;
    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("cardName")
    @Expose
    private String cardName;

    public String getTid() {
        return tid;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardName() {
        return cardName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order tid, cardNumber, cardName must match the Parcel constructor, because a Parcel
        // holds values by position, not by name.
        dest.writeString(this.tid);
        dest.writeString(this.cardNumber);
        dest.writeString(this.cardName);
    }

    protected CardUpi(Parcel in) {
        this.tid = in.readString();
        this.cardNumber = in.readString();
        this.cardName = in.readString();
    }

    /**
     * Used by the platform to rebuild cards from a Parcel, and by ProfileResponse to read its
     * upiList back.
     */
    public static final Parcelable.Creator<CardUpi> CREATOR = new Parcelable.Creator<CardUpi>() {
        @Override
        public CardUpi createFromParcel(Parcel source) {
            return new CardUpi(source);
        }

        @Override
        public CardUpi[] newArray(int size) {
            return new CardUpi[size];
        }
    };
}
