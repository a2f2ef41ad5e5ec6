/*
 * Gson unpacks the rows array into repair steps. Each step carries its texts, photos and star
 * rating, plus two score lists: system items with a remark and user-added items with a name, both
 * with an int score and status.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The progress steps of a repair with their scores (payload key "rows").
 */
public class PingfenXiangqingObj {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One step; photos are comma-separated URLs, evaluationStarLevel may be a half star (4.5).
     */
    public static class RowsBean {
        private String status;
        private String remark;
        private String userName;
        private String userRemark;
        /**
         * One String holds all the URLs; a caller splits it on commas to get each photo, and it is
         * null when the step has no photos key.
         */
        private String photos;
        private String date;
        private String userPhone;
        /**
         * The total score stays text and is not parsed, while the per-item scores in the two lists
         * are ints.
         */
        private String totalScoreDetail;
        /**
         * A double, so half stars survive; an int field here would make Gson reject a value such
         * as 4.5. When the key is absent it reads 0.0.
         */
        private double evaluationStarLevel;
        private List<SystemScoreBean> systemScore;
        private List<TaskScoreDetailsBean> taskScoreDetails;

        public String getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserRemark() {
            return userRemark;
        }

        public String getPhotos() {
            return photos;
        }

        public String getDate() {
            return date;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getTotalScoreDetail() {
            return totalScoreDetail;
        }

        public double getEvaluationStarLevel() {
            return evaluationStarLevel;
        }

        public List<SystemScoreBean> getSystemScore() {
            return systemScore;
        }

        public List<TaskScoreDetailsBean> getTaskScoreDetails() {
            return taskScoreDetails;
        }

        /**
         * One system scoring item.
         */
        public static class SystemScoreBean {
            /**
             * Score and status are ints and read 0 when their keys are missing.
             */
            private int score;
            private int status;
            private String remark;

            public int getScore() {
                return score;
            }

            public int getStatus() {
                return status;
            }

            public String getRemark() {
                return remark;
            }
        }

        /**
         * One scoring item a user added.
         */
        public static class TaskScoreDetailsBean {
            private int score;
            private int status;
            private String name;

            public int getScore() {
                return score;
            }

            public int getStatus() {
                return status;
            }

            public String getName() {
                return name;
            }
        }
    }
}
