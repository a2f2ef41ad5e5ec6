/*
 * Gives an EditText focus and asks for the soft keyboard, or drops the focus and hides the
 * keyboard for that field's window.
 */
package com.sollabex.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 输入框工具：获取焦点并弹出软键盘 / 收起软键盘
 */
public class EditTextUtil {

    public static void open(Context context, EditText editText) {
        // Both flags are set before requestFocus, because a field left non-focusable would not
        // take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request that the system may decline.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void close(Context context, EditText editText) {
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the field's window token, so the field must be attached to a window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
