/*
 * Binds the order-preview screen's views to the fields of MallOrderPreViewActivity. The
 * constructor looks up each view by id under the given root, checks its type and stores it in the
 * activity field. unbind() later clears those fields. The one-argument constructor searches the
 * window's decor view, so the activity's content view must already be set. The binding can be
 * cleared only once.
 */
package com.ixberia.saler.mall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.app.widget.EmptyLayout;
import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;

public class MallOrderPreViewActivity_ViewBinding implements Unbinder {
  private MallOrderPreViewActivity target;

  public MallOrderPreViewActivity_ViewBinding(MallOrderPreViewActivity target) {
    // Uses the decor view as the search root. Any id that is not yet in the window's hierarchy
    // makes the matching lookup below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MallOrderPreViewActivity_ViewBinding(MallOrderPreViewActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view has a different
    // class. The quoted string names the field in that error message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mOrderPicIV = Utils.findRequiredViewAsType(source, R.id.orderPicIV, "field 'mOrderPicIV'", ImageView.class);
    target.mOrderTitleTV = Utils.findRequiredViewAsType(source, R.id.orderTitleTV, "field 'mOrderTitleTV'", TextView.class);
    target.mOrderPriceTV = Utils.findRequiredViewAsType(source, R.id.orderPriceTV, "field 'mOrderPriceTV'", TextView.class);
    target.mIvAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'mTvNamePhone'", TextView.class);
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mLayoutAddress'", RelativeLayout.class);
    // The divider is looked up as a plain View, so no type check or cast is applied.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mBuyTV = Utils.findRequiredViewAsType(source, R.id.buyTV, "field 'mBuyTV'", TextView.class);
    target.mBuyBT = Utils.findRequiredViewAsType(source, R.id.buyBT, "field 'mBuyBT'", Button.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallOrderPreViewActivity target = this.target;
    // Reading target into a local and nulling the field first means a second unbind() call hits
    // this check and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mEmptyLayout = null;
    target.mOrderPicIV = null;
    target.mOrderTitleTV = null;
    target.mOrderPriceTV = null;
    target.mIvAddress = null;
    target.mIvRightIcon = null;
    target.mTvAddress = null;
    target.mTvNamePhone = null;
    target.mLayoutAddress = null;
    target.mViewLine = null;
    target.mBuyTV = null;
    target.mBuyBT = null;
    target.mLayoutBottom = null;
  }
}
