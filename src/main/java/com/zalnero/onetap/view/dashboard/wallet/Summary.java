/*
 * Describes one wallet transaction as sent by the server: its type, status, reference, display
 * texts, amount, time, balance afterwards, passenger count and paid amount, plus a nested
 * ChargeList with the fee breakdown. Gson fills it from the snake_case JSON keys given in
 * @SerializedName. As a Parcelable it can go into a Bundle or Intent, and the nested ChargeList
 * travels inside the same Parcel.
 */
package com.zalnero.onetap.view.dashboard.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All values, including amounts, times and the passenger count, are kept as Strings, so any number
 * or date parsing falls to the code that reads them.
 */
public class Summary implements Parcelable {

    @SerializedName("txn_type")
    @Expose
    private String txnType;
    @SerializedName("txn_status")
    @Expose
    private String txnStatus;
    @SerializedName("transaction_ref")
    @Expose
    private String transactionRef;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("txn_amount")
    @Expose
    private String txnAmount;
    /**
     * The Java name txndate maps to the txn_date_time key, so renaming the key on either side
     * alone breaks the mapping.
     */
    @SerializedName("txn_date_time")
    @Expose
    private String txndate;
    @SerializedName("after_txn_balance")
    @Expose
    private String afterTxnBalance;
    @SerializedName("osn")
    @Expose
    private String osn;
    @SerializedName("passenger_count")
    @Expose
    private String passenger_count;
    /**
     * Gson builds a ChargeList from the charge_list JSON object; an absent key leaves this null.
     */
    @SerializedName("charge_list")
    @Expose
    private ChargeList chargeList;
    @SerializedName("actual_paid")
    @Expose
    private String actualPaid;

    /**
     * Eleven of the twelve parameters are Strings assigned by position, so a swapped pair compiles
     * and silently mislabels the fields.
     */
    public Summary(String txnType, String txnStatus, String transactionRef, String title, String subtitle, String txnAmount, String txndate, String afterTxnBalance, String osn, String passenger_count, ChargeList chargeList, String actualPaid) {
        this.txnType = txnType;
        this.txnStatus = txnStatus;
        this.transactionRef = transactionRef;
        this.title = title;
        this.subtitle = subtitle;
        this.txnAmount = txnAmount;
        this.txndate = txndate;
        this.afterTxnBalance = afterTxnBalance;
        this.osn = osn;
        this.passenger_count = passenger_count;
        this.chargeList = chargeList;
        this.actualPaid = actualPaid;
    }

    /**
     * chargeList is printed through ChargeList.toString, so the output nests that object's fields.
     */
    @Override
    public String toString() {
        return "Summary{" +
                "txnType='" + txnType + '\'' +
                ", txnStatus='" + txnStatus + '\'' +
                ", transactionRef='" + transactionRef + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", txnAmount='" + txnAmount + '\'' +
                ", txndate='" + txndate + '\'' +
                ", afterTxnBalance='" + afterTxnBalance + '\'' +
                ", osn='" + osn + '\'' +
                ", passenger_count='" + passenger_count + '\'' +
                ", chargeList=" + chargeList +
                ", actualPaid='" + actualPaid + '\'' +
                '}';
    }

    public String getActualPaid() {
        return actualPaid;
    }

    public void setActualPaid(String actualPaid) {
        this.actualPaid = actualPaid;
    }

    public ChargeList getChargeList() {
        return chargeList;
    }

    public void setChargeList(ChargeList chargeList) {
        this.chargeList = chargeList;
    }

    /**
     * Everything starts null, for filling by setters or by Gson.
     */
    public Summary() {
    }

    public String getTxnType() {
        return txnType;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public String getTxnStatus() {
        return txnStatus;
    }

    public void setTxnStatus(String txnStatus) {
        this.txnStatus = txnStatus;
    }

    public String getTransactionRef() {
        return transactionRef;
    }

    public void setTransactionRef(String transactionRef) {
        this.transactionRef = transactionRef;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public String getTxndate() {
        return txndate;
    }

    public void setTxndate(String txndate) {
        this.txndate = txndate;
    }

    public String getAfterTxnBalance() {
        return afterTxnBalance;
    }

    public void setAfterTxnBalance(String afterTxnBalance) {
        this.afterTxnBalance = afterTxnBalance;
    }

    public String getOsn() {
        return osn;
    }

    public void setOsn(String osn) {
        this.osn = osn;
    }

    public String getPassenger_count() {
        return passenger_count;
    }

    public void setPassenger_count(String passenger_count) {
        this.passenger_count = passenger_count;
    }


    /**
     * Reads in exactly the order writeToParcel wrote: ten strings, then the ChargeList, then
     * actualPaid. ChargeList's class loader is passed so that the nested object's CREATOR can be
     * found.
     */
    protected Summary(Parcel in) {
        txnType = in.readString();
        txnStatus = in.readString();
        transactionRef = in.readString();
        title = in.readString();
        subtitle = in.readString();
        txnAmount = in.readString();
        txndate = in.readString();
        afterTxnBalance = in.readString();
        osn = in.readString();
        passenger_count = in.readString();
        chargeList = in.readParcelable(ChargeList.class.getClassLoader());
        actualPaid = in.readString();
    }

    public static final Creator<Summary> CREATOR = new Creator<Summary>() {
        @Override
        public Summary createFromParcel(Parcel in) {
            return new Summary(in);
        }

        @Override
        public Summary[] newArray(int size) {
            return new Summary[size];
        }
    };

    /**
     * Returns 0 because nothing here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(txnType);
        dest.writeString(txnStatus);
        dest.writeString(transactionRef);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(txnAmount);
        dest.writeString(txndate);
        dest.writeString(afterTxnBalance);
        dest.writeString(osn);
        dest.writeString(passenger_count);
        // Writes the class name followed by ChargeList's own fields, or a null marker when
        // chargeList is null, which readParcelable turns back into null.
        dest.writeParcelable(chargeList, flags);
        dest.writeString(actualPaid);
    }
}
