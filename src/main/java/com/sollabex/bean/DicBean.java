/*
 * Dictionary entry filled by Gson, or built by hand through the setters.
 */
package com.sollabex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One dictionary entry (a type of population, house, merchant...): the name shown as a tab title
 * and the number the lists filter by.
 */
public class DicBean {
    @SerializedName("name")
    private String name;

    /**
     * Primitive int, so an absent key gives 0, which then acts as an ordinary filter value.
     */
    @SerializedName("number")
    private int number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
