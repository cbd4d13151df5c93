/*
 * Fills the product rows of one order and serves as the nested list inside each BillWaterAdapter
 * row. Each bind loads the product image with Glide from the item's img value and writes the name,
 * the price after a yen sign, and the quantity after an "x", for example a num of 3 shows as "x3".
 */
package com.ixberia.saler.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.BillWaterInfo;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;

public class BillWaterInnerAdapter extends BaseRecyclerViewAdapter<BillWaterInfo.OrderProductsBean> {

    @Override
    public BaseViewHolder<BillWaterInfo.OrderProductsBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BillWaterInnerAdapter.BillWaterInnerViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_order_product, parent, false));
    }

    public class BillWaterInnerViewHolder extends BaseViewHolder<BillWaterInfo.OrderProductsBean> {
        @BindView(R.id.imgProductLogo)
        ImageView imgProductLogo;
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.tvProductPrice)
        TextView tvProductPrice;
        @BindView(R.id.imgProductNum)
        TextView imgProductNum;
        public BillWaterInnerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(int position, BillWaterInfo.OrderProductsBean bean) {
            // Glide.with(view) ties the request to that view's lifecycle, and into() on a reused
            // view replaces any earlier load still pending for it.
            Glide.with(imgProductLogo).load(bean.getImg()).into(imgProductLogo);
            tvProductName.setText(bean.getName());
            tvProductPrice.setText("¥" + bean.getPrice());
            imgProductNum.setText("x" + bean.getNum());
        }
    }
}
