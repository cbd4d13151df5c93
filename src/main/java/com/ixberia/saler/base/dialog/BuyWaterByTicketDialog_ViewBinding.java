/*
 * Connects the views of a BuyWaterByTicketDialog to its fields and click handlers, and later
 * undoes that connection. The constructor looks up each view by id under a source view, which is
 * the dialog window's decor view when only the dialog is given. It assigns each view to the
 * dialog's field and, for the four clickable views, installs a debouncing listener that forwards
 * to the dialog's onRemove, onAdd, onBuy or onClose. It keeps its own references to those four
 * views so that unbind can detach their listeners, and unbind may be called only once.
 */
package com.ixberia.saler.base.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class BuyWaterByTicketDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the binding as already cleared.
     */
    private BuyWaterByTicketDialog target;

    /**
     * These four references exist only so that unbind can remove the click listeners; the dialog
     * never reads them.
     */
    private View imgRemoveView;
    private View imgAddView;
    private View btnBuyView;
    private View imgCloseView;

    public BuyWaterByTicketDialog_ViewBinding(BuyWaterByTicketDialog target) {
        // Needs the dialog's window to exist already, because the decor view is the root under
        // which every id below is searched.
        this(target, target.getWindow().getDecorView());
    }

    public BuyWaterByTicketDialog_ViewBinding(final BuyWaterByTicketDialog target, View source) {
        this.target = target;

        target.imgWaterLogo = Utils.findRequiredViewAsType(source, R.id.imgWaterLogo, "field 'imgWaterLogo'", ImageView.class);
        target.tvWaterTicketDesc = Utils.findRequiredViewAsType(source, R.id.tvWaterTicketDesc, "field 'tvWaterTicketDesc'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler; the description string only
        // appears in the exception thrown when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.imgRemove, "field 'imgRemove' and method 'onRemove'");
        target.imgRemove = Utils.castView(view, R.id.imgRemove, "field 'imgRemove'", ImageView.class);
        imgRemoveView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // clicking, so a quick double tap calls onRemove once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemove(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onAdd'");
        target.imgAdd = Utils.castView(view, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
        imgAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdd(p0);
            }
        });
        target.tvWaterTicketAvailable = Utils.findRequiredViewAsType(source, R.id.tvWaterTicketAvailable, "field 'tvWaterTicketAvailable'", TextView.class);
        target.tvSmallestTips = Utils.findRequiredViewAsType(source, R.id.tvSmallestTips, "field 'tvSmallestTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onBuy'");
        target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
        btnBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuy(p0);
            }
        });
        // imgClose has no field in the dialog, so only a listener is attached and the dialog
        // cannot reach this view directly.
        view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClose'");
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BuyWaterByTicketDialog target = this.target;
        // A second unbind call fails here instead of dereferencing the already cleared view
        // references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgWaterLogo = null;
        target.tvWaterTicketDesc = null;
        target.tvNumber = null;
        target.imgRemove = null;
        target.imgAdd = null;
        target.tvWaterTicketAvailable = null;
        target.tvSmallestTips = null;
        target.btnBuy = null;

        // Removing the listeners drops the anonymous objects that capture target, so these views
        // no longer keep the dialog reachable.
        imgRemoveView.setOnClickListener(null);
        imgRemoveView = null;
        imgAddView.setOnClickListener(null);
        imgAddView = null;
        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
