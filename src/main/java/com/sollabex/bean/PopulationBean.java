/*
 * Carries one person record from a JSON answer to a detail screen: Gson fills the private fields
 * from the annotated keys, and the getters give read-only access. writeToParcel flattens the
 * twelve strings, and the Parcel constructor reads them back in the same order when CREATOR
 * rebuilds the object.
 */
package com.sollabex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One person of the population archive, parsed by Gson and passed to the detail screen as a
 * Parcelable. personType is a dictionary number that DicCacheUtil turns into a name.
 */
public class PopulationBean implements Parcelable {
    @SerializedName("id")
    private String id;

    /**
     * Stored as the text received; nothing here checks it.
     */
    @SerializedName("imgPath")
    private String imgPath;

    @SerializedName("personType")
    private String personType;

    @SerializedName("name")
    private String name;

    @SerializedName("sex")
    private String sex;

    @SerializedName("nation")
    private String nation;

    @SerializedName("phone")
    private String phone;

    @SerializedName("cardId")
    private String cardId;

    @SerializedName("residentGrid")
    private String residentGrid;

    @SerializedName("politicalFace")
    private String politicalFace;

    @SerializedName("ownedGrid")
    private String ownedGrid;

    /**
     * Matched only by the exact key in the annotation, so an answer that spells the key
     * differently leaves this field null.
     */
    @SerializedName("relationShip")
    private String relationShip;

    /**
     * Public no-argument constructor for Gson, which then sets every field from the JSON.
     */
    public PopulationBean() {
    }

    public String getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getPersonType() {
        return personType;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getPhone() {
        return phone;
    }

    public String getCardId() {
        return cardId;
    }

    public String getResidentGrid() {
        return residentGrid;
    }

    public String getPoliticalFace() {
        return politicalFace;
    }

    public String getOwnedGrid() {
        return ownedGrid;
    }

    public String getRelationShip() {
        return relationShip;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected PopulationBean(Parcel in) {
        // Each readString takes the next string off the parcel, so this sequence must stay in step
        // with writeToParcel. If the sex line were dropped, nation would receive the sex text and
        // every later field would shift by one.
        id = in.readString();
        imgPath = in.readString();
        personType = in.readString();
        name = in.readString();
        sex = in.readString();
        nation = in.readString();
        phone = in.readString();
        cardId = in.readString();
        residentGrid = in.readString();
        politicalFace = in.readString();
        ownedGrid = in.readString();
        relationShip = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields pass through as null, since a null String is written and read back as null.
        dest.writeString(id);
        dest.writeString(imgPath);
        dest.writeString(personType);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(nation);
        dest.writeString(phone);
        dest.writeString(cardId);
        dest.writeString(residentGrid);
        dest.writeString(politicalFace);
        dest.writeString(ownedGrid);
        dest.writeString(relationShip);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds strings only and no file descriptors.
        return 0;
    }

    public static final Creator<PopulationBean> CREATOR = new Creator<PopulationBean>() {
        @Override
        public PopulationBean createFromParcel(Parcel in) {
            return new PopulationBean(in);
        }

        @Override
        public PopulationBean[] newArray(int size) {
            return new PopulationBean[size];
        }
    };
}
