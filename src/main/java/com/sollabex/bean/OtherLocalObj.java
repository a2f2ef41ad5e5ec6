/*
 * A mutable pair of a label and a flag. The class does not enforce a single selection, so keeping
 * only one choice selected is up to the code that calls setSelect on the others.
 */
package com.sollabex.bean;

/**
 * One choice of a single-select dialog and whether it is the selected one.
 */
public class OtherLocalObj {
    private String title;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
