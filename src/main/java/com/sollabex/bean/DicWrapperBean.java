/*
 * Plain pair with setters, filled after a request. key lets an observer tell which dictionary a
 * list belongs to when several dictionaries are requested.
 */
package com.sollabex.bean;

import java.util.List;

/**
 * A dictionary list together with the dictionary field name it was requested for, posted by
 * DicVM.
 */
public class DicWrapperBean {
    private String key;
    private List<DicBean> list;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<DicBean> getList() {
        return list;
    }

    public void setList(List<DicBean> list) {
        this.list = list;
    }
}
