/*
 * Holds one estate's name and its property company's name, contact person and phone, all as text
 * read from JSON.
 */
package com.sollabex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One residential area (housing estate) with its property company contact.
 */
public class ResidentialAreaBean {
    @SerializedName("name")
    private String name;

    @SerializedName("propertyName")
    private String propertyName;

    @SerializedName("propertyPerson")
    private String propertyPerson;

    @SerializedName("propertyPhone")
    private String propertyPhone;

    public String getName() {
        return name;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyPerson() {
        return propertyPerson;
    }

    public String getPropertyPhone() {
        return propertyPhone;
    }
}
