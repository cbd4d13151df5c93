/*
 * ButterKnife binding for LocationSearchActivity. The constructor finds each view in the source
 * view, assigns it to the activity's field, and attaches debounced click listeners that call
 * onSelectCity and onClear. unbind clears those fields and listeners and can run only once.
 * Binding must happen after setContentView and before the activity touches any bound field.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  private LocationSearchActivity target;

  private View tvCityNameView;
  private View imgClearView;
  private View imgSpanView;

  /**
   * The default source is the window's decor view, so the content view must already be set;
   * onCreate binds right after setContentView.
   */
  public LocationSearchActivity_ViewBinding(LocationSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationSearchActivity_ViewBinding(final LocationSearchActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is missing from the layout or the view has the
    // wrong type, naming the field in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.tvCityName, "field 'tvCityName' and method 'onSelectCity'");
    target.tvCityName = Utils.castView(view, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    tvCityNameView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCity(p0);
      }
    });
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClear'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.flMapView = Utils.findRequiredViewAsType(source, R.id.flMapView, "field 'flMapView'", FrameLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.mXRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    // imgSpan has no field; it is bound only so its clicks also open the city picker.
    view = Utils.findRequiredView(source, R.id.imgSpan, "method 'onSelectCity'");
    imgSpanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCity(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationSearchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvCityName = null;
    target.edtKeyword = null;
    target.imgClear = null;
    target.tvRight = null;
    target.flMapView = null;
    target.mMapView = null;
    target.mXRecyclerView = null;

    // Detaching the listeners stops the views from holding references to the activity.
    tvCityNameView.setOnClickListener(null);
    tvCityNameView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    imgSpanView.setOnClickListener(null);
    imgSpanView = null;
  }
}
