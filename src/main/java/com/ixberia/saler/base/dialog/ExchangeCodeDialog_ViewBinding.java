/*
 * Connects an ExchangeCodeDialog to its layout. The constructor looks up each required view by id
 * and stores it in the dialog's fields. It also wires the delete icon to the dialog's
 * dismissDialog method and the take button to its onTake method. unbind reverses this: it nulls
 * the dialog's view fields and detaches both click listeners.
 */
package com.ixberia.saler.base.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class ExchangeCodeDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the binding has already been
     * released.
     */
    private ExchangeCodeDialog target;

    /**
     * Held only so unbind can remove the click listeners; the take button has no field on the
     * dialog, so this is its only reference here.
     */
    private View deleteIVClickView;
    private View btnTakeClickView;

    public ExchangeCodeDialog_ViewBinding(ExchangeCodeDialog target) {
        // Searches from the window's decor view, so the dialog's content view must already be set
        // or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeCodeDialog_ViewBinding(final ExchangeCodeDialog target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view has a different
        // type; the quoted text names the field in that error.
        target.useForProductTextView = Utils.findRequiredViewAsType(source, R.id.tv_use_for_product, "field 'useForProductTextView'", TextView.class);
        target.userTextView = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'userTextView'", TextView.class);
        target.userAreaTextView = Utils.findRequiredViewAsType(source, R.id.tv_use_area, "field 'userAreaTextView'", TextView.class);
        target.endTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'endTimeTextView'", TextView.class);

        // One lookup serves both the deleteIV field and its click handler, so the view is found
        // once and then cast.
        View deleteIVView = Utils.findRequiredView(source, R.id.deleteIV, "field 'deleteIV' and method 'dismissDialog'");
        target.deleteIV = Utils.castView(deleteIVView, R.id.deleteIV, "field 'deleteIV'", ImageView.class);
        deleteIVClickView = deleteIVView;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not run
        // dismissDialog twice.
        deleteIVView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismissDialog(p0);
            }
        });

        target.couponAmtTV = Utils.findRequiredViewAsType(source, R.id.couponAmtTV, "field 'couponAmtTV'", TextView.class);
        target.conditionTV = Utils.findRequiredViewAsType(source, R.id.conditionTV, "field 'conditionTV'", TextView.class);
        target.couponName = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'couponName'", TextView.class);
        target.couponTimeTV = Utils.findRequiredViewAsType(source, R.id.couponTimeTV, "field 'couponTimeTV'", TextView.class);
        target.couponTypeTV = Utils.findRequiredViewAsType(source, R.id.couponTypeTV, "field 'couponTypeTV'", TextView.class);
        // Only a click handler is bound for this button; the dialog has no field for it.
        View btnTakeView = Utils.findRequiredView(source, R.id.btn_take, "method 'onTake'");
        btnTakeClickView = btnTakeView;
        btnTakeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTake(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExchangeCodeDialog target = this.target;
        // A second unbind call fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.useForProductTextView = null;
        target.userTextView = null;
        target.userAreaTextView = null;
        target.endTimeTextView = null;
        target.deleteIV = null;
        target.couponAmtTV = null;
        target.conditionTV = null;
        target.couponName = null;
        target.couponTimeTV = null;
        target.couponTypeTV = null;
        deleteIVClickView.setOnClickListener(null);
        deleteIVClickView = null;
        btnTakeClickView.setOnClickListener(null);
        btnTakeClickView = null;
    }
}
