/*
 * Holds one card record. The repository receives lists of it in the cards API response, stamps
 * each with a save time, and stores them through the card DAO. It also crosses Android component
 * boundaries as a Parcelable. Only trimaxId carries a SerializedName; it maps the JSON key
 * trimax_id. Every other field is a String except timestamp, which is an int. The parcel write
 * order and read order must stay identical field for field.
 */
package com.zalnero.onetap.view.dashboard.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardDataEntity implements Parcelable {

    @Override
    public String toString() {
        // Prints every field, including the card number and holder names. Logging this output
        // exposes them. The timestamp is printed without quotes because it is an int.
        return "CardDataEntity{" +
                "cardno='" + cardno + '\'' +
                ", name='" + name + '\'' +
                ", lastname='" + lastname + '\'' +
                ", card_type_data='" + card_type_data + '\'' +
                ", card_status_data='" + card_status_data + '\'' +
                ", tw_balance='" + tw_balance + '\'' +
                ", tw_expiry='" + tw_expiry + '\'' +
                ", timestamp=" + timestamp +
                ", sw_expiry='" + sw_expiry + '\'' +
                ", sw_balance='" + sw_balance + '\'' +
                ", pass_type='" + pass_type + '\'' +
                ", pass_expiry='" + pass_expiry + '\'' +
                ", total_avail_concession='" + total_avail_concession + '\'' +
                ", first_pass_route='" + first_pass_route + '\'' +
                ", second_pass_route='" + second_pass_route + '\'' +
                ", trimaxId='" + trimaxId + '\'' +
                '}';
    }

    public String getTrimaxId() {
        return trimaxId;
    }

    public void setTrimaxId(String trimaxId) {
        this.trimaxId = trimaxId;
    }

    /**
     * Takes all sixteen values in the same order that writeToParcel uses, with timestamp as the
     * eighth argument.
     */
    public CardDataEntity(String cardno, String name, String lastname, String card_type_data, String card_status_data, String tw_balance, String tw_expiry, int timestamp, String sw_expiry, String sw_balance, String pass_type, String pass_expiry, String total_avail_concession, String first_pass_route, String second_pass_route, String trimaxId) {
        this.cardno = cardno;
        this.name = name;
        this.lastname = lastname;
        this.card_type_data = card_type_data;
        this.card_status_data = card_status_data;
        this.tw_balance = tw_balance;
        this.tw_expiry = tw_expiry;
        this.timestamp = timestamp;
        this.sw_expiry = sw_expiry;
        this.sw_balance = sw_balance;
        this.pass_type = pass_type;
        this.pass_expiry = pass_expiry;
        this.total_avail_concession = total_avail_concession;
        this.first_pass_route = first_pass_route;
        this.second_pass_route = second_pass_route;
        this.trimaxId = trimaxId;
    }

    /**
     * Leaves every String null and timestamp at 0 until the setters fill them in.
     */
    public CardDataEntity() {
    }

    public String getFirst_pass_route() {
        return first_pass_route;
    }

    public void setFirst_pass_route(String first_pass_route) {
        this.first_pass_route = first_pass_route;
    }

    public String getSecond_pass_route() {
        return second_pass_route;
    }

    public void setSecond_pass_route(String second_pass_route) {
        this.second_pass_route = second_pass_route;
    }

    public String getTotal_avail_concession() {
        return total_avail_concession;
    }

    public void setTotal_avail_concession(String total_avail_concession) {
        this.total_avail_concession = total_avail_concession;
    }

    public String getTw_balance() {
        return tw_balance;
    }

    public void setTw_balance(String tw_balance) {
        this.tw_balance = tw_balance;
    }

    public String getTw_expiry() {
        return tw_expiry;
    }

    public void setTw_expiry(String tw_expiry) {
        this.tw_expiry = tw_expiry;
    }

    public String getSw_expiry() {
        return sw_expiry;
    }

    public void setSw_expiry(String sw_expiry) {
        this.sw_expiry = sw_expiry;
    }

    public String getSw_balance() {
        return sw_balance;
    }

    public void setSw_balance(String sw_balance) {
        this.sw_balance = sw_balance;
    }

    public String getPass_type() {
        return pass_type;
    }

    public void setPass_type(String pass_type) {
        this.pass_type = pass_type;
    }

    public String getPass_expiry() {
        return pass_expiry;
    }

    public void setPass_expiry(String pass_expiry) {
        this.pass_expiry = pass_expiry;
    }

    /**
     * Seconds since the epoch, truncated to int. CardDataRepository sets it when it saves; it is
     * not a server value. shouldFetch reads it from the first stored element to judge how old the
     * whole list is.
     */
    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    private String cardno;

    private String name;

    private String lastname;

    private String card_type_data;

    private String card_status_data;

    private String tw_balance;
    private String tw_expiry;
    /**
     * The only primitive field, so it defaults to 0 rather than null. It is written with writeInt
     * instead of writeString.
     */
    private int timestamp;
    private String sw_expiry;
    private String sw_balance;
    private String pass_type;
    private String pass_expiry;

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getCard_type_data() {
        return card_type_data;
    }

    public void setCard_type_data(String card_type_data) {
        this.card_type_data = card_type_data;
    }

    public String getCard_status_data() {
        return card_status_data;
    }

    public void setCard_status_data(String card_status_data) {
        this.card_status_data = card_status_data;
    }

    private String total_avail_concession;
    private String first_pass_route;
    private String second_pass_route;

    /**
     * The Java name differs from the JSON key, so this annotation is what links them. Renaming the
     * key here changes which JSON property fills the field.
     */
    @SerializedName("trimax_id")
    private String trimaxId;

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardno);
        dest.writeString(this.name);
        dest.writeString(this.lastname);
        dest.writeString(this.card_type_data);
        dest.writeString(this.card_status_data);
        dest.writeString(this.tw_balance);
        dest.writeString(this.tw_expiry);
        dest.writeInt(this.timestamp);
        dest.writeString(this.sw_expiry);
        dest.writeString(this.sw_balance);
        dest.writeString(this.pass_type);
        dest.writeString(this.pass_expiry);
        dest.writeString(this.total_avail_concession);
        dest.writeString(this.first_pass_route);
        dest.writeString(this.second_pass_route);
        dest.writeString(this.trimaxId);
    }

    /**
     * Mirrors writeToParcel one read per write. CREATOR is the caller that rebuilds instances from
     * a parcel.
     */
    protected CardDataEntity(Parcel in) {
        this.cardno = in.readString();
        this.name = in.readString();
        this.lastname = in.readString();
        this.card_type_data = in.readString();
        this.card_status_data = in.readString();
        this.tw_balance = in.readString();
        this.tw_expiry = in.readString();
        this.timestamp = in.readInt();
        this.sw_expiry = in.readString();
        this.sw_balance = in.readString();
        this.pass_type = in.readString();
        this.pass_expiry = in.readString();
        this.total_avail_concession = in.readString();
        this.first_pass_route = in.readString();
        this.second_pass_route = in.readString();
        this.trimaxId = in.readString();
    }

    /**
     * Android finds this through the public static final field named CREATOR when it unparcels the
     * class. Renaming or removing the field breaks unparcelling.
     */
    public static final Creator<CardDataEntity> CREATOR = new Creator<CardDataEntity>() {
        @Override
        public CardDataEntity createFromParcel(Parcel source) {
            return new CardDataEntity(source);
        }

        @Override
        public CardDataEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new CardDataEntity[size];
        }
    };
}
