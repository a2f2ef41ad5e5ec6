/*
 * Holds a task's parsed score payload. The outer object wraps an ObjectBean, whose details list
 * has one DetailsBean per score item. Each item carries its id, master id, score, status, name, a
 * select flag and an isSystem string. The two outer levels have getters only, so their fields are
 * filled by whatever parser builds them; an item's fields can also be changed through its setters
 * after parsing.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * The score details of a task (payload key "object").
 */
public class TaskScoreObj {
    /**
     * Null until a parser fills it, and getObject returns it unchanged, so callers must check for
     * null.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    /**
     * The score items.
     */
    public static class ObjectBean {
        /**
         * Returned as the same list instance, not a copy, so a caller that edits an item changes
         * what every other holder sees.
         */
        private List<DetailsBean> details;

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * One score item; isSystem tells a system item ("系统") from one a user added ("用户"), select marks
         * it as chosen.
         */
        public static class DetailsBean {
            private int id;
            private int masterId;
            private int score;
            private int status;
            private String name;
            /**
             * A new DetailsBean starts with select false and isSystem null until set.
             */
            private boolean select;
            private String isSystem;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMasterId() {
                return masterId;
            }

            public void setMasterId(int masterId) {
                this.masterId = masterId;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getIsSystem() {
                return isSystem;
            }

            public void setIsSystem(String isSystem) {
                this.isSystem = isSystem;
            }
        }
    }
}
