/*
 * Connects the detail fragment's six fields to views in its layout by id, casting each to the
 * field's type. findRequiredViewAsType throws if a view is missing or has another type. unbind
 * clears all six references and the target, so a second unbind throws instead of clearing again.
 */
package com.ixberia.saler.car.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixberia.saler.R;

public class ShopDetailFragment_ViewBinding implements Unbinder {
  private ShopDetailFragment target;

  public ShopDetailFragment_ViewBinding(ShopDetailFragment target, View source) {
    this.target = target;

    target.netAddressTextView = Utils.findRequiredViewAsType(source, R.id.tv_shop_net_address, "field 'netAddressTextView'", TextView.class);
    target.sendTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'sendTimeTextView'", TextView.class);
    target.shopTelephoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_shop_telephone, "field 'shopTelephoneTextView'", TextView.class);
    target.shopAddressTextView = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'shopAddressTextView'", TextView.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'mapLayout'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    ShopDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the state check above catches any later call.
    this.target = null;

    target.netAddressTextView = null;
    target.sendTimeTextView = null;
    target.shopTelephoneTextView = null;
    target.shopAddressTextView = null;
    target.mapLayout = null;
    target.mMapView = null;
  }
}
