/*
 * Binds the fragment's comment list view by id and clears it on unbind. A missing or wrongly typed
 * view throws, and so does a second unbind.
 */
package com.ixberia.saler.car.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ShopCommentFragment_ViewBinding implements Unbinder {
  private ShopCommentFragment target;

  public ShopCommentFragment_ViewBinding(ShopCommentFragment target, View source) {
    this.target = target;

    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'commentRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRecyclerView = null;
  }
}
