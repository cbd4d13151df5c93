/*
 * Binds the title and both text fields of FeedbackActivity and routes submit taps to onSubmit,
 * passing along the tapped view. The submit button has no activity field and is held only here, so
 * unbind() can remove its listener. unbind() nulls the three fields and throws if called twice.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View btnSubmitClickView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field or method, if the id is missing from source or the view
   * has the wrong type.
   */
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    View view;
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.edtSuggestion = Utils.findRequiredViewAsType(source, R.id.edtSuggestion, "field 'edtSuggestion'", EditText.class);
    target.edtContactWay = Utils.findRequiredViewAsType(source, R.id.edtContactWay, "field 'edtContactWay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmit'");
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.edtSuggestion = null;
    target.edtContactWay = null;

    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
