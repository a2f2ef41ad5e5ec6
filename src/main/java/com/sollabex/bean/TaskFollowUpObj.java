/*
 * Holds the follow-up records of a task in the order the payload lists them, each a creation date
 * and the written text.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The follow-up records of a task (payload key "rows").
 */
public class TaskFollowUpObj {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One follow-up: when it was added and what the worker wrote.
     */
    public static class RowsBean {
        /**
         * Kept as text exactly as sent; no date parsing happens here.
         */
        private String createDate;
        private String content;

        public String getCreateDate() {
            return createDate;
        }

        public String getContent() {
            return content;
        }
    }
}
