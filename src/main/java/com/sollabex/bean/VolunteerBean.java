/*
 * Holds one volunteer record that Gson fills from JSON, each field bound to the key named in its
 * @SerializedName, and lets Android pass the record between components as a Parcelable. Every
 * field is a String except activeHistoryList, a list of ActiveHistoryBean read from the
 * "tzhsqGridMembers" key. writeToParcel and the Parcel constructor must walk the fields in one
 * shared sequence, and CREATOR is how the platform reaches that constructor when it rebuilds an
 * instance. The getters and setters are direct field reads and writes with no checks.
 */
package com.sollabex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VolunteerBean implements Parcelable {

    /**
     * Stored as text; nothing in this class parses or compares it.
     */
    @SerializedName("id")
    private String id;

    /**
     * 姓名
     */
    @SerializedName("name")
    private String name;


    /**
     * 性别
     */
    @SerializedName("sex")
    private String sex;
    /**
     * 身份证号
     */
    @SerializedName("idCard")
    private String idCard;

    /**
     * 联系人方式
     */
    @SerializedName("phone")
    private String phone;
    /**
     * 所属网格
     */
    @SerializedName("houseGridName")
    private String houseGridName;


    /**
     * 申请时间
     */
    @SerializedName("applicationTime")
    private String applicationTime;


    /**
     * 所属街道
     */
    @SerializedName("houseStreet")
    private String houseStreet;
    /**
     * 所属社区
     */
    @SerializedName("houseCommunity")
    private String houseCommunity;

    /**
     * 家庭地址
     */
    @SerializedName("homeAddress")
    private String homeAddress;

    /**
     * 是否是党员
     */
    @SerializedName("isPartyMember")
    private String isPartyMember;

    /**
     * 籍贯
     */
    @SerializedName("nativePlace")
    private String nativePlace;
    /**
     * 曾用名
     */
    @SerializedName("nameUsedBefore")
    private String nameUsedBefore;

    /**
     * 文化程度
     */
    @SerializedName("education")
    private String education;

    /**
     * 照片
     */
    @SerializedName("imgPath")
    private String imgPath;

    /**
     * 工作单位
     */
    @SerializedName("workAddress")
    private String workAddress;

    /**
     * 婚姻状况
     */
    @SerializedName("maritalStatus")
    private String maritalStatus;


    /**
     * 状态
     */
    @SerializedName("state")
    private String state;

    /**
     * 职务
     */
    @SerializedName("position")
    private String position;

    /**
     * Has no doc comment; in the parcel it follows position and precedes houseGridName, as the
     * write and read sequences show.
     */
    @SerializedName("orderNumber")
    private String orderNumber;
    /**
     * 民族
     */
    @SerializedName("nation")
    private String nation;
    /**
     * 历史数据列表
     */
    @SerializedName("tzhsqGridMembers")
    private List<ActiveHistoryBean> activeHistoryList;

    /**
     * Declared last but parceled second, straight after id, so the order of fields in the source
     * says nothing about the parcel layout; only the write and read sequences define it.
     */
    @SerializedName("religiousBelief")
    private String religiousBelief;


    /**
     * Each accessor here reads or assigns its field directly with no trimming, validation or
     * defaulting, so a value Gson left null comes back as null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReligiousBelief() {
        return religiousBelief;
    }

    public void setReligiousBelief(String religiousBelief) {
        this.religiousBelief = religiousBelief;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHouseStreet() {
        return houseStreet;
    }

    public void setHouseStreet(String houseStreet) {
        this.houseStreet = houseStreet;
    }

    public String getHouseCommunity() {
        return houseCommunity;
    }

    public void setHouseCommunity(String houseCommunity) {
        this.houseCommunity = houseCommunity;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getIsPartyMember() {
        return isPartyMember;
    }

    public void setIsPartyMember(String isPartyMember) {
        this.isPartyMember = isPartyMember;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getNameUsedBefore() {
        return nameUsedBefore;
    }

    public void setNameUsedBefore(String nameUsedBefore) {
        this.nameUsedBefore = nameUsedBefore;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getHouseGridName() {
        return houseGridName;
    }

    public void setHouseGridName(String houseGridName) {
        this.houseGridName = houseGridName;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(String applicationTime) {
        this.applicationTime = applicationTime;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the list show up in
     * this bean; it is null when the JSON lacked the key or the parcel held no list.
     */
    public List<ActiveHistoryBean> getActiveHistoryList() {
        return activeHistoryList;
    }

    public void setActiveHistoryList(List<ActiveHistoryBean> activeHistoryList) {
        this.activeHistoryList = activeHistoryList;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    /**
     * Leaves every field null; Gson can use this no-argument constructor and then assign the
     * fields by reflection.
     */
    public VolunteerBean() {
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor; the parcel carries only strings and a
        // typed list.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes below define the parcel layout, 22 strings followed by the list, and the
        // Parcel constructor must read them in the same positions. If a write were added after
        // name without a matching read after name, the constructor would put that new value into
        // sex and shift every later string by one.
        dest.writeString(this.id);
        dest.writeString(this.religiousBelief);
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.idCard);
        dest.writeString(this.phone);
        dest.writeString(this.houseStreet);
        dest.writeString(this.houseCommunity);
        dest.writeString(this.homeAddress);
        dest.writeString(this.isPartyMember);
        dest.writeString(this.nativePlace);
        dest.writeString(this.nameUsedBefore);
        dest.writeString(this.education);
        dest.writeString(this.imgPath);
        dest.writeString(this.workAddress);
        dest.writeString(this.maritalStatus);
        dest.writeString(this.state);
        dest.writeString(this.position);
        dest.writeString(this.orderNumber);
        dest.writeString(this.houseGridName);
        dest.writeString(this.applicationTime);
        dest.writeString(this.nation);
        // Written last; a null list is written as a marker that createTypedArrayList reads back as
        // null, and each element is written by ActiveHistoryBean's own writeToParcel, so that
        // class must stay Parcelable.
        dest.writeTypedList(this.activeHistoryList);
    }

    /**
     * Reached through CREATOR.createFromParcel; it consumes the parcel from its current position
     * in exactly the order writeToParcel produced.
     */
    protected VolunteerBean(Parcel in) {
        this.id = in.readString();
        this.religiousBelief = in.readString();
        this.name = in.readString();
        this.sex = in.readString();
        this.idCard = in.readString();
        this.phone = in.readString();
        this.houseStreet = in.readString();
        this.houseCommunity = in.readString();
        this.homeAddress = in.readString();
        this.isPartyMember = in.readString();
        this.nativePlace = in.readString();
        this.nameUsedBefore = in.readString();
        this.education = in.readString();
        this.imgPath = in.readString();
        this.workAddress = in.readString();
        this.maritalStatus = in.readString();
        this.state = in.readString();
        this.position = in.readString();
        this.orderNumber = in.readString();
        this.houseGridName = in.readString();
        this.applicationTime = in.readString();
        this.nation = in.readString();
        // Must stay last to match the final writeTypedList; ActiveHistoryBean.CREATOR builds each
        // element.
        this.activeHistoryList = in.createTypedArrayList(ActiveHistoryBean.CREATOR);
    }

    /**
     * Android looks up a public static final field named exactly CREATOR to rebuild a Parcelable,
     * so renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<VolunteerBean> CREATOR = new Parcelable.Creator<VolunteerBean>() {
        @Override
        public VolunteerBean createFromParcel(Parcel source) {
            return new VolunteerBean(source);
        }

        @Override
        public VolunteerBean[] newArray(int size) {
            // Returns an array of size nulls for the platform to fill; no beans are constructed
            // here.
            return new VolunteerBean[size];
        }
    };
}
