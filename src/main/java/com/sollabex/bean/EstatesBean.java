/*
 * Read-only Gson shape with no setters or constructor arguments, so only Gson's reflection fills
 * the three fields. Each field is null when its key is missing.
 */
package com.sollabex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One property management company serving a grid, with its contact.
 */
public class EstatesBean {
    @SerializedName("propertyName")
    private String propertyName;

    @SerializedName("propertyPerson")
    private String propertyPerson;

    @SerializedName("propertyPhone")
    private String propertyPhone;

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
