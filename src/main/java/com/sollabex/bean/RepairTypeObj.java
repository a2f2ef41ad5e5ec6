/*
 * Holds the entries of one repair or urgency dictionary, each a name with its number, as parsed
 * from JSON.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * Dictionary entries of a repair or urgency type (payload key "rows").
 */
public class RepairTypeObj {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One entry: its name and number.
     */
    public static class RowsBean {
        private String name;
        private int number;

        public String getName() {
            return name;
        }

        /**
         * This is the only setter, so a caller can relabel an entry after parsing while its number
         * stays as read.
         */
        public void setName(String name) {
            this.name = name;
        }

        public int getNumber() {
            return number;
        }
    }
}
