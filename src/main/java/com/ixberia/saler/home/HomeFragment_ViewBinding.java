/*
 * Connects HomeFragment's annotated fields and click methods to views in the inflated layout, and
 * disconnects them again in unbind. Each lookup is required, so a missing or wrongly typed view
 * throws during construction. Clicks pass through DebouncingOnClickListener, which ignores rapid
 * repeat clicks. The three clickable views are kept in fields so unbind can remove their
 * listeners.
 */
package com.ixberia.saler.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View ticketLayoutView;
  private View moreTicketView;
  private View addressLayoutView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_banner, "field 'bannerViewPager'", Banner.class);
    // layout_ticket is both a field and a click target, so it is looked up once, cast for the
    // field and also given the listener.
    View view = Utils.findRequiredView(source, R.id.layout_ticket, "field 'ticketLayout' and method 'onLayoutTicketAction'");
    target.ticketLayout = Utils.castView(view, R.id.layout_ticket, "field 'ticketLayout'", LinearLayout.class);
    ticketLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutTicketAction(clicked);
      }
    });
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'homeRecyclerView'", RecyclerView.class);
    target.waterRecyclerView = Utils.findRequiredViewAsType(source, R.id.waterRecyclerView, "field 'waterRecyclerView'", RecyclerView.class);
    target.avdViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_avd, "field 'avdViewPager'", Banner.class);
    target.ticketLL = Utils.findRequiredViewAsType(source, R.id.ticketLL, "field 'ticketLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.moreTicketTV, "field 'moreTicketTV' and method 'moreTicketClick'");
    target.moreTicketTV = Utils.castView(view, R.id.moreTicketTV, "field 'moreTicketTV'", TextView.class);
    moreTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.moreTicketClick(clicked);
      }
    });
    // layout_address has a click method but no field, so it is held only in addressLayoutView.
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onAddressAction'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddressAction(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // unbind may run only once. The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.bannerViewPager = null;
    target.ticketLayout = null;
    target.homeRecyclerView = null;
    target.waterRecyclerView = null;
    target.avdViewPager = null;
    target.ticketLL = null;
    target.moreTicketTV = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // click classes.
    ticketLayoutView.setOnClickListener(null);
    ticketLayoutView = null;
    moreTicketView.setOnClickListener(null);
    moreTicketView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
  }
}
