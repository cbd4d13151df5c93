/*
 * Binds the dot card and the two labels of a PoiViewHolder from its item view, and nulls them on
 * unbind. It attaches no click handling. Each lookup requires the id with the given type, and a
 * second unbind throws.
 */
package com.ixberia.saler.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class PoiAdapter$PoiViewHolder_ViewBinding implements Unbinder {
  private PoiAdapter.PoiViewHolder target;

  public PoiAdapter$PoiViewHolder_ViewBinding(PoiAdapter.PoiViewHolder target, View source) {
    this.target = target;

    // Looked up as a CardView to match the holder's field, so the layout must declare this id as a
    // CardView.
    target.imgDot = Utils.findRequiredViewAsType(source, R.id.imgDot, "field 'imgDot'", CardView.class);
    target.tvPoiName = Utils.findRequiredViewAsType(source, R.id.tvPoiName, "field 'tvPoiName'", TextView.class);
    target.tvPoiDetailsName = Utils.findRequiredViewAsType(source, R.id.tvPoiDetailsName, "field 'tvPoiDetailsName'", TextView.class);
  }

  @Override
  public void unbind() {
    PoiAdapter.PoiViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDot = null;
    target.tvPoiName = null;
    target.tvPoiDetailsName = null;
  }
}
