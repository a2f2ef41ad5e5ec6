/*
 * Declares a single hook that sets how fast an indeterminate animation runs, given as a scale
 * factor.
 */
package com.sollabex.witget.dialog;

public interface Indeterminate {
    void setAnimationSpeed(float scale);
}
