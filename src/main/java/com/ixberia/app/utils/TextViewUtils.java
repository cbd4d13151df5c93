/*
 * Builds SpannableStrings that colour, bold or link one range of text, and measures text width. A
 * range is given either by explicit start and end indexes or by a start plus a substring's length.
 * setSpan throws IndexOutOfBoundsException when the range falls outside the text.
 */
package com.ixberia.app.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class TextViewUtils {

    /**
     *
     * @param textView
     * @param text 文字内容
     * @param linkText 高亮内容
     * @param clickableSpan 高亮内容的点击事件
     */
    public static void setUpLinkTextView(TextView textView, String text, String linkText, ClickableSpan clickableSpan) {
        // Only the first occurrence of linkText is linked. If it is absent, indexOf returns -1 and
        // setSpan throws.
        int index = text.indexOf(linkText);
        int end = index + linkText.length();
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(
                clickableSpan, //点击事件
                index,//设置链接的起始位置
                end,//设置链接的结束位置
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());//设置该行后 内容中的链接才会被点击
    }

    /**
     * spanItem is never searched for in text; only its length sets the end, so start must already
     * be where it sits.
     */
    public static SpannableString spanColor(String text, String spanItem, int start, int spanColor) {
        SpannableString mSpannableString = new SpannableString(text);
        ForegroundColorSpan mColorSpan = new ForegroundColorSpan(spanColor);
        mSpannableString.setSpan(mColorSpan, start, start + spanItem.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }

    public static SpannableString spanColor(String text, int start, int end, int spanColor) {
        SpannableString mSpannableString = new SpannableString(text);
        ForegroundColorSpan mColorSpan = new ForegroundColorSpan(spanColor);
        mSpannableString.setSpan(mColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }


    public static SpannableString spanStringBold(int start, int end, String value) {
        if (value == null)
            value = "";
        SpannableString mSpannableString = new SpannableString(value);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        mSpannableString.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }


    /**
     * Width in pixels for the paint's current size and typeface; a null string or paint gives 0.
     */
    public static float getTextLength(TextPaint paint, String str) {
        if (str == null || paint == null) {
            return 0f;
        } else {
            return paint.measureText(str);
        }
    }

}
