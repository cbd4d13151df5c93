/*
 * Binds the title bar and the list in the window onto TicketDetailsActivity's fields, throwing if
 * either id is missing or has another type. unbind nulls both fields again. No click listeners are
 * set here; the activity connects its back arrow itself in initView.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TicketDetailsActivity_ViewBinding implements Unbinder {
  private TicketDetailsActivity target;

  public TicketDetailsActivity_ViewBinding(TicketDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TicketDetailsActivity_ViewBinding(TicketDetailsActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    TicketDetailsActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.xRecyclerView = null;
  }
}
