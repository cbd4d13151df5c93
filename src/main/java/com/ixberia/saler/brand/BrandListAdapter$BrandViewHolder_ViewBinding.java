/*
 * Finds the iv_brand image in a list item's view and assigns it to the holder's brandImageView.
 * unbind clears that field and throws IllegalStateException if called a second time.
 */
package com.ixberia.saler.brand;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class BrandListAdapter$BrandViewHolder_ViewBinding implements Unbinder {
  private BrandListAdapter.BrandViewHolder target;

  public BrandListAdapter$BrandViewHolder_ViewBinding(BrandListAdapter.BrandViewHolder target,
      View source) {
    this.target = target;

    // Fails with the quoted field name if the item view has no iv_brand of type ImageView.
    target.brandImageView = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'brandImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrandListAdapter.BrandViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandImageView = null;
  }
}
