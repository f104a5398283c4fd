/*
 * Holds one wallet record in three forms: Gson fills it from a JSON response through the
 * serialized names, the DAO writes it to a walletData row and reads it back through its getters
 * and setters, and Parcelable lets it pass between Android components. The Parcel constructor and
 * writeToParcel must handle the thirteen fields in exactly the same order, because a Parcel
 * carries no field names. The summary list is the only nested value: it is parcelled as a typed
 * list of Summary and stored in the database as JSON text.
 */
package com.zalnero.onetap.view.dashboard.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Column names in walletData follow the serialized names, so totalAvailConcession is stored as
 * total_avail_concession and every other field under its own name.
 */
public class WalletDataResponse implements Parcelable {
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
    @SerializedName("responseMessage")
    private String responseMessage;
    /**
     * WalletBalance and WalletExpiry are kept as strings, so no numeric or date parsing happens in
     * this class.
     */
    @Expose
    @SerializedName("WalletBalance")
    private String WalletBalance;
    @Expose
    @SerializedName("WalletExpiry")
    private String WalletExpiry;
    @Expose
    @SerializedName("passType")
    private String passType;
    @Expose
    @SerializedName("total_avail_concession")
    private String totalAvailConcession;
    @Expose
    @SerializedName("passExpiry")
    private String passExpiry;
    /**
     * Null when the JSON has no txn_summary; a row read from the database gives an empty list only
     * when its column is SQL NULL.
     */
    @Expose
    @SerializedName("txn_summary")
    private List<Summary> txnSummary = null;
    private int timeStamp;
    private String WalletType;
    private String CardNumber;

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getTxnSummary.
     */
    public WalletDataResponse(String requestId, String responseCode, String ttl, String responseMessage, String walletBalance, String walletExpiry, String passType, String totalAvailConcession, String passExpiry, List<Summary> txnSummary, int timeStamp, String walletType, String cardNumber) {
        this.requestId = requestId;
        this.responseCode = responseCode;
        this.ttl = ttl;
        this.responseMessage = responseMessage;
        WalletBalance = walletBalance;
        WalletExpiry = walletExpiry;
        this.passType = passType;
        this.totalAvailConcession = totalAvailConcession;
        this.passExpiry = passExpiry;
        this.txnSummary = txnSummary;
        this.timeStamp = timeStamp;
        WalletType = walletType;
        CardNumber = cardNumber;
    }

    /**
     * Used by the DAO, which builds an empty instance and then fills it through the setters.
     */
    public WalletDataResponse() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; a new field must go at the same position
     * in both methods, or every later value lands in the wrong field.
     */
    protected WalletDataResponse(Parcel in) {
        requestId = in.readString();
        responseCode = in.readString();
        ttl = in.readString();
        responseMessage = in.readString();
        WalletBalance = in.readString();
        WalletExpiry = in.readString();
        passType = in.readString();
        totalAvailConcession = in.readString();
        passExpiry = in.readString();
        // A list written as null comes back as null here.
        txnSummary = in.createTypedArrayList(Summary.CREATOR);
        timeStamp = in.readInt();
        WalletType = in.readString();
        CardNumber = in.readString();
    }


    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    @Override
    public String toString() {
        return "WalletDataResponse{" +
                "requestId='" + requestId + '\'' +
                ", responseCode='" + responseCode + '\'' +
                ", ttl='" + ttl + '\'' +
                ", responseMessage='" + responseMessage + '\'' +
                ", WalletBalance='" + WalletBalance + '\'' +
                ", WalletExpiry='" + WalletExpiry + '\'' +
                ", passType='" + passType + '\'' +
                ", totalAvailConcession='" + totalAvailConcession + '\'' +
                ", passExpiry='" + passExpiry + '\'' +
                ", txnSummary=" + txnSummary +
                ", timeStamp='" + timeStamp + '\'' +
                ", WalletType='" + WalletType + '\'' +
                ", CardNumber='" + CardNumber + '\'' +
                '}';
    }

    public String getWalletType() {
        return WalletType;
    }

    public void setWalletType(String walletType) {
        WalletType = walletType;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getPassExpiry() {
        return passExpiry;
    }

    public void setPassExpiry(String passExpiry) {
        this.passExpiry = passExpiry;
    }

    /**
     * Android needs a public static final field named CREATOR to rebuild instances from a Parcel
     * and to allocate arrays of them.
     */
    public static final Creator<WalletDataResponse> CREATOR = new Creator<WalletDataResponse>() {
        @Override
        public WalletDataResponse createFromParcel(Parcel in) {
            return new WalletDataResponse(in);
        }

        @Override
        public WalletDataResponse[] newArray(int size) {
            return new WalletDataResponse[size];
        }
    };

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

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getWalletBalance() {
        return WalletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        WalletBalance = walletBalance;
    }

    public String getWalletExpiry() {
        return WalletExpiry;
    }

    public void setWalletExpiry(String walletExpiry) {
        WalletExpiry = walletExpiry;
    }

    public String getPassType() {
        return passType;
    }

    public void setPassType(String passType) {
        this.passType = passType;
    }

    public String getTotalAvailConcession() {
        return totalAvailConcession;
    }

    public void setTotalAvailConcession(String totalAvailConcession) {
        this.totalAvailConcession = totalAvailConcession;
    }

    public List<Summary> getTxnSummary() {
        return txnSummary;
    }

    public void setTxnSummary(List<Summary> txnSummary) {
        this.txnSummary = txnSummary;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * timeStamp is the only primitive and is written with writeInt between the list and the last
     * two strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(responseCode);
        dest.writeString(ttl);
        dest.writeString(responseMessage);
        dest.writeString(WalletBalance);
        dest.writeString(WalletExpiry);
        dest.writeString(passType);
        dest.writeString(totalAvailConcession);
        dest.writeString(passExpiry);
        dest.writeTypedList(txnSummary);
        dest.writeInt(timeStamp);
        dest.writeString(WalletType);
        dest.writeString(CardNumber);
    }
}
