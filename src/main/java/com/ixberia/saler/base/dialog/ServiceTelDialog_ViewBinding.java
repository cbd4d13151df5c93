/*
 * Wires the ServiceTelDialog's cancel and confirm views to its onCancel and onSureClick methods
 * through debouncing click listeners; it stores no view fields on the dialog. unbind detaches both
 * listeners so the views no longer hold the dialog, and it throws if called twice.
 */
package com.ixberia.saler.base.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class ServiceTelDialog_ViewBinding implements Unbinder {
    private ServiceTelDialog target;

    private View tvCancelClickView;
    private View tvSureClickView;

    public ServiceTelDialog_ViewBinding(ServiceTelDialog target) {
        // Uses the decor view as the search root, so setContentView must have run first; otherwise
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceTelDialog_ViewBinding(final ServiceTelDialog target, View source) {
        this.target = target;

        // Throws if the layout has no tvCancel; the quoted text names the target method in that
        // error.
        View tvCancelView = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
        tvCancelClickView = tvCancelView;
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel(p0);
            }
        });
        View tvSureView = Utils.findRequiredView(source, R.id.tvSure, "method 'onSureClick'");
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
        ServiceTelDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        tvCancelClickView.setOnClickListener(null);
        tvCancelClickView = null;
        tvSureClickView.setOnClickListener(null);
        tvSureClickView = null;
    }
}
