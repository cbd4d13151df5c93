/*
 * Keeps a list of items behind an optional single header row and maps adapter positions onto it:
 * with a header, position 0 is the header and position p is item p - 1; without one, positions and
 * items line up directly. Subclasses build and bind the item rows, while the header row is built
 * and bound by the callback. Each change to the header or the list calls notifyDataSetChanged, so
 * the whole list is redrawn.
 */
package com.ixberia.saler.base.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over its own item list, with an optional header at position 0. The header's holder
 * comes from the OnLoadingHeaderCallBack, which must be set with the header view.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Negative, so it cannot clash with the 0 that getItemViewType returns for every item row.
     */
    private static final int TYPE_HEADER = -1;

    protected Context mContext;
    protected View mHeaderView;
    /**
     * Final and created here, so getItems always hands back the same list object; clear empties it
     * rather than replacing it.
     */
    private final List<T> mData = new ArrayList<>();
    private OnLoadingHeaderCallBack mHeaderCallBack;

    /**
     * type is not used by the base.
     */
    public BaseRecycleAdapter(Context context, int type) {
        mContext = context;
    }

    protected abstract BaseViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type);

    /**
     * position counts items only, without the header.
     */
    protected abstract void onBindDefaultViewHolder(BaseViewHolder holder, T item, int position);

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // A full refresh is needed because adding or removing the header shifts every item
        // position by one.
        notifyDataSetChanged();
    }

    public void setOnLoadingHeaderCallBack(OnLoadingHeaderCallBack callBack) {
        mHeaderCallBack = callBack;
    }

    /**
     * A null list adds nothing.
     */
    public void addAll(List<T> list) {
        if (list != null) {
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * The live item list, without the header.
     */
    public List<T> getItems() {
        return mData;
    }

    /**
     * Either 0 or 1; it drives both getItemCount and the position offset, e.g. a header with 3
     * items gives a count of 4.
     */
    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // All item rows share type 0, so subclasses always receive 0 as the type in
        // onCreateDefaultViewHolder.
        return position < getHeaderCount() ? TYPE_HEADER : 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mData.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return mHeaderCallBack.onCreateHeaderHolder(parent);
        }
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            mHeaderCallBack.onBindHeaderHolder(holder, position);
            return;
        }
        // Removes the header offset: with a header, adapter position 3 binds mData[2] and passes
        // index 2 to the subclass.
        int index = position - getHeaderCount();
        onBindDefaultViewHolder(holder, mData.get(index), index);
    }

    public interface OnLoadingHeaderCallBack {
        BaseViewHolder onCreateHeaderHolder(ViewGroup parent);

        void onBindHeaderHolder(BaseViewHolder holder, int position);
    }

    public static class HeaderViewHolder extends BaseViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
