package com.ixberia.saler.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.NoContentView;
import com.ixberia.saler.base.widget.TitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the title bar, the ticket list and the empty view of BuyTicketActivity by id, and clears
 * all three fields in unbind.
 */
public class BuyTicketActivity_ViewBinding implements Unbinder {
  private BuyTicketActivity target;

  public BuyTicketActivity_ViewBinding(BuyTicketActivity target) {
    // Uses the window's decor view as the root, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public BuyTicketActivity_ViewBinding(BuyTicketActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.viewNonContent = Utils.findRequiredViewAsType(source, R.id.viewNonContent, "field 'viewNonContent'", NoContentView.class);
  }

  @Override
  public void unbind() {
    BuyTicketActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.xRecyclerView = null;
    target.viewNonContent = null;
  }
}
