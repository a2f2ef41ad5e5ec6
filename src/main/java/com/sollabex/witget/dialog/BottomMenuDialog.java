/*
 * The Builder gathers menu names and listeners in two parallel lists, and create() passes them to
 * the private constructor. That constructor lays out one 50 dp row per entry plus a trailing grey
 * cancel row. The show() override stretches the window to full width and pins it to the bottom
 * each time it appears.
 */
package com.sollabex.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom action sheet: one row per menu added through the Builder and a "取消" row. A row calls
 * its listener; the listener dismisses the dialog itself, as the callers do.
 */
public class BottomMenuDialog extends Dialog {

    private BottomMenuDialog(Context context, List<String> names, List<View.OnClickListener> listeners) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Density turns 50 dp into pixels, e.g. 150 px at density 3.
        float dp = context.getResources().getDisplayMetrics().density;
        // The inclusive bound makes one extra pass, with i equal to names.size(), which builds the
        // cancel row; with no menus only that row appears.
        for (int i = 0; i <= names.size(); i++) {
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(16);
            row.setTextColor(i < names.size() ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            row.setText(i < names.size() ? names.get(i) : "取消");
            row.setOnClickListener(i < names.size() ? listeners.get(i) : v -> dismiss());
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * dp)));
        }
        setContentView(root);
    }

    @Override
    public void show() {
        super.show();
        // The width and gravity are applied after super.show(), to the window that is already
        // showing.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);
    }

    public static class Builder {
        private final Context context;
        /**
         * addMenu keeps both lists the same length, so index i of each belongs to the same row.
         * Rows are built in the constructor, so menus added after create() never reach a dialog
         * already built.
         */
        private final List<String> names = new ArrayList<>();
        private final List<View.OnClickListener> listeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addMenu(String name, View.OnClickListener listener) {
            names.add(name);
            listeners.add(listener);
            return this;
        }

        public BottomMenuDialog create() {
            return new BottomMenuDialog(context, names, listeners);
        }
    }
}
