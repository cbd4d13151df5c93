/*
 * Supplies list rows that show the title of each MenuEditEntity in the data list, reusing rows
 * through a holder stored as the view's tag.
 */
package com.ixberia.saler.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.MenuEditEntity;

public class MenuItemAdapter extends Base2Adapter {

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled view is reused only when it carries a holder tag; otherwise a new row is
        // inflated, wrapped in a holder and tagged.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            LayoutInflater inflater = getLayoutInflater(parent.getContext());
            // Inflating with a null parent leaves out the layout parameters of the row's root
            // element.
            convertView = inflater.inflate(R.layout.item_edit_draw_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        if (dataList != null && dataList.size() > 0) {
            // Items of any other type get no title set here.
            if (dataList.get(position) instanceof MenuEditEntity) {
                MenuEditEntity entity = (MenuEditEntity) dataList.get(position);
                holder.titleTV.setText(entity.getTitle());

            }
        }

        return convertView;
    }

    static class ViewHolder {

        TextView titleTV;

        ViewHolder(View view) {
            titleTV = (TextView) view.findViewById(R.id.title);
        }
    }
}
