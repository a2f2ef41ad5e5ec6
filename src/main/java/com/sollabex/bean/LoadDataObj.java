/*
 * Gson fills data from the answer; a missing data key makes getData return null, so callers must
 * check it before reading the image or the token.
 */
package com.sollabex.bean;

/**
 * A captcha to show at login (payload key "data").
 */
public class LoadDataObj {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The image as a data URI ("data:image/png;base64,..."), and the token to send back with the
     * answer.
     */
    public static class DataBean {
        private String captchaImage;
        private String captchaToken;

        public String getCaptchaImage() {
            return captchaImage;
        }

        public String getCaptchaToken() {
            return captchaToken;
        }
    }
}
