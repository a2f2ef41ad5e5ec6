/*
 * Gson maps the JSON rows array into a list of remark and score pairs; with no annotations
 * present, the field names are the keys.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The scoring items of an inspection standard (payload key "rows").
 */
public class InspectionStandardObj {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One item and its score.
     */
    public static class RowsBean {
        private String remark;
        private int score;

        public String getRemark() {
            return remark;
        }

        public int getScore() {
            return score;
        }
    }
}
