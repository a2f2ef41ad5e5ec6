/*
 * Describes a tab by value only: the fragment is named by its class name as a String, and nothing
 * here creates the fragment.
 */
package com.sollabex.bean;

import android.os.Bundle;

/**
 * One tab of a list screen: its title and the fragment class and arguments that fill it.
 */
public class PageItem {
    private String title;
    private String fragmentClass;
    private Bundle args;

    public String getTitle() {
        return title;
    }

    public String getFragmentClass() {
        return fragmentClass;
    }

    public Bundle getArgs() {
        return args;
    }

    public PageItem(String title, String fragmentClass, Bundle args) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        // The Bundle is stored as given, not copied, so later changes by the caller show through
        // getArgs.
        this.args = args;
    }
}
