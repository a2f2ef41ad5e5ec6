/*
 * Only the grid name is mapped; Gson skips every other key in the answer.
 */
package com.sollabex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Basic data of one grid.
 */
public class GridInfoBean {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
