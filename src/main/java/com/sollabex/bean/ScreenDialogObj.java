/*
 * Holds the list of event states, each with a name, a status text and how many events are in it.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The event states with the number of events in each (payload key "data").
 */
public class ScreenDialogObj {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One state.
     */
    public static class DataBean {
        private String name;
        /**
         * An int, so a missing count reads as 0 rather than null.
         */
        private int count;
        private String status;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public String getStatus() {
            return status;
        }
    }
}
