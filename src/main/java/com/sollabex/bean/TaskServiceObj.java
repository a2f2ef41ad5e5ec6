/*
 * Pairs a heading string with its RepairTypeObj.RowsBean rows. It is a plain holder with no Gson
 * annotations or Parcelable support, and both fields start null.
 */
package com.sollabex.bean;

import java.util.List;

public class TaskServiceObj {
    private String headName;
    private List<RepairTypeObj.RowsBean> rows;

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public List<RepairTypeObj.RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RepairTypeObj.RowsBean> rows) {
        this.rows = rows;
    }
}
