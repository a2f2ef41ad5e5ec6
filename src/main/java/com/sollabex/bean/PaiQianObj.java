/*
 * Gson maps the data array to members, each with a display name and an int userId that reads 0
 * when its key is missing.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The grid members an event can be dispatched or escalated to (payload key "data").
 */
public class PaiQianObj {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One member.
     */
    public static class DataBean {
        private String name;
        private int userId;

        public String getName() {
            return name;
        }

        public int getUserId() {
            return userId;
        }
    }
}
