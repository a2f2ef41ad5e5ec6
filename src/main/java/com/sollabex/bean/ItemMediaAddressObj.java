/*
 * Gson fills address and type from the media JSON. The view type is set separately with
 * setMyItemType and read back through getItemType.
 */
package com.sollabex.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One photo or video of an event, read from the media JSON the app writes (PhotoListObj,
 * MediaAddressObj); type 1 is a video, 2 a photo.
 */
public class ItemMediaAddressObj implements MultiItemEntity {
    private String address;
    private int type;
    /** View type for the multi-type adapter; transient, so Gson neither reads nor writes it. */
    private transient int myItemType;

    public String getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }

    public void setMyItemType(int myItemType) {
        this.myItemType = myItemType;
    }

    /**
     * Returns 0 until setMyItemType is called, since the field is never filled from JSON.
     */
    @Override
    public int getItemType() {
        return myItemType;
    }
}
