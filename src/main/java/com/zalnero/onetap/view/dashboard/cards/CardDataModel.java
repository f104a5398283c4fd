/*
 * Carries a six-String card summary with a number, id, name, wallet balance, balance heading and
 * validity date. It can be passed between components as a Parcelable. The parcel write and read
 * orders must match position for position.
 */
package com.zalnero.onetap.view.dashboard.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class CardDataModel implements Parcelable {
    private String cardNumber;
    private String trimaxId;
    private String cardName;
    /**
     * The capitalised names WalletBalance and WalletBalanceHeading differ only in case from the
     * constructor and setter parameters. That lets those methods assign them without this.
     */
    private String WalletBalance;
    private String WalletBalanceHeading;
    private String cardValidTill;

    public CardDataModel(String cardNumber, String trimaxId, String cardName, String walletBalance, String walletBalanceHeading, String cardValidTill) {
        this.cardNumber = cardNumber;
        this.trimaxId = trimaxId;
        this.cardName = cardName;
        // Assigns without this because the field name starts with a capital letter, so it does not
        // clash with the lowercase parameter.
        WalletBalance = walletBalance;
        WalletBalanceHeading = walletBalanceHeading;
        this.cardValidTill = cardValidTill;
    }

    public String getTrimaxId() {
        return trimaxId;
    }

    public void setTrimaxId(String trimaxId) {
        this.trimaxId = trimaxId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getWalletBalance() {
        return WalletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        WalletBalance = walletBalance;
    }

    public String getWalletBalanceHeading() {
        return WalletBalanceHeading;
    }

    public void setWalletBalanceHeading(String walletBalanceHeading) {
        WalletBalanceHeading = walletBalanceHeading;
    }

    public String getCardValidTill() {
        return cardValidTill;
    }

    public void setCardValidTill(String cardValidTill) {
        this.cardValidTill = cardValidTill;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, number, id, name, balance, heading and validity, must match the Parcel
        // constructor exactly. Values are read back by position, not by name.
        dest.writeString(this.cardNumber);
        dest.writeString(this.trimaxId);
        dest.writeString(this.cardName);
        dest.writeString(this.WalletBalance);
        dest.writeString(this.WalletBalanceHeading);
        dest.writeString(this.cardValidTill);
    }

    /**
     * Reads in the same six-field order that writeToParcel writes.
     */
    protected CardDataModel(Parcel in) {
        this.cardNumber = in.readString();
        this.trimaxId = in.readString();
        this.cardName = in.readString();
        this.WalletBalance = in.readString();
        this.WalletBalanceHeading = in.readString();
        this.cardValidTill = in.readString();
    }

    /**
     * Android looks up this public static final CREATOR field to rebuild instances and arrays from
     * a parcel.
     */
    public static final Parcelable.Creator<CardDataModel> CREATOR = new Parcelable.Creator<CardDataModel>() {
        @Override
        public CardDataModel createFromParcel(Parcel source) {
            return new CardDataModel(source);
        }

        @Override
        public CardDataModel[] newArray(int size) {
            return new CardDataModel[size];
        }
    };
}
