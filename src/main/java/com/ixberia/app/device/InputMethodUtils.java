/*
 * Hides or shows the soft keyboard through InputMethodManager and tests whether a touch lies
 * outside an EditText. closeKeyboard checks for an EditText and then delegates to the two-argument
 * closeInputMethod; isShouldHideKeyboard is a pure hit test whose result a caller can use to
 * decide whether to close. Every method except the hit test catches exceptions and reports false,
 * or nothing, instead of throwing.
 */
package com.ixberia.app.device;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 输入法工具类
 *
 */
public class InputMethodUtils {

    /**
     * 关闭输入法
     */
    public static boolean closeInputMethod(Activity activity) {

        boolean closed = false;

        try {

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

            if (imm != null) {
                if (imm.isActive()) {
                    // getCurrentFocus is null when no view has focus; the exception that follows
                    // is caught, so the method returns false.
                    closed = imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return closed;
    }

    /**
     * 关闭输入法
     *
     * @param focus     as current focus
     *
     */
    public static boolean closeInputMethod(Activity activity, View focus) {

        boolean closed = false;

        // A null activity or view returns false before any service lookup.
        if (activity == null || focus == null) return false;

        try {

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

            if (imm != null) {
                // True only when the system reports that the keyboard was actually hidden.
                closed = imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return closed;
    }

    /**
     * hide inputMethod, for the clicked View is EditText.
     */
    public static boolean closeKeyboard(Activity activity, View focus) {

        // Views other than EditText are ignored and return false.
        if(focus != null && focus instanceof EditText) {
            return closeInputMethod(activity, focus);
        }

        return false;
    }

    /**
     * 隐藏输入法前判断是否是输入框获取焦点, 点击位置在输入框之外时返回 true
     *
     * @param view  current View
     * @param event ACTION_DOWN/ACTION_UP
     */
    public static boolean isShouldHideKeyboard(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();

            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            // Example: left 10 and width 100 give right 110, and x = 110 returns true.
            if ((event.getX() > left && event.getX() < right &&
                    event.getY() > top && event.getY() < bottom)) {
                return false;
            }
            return true;
        }
        // A null view or a view that is not an EditText never asks for the keyboard to be hidden.
        return false;
    }

    /**
     * 显示输入法
     */
    public static void showInputMethod(Activity activity, View focus) {

        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

            if (imm != null) {
                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
                imm.showSoftInput(focus, InputMethodManager.SHOW_FORCED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
