/*
 * Small text helpers: a null-tolerant emptiness check and display value, forgiving integer
 * parsing, two-colour labels, and copying to the clipboard.
 */
package com.ixberia.saler.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return com.ixberia.app.utils.StringUtils.isEmpty(str);
    }

    /**
     * null shows as "".
     */
    public static String isEmptyShow(String str) {
        return str == null ? "" : str;
    }

    /**
     * 0 when the text is not a whole number.
     */
    public static int parseInt(String str) {
        try {
            // null, "12.5" and "3000000000" all throw NumberFormatException here, so each gives 0.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * label in labelColor followed by value in valueColor; colours are "#RRGGBB".
     */
    public static CharSequence setSpannableColor(String label, String value, String labelColor, String valueColor) {
        // Example: label "Total: " (7 chars) and value "12" colour indices 0 to 7 in labelColor
        // and 7 to 9 in valueColor. Color.parseColor throws IllegalArgumentException on a colour
        // string it cannot read.
        SpannableString span = new SpannableString(label + value);
        span.setSpan(new ForegroundColorSpan(Color.parseColor(labelColor)), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor(valueColor)), label.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static void copyToBoard(Context context, String text, String toast) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the clipboard's primary clip with plain text that has no label, then shows
        // toast as a short confirmation.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }
}
