/*
 * Holds the same scoring items as TaskScroceXItongObj but read from "data", with each item's id
 * and masterId added.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The system scoring items of a task (payload key "data").
 */
public class TaskScroceXItongObj02 {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One item; status 1 marks it as met, and a masterId above 0 lets the user tick it.
     */
    public static class DataBean {
        private int score;
        private int status;
        private String remark;
        private int id;
        /**
         * Reads 0 when the payload omits it, which by the rule above means the user cannot tick
         * the item.
         */
        private int masterId;

        public int getScore() {
            return score;
        }

        public int getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }

        public int getId() {
            return id;
        }

        public int getMasterId() {
            return masterId;
        }
    }
}
