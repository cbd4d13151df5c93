/*
 * Finds the four views of a product row by id, casts them to the holder's field types and assigns
 * them, then nulls them all on unbind. The field imgProductNum is bound as a TextView, so the
 * layout's view with that id must be a TextView or the lookup throws. A second unbind call throws
 * IllegalStateException because the target reference is already cleared.
 */
package com.ixberia.saler.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class BillWaterInnerAdapter$BillWaterInnerViewHolder_ViewBinding implements Unbinder {
    private BillWaterInnerAdapter.BillWaterInnerViewHolder target;

    public BillWaterInnerAdapter$BillWaterInnerViewHolder_ViewBinding(BillWaterInnerAdapter.BillWaterInnerViewHolder target, View source) {
        this.target = target;

        target.imgProductLogo = Utils.findRequiredViewAsType(source, R.id.imgProductLogo, "field 'imgProductLogo'", ImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
        target.imgProductNum = Utils.findRequiredViewAsType(source, R.id.imgProductNum, "field 'imgProductNum'", TextView.class);
    }

    @Override
    public void unbind() {
        BillWaterInnerAdapter.BillWaterInnerViewHolder target = this.target;
        // The null check on the stored target is what makes a repeated unbind fail instead of
        // silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgProductLogo = null;
        target.tvProductName = null;
        target.tvProductPrice = null;
        target.imgProductNum = null;
    }
}
