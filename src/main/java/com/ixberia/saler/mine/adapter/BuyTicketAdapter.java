/*
 * Shows water tickets as list rows. Each bind formats the name, count, city, expiry and sale price
 * through string resources taken from root's context, shows the gift text only when present, and
 * loads the product image with Glide. A struck-through source price and its label appear only when
 * the source price is above the sale price.
 */
package com.ixberia.saler.mine.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.WaterTicket;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;

public class BuyTicketAdapter extends BaseRecyclerViewAdapter<WaterTicket> {

    @Override
    public BaseViewHolder<WaterTicket> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_buy_ticket, parent, false));
    }

    public class TicketViewHolder extends BaseViewHolder<WaterTicket> {
        @BindView(R.id.imgLeftLog)
        ImageView imgLeftLog;
        @BindView(R.id.tvWaterTicketDesc)
        TextView tvWaterTicketDesc;
        @BindView(R.id.tvWaterTicketAvailable)
        TextView tvWaterTicketAvailable;
        @BindView(R.id.tvAvailableArea)
        TextView tvAvailableArea;
        @BindView(R.id.tvInDate)
        TextView tvInDate;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tv_gift)
        TextView tvGift;
        @BindView(R.id.tvSrcPrice)
        TextView tvSrcPrice;
        @BindView(R.id.originalTV)
        TextView originalTV;
        public TicketViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(int position, WaterTicket ticket) {
            tvWaterTicketDesc.setText(ticket.getName());
            tvWaterTicketAvailable.setText(String.format(root.getContext().getString(R.string.ticket_count),
                    ticket.getProduct_num()));
            tvAvailableArea.setText(String.format(root.getContext().getString(R.string.area),
                    ticket.getRegion_info().getCity()));
            tvInDate.setText(String.format(root.getContext().getString(R.string.in_date),
                    ticket.getExpire()));
            // The price is turned into text with String.valueOf before formatting, so the coast
            // resource is filled with a string value here and again for the source price.
            tvPrice.setText(String.format(root.getContext().getString(R.string.coast),
                    String.valueOf(ticket.getSale_price())));

            // TextUtils.isEmpty is true for both null and "", so either one hides the gift view;
            // GONE also frees its space in the row.
            if (!TextUtils.isEmpty(ticket.getGive_info())) {
                tvGift.setVisibility(View.VISIBLE);
                tvGift.setText(ticket.getGive_info());
            } else {
                tvGift.setVisibility(View.GONE);
            }

            Glide.with(imgLeftLog).load(ticket.getProduct_info().getImg()).into(imgLeftLog);

            // Example: a source price of 30 with a sale price of 25 shows both views with a
            // crossed-out 30, while 25 and 25 hide them, since the test is strictly greater.
            if (ticket.getSrc_price() > ticket.getSale_price()) {
                tvSrcPrice.setVisibility(View.VISIBLE);
                originalTV.setVisibility(View.VISIBLE);
                tvSrcPrice.setText(String.format(root.getContext().getString(R.string.coast),
                        String.valueOf(ticket.getSrc_price())));
                // The strike-through is added to the paint's flags. The view is hidden whenever the
                // prices do not qualify.
                tvSrcPrice.getPaint().setFlags(tvSrcPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Both views are hidden here because a recycled row may still show them from an
                // earlier ticket.
                tvSrcPrice.setVisibility(View.GONE);
                originalTV.setVisibility(View.GONE);
            }
        }
    }
}
