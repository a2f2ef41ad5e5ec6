/*
 * Gson maps the rows array to name and price pairs, keyed by the field names.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The repair price list of a property (payload key "rows").
 */
public class JiageObj {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One service and its price.
     */
    public static class RowsBean {
        private String name;
        /**
         * The price stays a String, so it is kept exactly as sent and never parsed to a number
         * here.
         */
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
