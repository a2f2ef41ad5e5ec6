/*
 * Holds one organization record: its identity, legal and principal contacts, police contacts, and
 * the grid it belongs to. Gson fills it from JSON through the SerializedName keys, and the getters
 * and setters expose it. Parcelable carries it between Android components. All 21 fields are
 * Strings, so the Parcel constructor and writeToParcel are two matching sequences of readString
 * and writeString calls. Keeping those sequences in the same order is the only thing that makes
 * the parcel round-trip correctly.
 */
package com.sollabex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrganizationBean implements Parcelable {

    /**
     * Gson maps the JSON key "id" here. It is the first value written to and read from the parcel.
     */
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getLegalPhone() {
        return legalPhone;
    }

    public void setLegalPhone(String legalPhone) {
        this.legalPhone = legalPhone;
    }

    public String getLegalCard() {
        return legalCard;
    }

    public void setLegalCard(String legalCard) {
        this.legalCard = legalCard;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getGridsId() {
        return gridsId;
    }

    public void setGridsId(String gridsId) {
        this.gridsId = gridsId;
    }

    public String getGridPersonId() {
        return gridPersonId;
    }

    public void setGridPersonId(String gridPersonId) {
        this.gridPersonId = gridPersonId;
    }

    public String getGridPersonName() {
        return gridPersonName;
    }

    public void setGridPersonName(String gridPersonName) {
        this.gridPersonName = gridPersonName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    public String getPrincipalPhone() {
        return principalPhone;
    }

    public void setPrincipalPhone(String principalPhone) {
        this.principalPhone = principalPhone;
    }

    public String getPolicePrincipal() {
        return policePrincipal;
    }

    public void setPolicePrincipal(String policePrincipal) {
        this.policePrincipal = policePrincipal;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPolicePrincipalPhone() {
        return policePrincipalPhone;
    }

    public void setPolicePrincipalPhone(String policePrincipalPhone) {
        this.policePrincipalPhone = policePrincipalPhone;
    }

    public String getGridsName() {
        return gridsName;
    }

    public void setGridsName(String gridsName) {
        this.gridsName = gridsName;
    }

    public String getPolicePrincipalName() {
        return policePrincipalName;
    }

    public void setPolicePrincipalName(String policePrincipalName) {
        this.policePrincipalName = policePrincipalName;
    }

    /**
     * The fields are declared after the accessors, which does not matter to Gson or to the parcel.
     * The read and write order below is what fixes the layout.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("legalPerson")
    private String legalPerson;

    @SerializedName("legalPhone")
    private String legalPhone;

    @SerializedName("legalCard")
    private String legalCard;

    @SerializedName("communityId")
    private String communityId;

    @SerializedName("streetId")
    private String streetId;

    /**
     * The key "gridsId" uses "grids", while "gridPersonId" and "gridPersonName" below use "grid".
     * Each annotation value must match the JSON key exactly, or Gson leaves that field null.
     */
    @SerializedName("gridsId")
    private String gridsId;

    @SerializedName("gridPersonId")
    private String gridPersonId;

    @SerializedName("gridPersonName")
    private String gridPersonName;

    @SerializedName("orgCode")
    private String orgCode;

    @SerializedName("principalName")
    private String principalName;

    @SerializedName("principalPhone")
    private String principalPhone;

    /**
     * Three separate keys hold police contact data: policePrincipal, policePrincipalPhone and
     * policePrincipalName. This class stores each one independently and derives none from another.
     */
    @SerializedName("policePrincipal")
    private String policePrincipal;

    @SerializedName("policePrincipalPhone")
    private String  policePrincipalPhone;

    @SerializedName("headPortrait")
    private String  headPortrait;

    @SerializedName("position")
    private String position;

    /**
     * Stored as its own string beside gridsId. Nothing here checks that the name matches the id.
     */
    @SerializedName("gridsName")
    private String gridsName;

    @SerializedName("policePrincipalName")
    private String policePrincipalName;


    /**
     * Leaves all 21 fields null. Gson can instantiate through it and then set only the keys
     * present in the JSON.
     */
    public OrganizationBean() {
    }

    /**
     * Reads the 21 strings in the order writeToParcel wrote them. For example, reading position
     * before headPortrait would swap those two values with no error, because a Parcel keeps no
     * field names.
     */
    protected OrganizationBean(Parcel in) {
        id = in.readString();
        type = in.readString();
        name = in.readString();
        address = in.readString();
        legalPerson = in.readString();
        legalPhone = in.readString();
        legalCard = in.readString();
        communityId = in.readString();
        streetId = in.readString();
        gridsId = in.readString();
        gridPersonId = in.readString();
        gridPersonName = in.readString();
        orgCode = in.readString();
        principalName = in.readString();
        principalPhone = in.readString();
        policePrincipal = in.readString();
        policePrincipalPhone = in.readString();
        headPortrait = in.readString();
        position = in.readString();
        gridsName = in.readString();
        policePrincipalName = in.readString();
    }

    /**
     * Writes the 21 strings in the same order the Parcel constructor reads them. A null field is
     * written as null and comes back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(legalPerson);
        dest.writeString(legalPhone);
        dest.writeString(legalCard);
        dest.writeString(communityId);
        dest.writeString(streetId);
        dest.writeString(gridsId);
        dest.writeString(gridPersonId);
        dest.writeString(gridPersonName);
        dest.writeString(orgCode);
        dest.writeString(principalName);
        dest.writeString(principalPhone);
        dest.writeString(policePrincipal);
        dest.writeString(policePrincipalPhone);
        dest.writeString(headPortrait);
        dest.writeString(position);
        dest.writeString(gridsName);
        dest.writeString(policePrincipalName);
    }

    /**
     * Returns 0 because the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild
     * OrganizationBean instances. newArray only allocates an array of null slots.
     */
    public static final Creator<OrganizationBean> CREATOR = new Creator<OrganizationBean>() {
        @Override
        public OrganizationBean createFromParcel(Parcel in) {
            return new OrganizationBean(in);
        }

        @Override
        public OrganizationBean[] newArray(int size) {
            return new OrganizationBean[size];
        }
    };
}
