/*
 * Wires a CouponDialog's seven text views and its take button, and later releases them. Each text
 * view is fetched by id from the source view, normally the dialog's decor view, and cast to
 * TextView. The take button gets no field and is only given a debouncing listener that calls
 * onTake. unbind clears the dialog's fields and the button's listener, and it may run only once.
 */
package com.ixberia.saler.base.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class CouponDialog_ViewBinding implements Unbinder {
    private CouponDialog target;

    /**
     * This is the only view the binding holds itself, kept so that unbind can detach its listener.
     */
    private View btnTakeView;

    public CouponDialog_ViewBinding(CouponDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public CouponDialog_ViewBinding(final CouponDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so the
        // layout must contain all seven ids.
        target.valueTextView = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTextView'", TextView.class);
        target.conditionTextView = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'conditionTextView'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTextView'", TextView.class);
        target.useForProductTextView = Utils.findRequiredViewAsType(source, R.id.tv_use_for_product, "field 'useForProductTextView'", TextView.class);
        target.userTextView = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'userTextView'", TextView.class);
        target.userAreaTextView = Utils.findRequiredViewAsType(source, R.id.tv_use_area, "field 'userAreaTextView'", TextView.class);
        target.endTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'endTimeTextView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_take, "method 'onTake'");
        btnTakeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTake(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CouponDialog target = this.target;
        // Guards against a second unbind, which would otherwise reach the already nulled
        // btnTakeView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.valueTextView = null;
        target.conditionTextView = null;
        target.nameTextView = null;
        target.useForProductTextView = null;
        target.userTextView = null;
        target.userAreaTextView = null;
        target.endTimeTextView = null;

        btnTakeView.setOnClickListener(null);
        btnTakeView = null;
    }
}
