/*
 * Gson shape of a patrol order's tasks: rows, each pairing an employee name with a task time.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The employees' tasks of a patrol order (payload key "rows").
 */
public class CruiserMainOneDetailObj {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One employee and task time.
     */
    public static class RowsBean {
        private String userName;
        /**
         * time is kept as the server's string and is not parsed here.
         */
        private String time;

        public String getUserName() {
            return userName;
        }

        public String getTime() {
            return time;
        }
    }
}
