/*
 * Holds the fee breakdown of one wallet transaction as ten strings, which Gson fills from the JSON
 * keys named in each @SerializedName and which Android can pass between components as a
 * Parcelable. The constructors, the setters and the Parcel round trip all work on the same ten
 * fields. writeToParcel and the Parcel constructor must keep the same field order, because Parcel
 * strings carry no names and are read back purely by position. Summary embeds one of these as its
 * charge_list entry and writes it into its own Parcel.
 */
package com.zalnero.onetap.view.dashboard.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every amount is kept as a String, so nothing here parses, rounds or handles currency; callers
 * convert if they need numbers.
 */
public class ChargeList implements Parcelable {
    @SerializedName("GST")
    @Expose
    private String GST;
    @SerializedName("cashback")
    @Expose
    private String cashback;
    @SerializedName("CardFee")
    @Expose
    private String CardFee;
    @SerializedName("BonusAmt")
    @Expose
    private String BonusAmt;
    @SerializedName("BCCharges")
    @Expose
    private String BCCharges;
    @SerializedName("EPurseFees")
    @Expose
    private String EPurseFees;
    @SerializedName("LoadingFee")
    @Expose
    private String LoadingFee;
    @SerializedName("TotalCharge")
    @Expose
    private String TotalCharge;
    @SerializedName("EffectiveAmount")
    @Expose
    private String EffectiveAmount;
    @SerializedName("passCharges")
    @Expose
    private String passCharges;

    public String getPassCharges() {
        return passCharges;
    }

    public void setPassCharges(String passCharges) {
        this.passCharges = passCharges;
    }

    /**
     * Arguments are assigned by position, and since every parameter is a String, swapping two of
     * them still compiles and silently mislabels the fields, so callers must follow this exact
     * order.
     */
    public ChargeList(String GST, String cashback, String cardFee, String bonusAmt, String BCCharges, String EPurseFees, String loadingFee, String totalCharge, String effectiveAmount, String passCharges) {
        this.GST = GST;
        this.cashback = cashback;
        CardFee = cardFee;
        BonusAmt = bonusAmt;
        this.BCCharges = BCCharges;
        this.EPurseFees = EPurseFees;
        LoadingFee = loadingFee;
        TotalCharge = totalCharge;
        EffectiveAmount = effectiveAmount;
        this.passCharges = passCharges;
    }

    @Override
    public String toString() {
        return "ChargeList{" +
                "GST='" + GST + '\'' +
                ", cashback='" + cashback + '\'' +
                ", CardFee='" + CardFee + '\'' +
                ", BonusAmt='" + BonusAmt + '\'' +
                ", BCCharges='" + BCCharges + '\'' +
                ", EPurseFees='" + EPurseFees + '\'' +
                ", LoadingFee='" + LoadingFee + '\'' +
                ", TotalCharge='" + TotalCharge + '\'' +
                ", EffectiveAmount='" + EffectiveAmount + '\'' +
                ", passCharges='" + passCharges + '\'' +
                '}';
    }

    /**
     * Leaves every field null; Gson can use it when deserializing, and the getters then return
     * null for any key missing from the JSON.
     */
    public ChargeList() {
    }


    public String getGST() {
        return GST;
    }

    public void setGST(String GST) {
        this.GST = GST;
    }

    public String getCashback() {
        return cashback;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public String getCardFee() {
        return CardFee;
    }

    public void setCardFee(String cardFee) {
        CardFee = cardFee;
    }

    public String getBonusAmt() {
        return BonusAmt;
    }

    public void setBonusAmt(String bonusAmt) {
        BonusAmt = bonusAmt;
    }

    public String getBCCharges() {
        return BCCharges;
    }

    public void setBCCharges(String BCCharges) {
        this.BCCharges = BCCharges;
    }

    public String getEPurseFees() {
        return EPurseFees;
    }

    public void setEPurseFees(String EPurseFees) {
        this.EPurseFees = EPurseFees;
    }

    public String getLoadingFee() {
        return LoadingFee;
    }

    public void setLoadingFee(String loadingFee) {
        LoadingFee = loadingFee;
    }

    public String getTotalCharge() {
        return TotalCharge;
    }

    public void setTotalCharge(String totalCharge) {
        TotalCharge = totalCharge;
    }

    public String getEffectiveAmount() {
        return EffectiveAmount;
    }

    public void setEffectiveAmount(String effectiveAmount) {
        EffectiveAmount = effectiveAmount;
    }


    public static final Creator<ChargeList> CREATOR = new Creator<ChargeList>() {
        @Override
        public ChargeList createFromParcel(Parcel in) {
            return new ChargeList(in);
        }

        @Override
        public ChargeList[] newArray(int size) {
            return new ChargeList[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten strings in declaration order; a null field is written as a null string and
     * comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GST);
        dest.writeString(cashback);
        dest.writeString(CardFee);
        dest.writeString(BonusAmt);
        dest.writeString(BCCharges);
        dest.writeString(EPurseFees);
        dest.writeString(LoadingFee);
        dest.writeString(TotalCharge);
        dest.writeString(EffectiveAmount);
        dest.writeString(passCharges);
    }

    /**
     * Reads back in the same order writeToParcel used, so a new field must sit at the same
     * position in both methods, or every later value shifts into the wrong field.
     */
    protected ChargeList(Parcel in) {
        GST = in.readString();
        cashback = in.readString();
        CardFee = in.readString();
        BonusAmt = in.readString();
        BCCharges = in.readString();
        EPurseFees = in.readString();
        LoadingFee = in.readString();
        TotalCharge = in.readString();
        EffectiveAmount = in.readString();
        passCharges = in.readString();
    }
}
