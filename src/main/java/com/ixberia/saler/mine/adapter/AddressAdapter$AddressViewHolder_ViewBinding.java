/*
 * Connects an address row's holder to its layout. Four text views are assigned to the holder's
 * fields. Taps on the info icon, the delete text and the row body are forwarded to onInfo,
 * onDelete and onAddressClick. The tapped views are kept in fields so unbind can detach their
 * listeners and drop every reference.
 */
package com.ixberia.saler.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class AddressAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.AddressViewHolder target;

  /**
   * Kept only so unbind can remove the listener set on it; deleteView and addressView are kept for
   * the same reason.
   */
  private View infoView;

  private View deleteView;

  private View addressView;

  public AddressAdapter$AddressViewHolder_ViewBinding(final AddressAdapter.AddressViewHolder target,
      View source) {
    this.target = target;

    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tvConsignee, "field 'tvConsignee'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgInfo, "method 'onInfo'");
    infoView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not open the editor or fire delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onInfo(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDelete(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddress, "method 'onAddressClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddressClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddressAdapter.AddressViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConsignee = null;
    target.tvAddress = null;
    target.tvTag = null;
    target.tvPhoneNumber = null;

    // Each listener is removed before its reference is dropped, so the row views no longer call
    // into this holder.
    infoView.setOnClickListener(null);
    infoView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
