/*
 * Connects the service row holder to its layout by finding two image views, two text views and a
 * spacer view in the row and assigning them to the holder; unbind releases these five references
 * together with the holder.
 */
package com.ixberia.saler.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class ServiceAdapter$ServiceHolder_ViewBinding implements Unbinder {
  private ServiceAdapter.ServiceHolder target;

  public ServiceAdapter$ServiceHolder_ViewBinding(ServiceAdapter.ServiceHolder target,
      View source) {
    this.target = target;

    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", TextView.class);
    // The spacer is only shown or hidden, so it is fetched as a plain View with no type cast.
    target.marginView = Utils.findRequiredView(source, R.id.marginView, "field 'marginView'");
  }

  @Override
  public void unbind() {
    ServiceAdapter.ServiceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is cleared before its fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.imgLeft = null;
    target.tvItemName = null;
    target.imgRight = null;
    target.tvOption = null;
    target.marginView = null;
  }
}
