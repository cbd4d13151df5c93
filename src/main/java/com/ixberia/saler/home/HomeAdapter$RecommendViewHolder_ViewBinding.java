/*
 * Fills the seven view fields of a recommend row holder from its item view and clears them on
 * unbind. It binds single product views such as the cover, name, price and cart area as well as
 * the nested product list, though HomeAdapter fills only the nested list. Every lookup is
 * required, so the recommend layout must contain all seven ids with the expected view types or
 * construction throws.
 */
package com.ixberia.saler.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class HomeAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; that null is what marks the bindings as already released.
     */
    private HomeAdapter.RecommendViewHolder target;

    /**
     * Runs once per created holder through ButterKnife.bind in RecommendViewHolder's constructor.
     */
    public HomeAdapter$RecommendViewHolder_ViewBinding(HomeAdapter.RecommendViewHolder target, View source) {
        this.target = target;

        target.productParentLayout = Utils.findRequiredViewAsType(source, R.id.layout_product_parent, "field 'productParentLayout'", ConstraintLayout.class);
        target.productCoverImageView = Utils.findRequiredViewAsType(source, R.id.iv_product_cover, "field 'productCoverImageView'", ImageView.class);
        target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'productNameTextView'", TextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTextView'", TextView.class);
        target.putToCarLayout = Utils.findRequiredViewAsType(source, R.id.layout_put_to_car, "field 'putToCarLayout'", RelativeLayout.class);
        target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'productRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.RecommendViewHolder target = this.target;
        // Guards against a repeated unbind, which would otherwise look like a normal call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productParentLayout = null;
        target.productCoverImageView = null;
        target.productNameTextView = null;
        target.amountTextView = null;
        target.priceTextView = null;
        target.putToCarLayout = null;
        target.productRecyclerView = null;
    }
}
