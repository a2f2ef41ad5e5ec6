/*
 * Contract for a component that accepts a maximum and a current progress value.
 */
package com.sollabex.witget.dialog;

public interface Determinate {
    public void setMax(int max);

    public void setProgress(int progress);
}
