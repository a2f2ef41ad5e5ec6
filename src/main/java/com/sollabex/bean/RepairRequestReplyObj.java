/*
 * Holds the ready-made reply texts as a flat list of one-field rows, read in from JSON and exposed
 * only through getters.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * Dictionary entries of ready-made replies (payload key "rows").
 */
public class RepairRequestReplyObj {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One reply text.
     */
    public static class RowsBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
