/*
 * Binds the views of BillSubmitActivity: each annotated field is looked up by id in a root view,
 * cast to its declared type and assigned to the activity. unbind releases the same fields.
 * ButterKnife.bind in the activity's onCreate goes through the one-argument constructor, after
 * setContentView has run.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.app.widget.EmptyLayout;
import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;

public class BillSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings have already been cleared.
   */
  private BillSubmitActivity target;

  public BillSubmitActivity_ViewBinding(BillSubmitActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  public BillSubmitActivity_ViewBinding(BillSubmitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.companyRB = Utils.findRequiredViewAsType(source, R.id.companyRB, "field 'companyRB'", RadioButton.class);
    target.personRB = Utils.findRequiredViewAsType(source, R.id.personRB, "field 'personRB'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.companyET = Utils.findRequiredViewAsType(source, R.id.companyET, "field 'companyET'", EditText.class);
    target.codeET = Utils.findRequiredViewAsType(source, R.id.codeET, "field 'codeET'", EditText.class);
    target.contentET = Utils.findRequiredViewAsType(source, R.id.contentET, "field 'contentET'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.priceTV, "field 'priceTV'", TextView.class);
    target.remarkET = Utils.findRequiredViewAsType(source, R.id.remarkET, "field 'remarkET'", EditText.class);
    target.contactNameET = Utils.findRequiredViewAsType(source, R.id.contactNameET, "field 'contactNameET'", EditText.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phoneET, "field 'phoneET'", EditText.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'emailET'", EditText.class);
    target.submitBT = Utils.findRequiredViewAsType(source, R.id.submitBT, "field 'submitBT'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.selectIV = Utils.findRequiredViewAsType(source, R.id.selectIV, "field 'selectIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    BillSubmitActivity target = this.target;
    // A second call to unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset to null so the activity keeps no references to its views after
    // unbind.
    target.titleView = null;
    target.companyRB = null;
    target.personRB = null;
    target.radioGroup = null;
    target.companyET = null;
    target.codeET = null;
    target.contentET = null;
    target.priceTV = null;
    target.remarkET = null;
    target.contactNameET = null;
    target.phoneET = null;
    target.emailET = null;
    target.submitBT = null;
    target.emptyLayout = null;
    target.selectIV = null;
  }
}
