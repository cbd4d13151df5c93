/*
 * Connects BuyTicketDialog's annotated view fields and click methods to views found under a root
 * view. The constructor looks up each id, casts the view to the field's type and stores it on the
 * dialog. It then routes taps on Buy and Close through debouncing listeners to onBuyClick and
 * onClose. unbind undoes every step and may run only once.
 */
package com.ixberia.saler.base.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class BuyTicketDialog_ViewBinding implements Unbinder {
  private BuyTicketDialog target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View btnBuyView;

  private View imgCloseView;

  public BuyTicketDialog_ViewBinding(BuyTicketDialog target) {
    // Searches the window's decor view, so it must run after setContentView or the ids will not be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public BuyTicketDialog_ViewBinding(final BuyTicketDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field when the id is missing
    // or the view has the wrong type.
    target.imgWaterLogo = Utils.findRequiredViewAsType(source, R.id.imgWaterLogo, "field 'imgWaterLogo'", ImageView.class);
    target.tvWaterTicketDesc = Utils.findRequiredViewAsType(source, R.id.tvWaterTicketDesc, "field 'tvWaterTicketDesc'", TextView.class);
    target.tvWaterTicketAvailable = Utils.findRequiredViewAsType(source, R.id.tvWaterTicketAvailable, "field 'tvWaterTicketAvailable'", TextView.class);
    target.tvAvailableArea = Utils.findRequiredViewAsType(source, R.id.tvAvailableArea, "field 'tvAvailableArea'", TextView.class);
    target.tvInDate = Utils.findRequiredViewAsType(source, R.id.tvInDate, "field 'tvInDate'", TextView.class);
    target.tvGive = Utils.findRequiredViewAsType(source, R.id.tvGive, "field 'tvGive'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // btnBuy is both a field and a click target, so it is found once, cast, and given a listener.
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onBuyClick'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    // Debouncing ignores taps that follow another click too closely, so a double tap calls
    // onBuyClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick(v);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvSrcPrice = Utils.findRequiredViewAsType(source, R.id.tvSrcPrice, "field 'tvSrcPrice'", TextView.class);
    target.originalTV = Utils.findRequiredViewAsType(source, R.id.originalTV, "field 'originalTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClose'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyTicketDialog target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWaterLogo = null;
    target.tvWaterTicketDesc = null;
    target.tvWaterTicketAvailable = null;
    target.tvAvailableArea = null;
    target.tvInDate = null;
    target.tvGive = null;
    target.tvPrice = null;
    target.btnBuy = null;
    target.tvRemark = null;
    target.tvSrcPrice = null;
    target.originalTV = null;

    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
