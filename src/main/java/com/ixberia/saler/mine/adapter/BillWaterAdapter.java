/*
 * Shows order records as selectable rows, each with its own nested list of products, and reports
 * selection toggles to an optional callback. onCreateViewHolder inflates the row layout. Each bind
 * builds a fresh BillWaterInnerAdapter for the record's products, fills the shop name, pay time,
 * price summary and invoiceable amount, and draws the radio icon from the item's select flag.
 * Tapping the icon flips that flag on the item itself, then passes the new value and the row
 * position to onRadioButtonChanged.
 */
package com.ixberia.saler.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.BillWaterInfo;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;
import com.ixberia.saler.utils.StringUtils;

public class BillWaterAdapter extends BaseRecyclerViewAdapter<BillWaterInfo> {
    private Context mContext;
    /**
     * May be null; while it is unset, taps on the select icon change neither the flag nor the
     * icon.
     */
    private Callback callback;

    public BillWaterAdapter(Context context) {
        this.mContext = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onItemClick(int position);
        void onRadioButtonChanged(boolean isSelect, int position);
    }

    @Override
    public BaseViewHolder<BillWaterInfo> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BillWaterViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_bill_water, parent, false));
    }

    public class BillWaterViewHolder extends BaseViewHolder<BillWaterInfo> {
        @BindView(R.id.postNameTV)
        TextView postNameTV;
        @BindView(R.id.timeTV)
        TextView timeTV;
        @BindView(R.id.customPriceTV)
        TextView customPriceTV;
        @BindView(R.id.billPriceTV)
        TextView billPriceTV;
        @BindView(R.id.selectIV)
        ImageView selectIV;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        public BillWaterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(int position, BillWaterInfo billWaterInfo) {
            // Nested scrolling is turned off so the inner product list does not scroll on its own
            // inside the outer row.
            recyclerView.setNestedScrollingEnabled(false);
            // A new inner adapter and layout manager are made on every bind, so a recycled row
            // never keeps the products of the item it showed before.
            BillWaterInnerAdapter adapter = new BillWaterInnerAdapter();
            adapter.addAll(billWaterInfo.getOrderProducts());
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);

            postNameTV.setText(billWaterInfo.getShopInfo().getName());
            timeTV.setText(billWaterInfo.getOrderInfo().getPaytime());
            customPriceTV.setText(StringUtils.setSpannableColor("共" + billWaterInfo.getOrderInfo().getTotalProductNum() + "件商品，实付",
                    "￥" + billWaterInfo.getOrderInfo().getAmount(), "#999999", "#333333"));
            billPriceTV.setText(StringUtils.setSpannableColor("可开票金额", " ￥" + billWaterInfo.getInvoiceInfo(), "#666666", "#E94747"));

            // The icon is chosen only here from the item's flag, so a toggle shows only after this
            // row is bound again.
            if (billWaterInfo.isSelect()) {
                selectIV.setBackgroundResource(R.drawable.ic_radio_button_on);
            } else {
                selectIV.setBackgroundResource(R.drawable.ic_radio_button_off);
            }

            // The position is captured at bind time; the listener flips the model flag first and
            // then reports, so the callback already sees the new state on the item.
            selectIV.setOnClickListener(v -> {
                if (callback != null) {
                    boolean isSelect = !billWaterInfo.isSelect();
                    billWaterInfo.setSelect(isSelect);
                    callback.onRadioButtonChanged(isSelect, position);
                }
            });
        }
    }
}
