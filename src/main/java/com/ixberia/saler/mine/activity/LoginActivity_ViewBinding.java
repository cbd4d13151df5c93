/*
 * Connects LoginActivity's annotated fields and click handlers to the views of a given root view.
 * The constructor looks up each required view by id, casts it into the matching field, and
 * attaches listeners that forward to the activity's methods. The listened-to views are kept in
 * private fields so unbind can detach their listeners and clear every reference.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the guard against unbinding twice.
   */
  private LoginActivity target;

  /**
   * Each of these view fields keeps a listened-to view so unbind can remove its listener.
   */
  private View view7f09008e;

  private View view7f09009e;

  private View view7f09017c;

  private View view7f09034e;

  private View view7f090343;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is of another type; the quoted
    // text names the field in that error.
    target.telephoneTextInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_telephone, "field 'telephoneTextInputLayout'", TextInputLayout.class);
    target.telephoneEditText = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'telephoneEditText'", TextInputEditText.class);
    target.captchaCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_captcha_code, "field 'captchaCodeEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginButton' and method 'onLoginAction'");
    target.loginButton = Utils.castView(view, R.id.btn_login, "field 'loginButton'", Button.class);
    view7f09008e = view;
    // A debouncing listener drops clicks that arrive too close together, which guards login
    // against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAction(p0);
      }
    });
    // Forwards check changes to onIAgree until another listener is set on the same checkbox.
    view = Utils.findRequiredView(source, R.id.cb_agree, "field 'agreeCheckBox' and method 'onIAgree'");
    target.agreeCheckBox = Utils.castView(view, R.id.cb_agree, "field 'agreeCheckBox'", CheckBox.class);
    view7f09009e = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onIAgree(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'countDownTextView' and method 'onCountDownAction'");
    target.countDownTextView = Utils.castView(view, R.id.tv_count_down, "field 'countDownTextView'", TextView.class);
    view7f09034e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountDownAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'clearImageView' and method 'onClearAction'");
    target.clearImageView = Utils.castView(view, R.id.iv_clear, "field 'clearImageView'", ImageView.class);
    view7f09017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearAction(p0);
      }
    });
    // This view has only a click handler, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onAgreementAction'");
    view7f090343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementAction(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telephoneTextInputLayout = null;
    target.telephoneEditText = null;
    target.captchaCodeEditText = null;
    target.loginButton = null;
    target.agreeCheckBox = null;
    target.countDownTextView = null;
    target.clearImageView = null;

    // Listeners are cleared before the references are nulled so the views no longer point back at
    // the activity.
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
    ((CompoundButton) view7f09009e).setOnCheckedChangeListener(null);
    view7f09009e = null;
    view7f09034e.setOnClickListener(null);
    view7f09034e = null;
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
    view7f090343.setOnClickListener(null);
    view7f090343 = null;
  }
}
