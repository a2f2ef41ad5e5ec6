package com.sollabex.server;

/** Stand-in for the app's back end (test/dev replacement): a file part of a multipart request. */
public class Upload {
    public final String field;
    public final String name;
    public final byte[] data;

    Upload(String field, String name, byte[] data) {
        this.field = field;
        this.name = name;
        this.data = data;
    }
}
