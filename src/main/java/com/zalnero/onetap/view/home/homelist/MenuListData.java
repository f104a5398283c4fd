/*
 * One home menu entry, an ID and a display name, read from the JSON keys menu_id and menu_name. It
 * is Parcelable so it can travel inside HomeListResponse's typed list. The parcel holds menuId and
 * then menuName, and the Parcel constructor reads them back in that same order.
 */
package com.zalnero.onetap.view.home.homelist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuListData implements Parcelable {

    @Expose
    @SerializedName("menu_name")
    private String menuName;
    @Expose
    @SerializedName("menu_id")
    private String menuId;

    /**
     * Takes the ID first and then the name, the reverse of the order the fields are declared in.
     */
    public MenuListData(String menuId, String menuName) {
        this.menuId = menuId;
        this.menuName = menuName;
    }

    protected MenuListData(Parcel in) {
        menuId = in.readString();
        menuName = in.readString();
    }


    /**
     * Used by HomeListResponse's createTypedArrayList to rebuild each entry from the parcel.
     */
    public static final Creator<MenuListData> CREATOR = new Creator<MenuListData>() {
        @Override
        public MenuListData createFromParcel(Parcel in) {
            return new MenuListData(in);
        }

        @Override
        public MenuListData[] newArray(int size) {
            return new MenuListData[size];
        }
    };

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    @Override
    public String toString() {
        return "MenuListData{" +
                "menuId='" + menuId + '\'' +
                ", menuName='" + menuName + '\'' +
                '}';
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(menuId);
        parcel.writeString(menuName);
    }
}
