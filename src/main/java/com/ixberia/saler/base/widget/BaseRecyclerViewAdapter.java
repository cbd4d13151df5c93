/*
 * Backs a RecyclerView with an in-memory list and a shared row-click callback. Subclasses supply
 * holders derived from the nested holder type. The final bind method records the row's position
 * and item on the holder, then calls the holder's own bind hook, so subclasses never override the
 * adapter's bind. Every list mutator ends in a full notifyDataSetChanged rather than a ranged
 * notification.
 */
package com.ixberia.saler.base.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T>
    extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder<T>>
    implements View.OnClickListener {

  protected final List<T> data = new ArrayList<>();
  protected OnItemClickListener mOnItemClickListener;

  public BaseRecyclerViewAdapter() {
  }

  /**
   * A new click listener is set on each bind, and it reads the callback field only when tapped, so
   * a callback registered after rows are shown still receives clicks.
   */
  @Override
  public final void onBindViewHolder(BaseViewHolder holder, final int position) {
    holder.bindViewHolder(position, data.get(position));
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mOnItemClickListener != null) {
          mOnItemClickListener.onItemClick(position);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  /**
   * Returns the live list; edits made through it are not followed by a refresh, unlike the
   * mutators below.
   */
  public final List<T> getData() {
    return data;
  }

  /**
   * Items already present by equals are skipped with no refresh; the addAll overloads do no such
   * check and can insert duplicates.
   */
  public final void add(T item) {
    if (!data.contains(item)) {
      data.add(item);
      notifyDataSetChanged();
    }
  }

  /**
   * The index must lie between zero and the current size, but it is only used when the item is not
   * already present.
   */
  public final void add(int index, T item) {
    if (!data.contains(item)) {
      data.add(index, item);
      notifyDataSetChanged();
    }
  }

  public final void addAll(List<T> list) {
    // A null or empty list changes nothing and triggers no refresh; the same guard applies to the
    // other bulk methods.
    if (list != null && list.size() != 0) {
      data.addAll(list);
      notifyDataSetChanged();
    }
  }

  public final void addAll(int index, List<T> list) {
    if (list != null && list.size() != 0) {
      data.addAll(index, list);
      notifyDataSetChanged();
    }
  }

  public final void remove(T item) {
    if (data.contains(item)) {
      data.remove(item);
      notifyDataSetChanged();
    }
  }

  public final void removeAll(List<T> list) {
    if (list != null && list.size() != 0) {
      data.removeAll(list);
      notifyDataSetChanged();
    }
  }

  public final void clear() {
    data.clear();
    notifyDataSetChanged();
  }

  public final T getItem(int position) {
    return data.get(position);
  }

  public final void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
    this.mOnItemClickListener = mOnItemClickListener;
  }

  @Override
  public void onClick(View v) {

  }

  public static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected T item;
    protected int position;
    protected View root;

    public BaseViewHolder(View itemView) {
      super(itemView);
      root = itemView;
    }

    /**
     * Stores position and item before the subclass hook runs, so the hook and any later code in
     * the holder can read the fields.
     */
    private void bindViewHolder(int position, T item) {
      this.position = position;
      this.item = item;
      onBindViewHolder(position, item);
    }

    public abstract void onBindViewHolder(int position, T item);
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }
}
