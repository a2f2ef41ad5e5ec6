/*
 * Gson shape of the login answer: data holds the parts of the token.
 */
package com.sollabex.bean;

/**
 * The answer of a password or SMS login: the token to send with later requests (payload key
 * "data").
 */
public class FastLoadingObj {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The token; it is sent as tokenType + " " + accessToken.
     */
    public static class DataBean {
        /**
         * For example, a tokenType of "Bearer" and an accessToken of "abc" give the value "Bearer
         * abc".
         */
        private String tokenType;
        private String accessToken;
        private String refreshToken;

        public String getTokenType() {
            return tokenType;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
