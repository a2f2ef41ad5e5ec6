/*
 * Parsed by Gson from the listed keys and passed to another screen inside an Intent as a
 * Parcelable. Every field is a String, so the parcel is eleven strings in a fixed order. The
 * parcel constructor, writeToParcel and CREATOR must stay in step.
 */
package com.sollabex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A grid leader or member, parsed by Gson and passed to the detail screen as a Parcelable. type
 * is the political-status dictionary number; birthday is an ISO date-time string.
 */
public class GridManagerBean implements Parcelable {
    @SerializedName("headPortrait")
    private String headPortrait;

    @SerializedName("name")
    private String name;

    @SerializedName("sex")
    private String sex;

    @SerializedName("phone")
    private String phone;

    @SerializedName("responsibilities")
    private String responsibilities;

    /**
     * The dictionary number is kept as a String, so any lookup against it must compare text.
     */
    @SerializedName("type")
    private String type;

    /**
     * The ISO string is stored unparsed; any formatting is left to the screen that shows it.
     */
    @SerializedName("birthday")
    private String birthday;

    @SerializedName("idCard")
    private String idCard;

    @SerializedName("communityName")
    private String communityName;

    @SerializedName("streetName")
    private String streetName;

    @SerializedName("post")
    private String post;

    public GridManagerBean() {
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getResponsibilities() {
        return responsibilities;
    }

    public String getType() {
        return type;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getPost() {
        return post;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected GridManagerBean(Parcel in) {
        // The read order must match writeToParcel line for line. Because every field is a string,
        // swapping two lines raises no error and simply puts, for example, the phone into sex.
        headPortrait = in.readString();
        name = in.readString();
        sex = in.readString();
        phone = in.readString();
        responsibilities = in.readString();
        type = in.readString();
        birthday = in.readString();
        idCard = in.readString();
        communityName = in.readString();
        streetName = in.readString();
        post = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it unchanged, so no marker byte is
        // needed, unlike the Long in ActiveHistoryBean.
        dest.writeString(headPortrait);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(phone);
        dest.writeString(responsibilities);
        dest.writeString(type);
        dest.writeString(birthday);
        dest.writeString(idCard);
        dest.writeString(communityName);
        dest.writeString(streetName);
        dest.writeString(post);
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so 0 is returned.
        return 0;
    }

    /**
     * The platform finds CREATOR by reflection when unparceling, so it must stay public, static,
     * final and keep this name.
     */
    public static final Creator<GridManagerBean> CREATOR = new Creator<GridManagerBean>() {
        @Override
        public GridManagerBean createFromParcel(Parcel in) {
            return new GridManagerBean(in);
        }

        @Override
        public GridManagerBean[] newArray(int size) {
            // Used by the platform to build typed arrays when unparceling arrays of this type.
            return new GridManagerBean[size];
        }
    };
}
