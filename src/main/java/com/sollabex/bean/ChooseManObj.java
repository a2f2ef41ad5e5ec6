/*
 * Gson shape of the worker list: rows, each with a work code, a name and a numeric id.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The workers who can be reminded of a repair (payload key "rows").
 */
public class ChooseManObj {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One worker.
     */
    public static class RowsBean {
        private String workCode;
        private String userName;
        /**
         * Primitive int, so a missing id reads as 0.
         */
        private int userId;

        public String getWorkCode() {
            return workCode;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserId() {
            return userId;
        }
    }
}
