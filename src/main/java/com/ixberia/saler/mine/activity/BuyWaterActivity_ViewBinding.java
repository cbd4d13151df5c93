/*
 * Connects a BuyWaterActivity to its layout. The constructor looks up each view field by id and
 * routes the select-all box's check changes to onSelectAllCheckedChanged, and unbind reverses both
 * steps. The one-argument constructor searches the window's decor view, while the two-argument
 * form searches any root it is given.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BuyWaterActivity_ViewBinding implements Unbinder {
  private BuyWaterActivity target;

  private View view2131296416;

  public BuyWaterActivity_ViewBinding(BuyWaterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyWaterActivity_ViewBinding(final BuyWaterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails during binding if the id is missing or the view has another type,
    // rather than leaving a null field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.mXRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    target.nextStepButton = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'nextStepButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'selectAllCheckBox' and method 'onSelectAllCheckedChanged'");
    target.selectAllCheckBox = Utils.castView(view, R.id.cb_select_all, "field 'selectAllCheckBox'", CheckBox.class);
    // Keeps the select-all view so that unbind can still detach its listener after the activity's
    // field is cleared.
    view2131296416 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSelectAllCheckedChanged(buttonView, isChecked);
      }
    });
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'totalTextView'", TextView.class);
    target.numberTV = Utils.findRequiredViewAsType(source, R.id.numberTV, "field 'numberTV'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyWaterActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mXRecyclerView = null;
    target.nextStepButton = null;
    target.selectAllCheckBox = null;
    target.totalTextView = null;
    target.numberTV = null;

    ((CompoundButton) view2131296416).setOnCheckedChangeListener(null);
    view2131296416 = null;
  }
}
