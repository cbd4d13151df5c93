/*
 * Binds MineFragment's recycler view and online service layout from the inflated view. It wires
 * the layout's clicks to onCustomerService through ButterKnife's DebouncingOnClickListener, which
 * drops rapid repeat clicks. A missing id or a wrong view type fails construction. The clicked
 * view is kept in a field so unbind can remove its listener; unbind nulls the fragment's fields
 * and throws if called a second time.
 */
package com.ixberia.saler.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View llOnlineServiceView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.mXRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llOnlineService, "field 'llOnlineService' and method 'onCustomerService'");
    target.llOnlineService = Utils.castView(view, R.id.llOnlineService, "field 'llOnlineService'", LinearLayout.class);
    llOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerService();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
    target.llOnlineService = null;

    llOnlineServiceView.setOnClickListener(null);
    llOnlineServiceView = null;
  }
}
