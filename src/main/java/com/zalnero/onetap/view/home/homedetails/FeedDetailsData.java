/*
 * Holds one feed detail entry, filled by Gson from the JSON keys named in the annotations: a
 * header, a description, and lists of image and video URLs. It is also Parcelable so it can pass
 * between Android components. writeToParcel and the Parcel constructor must keep the same field
 * order, because Parcel data carries no field names.
 */
package com.zalnero.onetap.view.home.homedetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedDetailsData implements Parcelable {
    @SerializedName("header")
    @Expose
    private String header;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("image_url")
    @Expose
    private List<String> imageUrl;
    @SerializedName("video_url")
    @Expose
    private List<String> VideoUrl;

    public FeedDetailsData(String header, String desc, List<String> imageUrl, List<String> videoUrl) {
        this.header = header;
        this.desc = desc;
        this.imageUrl = imageUrl;
        VideoUrl = videoUrl;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: header, desc, imageUrl, then
     * VideoUrl. Swapping two reads would put values into the wrong fields without any error.
     */
    protected FeedDetailsData(Parcel in) {
        header = in.readString();
        desc = in.readString();
        imageUrl = in.createStringArrayList();
        VideoUrl = in.createStringArrayList();
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "FeedDetailsData{" +
                "header='" + header + '\'' +
                ", desc='" + desc + '\'' +
                ", imageUrl=" + imageUrl +
                ", VideoUrl=" + VideoUrl +
                '}';
    }

    public List<String> getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(List<String> videoUrl) {
        VideoUrl = videoUrl;
    }

    /**
     * Android uses this to rebuild instances, including the typed feed list inside
     * HomeDetailsResponse.
     */
    public static final Creator<FeedDetailsData> CREATOR = new Creator<FeedDetailsData>() {
        @Override
        public FeedDetailsData createFromParcel(Parcel in) {
            return new FeedDetailsData(in);
        }

        @Override
        public FeedDetailsData[] newArray(int size) {
            return new FeedDetailsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(header);
        dest.writeString(desc);
        // Both lists are written with writeStringList, which pairs with createStringArrayList on
        // the read side.
        dest.writeStringList(imageUrl);
        dest.writeStringList(VideoUrl);
    }
}
