/*
 * Fills a TextView or ItemInfoView, using the fallback when the value is null or empty.
 */
package com.sollabex.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.sollabex.witget.ItemInfoView;

/**
 * 文本填充：内容为空时显示默认文字
 */
public class TextViewUtil {

    public static void fillText(TextView textView, String value, String fallback) {
        // Text of only spaces counts as present and is shown.
        textView.setText(TextUtils.isEmpty(value) ? fallback : value);
    }

    public static void fillContent(ItemInfoView itemInfoView, String value, String fallback) {
        itemInfoView.setContent(TextUtils.isEmpty(value) ? fallback : value);
    }
}
