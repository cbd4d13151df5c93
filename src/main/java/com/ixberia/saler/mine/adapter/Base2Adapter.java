/*
 * ListView adapter base that holds one list and leaves building each row to getRealView. The
 * count, the item and the id are all answered from that list by position.
 */
package com.ixberia.saler.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a plain list; subclasses build each row in getRealView.
 */
public abstract class Base2Adapter extends BaseAdapter {
    protected List<?> dataList;

    /**
     * Keeps the caller's list itself rather than a copy, then redraws. Later changes to that list
     * show only after the next notifyDataSetChanged.
     */
    public void setData(List<?> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRealView(position, convertView, parent);
    }

    protected abstract View getRealView(int position, View convertView, ViewGroup parent);

    protected LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }
}
