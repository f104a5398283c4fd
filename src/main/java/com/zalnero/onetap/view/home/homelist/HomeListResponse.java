/*
 * Holds the home list reply: the request ID, the response code and message, the TTL, a locally set
 * timeStamp and the menu entries. Gson fills it through the @SerializedName keys, the repository
 * stamps and stores it, and the activity reads its menus. It is Parcelable and writes and reads
 * its fields in one fixed order, so it can travel in a Bundle or Intent.
 */
package com.zalnero.onetap.view.home.homelist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeListResponse implements Parcelable {

    @Expose
    @SerializedName("requestId")
    private String requestId;
    @Expose
    @SerializedName("responseCode")
    private String responseCode;
    @Expose
    @SerializedName("ttl")
    private String ttl;
    @Expose
    private int timeStamp;
    @Expose
    @SerializedName("responseMessage")
    private String responseMessage;
    @Expose
    @SerializedName("menus")
    private List<MenuListData> menus;

    /**
     * Leaves every field at its default: null strings, a null list and a timeStamp of 0.
     */
    public HomeListResponse() {
    }

    public HomeListResponse(String requestId, String responseCode, String ttl, int timeStamp, String responseMessage, List<MenuListData> menus) {
        this.requestId = requestId;
        this.responseCode = responseCode;
        this.ttl = ttl;
        this.timeStamp = timeStamp;
        this.responseMessage = responseMessage;
        this.menus = menus;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing only one side
     * misreads every later field.
     */
    protected HomeListResponse(Parcel in) {
        requestId = in.readString();
        responseCode = in.readString();
        ttl = in.readString();
        timeStamp = in.readInt();
        responseMessage = in.readString();
        // Rebuilds each entry with MenuListData.CREATOR, pairing with writeTypedList below.
        menus = in.createTypedArrayList(MenuListData.CREATOR);
    }

    public static final Creator<HomeListResponse> CREATOR = new Creator<HomeListResponse>() {
        @Override
        public HomeListResponse createFromParcel(Parcel in) {
            return new HomeListResponse(in);
        }

        @Override
        public HomeListResponse[] newArray(int size) {
            return new HomeListResponse[size];
        }
    };

    @Override
    public String toString() {
        // timeStamp is quoted like the string fields even though it is an int.
        return "HomeListResponse{" +
                "requestId='" + requestId + '\'' +
                ", responseCode='" + responseCode + '\'' +
                ", ttl='" + ttl + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", responseMessage='" + responseMessage + '\'' +
                ", menus=" + menus +
                '}';
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public List<MenuListData> getMenus() {
        return menus;
    }

    public void setMenus(List<MenuListData> menus) {
        this.menus = menus;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(requestId);
        parcel.writeString(responseCode);
        parcel.writeString(ttl);
        parcel.writeInt(timeStamp);
        parcel.writeString(responseMessage);
        // A null menus list is written so that createTypedArrayList reads it back as null.
        parcel.writeTypedList(menus);
    }
}
