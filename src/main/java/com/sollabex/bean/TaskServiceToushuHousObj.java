/*
 * Holds the complaints recorded for one house, each with its creation date and remark text as
 * sent.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The complaints about a house (payload key "rows").
 */
public class TaskServiceToushuHousObj {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One complaint.
     */
    public static class RowsBean {
        private String createDate;
        /**
         * Null for a complaint whose payload has no remark.
         */
        private String complaintRemark;

        public String getCreateDate() {
            return createDate;
        }

        public String getComplaintRemark() {
            return complaintRemark;
        }
    }
}
