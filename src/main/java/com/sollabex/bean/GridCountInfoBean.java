/*
 * Holds per-grid counters for one grid person. Gson parses them from JSON, and the class travels
 * between Android components as a Parcelable. Two String fields identify the person and nine int
 * fields hold counts. Because the counts are primitives, a key missing from the JSON leaves its
 * count at 0, never null. The Parcel constructor and writeToParcel must stay in lockstep, using
 * readString and readInt in the same mixed sequence.
 */
package com.sollabex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GridCountInfoBean implements Parcelable {
    @SerializedName("gridsPersonName")
    private String gridsPersonName;

    /**
     * A primitive int, so it starts at 0 and can never be null. A caller cannot tell a real zero
     * from a count the server left out.
     */
    @SerializedName("housingCount")
    private int housingCount;

    @SerializedName("archivesCount")
    private int archivesCount;

    @SerializedName("merchantCount")
    private int merchantCount;

    @SerializedName("volunteerCount")
    private int volunteerCount;

    @SerializedName("propertyCount")
    private int propertyCount;

    @SerializedName("domicileCount")
    private int domicileCount;

    @SerializedName("housingEstateCount")
    private int housingEstateCount;

    /**
     * In the parcel this string sits ninth, between housingEstateCount and organizationCount, not
     * beside gridsPersonName. It has to keep that position in both the write and the read.
     */
    @SerializedName("gridsPersonId")
    private String gridsPersonId;

    @SerializedName("organizationCount")
    private int organizationCount;

    @SerializedName("personCount")
    private int personCount;

    public String getGridsPersonName() {
        return gridsPersonName;
    }

    public void setGridsPersonName(String gridsPersonName) {
        this.gridsPersonName = gridsPersonName;
    }

    public int getHousingCount() {
        return housingCount;
    }

    public void setHousingCount(int housingCount) {
        this.housingCount = housingCount;
    }

    public int getArchivesCount() {
        return archivesCount;
    }

    public void setArchivesCount(int archivesCount) {
        this.archivesCount = archivesCount;
    }

    public int getMerchantCount() {
        return merchantCount;
    }

    public void setMerchantCount(int merchantCount) {
        this.merchantCount = merchantCount;
    }

    public int getVolunteerCount() {
        return volunteerCount;
    }

    public void setVolunteerCount(int volunteerCount) {
        this.volunteerCount = volunteerCount;
    }

    public int getPropertyCount() {
        return propertyCount;
    }

    public void setPropertyCount(int propertyCount) {
        this.propertyCount = propertyCount;
    }

    public int getDomicileCount() {
        return domicileCount;
    }

    public void setDomicileCount(int domicileCount) {
        this.domicileCount = domicileCount;
    }

    public int getHousingEstateCount() {
        return housingEstateCount;
    }

    public void setHousingEstateCount(int housingEstateCount) {
        this.housingEstateCount = housingEstateCount;
    }

    public String getGridsPersonId() {
        return gridsPersonId;
    }

    public void setGridsPersonId(String gridsPersonId) {
        this.gridsPersonId = gridsPersonId;
    }

    public int getOrganizationCount() {
        return organizationCount;
    }

    public void setOrganizationCount(int organizationCount) {
        this.organizationCount = organizationCount;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    /**
     * Leaves both strings null and all nine counts at 0. Gson can instantiate through it before
     * filling the fields present in the JSON.
     */
    public GridCountInfoBean() {
    }

    /**
     * Reads in the same mixed string and int order that writeToParcel uses. Reading a string where
     * an int was written, or the reverse, misreads that value and every one after it.
     */
    protected GridCountInfoBean(Parcel in) {
        gridsPersonName = in.readString();
        housingCount = in.readInt();
        archivesCount = in.readInt();
        merchantCount = in.readInt();
        volunteerCount = in.readInt();
        propertyCount = in.readInt();
        domicileCount = in.readInt();
        housingEstateCount = in.readInt();
        gridsPersonId = in.readString();
        organizationCount = in.readInt();
        personCount = in.readInt();
    }

    /**
     * Writes two strings and nine ints in a fixed order. The readString at the start and the one
     * after housingEstateCount must line up with the writeString calls here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gridsPersonName);
        dest.writeInt(housingCount);
        dest.writeInt(archivesCount);
        dest.writeInt(merchantCount);
        dest.writeInt(volunteerCount);
        dest.writeInt(propertyCount);
        dest.writeInt(domicileCount);
        dest.writeInt(housingEstateCount);
        dest.writeString(gridsPersonId);
        dest.writeInt(organizationCount);
        dest.writeInt(personCount);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild
     * GridCountInfoBean instances. newArray only allocates an array of null slots.
     */
    public static final Creator<GridCountInfoBean> CREATOR = new Creator<GridCountInfoBean>() {
        @Override
        public GridCountInfoBean createFromParcel(Parcel in) {
            return new GridCountInfoBean(in);
        }

        @Override
        public GridCountInfoBean[] newArray(int size) {
            return new GridCountInfoBean[size];
        }
    };
}
