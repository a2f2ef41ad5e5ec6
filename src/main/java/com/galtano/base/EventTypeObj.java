/*
 * Read-only holder with no setters or constructor, so its fields stay null unless a
 * reflection-based parser fills them.
 */
package com.galtano.base;

import java.util.List;

/**
 * Event types or event states to choose from (payload key "data").
 */
public class EventTypeObj {
    /**
     * Null when the payload has no data key, so a caller must check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One type (id) or state (status) and its name.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }
    }
}
