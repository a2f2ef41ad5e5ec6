/*
 * Gson shape of the worker list for dispatching: data holds the workers with id, name, phone and
 * portrait.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The grid workers a task can be dispatched to (payload key "data").
 */
public class GridAttendanceGetArchivesListObj {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One worker; head is the URL of the portrait.
     */
    public static class DataBean {
        /**
         * Primitive int, so a missing id reads as 0.
         */
        private int userId;
        private String name;
        private String phone;
        private String head;

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getHead() {
            return head;
        }
    }
}
