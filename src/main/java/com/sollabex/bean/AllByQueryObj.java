package com.sollabex.bean;

/**
 * Service record shape used only as a type (rows[].date).
 */
public class AllByQueryObj {
    /**
     * One row.
     */
    public static class RowsBean {
        /**
         * Its date part.
         */
        public static class DateBean {
        }
    }
}
