/*
 * Carries the home details reply: Gson fills the request id, response code, ttl, message and feed
 * detail list. The repository sets menuID and timeStamp before the object is cached. It is also
 * Parcelable, and the nested FeedDetailsData list is written and read through that class's
 * CREATOR.
 */
package com.zalnero.onetap.view.home.homedetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeDetailsResponse implements Parcelable {
    @SerializedName("requestId")
    @Expose
    private String requestId;
    @SerializedName("responseCode")
    @Expose
    private String responseCode;
    /**
     * Has no SerializedName, so Gson maps it by field name. The repository overwrites it with the
     * requested menu id so cached rows can be found and deleted per menu.
     */
    @Expose
    private String menuID;
    /**
     * Kept as a string. The repository stores it through AppUtils, and the stored value is later
     * parsed as a whole number of minutes, so "5" keeps cached data fresh for 300 seconds.
     */
    @SerializedName("ttl")
    @Expose
    private String ttl;
    /**
     * Epoch seconds as an int, stamped when the reply is saved. The repository refetches once the
     * current time minus this value reaches ttl times 60. For example, a reply saved at 1000 with
     * ttl 5 is reused through 1299 and refetched at 1300.
     */
    @Expose
    private int timeStamp;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    @SerializedName("feeds_detail")
    @Expose
    private List<FeedDetailsData> feedsDetail;

    public HomeDetailsResponse(String requestId, String responseCode, String menuID, String ttl, int timeStamp, String responseMessage, List<FeedDetailsData> feedsDetail) {
        this.requestId = requestId;
        this.responseCode = responseCode;
        this.menuID = menuID;
        this.ttl = ttl;
        this.timeStamp = timeStamp;
        this.responseMessage = responseMessage;
        this.feedsDetail = feedsDetail;
    }

    /**
     * The read order must mirror writeToParcel: requestId, responseCode, menuID, ttl, timeStamp,
     * responseMessage, then the typed list.
     */
    protected HomeDetailsResponse(Parcel in) {
        requestId = in.readString();
        responseCode = in.readString();
        menuID = in.readString();
        ttl = in.readString();
        timeStamp = in.readInt();
        responseMessage = in.readString();
        feedsDetail = in.createTypedArrayList(FeedDetailsData.CREATOR);
    }

    @Override
    public String toString() {
        return "HomeDetailsResponse{" +
                "requestId='" + requestId + '\'' +
                ", responseCode='" + responseCode + '\'' +
                ", menuID='" + menuID + '\'' +
                ", ttl='" + ttl + '\'' +
                ", timeStamp=" + timeStamp +
                ", responseMessage='" + responseMessage + '\'' +
                ", feedsDetail=" + feedsDetail +
                '}';
    }

    public String getMenuID() {
        return menuID;
    }

    public void setMenuID(String menuID) {
        this.menuID = menuID;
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

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public List<FeedDetailsData> getFeedsDetail() {
        return feedsDetail;
    }

    public void setFeedsDetail(List<FeedDetailsData> feedsDetail) {
        this.feedsDetail = feedsDetail;
    }

    public static final Creator<HomeDetailsResponse> CREATOR = new Creator<HomeDetailsResponse>() {
        @Override
        public HomeDetailsResponse createFromParcel(Parcel in) {
            return new HomeDetailsResponse(in);
        }

        @Override
        public HomeDetailsResponse[] newArray(int size) {
            return new HomeDetailsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(responseCode);
        dest.writeString(menuID);
        dest.writeString(ttl);
        dest.writeInt(timeStamp);
        dest.writeString(responseMessage);
        dest.writeTypedList(feedsDetail);
    }
}
