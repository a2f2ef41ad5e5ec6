/*
 * Keeps the logged-in user's session locally through LitePal: every non-static field becomes a
 * column, and the inherited save and delete methods store or drop the row. Setters let the login
 * code copy values in one by one, including the token pair, the place names and two booleans.
 * Because columns follow field names, renaming or retyping a field changes the stored table.
 */
package com.sollabex.bean;

import org.litepal.crud.LitePalSupport;

/**
 * The logged-in user as stored locally with LitePal: one row, written at login and deleted at
 * logout. Field names follow the accessors, lower-case "name" suffixes and underscores included.
 */
public class UserLocalObj extends LitePalSupport {
    /**
     * userId and propertyId are ints, so on a new object they read 0 until they are set.
     */
    private int userId;
    private int propertyId;
    private String gridId;
    private String populationId;
    private String phone;
    private String realName;
    private String streetname;
    private String communityname;
    private String gridname;
    /**
     * Stored as plain text in the same row as refreshToken, so deleting the row removes both
     * together.
     */
    private String token;
    private String refreshToken;
    /**
     * Stored as a String, not a long, so callers convert it themselves.
     */
    private String curTimeLong;
    /**
     * Both booleans are false on a new object until their setters are called.
     */
    private boolean just_look;
    private boolean incidentas_reportings;

    /**
     * Leaves ints at 0, booleans false and strings null until the setters fill them.
     */
    public UserLocalObj() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public String getGridId() {
        return gridId;
    }

    public void setGridId(String gridId) {
        this.gridId = gridId;
    }

    public String getPopulationId() {
        return populationId;
    }

    public void setPopulationId(String populationId) {
        this.populationId = populationId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getStreetname() {
        return streetname;
    }

    public void setStreetname(String streetname) {
        this.streetname = streetname;
    }

    public String getCommunityname() {
        return communityname;
    }

    public void setCommunityname(String communityname) {
        this.communityname = communityname;
    }

    public String getGridname() {
        return gridname;
    }

    public void setGridname(String gridname) {
        this.gridname = gridname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getCurTimeLong() {
        return curTimeLong;
    }

    public void setCurTimeLong(String curTimeLong) {
        this.curTimeLong = curTimeLong;
    }

    public boolean isJust_look() {
        return just_look;
    }

    public void setJust_look(boolean just_look) {
        this.just_look = just_look;
    }

    public boolean isIncidentas_reportings() {
        return incidentas_reportings;
    }

    public void setIncidentas_reportings(boolean incidentas_reportings) {
        this.incidentas_reportings = incidentas_reportings;
    }
}
