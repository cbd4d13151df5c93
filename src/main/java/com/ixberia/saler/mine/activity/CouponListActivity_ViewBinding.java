/*
 * Wires CouponListActivity to its layout with ButterKnife. The constructor looks up the title
 * view, three tab text views and the view pager in the given root view and stores them in the
 * activity's fields. It gives each tab a debouncing click listener that forwards to the matching
 * activity handler. The tab views are also kept in this object's own fields so that unbind can
 * detach their listeners later. unbind can run once: it clears the activity's fields and the
 * listeners, and a second call throws.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.app.view.widget.MyViewPager;
import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  private View view7f09031d;

  private View view7f09033f;

  private View view7f090323;

  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CouponListActivity_ViewBinding(final CouponListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent from the
    // layout.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.tvNotUsed, "field 'tvNotUsed' and method 'onNotUsedClick'");
    target.tvNotUsed = Utils.castView(view, R.id.tvNotUsed, "field 'tvNotUsed'", TextView.class);
    view7f09031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotUsedClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUsed, "field 'tvUsed' and method 'onUsedClick'");
    target.tvUsed = Utils.castView(view, R.id.tvUsed, "field 'tvUsed'", TextView.class);
    view7f09033f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUsedClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOutDate, "field 'tvOutDate' and method 'onOutDateClick'");
    target.tvOutDate = Utils.castView(view, R.id.tvOutDate, "field 'tvOutDate'", TextView.class);
    view7f090323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOutDateClick(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    CouponListActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvNotUsed = null;
    target.tvUsed = null;
    target.tvOutDate = null;
    target.viewPager = null;

    // Listeners are removed through the views kept here, because the activity's fields were nulled
    // just above.
    view7f09031d.setOnClickListener(null);
    view7f09031d = null;
    view7f09033f.setOnClickListener(null);
    view7f09033f = null;
    view7f090323.setOnClickListener(null);
    view7f090323 = null;
  }
}
