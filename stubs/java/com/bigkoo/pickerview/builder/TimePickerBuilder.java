/*
 * Replacement for Android-PickerView (not served by the registry): collects the settings of a
 * date/time picker and builds it. Written from this project's callers.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    /** Shown wheels: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar startDate;
    public Calendar endDate;
    public boolean isDialog;
    public int itemsVisibleCount = 5;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isAlphaGradient;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.timeSelectChangeListener = listener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /** Rows the wheels show; the platform NumberPicker used here always shows three. */
    public TimePickerBuilder setItemVisibleCount(int count) {
        this.itemsVisibleCount = count;
        return this;
    }

    /** Spacing of the wheel rows; kept, the platform NumberPicker sets its own. */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        return this;
    }

    /** Fading of the outer rows; kept, the platform NumberPicker fades its own. */
    public TimePickerBuilder isAlphaGradient(boolean isAlphaGradient) {
        this.isAlphaGradient = isAlphaGradient;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
