/*
 * Overlays a screen with a white cover that shows either a spinner or a tappable failure message.
 * setErrorType chooses which of the two is shown, or hides the whole layout. setErrorMessage
 * replaces the default text, and setOnLayoutClickListener attaches the retry action to the
 * message.
 */
package com.ixberia.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Cover for a screen whose content is loading (type 2) or failed (type 1, tap to retry);
 * type 4 hides it.
 */
public class EmptyLayout extends FrameLayout {

    private final ProgressBar mProgressBar;
    private final TextView mMessageTV;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The opaque background hides the content beneath while the cover is visible.
        setBackgroundColor(Color.WHITE);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMessageTV = new TextView(context);
        mMessageTV.setGravity(Gravity.CENTER);
        mMessageTV.setText("加载失败，点击重试");
        // The message fills the whole layout, so a tap anywhere on the cover reaches its click
        // listener.
        addView(mMessageTV, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Type 4 hides everything. Type 2 shows only the spinner and type 1 only the message. Any
     * other value, such as 3, leaves a blank white cover.
     */
    public void setErrorType(int type) {
        setVisibility(type == 4 ? GONE : VISIBLE);
        mProgressBar.setVisibility(type == 2 ? VISIBLE : GONE);
        mMessageTV.setVisibility(type == 1 ? VISIBLE : GONE);
    }

    public void setErrorMessage(String msg) {
        mMessageTV.setText(msg);
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        // The listener can only fire while the message is visible, which is only for type 1.
        mMessageTV.setOnClickListener(listener);
    }
}
