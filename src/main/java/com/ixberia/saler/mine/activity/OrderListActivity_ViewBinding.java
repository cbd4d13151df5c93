/*
 * Sets OrderListActivity's title bar and XRecyclerView fields from views found by id under a root
 * view, and clears them again in unbind. A missing or wrongly typed view makes the constructor
 * throw an exception whose message names the field.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds OrderListActivity's title bar and list.
 */
public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // The decor view is used as the root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.mXRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mXRecyclerView = null;
  }
}
