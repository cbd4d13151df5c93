/*
 * Fills the fragment's brandRecyclerView from the recycler_brand view under the given root and
 * clears it again in unbind. A missing or wrongly typed view makes the lookup fail with the quoted
 * field description.
 */
package com.ixberia.saler.brand;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class BrandListFragment_ViewBinding implements Unbinder {
  private BrandListFragment target;

  @UiThread
  public BrandListFragment_ViewBinding(BrandListFragment target, View source) {
    this.target = target;

    target.brandRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_brand, "field 'brandRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandListFragment target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandRecyclerView = null;
  }
}
