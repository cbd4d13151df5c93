/*
 * Connects OrderCancelActivity's annotated fields to views in its layout, links the submit
 * button's clicks to onSubmit, and undoes both in unbind. Each view is looked up by id under a
 * root view and cast to the field's type. A missing or wrongly typed view makes the constructor
 * throw an exception whose message names the field.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;

/**
 * Binds OrderCancelActivity's title bar, reasons and submit button.
 */
public class OrderCancelActivity_ViewBinding implements Unbinder {
  private OrderCancelActivity target;

  private View submitView;

  public OrderCancelActivity_ViewBinding(OrderCancelActivity target) {
    // The window's decor view is used as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCancelActivity_ViewBinding(final OrderCancelActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.rgReason = Utils.findRequiredViewAsType(source, R.id.rgReason, "field 'rgReason'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    // Kept so that unbind can remove the click listener once the fields are cleared.
    submitView = view;
    // The debouncing listener drops a repeated click that arrives before its posted re-enable
    // runs, then calls onSubmit with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCancelActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rgReason = null;
    target.btnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
