/*
 * Looks up the six views of a bill-water row inside the given source view and stores them in the
 * holder's fields, then clears them again on unbind. The constructor does every lookup once.
 * Unbind works only once per binding: it nulls its own target reference first, so a second call
 * finds it null and throws IllegalStateException.
 */
package com.ixberia.saler.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class BillWaterAdapter$BillWaterViewHolder_ViewBinding implements Unbinder {
    private BillWaterAdapter.BillWaterViewHolder target;

    public BillWaterAdapter$BillWaterViewHolder_ViewBinding(BillWaterAdapter.BillWaterViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent from the layout
        // or the view is of another type, so the row layout must hold all six ids with these view
        // classes.
        target.postNameTV = Utils.findRequiredViewAsType(source, R.id.postNameTV, "field 'postNameTV'", TextView.class);
        target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.customPriceTV = Utils.findRequiredViewAsType(source, R.id.customPriceTV, "field 'customPriceTV'", TextView.class);
        target.billPriceTV = Utils.findRequiredViewAsType(source, R.id.billPriceTV, "field 'billPriceTV'", TextView.class);
        target.selectIV = Utils.findRequiredViewAsType(source, R.id.selectIV, "field 'selectIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the holder's fields can
        // still be nulled after this binding has dropped its reference.
        BillWaterAdapter.BillWaterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.postNameTV = null;
        target.timeTV = null;
        target.recyclerView = null;
        target.customPriceTV = null;
        target.billPriceTV = null;
        target.selectIV = null;
    }
}
