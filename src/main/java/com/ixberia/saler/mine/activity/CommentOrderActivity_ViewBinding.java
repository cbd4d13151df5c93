/*
 * Connects a CommentOrderActivity to its layout. The constructor looks up the title, shop name,
 * three star views, text box and submit button by id, and routes the submit button's clicks to
 * onSubmit. unbind clears those fields and the click listener, and throws if it is called a second
 * time.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.StarCommentView;
import com.ixberia.saler.base.widget.TitleView;

public class CommentOrderActivity_ViewBinding implements Unbinder {
  private CommentOrderActivity target;

  private View view2131296395;

  public CommentOrderActivity_ViewBinding(CommentOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentOrderActivity_ViewBinding(final CommentOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail during binding instead of
    // leaving the field null.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.starCommentAll = Utils.findRequiredViewAsType(source, R.id.starCommentAll, "field 'starCommentAll'", StarCommentView.class);
    target.starCommentSpeed = Utils.findRequiredViewAsType(source, R.id.starCommentSpeed, "field 'starCommentSpeed'", StarCommentView.class);
    target.starCommentAttitude = Utils.findRequiredViewAsType(source, R.id.starCommentAttitude, "field 'starCommentAttitude'", StarCommentView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    // Keeps the submit view so that unbind can remove its listener after the activity's field is
    // nulled.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131296395 = view;
    // The debouncing listener drops a repeat click that arrives before its posted re-enable has
    // run, on top of the loading check in onSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmit(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CommentOrderActivity target = this.target;
    // target is nulled on the first unbind, so this check makes a second call throw instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvShopName = null;
    target.starCommentAll = null;
    target.starCommentSpeed = null;
    target.starCommentAttitude = null;
    target.edtContent = null;
    target.btnSubmit = null;

    // Detaches the click listener, so a later tap no longer calls onSubmit.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
  }
}
