/*
 * Write-only holder. The setters fill it before it is serialized, and there are no getters, so
 * only the serializer reads the fields.
 */
package com.sollabex.bean;

/**
 * The recording of a reported event, sent as JSON under the keys "url" and "timeLong" (seconds),
 * which the event screens read back.
 */
public class AudioMediaObj {
    private String url;
    private int timeLong;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTimeLong(int timeLong) {
        this.timeLong = timeLong;
    }
}
