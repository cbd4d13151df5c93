/*
 * ButterKnife binding for the cart fragment: the constructor finds each required view in the
 * inflated layout and assigns it to the fragment's matching field. It forwards next-step clicks
 * and select-all checked changes to the fragment's handler methods. It keeps the two views that
 * have listeners so unbind can detach them; unbind nulls every field and fails if called twice.
 */
package com.ixberia.saler.car;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class ShoppingCarFragment_ViewBinding implements Unbinder {
  private ShoppingCarFragment target;

  private View nextStepView;

  private View selectAllView;

  public ShoppingCarFragment_ViewBinding(ShoppingCarFragment target, View source) {
    this.target = target;

    // The description string is used in the error thrown when the layout lacks the id.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyLayout'", RelativeLayout.class);
    target.freeSendTextView = Utils.findRequiredViewAsType(source, R.id.tv_free_send, "field 'freeSendTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'nextStepButton' and method 'onNextStepAction'");
    target.nextStepButton = Utils.castView(view, R.id.btn_next_step, "field 'nextStepButton'", Button.class);
    nextStepView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStepAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'selectAllCheckBox' and method 'onSelectAllCheckedChanged'");
    target.selectAllCheckBox = Utils.castView(view, R.id.cb_select_all, "field 'selectAllCheckBox'", CheckBox.class);
    selectAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSelectAllCheckedChanged(p0, p1);
      }
    });
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'totalTextView'", TextView.class);
    target.shoppingCarRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrl_shopping_car, "field 'shoppingCarRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShoppingCarFragment target = this.target;
    // Target is nulled first, so a second unbind lands on this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.freeSendTextView = null;
    target.nextStepButton = null;
    target.selectAllCheckBox = null;
    target.totalTextView = null;
    target.shoppingCarRecyclerView = null;

    // Detaching the listeners stops the views from calling into the fragment after unbind.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    ((CompoundButton) selectAllView).setOnCheckedChangeListener(null);
    selectAllView = null;
  }
}
