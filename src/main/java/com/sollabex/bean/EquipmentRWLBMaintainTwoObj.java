/*
 * Same paging shape as EquipmentMaintain01Obj: data holds the records and the page count, and each
 * record is a multi-type adapter item. The records carry more fields. The view type again comes
 * only from setMyItemType and must be set on each record before the list is shown.
 */
package com.sollabex.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of tasks in the later states (payload key "data").
 */
public class EquipmentRWLBMaintainTwoObj {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The rows and the number of pages.
     */
    public static class DataBean {
        private List<RecordsBean> records;
        private int pages;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getPages() {
            return pages;
        }

        /**
         * One task. executor holds the ids of the users it is assigned to; overrule counts its
         * rejections.
         */
        public static class RecordsBean implements MultiItemEntity {
            /**
             * As in the other task shape, Gson matches the field names directly to the JSON keys,
             * so renaming a field breaks parsing of that value.
             */
            private int id;
            private String cood;
            private int status;
            private String departmentId;
            private String executor;
            private int operateUserId;
            /**
             * Primitive int, so a task with no overrule key reads as 0 rejections.
             */
            private int overrule;
            private String sType;
            private String createDate;
            private String sRemark;
            private String bottom;
            /**
             * Primitive int here, unlike the nullable Integer in EquipmentMaintain01Obj. A missing
             * urgency therefore reads as 0 and cannot be told apart from an explicit 0.
             */
            private int urgentType;
            /**
             * isSubmit and evaluationStarLevel are ints as well, so absent keys read as 0.
             */
            private int isSubmit;
            private int evaluationStarLevel;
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

            public String getDepartmentId() {
                return departmentId;
            }

            public String getExecutor() {
                return executor;
            }

            public int getOperateUserId() {
                return operateUserId;
            }

            public int getOverrule() {
                return overrule;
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

            public String getBottom() {
                return bottom;
            }

            public int getUrgentType() {
                return urgentType;
            }

            public int getIsSubmit() {
                return isSubmit;
            }

            public int getEvaluationStarLevel() {
                return evaluationStarLevel;
            }

            public void setMyItemType(int myItemType) {
                this.myItemType = myItemType;
            }

            @Override
            public int getItemType() {
                // Returns whatever setMyItemType stored, or 0 by default.
                return myItemType;
            }
        }
    }
}
