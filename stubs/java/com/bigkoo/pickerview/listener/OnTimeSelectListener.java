/*
 * Replacement for Android-PickerView (not served by the registry): told the Date the user
 * confirmed. Written from this project's callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
