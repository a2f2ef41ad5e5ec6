/*
 * Holds the logged-in user's profile read from the payload's data object: ids, place names,
 * contact and personal fields, all kept as text except the numeric id.
 */
package com.sollabex.bean;

/**
 * The logged-in user's profile (payload key "data").
 */
public class UserInfoObj {
    /**
     * Null if the payload has no "data" object, so getData() must be checked before any field is
     * read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The profile fields.
     */
    public static class DataBean {
        /**
         * The only int field; gridId and populationId are text even though they are ids too.
         */
        private int id;
        private String gridId;
        private String populationId;
        private String streetName;
        private String communityName;
        private String gridName;
        private String phone;
        private String realName;
        private String post;
        private String politicCountenanceName;
        /**
         * Kept as text exactly as sent; no date parsing happens here.
         */
        private String birthDate;
        private String idNumber;
        private String sex;

        public int getId() {
            return id;
        }

        public String getGridId() {
            return gridId;
        }

        public String getPopulationId() {
            return populationId;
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

        public String getPhone() {
            return phone;
        }

        public String getRealName() {
            return realName;
        }

        public String getPost() {
            return post;
        }

        public String getPoliticCountenanceName() {
            return politicCountenanceName;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getSex() {
            return sex;
        }
    }
}
