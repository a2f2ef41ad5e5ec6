/*
 * Holds the list of workers offered for dispatch, each with a name, a numeric user id, a work
 * code, a time text and a portrait URL.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The workers a repair can be dispatched to (payload key "rows").
 */
public class TaskNewPaidanObj {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One worker; head is the URL of the portrait.
     */
    public static class RowsBean {
        private String userName;
        /**
         * The only numeric field of the row; the others are kept as text exactly as sent.
         */
        private int userId;
        private String workCode;
        private String time;
        private String head;

        public String getUserName() {
            return userName;
        }

        public int getUserId() {
            return userId;
        }

        public String getWorkCode() {
            return workCode;
        }

        public String getTime() {
            return time;
        }

        public String getHead() {
            return head;
        }
    }
}
