/*
 * Filled through the setters and written out by Gson from the private fields; type is 0 if it is
 * never set.
 */
package com.sollabex.bean;

/**
 * One uploaded photo in the media list the app sends as JSON; the keys "address" and "type" (2 =
 * photo) are read back as ItemMediaAddressObj, so it holds no other field.
 */
public class PhotoListObj {
    private String address;
    private int type;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setType(int type) {
        this.type = type;
    }
}
