/*
 * Fills the six view fields of a product grid holder from its item view and clears them on unbind.
 * Each lookup is required, so an item layout missing one of these ids, or using another view type
 * for one, makes construction throw.
 */
package com.ixberia.saler.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class GridAdapter$GridProductViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the marker that the bindings were already
     * cleared.
     */
    private GridAdapter.GridProductViewHolder target;

    /**
     * Gets its source from GridProductViewHolder's constructor through ButterKnife.bind, so the
     * lookups run once per created holder and are not repeated on rebinds.
     */
    public GridAdapter$GridProductViewHolder_ViewBinding(GridAdapter.GridProductViewHolder target, View source) {
        this.target = target;

        target.productCoverImageView = Utils.findRequiredViewAsType(source, R.id.iv_product_cover, "field 'productCoverImageView'", ImageView.class);
        target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'productNameTextView'", TextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTextView'", TextView.class);
        target.putToCarLayout = Utils.findRequiredViewAsType(source, R.id.layout_put_to_car, "field 'putToCarLayout'", RelativeLayout.class);
        target.tvSrcPrice = Utils.findRequiredViewAsType(source, R.id.tvSrcPrice, "field 'tvSrcPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        GridAdapter.GridProductViewHolder target = this.target;
        // A repeated unbind fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productCoverImageView = null;
        target.productNameTextView = null;
        target.amountTextView = null;
        target.priceTextView = null;
        target.putToCarLayout = null;
        target.tvSrcPrice = null;
    }
}
