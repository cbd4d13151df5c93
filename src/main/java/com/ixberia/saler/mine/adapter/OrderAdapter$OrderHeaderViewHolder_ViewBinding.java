/*
 * Connects an OrderHeaderViewHolder to its item view. The constructor finds the station label, the
 * state label and the arrow icon, and stores them in the holder. Both the state label and the
 * arrow send clicks to the same onOrderDetails method. unbind clears the fields, removes both
 * listeners, and throws if it is called a second time.
 */
package com.ixberia.saler.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class OrderAdapter$OrderHeaderViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.OrderHeaderViewHolder target;

  /**
   * Kept apart from the holder's fields because unbind clears those fields but still needs these
   * views to detach their click listeners.
   */
  private View view7f090322;

  private View view7f090153;

  public OrderAdapter$OrderHeaderViewHolder_ViewBinding(
      final OrderAdapter.OrderHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tvStation, "field 'tvStation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState' and method 'onOrderDetails'");
    target.tvOrderState = Utils.castView(view, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    view7f090322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderDetails(p0);
      }
    });
    // The arrow gets its own listener that calls the same target method, so tapping either the
    // state text or the arrow opens the order details.
    view = Utils.findRequiredView(source, R.id.imgArrow, "field 'imgArrow' and method 'onOrderDetails'");
    target.imgArrow = Utils.castView(view, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderDetails(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderAdapter.OrderHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStation = null;
    target.tvOrderState = null;
    target.imgArrow = null;

    // The listeners are removed after the target is cleared, because the anonymous listeners still
    // hold the final target reference.
    view7f090322.setOnClickListener(null);
    view7f090322 = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
  }
}
