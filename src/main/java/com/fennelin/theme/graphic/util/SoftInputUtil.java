package com.fennelin.theme.graphic.util;

import android.app.Activity;
import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * edittext 键盘弹出收起工具类
 * 
 */
public class SoftInputUtil {

    /**
     * 弹出键盘
     * 
     * @param inputET
     * @param context
     */
    public static void showSoftInput(EditText inputET, Context context) {
        // Focus is requested first because the soft keyboard only attaches to the focused view.
        inputET.requestFocus();
        InputMethodManager inputManger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The toggle only stands in when the field could not show the keyboard itself, since a
        // toggle after a successful show would hide it again.
        if (!inputManger.showSoftInput(inputET, InputMethodManager.SHOW_FORCED)) {
            inputManger.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 隐藏键盘
     * 
     * @param inputET
     * @param context
     */
    public static void hideSoftInput(EditText inputET, Context context) {
        inputET.clearFocus();
        InputMethodManager inputManger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hide the keyboard however it was shown; the token comes from the window holding
        // inputET.
        inputManger.hideSoftInputFromWindow(inputET.getWindowToken(), 0);
    }

    /**
     * 隐藏键盘
     * 
     * @param context
     */
    public static void hideSoftInput(Activity context) {
        // Only the view that holds focus is cleared; with nothing focused, the keyboard is left as
        // is.
        View view = context.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 设定光标在文字的最后一个字符之后
     * 
     * @param editText
     */
    public static void setLastSelection(EditText editText) {
        CharSequence text = editText.getText();
        // Selection needs a Spannable; any other text leaves the cursor untouched. For "abc" the
        // cursor goes to index 3, after 'c'.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

}
