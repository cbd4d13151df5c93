/*
 * Binds the search view and the result list onto PoiSearchActivity's fields, and routes clicks on
 * the cancel view to onCancelClick through a debouncing listener. unbind nulls both fields and
 * detaches the listener, and a second call throws.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PoiSearchActivity_ViewBinding implements Unbinder {
  private PoiSearchActivity target;

  /**
   * The target has no field for the cancel view, so it is held here only so unbind can remove its
   * listener.
   */
  private View cancelView;

  public PoiSearchActivity_ViewBinding(PoiSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PoiSearchActivity_ViewBinding(final PoiSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecycler_poi, "field 'mXRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PoiSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.mXRecyclerView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
