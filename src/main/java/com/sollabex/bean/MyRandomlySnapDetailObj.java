/*
 * Gson unpacks a page of reported events, and each row is a multi-type list item whose view type
 * is set after parsing. The media fields stay raw JSON strings, so showing the audio or the
 * pictures needs a second Gson parse, for example of mediaAddress into ItemMediaAddressObj rows.
 */
package com.sollabex.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of the events the user reported (payload key "data").
 */
public class MyRandomlySnapDetailObj {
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
         * The total page count, which is 0 when the key is missing.
         */
        private int pages;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getPages() {
            return pages;
        }

        /**
         * One event; audioMediaAddress is JSON {"url","timeLong"}, mediaAddress a JSON list of
         * {"address","type"}.
         */
        public static class RecordsBean implements MultiItemEntity {
            private int id;
            private int status;
            private String title;
            /**
             * Null when the event has no audio key; otherwise the text must be parsed again before
             * url or timeLong can be read.
             */
            private String audioMediaAddress;
            private String mediaAddress;
            private String remark;
            /**
             * The creation time as the server formats it; it is not parsed here.
             */
            private String createTime;
            private String eventsTypeName;
            /** View type for the multi-type adapter; transient, so Gson neither reads nor writes it. */
            private transient int myItemType;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getAudioMediaAddress() {
                return audioMediaAddress;
            }

            public String getMediaAddress() {
                return mediaAddress;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEventsTypeName() {
                return eventsTypeName;
            }

            public void setMyItemType(int myItemType) {
                this.myItemType = myItemType;
            }

            /**
             * Gives 0 for every row until setMyItemType is called on it, so by default all rows
             * share one view type.
             */
            @Override
            public int getItemType() {
                return myItemType;
            }
        }
    }
}
