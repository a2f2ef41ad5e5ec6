/*
 * Gson unpacks one reported event under data into DataBean, which nests the handling steps
 * (GridHandlesBean, each with ResultBean items) and the status history (GridRecordsBean).
 * Everything is read-only after parsing. The two media fields stay raw JSON text, so the audio
 * entry and the media list each need a second parse before they can be shown, and a ResultBean
 * carries its own media list in the same form.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * One event with its handling steps and status history (payload key "data").
 */
public class RandomlySnapDetailObj {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The event; audioMediaAddress is JSON {"url","timeLong"}, mediaAddress a JSON list of
     * {"address","type"}; executor is the id of the user handling it.
     */
    public static class DataBean {
        /**
         * The int fields id, dataFrom, executor, status and persons read 0 when their keys are
         * missing, so a 0 cannot be told apart from an absent value.
         */
        private int id;
        private int dataFrom;
        private int executor;
        private int status;
        private String title;
        private String code;
        private String createTime;
        private String eventsTypeName;
        private String gridName;
        private String remark;
        private String address;
        /**
         * Null when the key is absent; otherwise it is text that must be parsed before url or
         * timeLong can be used.
         */
        private String audioMediaAddress;
        /**
         * A JSON array held as one String, to be parsed item by item into address and type. Its
         * elements have the same shape that MediaAddressObj writes.
         */
        private String mediaAddress;
        private String executorName;
        private String executorPhone;
        private String partyName;
        private String scaleName;
        private int persons;
        private String unitsInvolved;
        private String eventsGradeName;
        /**
         * Either list is null, not empty, when its key is missing from the answer, so callers must
         * check it before iterating.
         */
        private List<GridHandlesBean> gridHandles;
        private List<GridRecordsBean> gridRecords;

        public int getId() {
            return id;
        }

        public int getDataFrom() {
            return dataFrom;
        }

        public int getExecutor() {
            return executor;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEventsTypeName() {
            return eventsTypeName;
        }

        public String getGridName() {
            return gridName;
        }

        public String getRemark() {
            return remark;
        }

        public String getAddress() {
            return address;
        }

        public String getAudioMediaAddress() {
            return audioMediaAddress;
        }

        public String getMediaAddress() {
            return mediaAddress;
        }

        public String getExecutorName() {
            return executorName;
        }

        public String getExecutorPhone() {
            return executorPhone;
        }

        public String getPartyName() {
            return partyName;
        }

        public String getScaleName() {
            return scaleName;
        }

        public int getPersons() {
            return persons;
        }

        public String getUnitsInvolved() {
            return unitsInvolved;
        }

        public String getEventsGradeName() {
            return eventsGradeName;
        }

        public List<GridHandlesBean> getGridHandles() {
            return gridHandles;
        }

        public List<GridRecordsBean> getGridRecords() {
            return gridRecords;
        }

        /**
         * One handling step.
         */
        public static class GridHandlesBean {
            private String name;
            /**
             * The step date is text, kept as the server sends it.
             */
            private String date;
            /**
             * Each step can hold several items; a null result means the step sent none.
             */
            private List<ResultBean> result;

            public String getName() {
                return name;
            }

            public String getDate() {
                return date;
            }

            public List<ResultBean> getResult() {
                return result;
            }

            /**
             * One item of the step; mediaAddress as in the event.
             */
            public static class ResultBean {
                private String name;
                private String content;
                private String mediaAddress;

                public String getName() {
                    return name;
                }

                public String getContent() {
                    return content;
                }

                public String getMediaAddress() {
                    return mediaAddress;
                }
            }
        }

        /**
         * One status change.
         */
        public static class GridRecordsBean {
            /**
             * Times and status names are kept as sent. Nothing here sorts or parses them, so the
             * list keeps the server's order.
             */
            private String createTime;
            private String statusName;
            private String content;

            public String getCreateTime() {
                return createTime;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
