/*
 * Binds BillRecordActivity's title view and recycler view to its fields, searching the window's
 * decor view when no root is given. unbind() clears the fields and throws if called a second time.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BillRecordActivity_ViewBinding implements Unbinder {
  private BillRecordActivity target;

  public BillRecordActivity_ViewBinding(BillRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillRecordActivity_ViewBinding(BillRecordActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.mXRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    BillRecordActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind() fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mXRecyclerView = null;
  }
}
