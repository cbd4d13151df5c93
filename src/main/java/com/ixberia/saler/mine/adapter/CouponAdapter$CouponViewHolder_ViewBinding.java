/*
 * Connects a CouponAdapter.CouponViewHolder to the views of one inflated coupon row using Butter
 * Knife. The constructor finds each id inside the source view, casts it and writes it into the
 * holder's fields, and gives the minimum-amount text a click listener that calls the holder's
 * onMinimumAmount. unbind may run once after construction: it clears the holder's fields and
 * detaches that listener.
 */
package com.ixberia.saler.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.CouponViewHolder target;

  /**
   * Kept only so unbind can remove the listener it installed after the holder's own field has been
   * cleared.
   */
  private View tvMinimumAmountView;

  public CouponAdapter$CouponViewHolder_ViewBinding(final CouponAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the source layout, so a layout missing
    // any of these ids fails here rather than later.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // Fetched as a plain View first because the same view is both cast into a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tvMinimumAmount, "field 'tvMinimumAmount' and method 'onMinimumAmount'");
    target.tvMinimumAmount = Utils.castView(view, R.id.tvMinimumAmount, "field 'tvMinimumAmount'", TextView.class);
    tvMinimumAmountView = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so a double tap does
    // not run onMinimumAmount twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMinimumAmount();
      }
    });
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tvCouponName, "field 'tvCouponName'", TextView.class);
    target.tvAvailableProduct = Utils.findRequiredViewAsType(source, R.id.tvAvailableProduct, "field 'tvAvailableProduct'", TextView.class);
    target.tvAvailableUser = Utils.findRequiredViewAsType(source, R.id.tvAvailableUser, "field 'tvAvailableUser'", TextView.class);
    target.tvAvailableArea = Utils.findRequiredViewAsType(source, R.id.tvAvailableArea, "field 'tvAvailableArea'", TextView.class);
    target.tvAvailableTime = Utils.findRequiredViewAsType(source, R.id.tvAvailableTime, "field 'tvAvailableTime'", TextView.class);
    target.imgEnable = Utils.findRequiredViewAsType(source, R.id.imgEnable, "field 'imgEnable'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponAdapter.CouponViewHolder target = this.target;
    // A second call finds target already null and throws, which is how repeated unbinding is
    // reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.tvUnit = null;
    target.tvPrice = null;
    target.tvMinimumAmount = null;
    target.tvCouponName = null;
    target.tvAvailableProduct = null;
    target.tvAvailableUser = null;
    target.tvAvailableArea = null;
    target.tvAvailableTime = null;
    target.imgEnable = null;

    tvMinimumAmountView.setOnClickListener(null);
    tvMinimumAmountView = null;
  }
}
