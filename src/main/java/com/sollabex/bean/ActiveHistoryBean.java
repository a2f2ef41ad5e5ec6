/*
 * One activity record, parsed by Gson from the keys named in @SerializedName and carried between
 * screens as a Parcelable. A Parcel stores no field names, so the parcel constructor and
 * writeToParcel must keep exactly the same order and encoding. The platform uses CREATOR to
 * rebuild the object from a parcel.
 */
package com.sollabex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One activity a volunteer took part in, inside VolunteerBean. startDate is epoch milliseconds
 * and may be absent.
 */
public class ActiveHistoryBean implements Parcelable {
    @SerializedName("name")
    private String name;

    @SerializedName("startDate")
    private Long startDate;

    /**
     * The field follows the JSON key exactly as spelled. Changing the annotation value would leave
     * the field null after parsing.
     */
    @SerializedName("activitiyAddress")
    private String activitiyAddress;

    @SerializedName("organizer")
    private String organizer;

    @SerializedName("activityProfile")
    private String activityProfile;

    public ActiveHistoryBean() {
    }

    public String getName() {
        return name;
    }

    public Long getStartDate() {
        return startDate;
    }

    public String getActivitiyAddress() {
        return activitiyAddress;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getActivityProfile() {
        return activityProfile;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected ActiveHistoryBean(Parcel in) {
        name = in.readString();
        // A marker byte precedes the nullable Long: 0 means null with no long following, and 1
        // means a long follows. For example, 5000L is written as byte 1 followed by 5000, and null
        // as byte 0 alone.
        if (in.readByte() == 0) {
            startDate = null;
        } else {
            startDate = in.readLong();
        }
        activitiyAddress = in.readString();
        organizer = in.readString();
        activityProfile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // The marker is needed because writeLong takes a primitive, and unboxing a null startDate
        // would throw NullPointerException.
        if (startDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(startDate);
        }
        dest.writeString(activitiyAddress);
        dest.writeString(organizer);
        dest.writeString(activityProfile);
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so 0 is returned.
        return 0;
    }

    public static final Creator<ActiveHistoryBean> CREATOR = new Creator<ActiveHistoryBean>() {
        @Override
        public ActiveHistoryBean createFromParcel(Parcel in) {
            return new ActiveHistoryBean(in);
        }

        @Override
        public ActiveHistoryBean[] newArray(int size) {
            return new ActiveHistoryBean[size];
        }
    };
}
