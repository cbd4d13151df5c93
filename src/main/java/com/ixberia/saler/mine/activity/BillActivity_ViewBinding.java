/*
 * Binds BillActivity's title view and attaches click listeners to its three menu rows, each
 * calling the matching click method. The row views are kept in fields so that unbind() can detach
 * the listeners before dropping them. The one-argument constructor searches the window's decor
 * view.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  /**
   * These view references are held only so unbind() can remove the listeners set in the
   * constructor.
   */
  private View waterLLView;
  private View waterBillLLView;
  private View billRecordLLView;

  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    View view;
    // The description string names the handler method in the error thrown if the row id is
    // missing.
    view = Utils.findRequiredView(source, R.id.waterLL, "method 'buyWaterClick'");
    waterLLView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyWaterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.waterBillLL, "method 'waterBillClick'");
    waterBillLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waterBillClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.billRecordLL, "method 'billRecordClick'");
    billRecordLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billRecordClick();
      }
    });
  }

  @Override
  public void unbind() {
    BillActivity target = this.target;
    // The target is nulled first, so a second unbind() throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;

    // Removing the listener drops its captured reference to the activity before the view field is
    // cleared.
    waterLLView.setOnClickListener(null);
    waterLLView = null;
    waterBillLLView.setOnClickListener(null);
    waterBillLLView = null;
    billRecordLLView.setOnClickListener(null);
    billRecordLLView = null;
  }
}
