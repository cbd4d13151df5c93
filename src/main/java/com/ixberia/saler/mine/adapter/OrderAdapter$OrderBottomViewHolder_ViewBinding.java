/*
 * Connects an OrderBottomViewHolder to its item view. The constructor finds the count label and
 * the submit button, stores them in the holder's fields, and sends submit-button clicks to the
 * holder's onSubmit. unbind undoes all of this and may run only once. The constructor must run
 * before the holder reads those fields.
 */
package com.ixberia.saler.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class OrderAdapter$OrderBottomViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.OrderBottomViewHolder target;

  /**
   * Keeps the submit button so unbind can still remove its click listener after clearing the
   * holder's field.
   */
  private View view7f09008b;

  public OrderAdapter$OrderBottomViewHolder_ViewBinding(
      final OrderAdapter.OrderBottomViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    view7f09008b = view;
    // The debouncing listener drops rapid repeat taps, so onSubmit is not triggered twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderAdapter.OrderBottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderCount = null;
    target.btnSubmit = null;

    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
  }
}
