/*
 * Fills a brand row holder's banner image and nested product list fields from its item view and
 * clears them on unbind. Both lookups are required, so a layout lacking either id makes
 * construction throw.
 */
package com.ixberia.saler.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class HomeAdapter$BrandProductViewHolder_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which makes a repeated unbind detectable.
     */
    private HomeAdapter.BrandProductViewHolder target;

    public HomeAdapter$BrandProductViewHolder_ViewBinding(HomeAdapter.BrandProductViewHolder target, View source) {
        this.target = target;

        target.brandImageView = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'brandImageView'", ImageView.class);
        target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'productRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.BrandProductViewHolder target = this.target;
        // A second unbind throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.brandImageView = null;
        target.productRecyclerView = null;
    }
}
