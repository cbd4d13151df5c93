/*
 * A generic row holder that finds child views by id once and caches them in a SparseArray keyed by
 * id. Its chainable setters each fetch a view through that cache and change one property. Every
 * setter returns the holder itself, so several calls can be chained in one bind.
 */
package com.ixberia.saler.base.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

  private SparseArray<View> mViews;

  public BaseViewHolder(View itemView) {
    super(itemView);
    mViews = new SparseArray<>();
  }

  /**
   * The cast is unchecked. Asking for an id whose view is of another type, such as setText on an
   * ImageView id, fails with a ClassCastException at the assignment in the caller.
   */
  public <T extends View> T get(int viewId) {
    View view = mViews.get(viewId);
    if (view == null) {
      // A lookup happens only on the first request for an id; later requests for the same row view
      // come from the cache.
      view = itemView.findViewById(viewId);
      mViews.put(viewId, view);
    }
    return (T) view;
  }

  public BaseViewHolder setText(int viewId, String text) {
    TextView view = get(viewId);
    view.setText(text);
    return this;
  }

  public BaseViewHolder setText(int viewId, int strId) {
    TextView view = get(viewId);
    view.setText(strId);
    return this;
  }

  public BaseViewHolder setTextColor(int viewId, int color) {
    TextView view = get(viewId);
    view.setTextColor(color);
    return this;
  }

  public BaseViewHolder setTextSize(int viewId, int size) {
    TextView view = get(viewId);
    view.setTextSize(size);
    return this;
  }

  public BaseViewHolder setImageResource(int viewId, int drawableId) {
    ImageView view = get(viewId);
    view.setImageResource(drawableId);
    return this;
  }

  public BaseViewHolder setImageBitmap(int viewId, Bitmap bm) {
    ImageView view = get(viewId);
    view.setImageBitmap(bm);
    return this;
  }

  public BaseViewHolder setImageDrawable(int viewId, Drawable drawable){
    ImageView view = get(viewId);
    view.setImageDrawable(drawable);
    return this;
  }

  public BaseViewHolder setBackgroundColor(int viewId, int color) {
    View view = get(viewId);
    view.setBackgroundColor(color);
    return this;
  }

  public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
    View view = get(viewId);
    view.setBackgroundResource(backgroundRes);
    return this;
  }

  /**
   * False maps to GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
   */
  public BaseViewHolder setVisible(int viewId, boolean visible) {
    View view = get(viewId);
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
    return this;
  }

  /**
   * Passes any visibility constant through unchanged, which allows INVISIBLE where the space
   * should be kept.
   */
  public BaseViewHolder setVisible(int viewId, int visible) {
    View view = get(viewId);
    view.setVisibility(visible);
    return this;
  }
}
