/*
 * Binds the title, code field and submit button of ExchangeCodeActivity and sends submit taps to
 * submitCode(). That method takes no argument, so the tapped view is not passed on. unbind() nulls
 * those fields, detaches the listener, and throws if it is called a second time.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;

public class ExchangeCodeActivity_ViewBinding implements Unbinder {
  private ExchangeCodeActivity target;

  private View btnSubmitClickView;

  public ExchangeCodeActivity_ViewBinding(ExchangeCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must exist in source with the expected type, or the lookup throws with the described
   * field named in its message.
   */
  public ExchangeCodeActivity_ViewBinding(final ExchangeCodeActivity target, View source) {
    View view;
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.exchangeCodeET = Utils.findRequiredViewAsType(source, R.id.exchangeCodeET, "field 'exchangeCodeET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submitCode'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    // The debouncing listener drops quick repeat taps on the submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCode();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.exchangeCodeET = null;
    target.btnSubmit = null;

    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
