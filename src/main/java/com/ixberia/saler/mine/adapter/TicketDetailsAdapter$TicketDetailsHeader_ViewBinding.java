/*
 * Wires the header row's views into a TicketDetailsAdapter.TicketDetailsHeader and hooks up its
 * button, then undoes both on unbind. The constructor finds each required view by id in the
 * inflated source, casts it and stores it on the target. It also attaches a click listener that
 * forwards to target.onINeedWater. unbind may run only once after construction: it nulls the
 * target's view fields and detaches the listener.
 */
package com.ixberia.saler.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class TicketDetailsAdapter$TicketDetailsHeader_ViewBinding implements Unbinder {
  private TicketDetailsAdapter.TicketDetailsHeader target;

  /**
   * Holds the clickable view so unbind can detach its listener, even after the target's own field
   * has been nulled.
   */
  private View view7f090318;

  public TicketDetailsAdapter$TicketDetailsHeader_ViewBinding(
      final TicketDetailsAdapter.TicketDetailsHeader target, View source) {
    this.target = target;

    View view;
    target.imgLeftLog = Utils.findRequiredViewAsType(source, R.id.imgLeftLog, "field 'imgLeftLog'", ImageView.class);
    target.tvWaterTicketDesc = Utils.findRequiredViewAsType(source, R.id.tvWaterTicketDesc, "field 'tvWaterTicketDesc'", TextView.class);
    target.tvWaterTicketAvailable = Utils.findRequiredViewAsType(source, R.id.tvWaterTicketAvailable, "field 'tvWaterTicketAvailable'", TextView.class);
    target.tvAvailableArea = Utils.findRequiredViewAsType(source, R.id.tvAvailableArea, "field 'tvAvailableArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvINeedWater, "field 'tvINeedWater' and method 'onINeedWater'");
    target.tvINeedWater = Utils.castView(view, R.id.tvINeedWater, "field 'tvINeedWater'", TextView.class);
    view7f090318 = view;
    // ButterKnife's debouncing listener ignores quick repeat taps, so a burst of clicks does not
    // call onINeedWater several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onINeedWater(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TicketDetailsAdapter.TicketDetailsHeader target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftLog = null;
    target.tvWaterTicketDesc = null;
    target.tvWaterTicketAvailable = null;
    target.tvAvailableArea = null;
    target.tvINeedWater = null;

    view7f090318.setOnClickListener(null);
    view7f090318 = null;
  }
}
