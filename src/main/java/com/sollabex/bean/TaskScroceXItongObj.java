/*
 * Holds the system scoring items of a task read from "rows", each with its score, a status code
 * and a remark.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The system scoring items of a task (payload key "rows").
 */
public class TaskScroceXItongObj {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One item; status 1 marks it as met.
     */
    public static class RowsBean {
        private int score;
        /**
         * An int code; a missing status reads as 0, which means not marked as met.
         */
        private int status;
        private String remark;

        public int getScore() {
            return score;
        }

        public int getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }
    }
}
