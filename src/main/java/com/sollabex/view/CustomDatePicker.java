/*
 * Opens a new dialog on every show(). The start moment is parsed from the given string, falls back
 * to begin, and is clamped into begin..end. It then seeds a platform DatePicker and a 24-hour
 * TimePicker, and the TimePicker is added only in precise mode. The confirm row rebuilds a moment
 * from the pickers, dismisses the dialog and hands the moment to the Callback, while the cancel
 * row only dismisses. show() reads the cancelable and precise-time settings, so set them before
 * calling it.
 */
package com.sollabex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker dialog between a first and a last moment: show(current) opens it on the given day
 * ("yyyy-MM-dd", or "yyyy-MM-dd HH:mm" with the precise time shown), "确定" hands the chosen
 * moment to the Callback.
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Context context;
    private final Callback callback;
    private final long begin, end;
    private final String title;
    private boolean cancelable = true, preciseTime;
    private Dialog dialog;

    /**
     * Both timestamps are epoch milliseconds: they bound the initial day, limit the DatePicker's
     * range and clamp a precise result.
     */
    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp, String title) {
        this.context = context;
        this.callback = callback;
        this.begin = beginTimestamp;
        this.end = endTimestamp;
        this.title = title;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.preciseTime = canShowPreciseTime;
    }

    /** The platform picker neither loops nor animates its wheels: nothing to set. */
    public void setScrollLoop(boolean canLoop) {
    }

    public void setCanShowAnim(boolean canShowAnim) {
    }

    public void show(String dateStr) {
        Calendar c = Calendar.getInstance();
        // Seeding with begin means a null or unparsable string leaves the picker on the first
        // allowed day.
        c.setTimeInMillis(begin);
        try {
            // DateFormat.parse(String) ignores trailing text, so in date-only mode "2026-12-10
            // 09:30" still yields midnight of that day; in precise mode a bare "2026-12-10" fails
            // and keeps begin.
            c.setTime(new SimpleDateFormat(preciseTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA).parse(dateStr));
        } catch (ParseException | NullPointerException ignored) {
        }
        // Example: a parsed day after end becomes end, and one before begin becomes begin.
        c.setTimeInMillis(Math.max(begin, Math.min(end, c.getTimeInMillis())));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, 20, 0, 20);
        root.addView(tvTitle);
        DatePicker datePicker = new DatePicker(context);
        datePicker.setMinDate(begin);
        datePicker.setMaxDate(end);
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        root.addView(datePicker);
        // The TimePicker is built and seeded even when it is hidden, so the confirm listener can
        // reference it in either mode.
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(c.get(Calendar.MINUTE));
        if (preciseTime) root.addView(timePicker);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = new TextView(context), ok = new TextView(context);
        cancel.setText("取消");
        ok.setText("确定");
        for (TextView b : new TextView[]{cancel, ok}) {
            b.setGravity(Gravity.CENTER);
            b.setPadding(0, 30, 0, 30);
            buttons.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        cancel.setOnClickListener(v -> dialog.dismiss());
        ok.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            // clear() zeroes seconds and milliseconds, so the result sits exactly on the chosen
            // minute, or on midnight in date-only mode.
            picked.clear();
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    preciseTime ? timePicker.getHour() : 0, preciseTime ? timePicker.getMinute() : 0);
            dialog.dismiss();
            long ts = picked.getTimeInMillis();
            // Only a precise result is clamped: with begin at 10:00 and 09:00 picked on that day,
            // the callback gets begin; a date-only pick passes its midnight unchanged.
            callback.onTimeSelected(preciseTime ? Math.max(begin, Math.min(end, ts)) : ts);
        });
        dialog.show();
    }

    public void onDestroy() {
        // Only the dialog opened by the latest show() is tracked and closed here.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
