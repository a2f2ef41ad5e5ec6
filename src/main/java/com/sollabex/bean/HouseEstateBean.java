/*
 * Holds the estate a building sits in, filled by Gson from the nested object. It moves between
 * screens as a Parcelable that writes name and then propertyType, and the Parcel constructor reads
 * them back in that order.
 */
package com.sollabex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The residential area a building belongs to, inside BuildingBean under the key
 * "basicHousingEstate". propertyType is a dictionary number.
 */
public class HouseEstateBean implements Parcelable {
    @SerializedName("name")
    private String name;

    /**
     * Kept as the dictionary number in text form; nothing in this class turns it into a label.
     */
    @SerializedName("propertyType")
    private String propertyType;

    public HouseEstateBean() {
    }

    public String getName() {
        return name;
    }

    public String getPropertyType() {
        return propertyType;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected HouseEstateBean(Parcel in) {
        name = in.readString();
        propertyType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(propertyType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the object through the Parcel constructor, so any new field must be added both
     * there and in writeToParcel.
     */
    public static final Creator<HouseEstateBean> CREATOR = new Creator<HouseEstateBean>() {
        @Override
        public HouseEstateBean createFromParcel(Parcel in) {
            return new HouseEstateBean(in);
        }

        @Override
        public HouseEstateBean[] newArray(int size) {
            return new HouseEstateBean[size];
        }
    };
}
