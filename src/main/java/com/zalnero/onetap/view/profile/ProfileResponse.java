/*
 * Profile reply of the server, parsed by Gson and passed between activities as a Parcelable.
 * writeToParcel lays the six strings and then the card list into a Parcel, and the protected
 * constructor reads them back in that same order. A field added to one side must therefore be
 * added to the other at the same position. CardUpi.CREATOR rebuilds each card of upiList.
 */
package com.zalnero.onetap.view.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getProfileDetail, handed to UserProfileActivity as "data".
 */
public class ProfileResponse implements Parcelable {

    @SerializedName("responseCode")
    @Expose
    private String responseCode;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Null when the reply has no "upiList" key; otherwise it holds one CardUpi per JSON element.
     */
    @SerializedName("upiList")
    @Expose
    private List<CardUpi> upiList;

    public String getResponseCode() {
        return responseCode;
    }

    public String getName() {
        return name;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public List<CardUpi> getUpiList() {
        return upiList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order.
        dest.writeString(this.responseCode);
        dest.writeString(this.responseMessage);
        dest.writeString(this.name);
        dest.writeString(this.lastname);
        dest.writeString(this.mobileNumber);
        dest.writeString(this.email);
        // writeTypedList writes the list's size and then each card through CardUpi.writeToParcel;
        // a null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.upiList);
    }

    protected ProfileResponse(Parcel in) {
        this.responseCode = in.readString();
        this.responseMessage = in.readString();
        this.name = in.readString();
        this.lastname = in.readString();
        this.mobileNumber = in.readString();
        this.email = in.readString();
        // Needs the CREATOR of the element type, so that each card is read with the field order
        // CardUpi wrote.
        this.upiList = in.createTypedArrayList(CardUpi.CREATOR);
    }

    public static final Parcelable.Creator<ProfileResponse> CREATOR = new Parcelable.Creator<ProfileResponse>() {
        @Override
        public ProfileResponse createFromParcel(Parcel source) {
            return new ProfileResponse(source);
        }

        @Override
        public ProfileResponse[] newArray(int size) {
            return new ProfileResponse[size];
        }
    };
}
