/*
 * Carries a grid id and name from Gson to screens as a Parcelable. writeToParcel writes id and
 * then name, and the Parcel constructor reads them in that order.
 */
package com.sollabex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A grid the current user manages; its id filters the archive lists.
 */
public class ManagedGridBean implements Parcelable {
    /**
     * Kept as a String, so the id is used as the exact text received, and it is null when the key
     * is absent.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public ManagedGridBean() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected ManagedGridBean(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are involved, only two strings.
        return 0;
    }

    public static final Creator<ManagedGridBean> CREATOR = new Creator<ManagedGridBean>() {
        @Override
        public ManagedGridBean createFromParcel(Parcel in) {
            return new ManagedGridBean(in);
        }

        @Override
        public ManagedGridBean[] newArray(int size) {
            return new ManagedGridBean[size];
        }
    };
}
