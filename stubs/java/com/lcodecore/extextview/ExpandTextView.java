/*
 * Replacement for ExpandTextView (not served by the registry): a text that shows its first lines
 * while collapsed, with a "全文"/"收起" toggle below it when the text is longer than that; the
 * toggle expands or collapses it and tells the listener. Written from this project's callers.
 */
package com.lcodecore.extextview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandTextView extends LinearLayout {

    public interface OnExpandStateChangeListener {
        void onChangeStateStart(boolean willExpand);

        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    private static final int COLLAPSED_LINES = 3;

    private final TextView content;
    private final TextView toggle;
    private boolean collapsed = true;
    private OnExpandStateChangeListener listener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setEllipsize(TextUtils.TruncateAt.END);
        toggle = new TextView(context);
        toggle.setTextColor(Color.rgb(0x1E, 0x88, 0xE5));
        toggle.setVisibility(GONE);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean expand = collapsed;
                if (listener != null) {
                    listener.onChangeStateStart(expand);
                }
                setCollapsed(!expand);
                if (listener != null) {
                    listener.onExpandStateChanged(content, expand);
                }
            }
        });
    }

    public void setText(CharSequence text) {
        content.setText(text);
        apply();
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        apply();
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    private void apply() {
        content.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        toggle.setText(collapsed ? "全文" : "收起");
        // The line count is known once the text is laid out at its full width.
        content.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = content.getLayout();
                int lines = layout == null ? 0 : layout.getLineCount();
                boolean longText = lines > COLLAPSED_LINES
                        || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0);
                toggle.setVisibility(longText ? VISIBLE : GONE);
            }
        });
    }
}
