/*
 * Holds one task's form as parsed from JSON: a wrapper around a single DataBean whose result nests
 * the form items in groups, alongside the task's code, date and category id.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The form of one task (payload key "data").
 */
public class TaskDetailsObj {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The form items, grouped, with the task code, date and category.
     */
    public static class DataBean {
        /**
         * The outer list is the groups and the inner list the items of one group; e.g.
         * result.get(1).get(0) is the first item of the second group.
         */
        private List<List<ResultBean>> result;
        private String code;
        private String date;
        /**
         * An int, so an absent category reads as 0.
         */
        private int categoryId;

        public List<List<ResultBean>> getResult() {
            return result;
        }

        public String getCode() {
            return code;
        }

        public String getDate() {
            return date;
        }

        public int getCategoryId() {
            return categoryId;
        }

        /**
         * One form item of the task: its label, the value, and photo URLs if any.
         */
        public static class ResultBean {
            private String name;
            private String content;
            private String photo;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getPhoto() {
                return photo;
            }
        }
    }
}
