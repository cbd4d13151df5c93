package com.ixberia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container shown when expanded and gone when collapsed. The change is not animated.
 */
public class ExpandableLayout extends FrameLayout {

    private boolean mExpanded;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        mExpanded = expanded;
        setVisibility(expanded ? VISIBLE : GONE);
    }

    /**
     * Returns true, as the state always changes.
     */
    public boolean toggleExpansion() {
        setExpanded(!mExpanded, true);
        return true;
    }
}
