/*
 * Single-field Gson shape; context is null when the key is missing.
 */
package com.sollabex.bean;

/**
 * The text of one tab.
 */
public class FlyCotabLayoutObj {
    private String context;

    public String getContext() {
        return context;
    }
}
