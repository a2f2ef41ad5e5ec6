/*
 * Built by the app and turned into JSON by Gson, which reads the private fields directly; type
 * stays 0 if setType is never called.
 */
package com.sollabex.bean;

/**
 * One uploaded file of a reported event, sent as JSON under the keys "address" and "type" (1 =
 * video, 2 = photo) and read back as ItemMediaAddressObj.
 */
public class MediaAddressObj {
    private String address;
    private int type;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setType(int type) {
        this.type = type;
    }
}
