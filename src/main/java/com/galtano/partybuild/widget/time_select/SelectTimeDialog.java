/*
 * The constructor wires the whole dialog. Cancel dismisses, and confirm builds a Date from the
 * picker and passes it to the listener if one is set. Callers can preset the picker with setData
 * before showing it.
 */
package com.galtano.partybuild.widget.time_select;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.sollabex.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom dialog that picks a date; "确定" hands the picked day (at 00:00:00) to the listener.
 */
public class SelectTimeDialog extends Dialog {

    /**
     * YEAR_DAY: year, month and day.
     */
    public enum STYLE {
        YEAR_DAY
    }

    public interface OnEventListener {
        void done(Date date);
    }

    private final DatePicker mDatePicker;
    private OnEventListener mListener;

    public SelectTimeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_party_select_time);
        mDatePicker = findViewById(R.id.date_picker);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // clear() drops the current time fields, so the result has zero hours, minutes,
            // seconds and milliseconds rather than the moment of the tap.
            calendar.clear();
            // DatePicker months are zero-based like Calendar.MONTH, so the value passes through
            // unchanged.
            calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
            if (mListener != null) {
                mListener.done(calendar.getTime());
            }
            dismiss();
        });
        if (getWindow() != null) {
            // Places the dialog at the bottom and makes it span the full width.
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void refreshStyle(STYLE style) {
        // YEAR_DAY is the only style: the picker always shows year, month and day.
    }

    public void setData(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Only the year, month and day are taken from the date; its time of day is dropped.
        mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnEventListener(OnEventListener listener) {
        mListener = listener;
    }
}
