/*
 * Gson shape of a repair task form: object holds the task code, the date and result, which is a
 * list of groups of items.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The form of one repair task (payload key "object").
 */
public class EquipmentSBWXDetailObj {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    /**
     * The form items, grouped, with the task code and date.
     */
    public static class ObjectBean {
        /**
         * The outer list holds the groups and each inner list the items of one group. For example,
         * [[a, b], [c]] gives two groups, with two items and one item.
         */
        private List<List<ResultBean>> result;
        private String code;
        private String date;

        public List<List<ResultBean>> getResult() {
            return result;
        }

        public String getCode() {
            return code;
        }

        public String getDate() {
            return date;
        }

        /**
         * One form item of the task: its label, the value, and photo URLs if any.
         */
        public static class ResultBean {
            private String name;
            private String content;
            /**
             * Holds the photo URLs as one string, which is null or empty when the item has none.
             */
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
