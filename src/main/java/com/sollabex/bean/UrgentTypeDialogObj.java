/*
 * Holds the urgency dictionary as a list of name and number entries, the same shape as
 * UrgentTypeObj.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * Dictionary entries of urgency (payload key "data").
 */
public class UrgentTypeDialogObj {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry: its name and number.
     */
    public static class DataBean {
        private String name;
        /**
         * An int, so an entry without a number reads as 0.
         */
        private int number;

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }
    }
}
