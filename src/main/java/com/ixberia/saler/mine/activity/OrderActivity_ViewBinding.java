/*
 * The constructor looks up each required view in the source layout by id, casts it, stores it into
 * the activity's field, and attaches debounced click listeners that forward to four of the
 * activity's methods. The binding keeps its own references to those four clickable views so unbind
 * can detach their listeners. unbind nulls the activity's fields and fails on any second call,
 * because target is cleared on the first.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

/**
 * Binds the order details views and click handlers onto OrderActivity, as its @BindView and
 * @OnClick annotations name them. unbind() clears the fields and listeners once.
 */
public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private OrderActivity target;

  /**
   * These four hold the clickable views so unbind can remove their listeners; three of them have
   * no field on the activity at all.
   */
  private View copyNumView;

  private View shopLayoutView;

  private View contactView;

  private View backView;

  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout; the activity's content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
    target.shopNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopNameTextView'", TextView.class);
    target.productListLayout = Utils.findRequiredViewAsType(source, R.id.layout_product_list, "field 'productListLayout'", LinearLayout.class);
    target.sendCostTextView = Utils.findRequiredViewAsType(source, R.id.tv_send_cost, "field 'sendCostTextView'", TextView.class);
    target.couponMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'couponMoneyTextView'", TextView.class);
    target.noteTextView = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'noteTextView'", TextView.class);
    target.emptyNoteTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty_note, "field 'emptyNoteTextView'", TextView.class);
    target.expectTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_expect_time, "field 'expectTimeTextView'", TextView.class);
    target.floorTextView = Utils.findRequiredViewAsType(source, R.id.tv_send_floor, "field 'floorTextView'", TextView.class);
    target.ticketMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_ticket_money, "field 'ticketMoneyTextView'", TextView.class);
    target.discountMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'discountMoneyTextView'", TextView.class);
    target.totalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'totalMoneyTextView'", TextView.class);
    target.finalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_final_money, "field 'finalMoneyTextView'", TextView.class);
    target.freeMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_free_money, "field 'freeMoneyTextView'", TextView.class);
    target.orderTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'orderTimeTextView'", TextView.class);
    target.orderPayWayTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_way, "field 'orderPayWayTextView'", TextView.class);
    target.orderNumTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'orderNumTextView'", TextView.class);
    // The copy-number view is both a field and a click target, so it is looked up once as a plain
    // View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_copy_num, "field 'copyNumTextView' and method 'onCopyNumAction'");
    target.copyNumTextView = Utils.castView(view, R.id.tv_copy_num, "field 'copyNumTextView'", TextView.class);
    copyNumView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyNumAction(p0);
      }
    });
    target.tipsShopTextView = Utils.findRequiredViewAsType(source, R.id.tv_tips_shop, "field 'tipsShopTextView'", TextView.class);
    target.orderAddressTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'orderAddressTextView'", TextView.class);
    target.ticketLayout = Utils.findRequiredViewAsType(source, R.id.layout_ticket, "field 'ticketLayout'", LinearLayout.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'couponLayout'", LinearLayout.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.layout_discount, "field 'discountLayout'", LinearLayout.class);
    target.presentLayout = Utils.findRequiredViewAsType(source, R.id.layout_present, "field 'presentLayout'", LinearLayout.class);
    target.sendLineView = Utils.findRequiredView(source, R.id.view_line_send, "field 'sendLineView'");
    target.emptyPresentTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty_present, "field 'emptyPresentTextView'", TextView.class);
    // This view and the next two are click targets only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.layout_shop, "method 'onShopAction'");
    shopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact, "method 'onContactAction'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onBackAction'");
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
    OrderActivity target = this.target;
    // Guards against a second unbind acting on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the activity afterwards.
    this.target = null;

    target.layoutHeader = null;
    target.shopNameTextView = null;
    target.productListLayout = null;
    target.sendCostTextView = null;
    target.couponMoneyTextView = null;
    target.noteTextView = null;
    target.emptyNoteTextView = null;
    target.expectTimeTextView = null;
    target.floorTextView = null;
    target.ticketMoneyTextView = null;
    target.discountMoneyTextView = null;
    target.totalMoneyTextView = null;
    target.finalMoneyTextView = null;
    target.freeMoneyTextView = null;
    target.orderTimeTextView = null;
    target.orderPayWayTextView = null;
    target.orderNumTextView = null;
    target.copyNumTextView = null;
    target.tipsShopTextView = null;
    target.orderAddressTextView = null;
    target.ticketLayout = null;
    target.couponLayout = null;
    target.discountLayout = null;
    target.presentLayout = null;
    target.sendLineView = null;
    target.emptyPresentTextView = null;

    // Removing each listener drops its anonymous class's hold on target, so the views no longer
    // keep the activity reachable through them.
    copyNumView.setOnClickListener(null);
    copyNumView = null;
    shopLayoutView.setOnClickListener(null);
    shopLayoutView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
