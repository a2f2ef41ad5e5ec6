/*
 * Gson unpacks one page: data wraps the rows and the total page count. Each row is a task that can
 * be passed on whole, because it is Serializable and holds only ints and Strings.
 */
package com.sollabex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's periodic tasks (payload key "data").
 */
public class MyPeriodicDutyObj {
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
         * The number of pages on the server, not the size of records; it reads 0 when the key is
         * missing.
         */
        private int pages;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getPages() {
            return pages;
        }

        /**
         * One periodic task; Serializable, as it is handed to the detail screen. cycleType 1..4 is day,
         * week, month, year.
         */
        public static class RecordsBean implements Serializable {
            /**
             * The primitive id and status default to 0 when their keys are missing, so a 0 cannot
             * be told apart from an absent value.
             */
            private int id;
            private int status;
            private String categoryName;
            /**
             * Kept as the server's date text; nothing here parses it.
             */
            private String nextExecDate;
            private int cycleNum;
            /**
             * An absent key gives 0, which lies outside the 1..4 range, so a lookup over 1..4
             * finds no label for it.
             */
            private int cycleType;
            private int cycleFixed;
            private String streetName;
            private String communityName;
            private String gridName;
            private String remark;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getNextExecDate() {
                return nextExecDate;
            }

            public int getCycleNum() {
                return cycleNum;
            }

            public int getCycleType() {
                return cycleType;
            }

            public int getCycleFixed() {
                return cycleFixed;
            }

            public String getStreetName() {
                return streetName;
            }

            public String getCommunityName() {
                return communityName;
            }

            public String getGridName() {
                return gridName;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
