/*
 * Carries one resident's register fields from JSON into the app and across screens, including a
 * nested list of the same type for the rest of the household. Gson fills the private fields by the
 * names in @SerializedName. The Parcelable part writes and reads every field in one fixed order
 * and recurses into otherResidents, so each member travels with its own fields. Any new field must
 * go at the same position in both writeToParcel and the Parcel constructor.
 */
package com.sollabex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One registered resident (household register), parsed by Gson and passed to the detail screen as
 * a Parcelable. otherResidents are the other members of the same household.
 */
public class ResidentBean implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("ownedHouseid")
    private String ownedHouseid;

    /**
     * Each element is itself a ResidentBean, so a nested member's own otherResidents is parcelled
     * too; it stays null when the JSON lacks the key.
     */
    @SerializedName("otherResidents")
    private List<ResidentBean> otherResidents;

    @SerializedName("accNumber")
    private String accNumber;

    @SerializedName("accType")
    private String accType;

    @SerializedName("accName")
    private String accName;

    @SerializedName("cardId")
    private String cardId;

    @SerializedName("name")
    private String name;

    @SerializedName("residenceAddress")
    private String residenceAddress;

    @SerializedName("accRelation")
    private String accRelation;

    @SerializedName("phone")
    private String phone;

    @SerializedName("sex")
    private String sex;

    @SerializedName("imgPath")
    private String imgPath;

    /**
     * Leaves every field null; with no setters, fields only get values from parsing or from a
     * Parcel.
     */
    public ResidentBean() {
    }

    public String getId() {
        return id;
    }

    public String getOwnedHouseid() {
        return ownedHouseid;
    }

    public List<ResidentBean> getOtherResidents() {
        return otherResidents;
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

    public String getCardId() {
        return cardId;
    }

    public String getName() {
        return name;
    }

    public String getResidenceAddress() {
        return residenceAddress;
    }

    public String getAccRelation() {
        return accRelation;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getImgPath() {
        return imgPath;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected ResidentBean(Parcel in) {
        id = in.readString();
        ownedHouseid = in.readString();
        // Reads the list written by writeTypedList and builds each element through CREATOR; a list
        // written as null comes back as null, not as an empty list.
        otherResidents = in.createTypedArrayList(ResidentBean.CREATOR);
        accNumber = in.readString();
        accType = in.readString();
        accName = in.readString();
        cardId = in.readString();
        name = in.readString();
        residenceAddress = in.readString();
        accRelation = in.readString();
        phone = in.readString();
        sex = in.readString();
        imgPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(ownedHouseid);
        dest.writeTypedList(otherResidents);
        dest.writeString(accNumber);
        dest.writeString(accType);
        dest.writeString(accName);
        dest.writeString(cardId);
        dest.writeString(name);
        dest.writeString(residenceAddress);
        dest.writeString(accRelation);
        dest.writeString(phone);
        dest.writeString(sex);
        dest.writeString(imgPath);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object, so its name
     * and modifiers must stay as they are.
     */
    public static final Creator<ResidentBean> CREATOR = new Creator<ResidentBean>() {
        @Override
        public ResidentBean createFromParcel(Parcel in) {
            return new ResidentBean(in);
        }

        @Override
        public ResidentBean[] newArray(int size) {
            return new ResidentBean[size];
        }
    };
}
