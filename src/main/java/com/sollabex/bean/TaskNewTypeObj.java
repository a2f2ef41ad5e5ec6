/*
 * Holds the task categories of a grid, each a display name with its numeric id.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The task categories of a grid (payload key "data").
 */
public class TaskNewTypeObj {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category.
     */
    public static class DataBean {
        private String name;
        /**
         * An int, so a category without an id reads as 0.
         */
        private int id;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
