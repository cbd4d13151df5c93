/*
 * Shows a list of Poi items, one row each, with a coloured dot, the title and the address. Rows
 * are built from a single layout, and each holder reads its item's title and address on bind. The
 * row at position 0 is highlighted by colouring both its dot and its title with the accent colour.
 */
package com.ixberia.saler.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Poi;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;

public class PoiAdapter extends BaseRecyclerViewAdapter<Poi> {
    private Context mContext;


    public PoiAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseViewHolder<Poi> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_poi, parent, false));
    }

    public class PoiViewHolder extends BaseViewHolder<Poi> {

        @BindView(R.id.imgDot)
        protected CardView imgDot;

        @BindView(R.id.tvPoiName)
        protected TextView tvPoiName;

        @BindView(R.id.tvPoiDetailsName)
        protected TextView tvPoiDetailsName;

        public PoiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(int position, Poi item) {
            // Both colours are reset on every bind, so a recycled holder that was at position 0
            // loses the highlight when reused for another row.
            int textColorRes = R.color.color_333;
            int dotColorRes = R.color.activity_background;

            // Only position 0 uses color_75bae7 for both the text and the dot. All other rows get
            // color_333 text and an activity_background dot.
            if (position == 0) {
                textColorRes = R.color.color_75bae7;
                dotColorRes = R.color.color_75bae7;
            }

            tvPoiName.setTextColor(mContext.getResources().getColor(textColorRes));
            imgDot.setCardBackgroundColor(mContext.getResources().getColor(dotColorRes));
            tvPoiName.setText(item.title);
            tvPoiDetailsName.setText(item.address);

        }
    }
}
