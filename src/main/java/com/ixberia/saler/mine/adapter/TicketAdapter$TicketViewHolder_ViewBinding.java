/*
 * Connects the ticket row holder to its layout and its click handlers. The constructor finds the
 * image and five text views and assigns them to the holder. It also sets debouncing click
 * listeners on the need-water and check-details views, which call the holder's onINeedWater and
 * onDetails. Those two views are kept in fields so that unbind can remove their listeners after
 * clearing the holder's references.
 */
package com.ixberia.saler.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class TicketAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  private TicketAdapter.TicketViewHolder target;

  private View tvINeedWaterView;

  private View tvCheckDetailsView;

  public TicketAdapter$TicketViewHolder_ViewBinding(final TicketAdapter.TicketViewHolder target,
      View source) {
    this.target = target;

    target.imgLeftLog = Utils.findRequiredViewAsType(source, R.id.imgLeftLog, "field 'imgLeftLog'", ImageView.class);
    View view;
    // The message names both the field and the method, so a missing view is reported against both
    // uses.
    view = Utils.findRequiredView(source, R.id.tvINeedWater, "field 'tvINeedWater' and method 'onINeedWater'");
    target.tvINeedWater = Utils.castView(view, R.id.tvINeedWater, "field 'tvINeedWater'", TextView.class);
    tvINeedWaterView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap normally
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onINeedWater(clicked);
      }
    });
    target.tvAvailableArea = Utils.findRequiredViewAsType(source, R.id.tvAvailableArea, "field 'tvAvailableArea'", TextView.class);
    // The layout id tvWaterTicketAvailable is stored in the holder field named tvTicketAvailable.
    target.tvTicketAvailable = Utils.findRequiredViewAsType(source, R.id.tvWaterTicketAvailable, "field 'tvTicketAvailable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCheckDetails, "field 'tvCheckDetails' and method 'onDetails'");
    target.tvCheckDetails = Utils.castView(view, R.id.tvCheckDetails, "field 'tvCheckDetails'", TextView.class);
    tvCheckDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDetails(clicked);
      }
    });
    target.tvWaterTicketDesc = Utils.findRequiredViewAsType(source, R.id.tvWaterTicketDesc, "field 'tvWaterTicketDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketAdapter.TicketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftLog = null;
    target.tvINeedWater = null;
    target.tvAvailableArea = null;
    target.tvTicketAvailable = null;
    target.tvCheckDetails = null;
    target.tvWaterTicketDesc = null;

    // Detaching the listeners stops later clicks from calling into the released holder through the
    // captured target.
    tvINeedWaterView.setOnClickListener(null);
    tvINeedWaterView = null;
    tvCheckDetailsView.setOnClickListener(null);
    tvCheckDetailsView = null;
  }
}
