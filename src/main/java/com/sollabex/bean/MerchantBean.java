/*
 * Holds one merchant record. Gson fills it from JSON through the SerializedName keys, and the
 * getters and setters expose it. Parcelable lets it move between Android components through a
 * Parcel. All 14 fields are Strings, so the Parcel constructor and writeToParcel are matching
 * lists of readString and writeString calls in one fixed order. Any field added or moved must
 * change both lists at the same position.
 */
package com.sollabex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MerchantBean implements Parcelable {
    /**
     * Gson maps the JSON key "id" here. It is the first value in the parcel layout.
     */
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchantSort() {
        return merchantSort;
    }

    public void setMerchantSort(String merchantSort) {
        this.merchantSort = merchantSort;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getLegalEntity() {
        return legalEntity;
    }

    public void setLegalEntity(String legalEntity) {
        this.legalEntity = legalEntity;
    }

    public String getLegalPhone() {
        return legalPhone;
    }

    public void setLegalPhone(String legalPhone) {
        this.legalPhone = legalPhone;
    }

    public String getLegalId() {
        return legalId;
    }

    public void setLegalId(String legalId) {
        this.legalId = legalId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLegalCommunity() {
        return legalCommunity;
    }

    public void setLegalCommunity(String legalCommunity) {
        this.legalCommunity = legalCommunity;
    }

    public String getLegalGrid() {
        return legalGrid;
    }

    public void setLegalGrid(String legalGrid) {
        this.legalGrid = legalGrid;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    /**
     * These fields are declared after the accessors, but declaration order does not change the
     * parcel layout. Only the read and write sequences below set it.
     */
    @SerializedName("merchantSort")
    private String merchantSort;

    @SerializedName("merchantName")
    private String merchantName;

    @SerializedName("merchantAddress")
    private String merchantAddress;

    @SerializedName("businessScope")
    private String businessScope;

    @SerializedName("legalEntity")
    private String legalEntity;

    @SerializedName("legalPhone")
    private String legalPhone;

    @SerializedName("legalId")
    private String legalId;

    @SerializedName("location")
    private String location;

    @SerializedName("legalCommunity")
    private String legalCommunity;

    @SerializedName("legalGrid")
    private String legalGrid;

    @SerializedName("headPortrait")
    private String headPortrait;

    /**
     * The merchant points to a house only through these two plain strings, an id and a name.
     * Nothing here loads or checks the house they name.
     */
    @SerializedName("houseId")
    private String houseId;

    @SerializedName("houseName")
    private String houseName;

    /**
     * Leaves all 14 fields null. Gson can use it to create the instance before filling the keys
     * found in the JSON.
     */
    public MerchantBean() {
    }

    /**
     * Reads the 14 strings in the same order writeToParcel writes them. A Parcel has no field
     * names, so putting legalId before legalPhone here would swap those two values silently.
     */
    protected MerchantBean(Parcel in) {
        id = in.readString();
        merchantSort = in.readString();
        merchantName = in.readString();
        merchantAddress = in.readString();
        businessScope = in.readString();
        legalEntity = in.readString();
        legalPhone = in.readString();
        legalId = in.readString();
        location = in.readString();
        legalCommunity = in.readString();
        legalGrid = in.readString();
        headPortrait = in.readString();
        houseId = in.readString();
        houseName = in.readString();
    }

    /**
     * Writes the 14 strings in the order the Parcel constructor reads them. Null fields are
     * written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(merchantSort);
        dest.writeString(merchantName);
        dest.writeString(merchantAddress);
        dest.writeString(businessScope);
        dest.writeString(legalEntity);
        dest.writeString(legalPhone);
        dest.writeString(legalId);
        dest.writeString(location);
        dest.writeString(legalCommunity);
        dest.writeString(legalGrid);
        dest.writeString(headPortrait);
        dest.writeString(houseId);
        dest.writeString(houseName);
    }

    /**
     * Returns 0 because nothing in this parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when unparceling a MerchantBean. newArray
     * returns an array of the given size with every slot null.
     */
    public static final Creator<MerchantBean> CREATOR = new Creator<MerchantBean>() {
        @Override
        public MerchantBean createFromParcel(Parcel in) {
            return new MerchantBean(in);
        }

        @Override
        public MerchantBean[] newArray(int size) {
            return new MerchantBean[size];
        }
    };
}
