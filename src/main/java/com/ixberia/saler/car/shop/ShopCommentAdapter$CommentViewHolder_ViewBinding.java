/*
 * Wires a comment row holder to its layout. The constructor looks up each of the five views by id
 * in the row and stores it in the matching holder field, and unbind drops those references.
 * findRequiredViewAsType throws when a view is absent or has another type, and the quoted field
 * name appears in the message.
 */
package com.ixberia.saler.car.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class ShopCommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private ShopCommentAdapter.CommentViewHolder target;

  public ShopCommentAdapter$CommentViewHolder_ViewBinding(ShopCommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'portraitImageView'", ImageView.class);
    target.nickNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nickNameTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTextView'", TextView.class);
    target.shopLevelRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_shop_level, "field 'shopLevelRatingBar'", RatingBar.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCommentAdapter.CommentViewHolder target = this.target;
    // The first unbind nulls target, so a second unbind fails fast here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.nickNameTextView = null;
    target.dateTextView = null;
    target.shopLevelRatingBar = null;
    target.contentTextView = null;
  }
}
