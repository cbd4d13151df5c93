/*
 * Binds the views of the order preview layout onto OrderPreviewActivity's fields and connects
 * seven clickable views to its handler methods. The constructor looks up each view by id under the
 * source view. It keeps the seven clickable views in its own fields so that unbind can detach
 * their listeners. Each listener is a ButterKnife DebouncingOnClickListener, which ignores rapid
 * repeat clicks and passes the rest to the matching target method. unbind nulls every bound field
 * and listener and may run only once per binding.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class OrderPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the flag that the bindings were already cleared.
   */
  private OrderPreviewActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners. For address,
   * time, shop, coupon and back, the target has no field, so this is the only reference to them.
   */
  private View ticketWaterView;

  private View payButtonView;

  private View addressLayoutView;

  private View timeLayoutView;

  private View shopLayoutView;

  private View couponLayoutView;

  private View backView;

  public OrderPreviewActivity_ViewBinding(OrderPreviewActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPreviewActivity_ViewBinding(final OrderPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description if the id is
    // absent or the view is not of the given type. A layout change that drops or retypes any of
    // these views fails here, at bind time.
    target.colorImageView = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'colorImageView'", ImageView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTextView'", TextView.class);
    target.namePhoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'namePhoneTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTextView'", TextView.class);
    target.shopNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopNameTextView'", TextView.class);
    target.shopLevelRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_shop_level, "field 'shopLevelRatingBar'", RatingBar.class);
    target.shopTipsTextView = Utils.findRequiredViewAsType(source, R.id.tv_tips_shop, "field 'shopTipsTextView'", TextView.class);
    target.productListLayout = Utils.findRequiredViewAsType(source, R.id.layout_product_list, "field 'productListLayout'", LinearLayout.class);
    // The view is both a field and a click target, so it is found once, cast for the field and
    // then kept for listener removal. The description names both the field and the method, so a
    // failure message points at each.
    view = Utils.findRequiredView(source, R.id.ticketWaterRL, "field 'ticketWaterRL' and method 'onUserTicket'");
    target.ticketWaterRL = Utils.castView(view, R.id.ticketWaterRL, "field 'ticketWaterRL'", RelativeLayout.class);
    ticketWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserTicket(p0);
      }
    });
    target.titleCouponTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_coupon, "field 'titleCouponTextView'", TextView.class);
    target.couponSpinnerTextView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_spinner, "field 'couponSpinnerTextView'", TextView.class);
    target.couponMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'couponMoneyTextView'", TextView.class);
    target.layoutCouponParent = Utils.findRequiredViewAsType(source, R.id.layout_coupon_parent, "field 'layoutCouponParent'", LinearLayout.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.layout_discount, "field 'discountLayout'", LinearLayout.class);
    target.discountNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_discount_name, "field 'discountNameTextView'", TextView.class);
    target.discountPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'discountPriceTextView'", TextView.class);
    target.ticketParentLayout = Utils.findRequiredViewAsType(source, R.id.layout_ticket_parent, "field 'ticketParentLayout'", LinearLayout.class);
    target.ticketListLayout = Utils.findRequiredViewAsType(source, R.id.layout_ticket_list, "field 'ticketListLayout'", LinearLayout.class);
    target.ticketPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'ticketPriceTextView'", TextView.class);
    target.userTicketImageView = Utils.findRequiredViewAsType(source, R.id.iv_user_ticket, "field 'userTicketImageView'", ImageView.class);
    target.presentListLayout = Utils.findRequiredViewAsType(source, R.id.layout_present_list, "field 'presentListLayout'", LinearLayout.class);
    target.noteEditText = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'noteEditText'", EditText.class);
    // Same pattern as the ticket row: the pay button is stored on the target and also forwards
    // clicks to onPayAction.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'payButton' and method 'onPayAction'");
    target.payButton = Utils.castView(view, R.id.btn_pay, "field 'payButton'", Button.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayAction(p0);
      }
    });
    target.couponTextView = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'couponTextView'", TextView.class);
    target.warnTextView = Utils.findRequiredViewAsType(source, R.id.tv_warns, "field 'warnTextView'", TextView.class);
    target.totalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'totalMoneyTextView'", TextView.class);
    target.pointTV = Utils.findRequiredViewAsType(source, R.id.pointTV, "field 'pointTV'", TextView.class);
    // This view has only a click handler and no field, so it is looked up without a cast and never
    // stored on the target.
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onAddressAction'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time, "method 'onTimeAction'");
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shop, "method 'onShopAction'");
    shopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coupon, "method 'onCouponLayoutAction'");
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponLayoutAction(p0);
      }
    });
    // This view only handles the back click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackAction'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackAction(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPreviewActivity target = this.target;
    // A second unbind throws here because the first call cleared target before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the activity drop its references to the views once unbound.
    target.colorImageView = null;
    target.addressTextView = null;
    target.namePhoneTextView = null;
    target.timeTextView = null;
    target.shopNameTextView = null;
    target.shopLevelRatingBar = null;
    target.shopTipsTextView = null;
    target.productListLayout = null;
    target.ticketWaterRL = null;
    target.titleCouponTextView = null;
    target.couponSpinnerTextView = null;
    target.couponMoneyTextView = null;
    target.layoutCouponParent = null;
    target.discountLayout = null;
    target.discountNameTextView = null;
    target.discountPriceTextView = null;
    target.ticketParentLayout = null;
    target.ticketListLayout = null;
    target.ticketPriceTextView = null;
    target.userTicketImageView = null;
    target.presentListLayout = null;
    target.noteEditText = null;
    target.payButton = null;
    target.couponTextView = null;
    target.warnTextView = null;
    target.totalMoneyTextView = null;
    target.pointTV = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the activity reachable through them.
    ticketWaterView.setOnClickListener(null);
    ticketWaterView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    shopLayoutView.setOnClickListener(null);
    shopLayoutView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
