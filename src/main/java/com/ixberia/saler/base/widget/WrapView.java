/*
 * Holds an ImageView together with a related View in one mutable object; the getters and setters
 * read or replace either reference and do nothing else.
 */
package com.ixberia.saler.base.widget;

import android.view.View;
import android.widget.ImageView;

public class WrapView {
    private ImageView target;
    private View action;

    public WrapView(ImageView target, View action) {
        this.target = target;
        this.action = action;
    }

    public ImageView getTarget() {
        return target;
    }

    public void setTarget(ImageView target) {
        this.target = target;
    }

    public View getAction() {
        return action;
    }

    public void setAction(View action) {
        this.action = action;
    }
}
