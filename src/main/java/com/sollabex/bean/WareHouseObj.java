/*
 * Holds a warehouse's material rows, reached through object then records, each with an id, a name
 * and a stock number.
 */
package com.sollabex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The materials of a warehouse (payload key "object").
 */
public class WareHouseObj {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    /**
     * The rows.
     */
    public static class ObjectBean {
        /**
         * Null if the payload has no "records"; only RecordsBean is Serializable, so pass the
         * list, not ObjectBean, into a bundle.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One material and the number in stock; Serializable, as lists of it go into bundles.
         */
        public static class RecordsBean implements Serializable {
            /**
             * Every field is a primitive or a String, so a record serializes whole with no further
             * Serializable types.
             */
            private int id;
            private String name;
            private int number;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getNumber() {
                return number;
            }
        }
    }
}
