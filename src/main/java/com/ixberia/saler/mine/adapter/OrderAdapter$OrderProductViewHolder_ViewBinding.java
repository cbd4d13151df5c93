/*
 * Fills the four view fields of an OrderProductViewHolder from its item view and clears them on
 * unbind. It attaches no click listeners. Each lookup requires its id to exist with the stated
 * type, so a layout that lacks one fails at bind time.
 */
package com.ixberia.saler.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class OrderAdapter$OrderProductViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.OrderProductViewHolder target;

  public OrderAdapter$OrderProductViewHolder_ViewBinding(
      OrderAdapter.OrderProductViewHolder target, View source) {
    this.target = target;

    target.imgProductLogo = Utils.findRequiredViewAsType(source, R.id.imgProductLogo, "field 'imgProductLogo'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    target.imgProductNum = Utils.findRequiredViewAsType(source, R.id.imgProductNum, "field 'imgProductNum'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.OrderProductViewHolder target = this.target;
    // this.target is cleared before the fields, so a second unbind hits the null check and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProductLogo = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.imgProductNum = null;
  }
}
