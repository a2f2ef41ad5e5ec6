/*
 * TextView that lays text out as a single column by putting a line break after every character.
 * Layout text also passes through the override, because the TextView constructor sets its text
 * with setText.
 */
package com.sollabex.witget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 竖排文字: 每个字符后换行
 */
public class VerticalTextView extends AppCompatTextView {
    public VerticalTextView(Context context) {
        super(context);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null or empty text is passed on unchanged, so clearing the view still works.
        if (TextUtils.isEmpty(text)) {
            super.setText(text, type);
            return;
        }
        int textLength = text.length();
        StringBuffer sb = new StringBuffer();
        for (int n = 0; n < textLength; n++) {
            // "AB" becomes "A\nB\n", ending in a break. Converting to a String drops any spans the
            // text carried.
            sb.append(text.toString().subSequence(n, n + 1) + "\n");
        }
        super.setText(sb, type);
    }
}
