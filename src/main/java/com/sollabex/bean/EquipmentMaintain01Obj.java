/*
 * Gson shape of one page of tasks: data holds the records and the page count, and each record is
 * an item for a multi-type list adapter. The view type is not part of the JSON. The list code must
 * call setMyItemType on every record before handing them to the adapter, otherwise every row gets
 * type 0.
 */
package com.sollabex.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of tasks waiting for acceptance or handling (payload key "data").
 */
public class EquipmentMaintain01Obj {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The rows and the number of pages.
     */
    public static class DataBean {
        private List<RecordsBean> records;
        /**
         * Primitive int, so a missing count reads as 0.
         */
        private int pages;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getPages() {
            return pages;
        }

        /**
         * One task. executor holds the ids of the users it is assigned to; urgentType may be absent.
         */
        public static class RecordsBean implements MultiItemEntity {
            private int id;
            private String cood;
            private int status;
            /**
             * A single string even when it names several users, so splitting it is left to the
             * reader.
             */
            private String executor;
            private String sType;
            private String createDate;
            private String sRemark;
            /**
             * Integer rather than int, so a missing urgency stays null. Callers must check for
             * null before unboxing it.
             */
            private Integer urgentType;
            /** View type for the multi-type adapter; transient, so Gson neither reads nor writes it. */
            private transient int myItemType;

            public int getId() {
                return id;
            }

            public String getCood() {
                return cood;
            }

            public int getStatus() {
                return status;
            }

            public String getExecutor() {
                return executor;
            }

            public String getSType() {
                return sType;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getSRemark() {
                return sRemark;
            }

            public Integer getUrgentType() {
                return urgentType;
            }

            public void setMyItemType(int myItemType) {
                this.myItemType = myItemType;
            }

            @Override
            public int getItemType() {
                // Returns whatever setMyItemType stored, or 0 if it was never called.
                return myItemType;
            }
        }
    }
}
