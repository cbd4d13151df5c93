/*
 * Binds the TipsDialog's four text views from its layout and attaches debounced click listeners to
 * the cancel and sure views, which call onCancel and onSureClick. unbind nulls the dialog's view
 * fields, detaches both listeners and clears the target, and it throws if it has already run.
 * These listeners are set during ButterKnife.bind, so any listener the dialog sets on the same
 * views afterwards replaces them.
 */
package com.ixberia.saler.base.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class TipsDialog_ViewBinding implements Unbinder {
    private TipsDialog target;

    private View tvCancelClickView;
    private View tvSureClickView;

    public TipsDialog_ViewBinding(TipsDialog target) {
        // The search root is the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TipsDialog_ViewBinding(final TipsDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        // The same view backs both the tvCancel field and the onCancel handler, so it is found
        // once and then cast to TextView; the cast throws if the view has another type.
        View tvCancelView = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onCancel'");
        target.tvCancel = Utils.castView(tvCancelView, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        tvCancelClickView = tvCancelView;
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel(p0);
            }
        });
        View tvSureView = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onSureClick'");
        target.tvSure = Utils.castView(tvSureView, R.id.tvSure, "field 'tvSure'", TextView.class);
        tvSureClickView = tvSureView;
        tvSureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSureClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TipsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvCancel = null;
        target.tvSure = null;

        tvCancelClickView.setOnClickListener(null);
        tvCancelClickView = null;
        tvSureClickView.setOnClickListener(null);
        tvSureClickView = null;
    }
}
