/*
 * Holds one building record. Gson fills the annotated fields from JSON keys, and the getters and
 * setters expose them. Parcelable lets the whole record, including its nested unit list and
 * housing-estate object, pass between Android components through a Parcel. The Parcel constructor
 * and writeToParcel walk the same 26 fields in the same order, and that order is the only contract
 * between them. CREATOR rebuilds instances from that stream. Every non-nested field is a String,
 * including area and elevatorNumber, so no number parsing or checking happens here.
 */
package com.sollabex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuildingBean implements Parcelable {
    /**
     * Gson maps the JSON key "id" here. It is also the first value written to and read back from
     * the Parcel, so it must stay first in both places.
     */
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getBuildingAddress() {
        return buildingAddress;
    }

    public void setBuildingAddress(String buildingAddress) {
        this.buildingAddress = buildingAddress;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getGrid() {
        return grid;
    }

    public void setGrid(String grid) {
        this.grid = grid;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getHousingEstate() {
        return housingEstate;
    }

    public void setHousingEstate(String housingEstate) {
        this.housingEstate = housingEstate;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(String centerPoint) {
        this.centerPoint = centerPoint;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getDoorNumber() {
        return doorNumber;
    }

    public void setDoorNumber(String doorNumber) {
        this.doorNumber = doorNumber;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getParkPlaceNumber() {
        return parkPlaceNumber;
    }

    public void setParkPlaceNumber(String parkPlaceNumber) {
        this.parkPlaceNumber = parkPlaceNumber;
    }

    public String getBuildingNature() {
        return buildingNature;
    }

    public void setBuildingNature(String buildingNature) {
        this.buildingNature = buildingNature;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBuildingStructure() {
        return buildingStructure;
    }

    public void setBuildingStructure(String buildingStructure) {
        this.buildingStructure = buildingStructure;
    }

    public String getElevatorNumber() {
        return elevatorNumber;
    }

    public void setElevatorNumber(String elevatorNumber) {
        this.elevatorNumber = elevatorNumber;
    }

    public String getGridName() {
        return gridName;
    }

    public void setGridName(String gridName) {
        this.gridName = gridName;
    }

    /**
     * Returns the stored list itself, not a copy. A caller that adds or removes units changes this
     * bean, and the change carries into any later parceling of it.
     */
    public List<UnitBean> getUnits() {
        return units;
    }

    /**
     * Stores the given reference as is, null included. A null list is written and read back as
     * null, not as an empty list.
     */
    public void setUnits(List<UnitBean> units) {
        this.units = units;
    }

    public HouseEstateBean getHouseEstate() {
        return houseEstate;
    }

    public void setHouseEstate(HouseEstateBean houseEstate) {
        this.houseEstate = houseEstate;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    /**
     * Declaration order of the fields has no effect on Gson or on the Parcel. Only the sequence of
     * reads in the Parcel constructor and writes in writeToParcel fixes the parcel layout.
     */
    @SerializedName("buildingType")
    private String buildingType;

    @SerializedName("buildingName")
    private String buildingName;

    @SerializedName("buildingAddress")
    private String buildingAddress;

    @SerializedName("community")
    private String community;

    @SerializedName("grid")
    private String grid;

    @SerializedName("location")
    private String location;

    @SerializedName("housingEstate")
    private String housingEstate;

    @SerializedName("street")
    private String street;

    @SerializedName("streetNumber")
    private String streetNumber;

    @SerializedName("centerPoint")
    private String centerPoint;

    /**
     * A single string under the key "unit". It is separate from the units list below, and nothing
     * in this class keeps the two in step.
     */
    @SerializedName("unit")
    private String unit;

    @SerializedName("floor")
    private String floor;

    @SerializedName("doorNumber")
    private String doorNumber;

    @SerializedName("managerName")
    private String managerName;

    @SerializedName("managerPhone")
    private String managerPhone;

    @SerializedName("imgPath")
    private String imgPath;

    @SerializedName("parkPlaceNumber")
    private String parkPlaceNumber;

    @SerializedName("buildingNature")
    private String buildingNature;

    @SerializedName("area")
    private String area;

    @SerializedName("buildingStructure")
    private String buildingStructure;

    @SerializedName("elevatorNumber")
    private String elevatorNumber;

    @SerializedName("gridName")
    private String gridName;

    /**
     * Gson builds this from the JSON array "units", turning each element into a UnitBean. It stays
     * null when the key is absent.
     */
    @SerializedName("units")
    private List<UnitBean> units;

    /**
     * The JSON key "basicHousingEstate" differs from the Java name. Renaming the field is
     * harmless, but changing the annotation value stops this nested object from being parsed. It
     * is distinct from the housingEstate string field.
     */
    @SerializedName("basicHousingEstate")
    private HouseEstateBean houseEstate;

    @SerializedName("profile")
    private String profile;

    /**
     * Leaves every field null. Gson can instantiate through a no-arg constructor before it sets
     * the fields it finds in the JSON.
     */
    public BuildingBean() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A Parcel carries no field
     * names, so one swapped or missing read shifts every later value into the wrong field. For
     * example, skipping the read of grid would put location's string into grid, and the next field
     * would get the following value, and so on.
     */
    protected BuildingBean(Parcel in) {
        id = in.readString();
        buildingType = in.readString();
        buildingName = in.readString();
        buildingAddress = in.readString();
        community = in.readString();
        grid = in.readString();
        location = in.readString();
        housingEstate = in.readString();
        street = in.readString();
        streetNumber = in.readString();
        centerPoint = in.readString();
        unit = in.readString();
        floor = in.readString();
        doorNumber = in.readString();
        managerName = in.readString();
        managerPhone = in.readString();
        imgPath = in.readString();
        parkPlaceNumber = in.readString();
        buildingNature = in.readString();
        area = in.readString();
        buildingStructure = in.readString();
        elevatorNumber = in.readString();
        gridName = in.readString();
        // Mirrors writeTypedList and uses UnitBean.CREATOR to rebuild each element. A list written
        // as null comes back null.
        units = in.createTypedArrayList(UnitBean.CREATOR);
        // readParcelable needs a class loader to find HouseEstateBean's CREATOR from the class
        // name that writeParcelable stored. A null written there reads back as null.
        houseEstate = in.readParcelable(HouseEstateBean.class.getClassLoader());
        profile = in.readString();
    }

    /**
     * Writes the 26 fields in the fixed order that the Parcel constructor reads. A new field needs
     * one write here and one read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(buildingType);
        dest.writeString(buildingName);
        dest.writeString(buildingAddress);
        dest.writeString(community);
        dest.writeString(grid);
        dest.writeString(location);
        dest.writeString(housingEstate);
        dest.writeString(street);
        dest.writeString(streetNumber);
        dest.writeString(centerPoint);
        dest.writeString(unit);
        dest.writeString(floor);
        dest.writeString(doorNumber);
        dest.writeString(managerName);
        dest.writeString(managerPhone);
        dest.writeString(imgPath);
        dest.writeString(parkPlaceNumber);
        dest.writeString(buildingNature);
        dest.writeString(area);
        dest.writeString(buildingStructure);
        dest.writeString(elevatorNumber);
        dest.writeString(gridName);
        // writeTypedList writes a count and then each UnitBean through its own writeToParcel, with
        // no class names. Only createTypedArrayList with UnitBean.CREATOR can read this back.
        dest.writeTypedList(units);
        // Stores the object's class name before its contents, which is why the reader supplies a
        // class loader. The flags are passed through unchanged.
        dest.writeParcelable(houseEstate, flags);
        dest.writeString(profile);
    }

    /**
     * Returns 0 because no file descriptors are written into this parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final field by the name CREATOR when unparceling a
     * BuildingBean. newArray only allocates an array of the requested size with all slots null.
     */
    public static final Creator<BuildingBean> CREATOR = new Creator<BuildingBean>() {
        @Override
        public BuildingBean createFromParcel(Parcel in) {
            return new BuildingBean(in);
        }

        @Override
        public BuildingBean[] newArray(int size) {
            return new BuildingBean[size];
        }
    };
}
