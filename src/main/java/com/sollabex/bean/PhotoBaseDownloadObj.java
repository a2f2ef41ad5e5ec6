/*
 * Gson puts the whole comma-separated list into one String; splitting it is left to the caller.
 */
package com.sollabex.bean;

/**
 * The answer of an upload: the URLs of the stored files, comma-separated (payload key "data").
 */
public class PhotoBaseDownloadObj {
    private String data;

    public String getData() {
        return data;
    }
}
