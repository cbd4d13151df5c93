/*
 * Builds the tag views for a flow layout from a list of QuestionAnswer items. Each tag is a
 * TextView inflated from flow_tag and shows the item's content. Items whose select flag is set are
 * marked selected. One LayoutInflater is fetched lazily and reused for every tag.
 */
package com.ixberia.saler.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixberia.saler.R;
import com.ixberia.saler.mall.bean.QuestionAnswer;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FlowAdapter extends TagAdapter<QuestionAnswer> {
    protected LayoutInflater mInflater;

    public FlowAdapter(List<QuestionAnswer> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, final int position, QuestionAnswer s) {
        TextView tv=(TextView) getLayoutInflater(parent.getContext())
                .inflate(R.layout.flow_tag, parent, false);
        tv.setText(s.getContent());
        // The selection is applied while the view is built, so every getView call for a flagged
        // item calls setSelected again.
        if (s.getSelect()){
            setSelected(position,s);
        }
        return tv;
    }


    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
    }

    public LayoutInflater getLayoutInflater(Context context) {
        // The inflater comes from the first context passed in and is cached. Later calls ignore
        // their context argument.
        if (mInflater == null) {
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return mInflater;
    }
}
