/*
 * Carries one house record from a JSON answer to a screen: Gson fills the private fields from the
 * keys named in the annotations, the getters are the only read access, and nothing outside the
 * class can change a value once the object is built. To pass between screens the object is
 * flattened by writeToParcel into seventeen strings. CREATOR then rebuilds it through the Parcel
 * constructor, which reads those strings back in the same sequence.
 */
package com.sollabex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One house of the archive, parsed by Gson and passed to the detail screen as a Parcelable.
 * relationship is the relation of the person the house was looked up by (spelled with a lower-
 * case s, unlike PopulationBean).
 */
public class HouseBean implements Parcelable {
    /**
     * Every field is a String, so floor, area and doorNumber keep the text Gson read and are never
     * parsed here; a key absent from the JSON leaves its field null.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("houseName")
    private String houseName;

    @SerializedName("houseType")
    private String houseType;

    @SerializedName("houseGrid")
    private String houseGrid;

    @SerializedName("doorNumber")
    private String doorNumber;

    @SerializedName("floor")
    private String floor;

    @SerializedName("houseAddress")
    private String houseAddress;

    @SerializedName("area")
    private String area;

    @SerializedName("houseForm")
    private String houseForm;

    @SerializedName("houseProperty")
    private String houseProperty;

    @SerializedName("accRelation")
    private String accRelation;

    @SerializedName("accNumber")
    private String accNumber;

    @SerializedName("accType")
    private String accType;

    @SerializedName("accName")
    private String accName;

    @SerializedName("accCard")
    private String accCard;

    @SerializedName("hostName")
    private String hostName;

    @SerializedName("relationship")
    private String relationship;

    /**
     * Public no-argument constructor that Gson can call before it sets the fields; the Parcel
     * constructor is the only other way to build the object.
     */
    public HouseBean() {
    }

    public String getId() {
        return id;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getHouseGrid() {
        return houseGrid;
    }

    public String getDoorNumber() {
        return doorNumber;
    }

    public String getFloor() {
        return floor;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getArea() {
        return area;
    }

    public String getHouseForm() {
        return houseForm;
    }

    public String getHouseProperty() {
        return houseProperty;
    }

    public String getAccRelation() {
        return accRelation;
    }

    public String getAccNumber() {
        return accNumber;
    }

    public String getAccType() {
        return accType;
    }

    public String getAccName() {
        return accName;
    }

    public String getAccCard() {
        return accCard;
    }

    public String getHostName() {
        return hostName;
    }

    public String getRelationship() {
        return relationship;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected HouseBean(Parcel in) {
        // Each readString takes the next value off the parcel, so this list must match
        // writeToParcel one for one. If the floor line were dropped, houseAddress would receive
        // the floor text and every later field would shift by one.
        id = in.readString();
        houseName = in.readString();
        houseType = in.readString();
        houseGrid = in.readString();
        doorNumber = in.readString();
        floor = in.readString();
        houseAddress = in.readString();
        area = in.readString();
        houseForm = in.readString();
        houseProperty = in.readString();
        accRelation = in.readString();
        accNumber = in.readString();
        accType = in.readString();
        accName = in.readString();
        accCard = in.readString();
        hostName = in.readString();
        relationship = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and read back as null, so records with absent
        // keys survive the round trip unchanged.
        dest.writeString(id);
        dest.writeString(houseName);
        dest.writeString(houseType);
        dest.writeString(houseGrid);
        dest.writeString(doorNumber);
        dest.writeString(floor);
        dest.writeString(houseAddress);
        dest.writeString(area);
        dest.writeString(houseForm);
        dest.writeString(houseProperty);
        dest.writeString(accRelation);
        dest.writeString(accNumber);
        dest.writeString(accType);
        dest.writeString(accName);
        dest.writeString(accCard);
        dest.writeString(hostName);
        dest.writeString(relationship);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Android looks this static field up by name to rebuild the object from a parcel; newArray
     * only allocates an empty array for typed-array reads.
     */
    public static final Creator<HouseBean> CREATOR = new Creator<HouseBean>() {
        @Override
        public HouseBean createFromParcel(Parcel in) {
            return new HouseBean(in);
        }

        @Override
        public HouseBean[] newArray(int size) {
            return new HouseBean[size];
        }
    };
}
