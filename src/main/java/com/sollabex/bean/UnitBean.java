/*
 * Carries a unit's name and number, both as text, from JSON into the app and between screens as a
 * Parcelable.
 */
package com.sollabex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One unit (entrance) of a building, inside BuildingBean under the key "units".
 */
public class UnitBean implements Parcelable {
    @SerializedName("name")
    private String name;

    /**
     * Kept as text rather than an int, so a value such as one with leading zeros stays as sent.
     */
    @SerializedName("number")
    private String number;

    public UnitBean() {
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected UnitBean(Parcel in) {
        // Reads name first, then number; changing the order on one side alone would put each value
        // in the other field.
        name = in.readString();
        number = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild a UnitBean from a Parcel, so it must
     * stay public, static and named this way.
     */
    public static final Creator<UnitBean> CREATOR = new Creator<UnitBean>() {
        @Override
        public UnitBean createFromParcel(Parcel in) {
            return new UnitBean(in);
        }

        @Override
        public UnitBean[] newArray(int size) {
            return new UnitBean[size];
        }
    };
}
