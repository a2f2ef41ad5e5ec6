/*
 * Nested Gson shape: object holds warrantyDetaileds, and each entry holds the content and end
 * date. Any level can be null when its key is missing, so a reader must check object and the list
 * before iterating.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The warranties of a building (payload key "object").
 */
public class BaozhiqiObj {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    /**
     * The warranty items.
     */
    public static class ObjectBean {
        private List<WarrantyDetailedsBean> warrantyDetaileds;

        public List<WarrantyDetailedsBean> getWarrantyDetaileds() {
            return warrantyDetaileds;
        }

        /**
         * What is under warranty and until when.
         */
        public static class WarrantyDetailedsBean {
            private String warrantyContent;
            /**
             * endDate is kept exactly as the server sends it; nothing here parses it.
             */
            private String endDate;

            public String getWarrantyContent() {
                return warrantyContent;
            }

            public String getEndDate() {
                return endDate;
            }
        }
    }
}
