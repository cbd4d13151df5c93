/*
 * Connects BrandActivity's annotated fields and click handlers to views found by id in a source
 * view. The constructor casts each view to its field's type and installs click listeners that call
 * onPlay and onBack. It keeps the two clickable views in fields so unbind can detach their
 * listeners. unbind clears the activity's view fields and listeners, and it throws
 * IllegalStateException if called a second time.
 */
package com.ixberia.saler.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  private View view2131296642;

  private View view2131296602;

  public BrandActivity_ViewBinding(BrandActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BrandActivity_ViewBinding(final BrandActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when a required view is missing or has
    // the wrong type.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.bannerImageView = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'bannerImageView'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'videoView'", VideoView.class);
    target.videoImageView = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'videoImageView'", ImageView.class);
    // The play button is looked up once and serves both its field and its click handler.
    view = Utils.findRequiredView(source, R.id.iv_play_video, "field 'playVideoImageView' and method 'onPlay'");
    target.playVideoImageView = Utils.castView(view, R.id.iv_play_video, "field 'playVideoImageView'", ImageView.class);
    view2131296642 = view;
    // DebouncingOnClickListener ignores a click that follows another before the first has been
    // handled, so a quick double tap reaches onPlay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPlay(clickedView);
      }
    });
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingProgressBar'", ProgressBar.class);
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'productRecyclerView'", RecyclerView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'imageLayout'", LinearLayout.class);
    // The back button has no field and is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BrandActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.bannerImageView = null;
    target.videoView = null;
    target.videoImageView = null;
    target.playVideoImageView = null;
    target.loadingProgressBar = null;
    target.productRecyclerView = null;
    target.imageLayout = null;

    // The listeners are removed so these views no longer call back into the activity.
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
  }
}
