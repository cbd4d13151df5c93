/*
 * Connects MainActivity's fields and two click handlers to its layout. The constructor looks up
 * each view by id and assigns it to the activity. It also wires debounced listeners on the address
 * and share views. unbind clears those fields and removes the listeners, and can be called only
 * once.
 */
package com.ixberia.saler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixberia.app.view.widget.MyViewPager;

/**
 * Butter Knife binding for MainActivity. It finds the views by id and wires onAddressAction and
 * share.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind uses that to refuse a second call.
   */
  private MainActivity target;

  /**
   * Kept so unbind can remove the address click listener.
   */
  private View viewAddress;

  /**
   * Kept so unbind can remove the share click listener.
   */
  private View viewShare;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    // One lookup serves both the addressTV field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'addressTV' and method 'onAddressAction'");
    target.addressTV = Utils.castView(view, R.id.tv_address, "field 'addressTV'", TextView.class);
    viewAddress = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onAddressAction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddressAction(clickedView);
      }
    });
    // The share view is looked up and wired the same way as the address view.
    view = Utils.findRequiredView(source, R.id.shareTV, "field 'shareTV' and method 'share'");
    target.shareTV = Utils.castView(view, R.id.shareTV, "field 'shareTV'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.share(clickedView);
      }
    });
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.iv_product_cover, "field 'coverImageView'", ImageView.class);
    target.putToCarLayout = Utils.findRequiredViewAsType(source, R.id.layout_put_to_car, "field 'putToCarLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.viewPager = null;
    target.toolbar = null;
    target.titleTextView = null;
    target.addressTV = null;
    target.shareTV = null;
    target.coverImageView = null;
    target.putToCarLayout = null;

    // The listeners hold the activity through target, so removing them lets the views stop
    // referencing it.
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
