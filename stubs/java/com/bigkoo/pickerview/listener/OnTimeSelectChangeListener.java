/*
 * Replacement for Android-PickerView (not served by the registry): told each time the wheels
 * change the Date. Written from this project's callers.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
