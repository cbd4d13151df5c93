/*
 * Shows a list of tickets, all in a single row kind. The adapter inflates a TicketViewHolder for
 * each row, and the holder fills it from the Ticket's product image, name, region and unused
 * count. Two buttons in the row forward their clicks to the OnInteractionListener given to the
 * constructor. The holder is an inner class, so it reads the adapter's context and listener
 * directly.
 */
package com.ixberia.saler.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Ticket;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;

public class TicketAdapter extends
        BaseRecyclerViewAdapter<Ticket> {

    public static final int TYPE_TICKET = 1;

    private Context mContext;
    private OnInteractionListener mOnInteractionListener;

    /**
     * The context supplies format strings during binding; the listener may be null, in which case
     * button clicks do nothing.
     */
    public TicketAdapter(Context context, OnInteractionListener onInteractionListener) {
        mContext = context;
        mOnInteractionListener = onInteractionListener;
    }

    @Override
    public BaseViewHolder<Ticket> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_ticket, parent, false));
    }

    /**
     * Every row uses the same view type, so onCreateViewHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_TICKET;
    }

    public interface OnInteractionListener {
        void onINeedWater(int position, Ticket waterTicketAccountInfo);

        void onCheckDetails(int position, Ticket waterTicketAccountInfo);
    }

    public class TicketViewHolder extends BaseViewHolder<Ticket> {

        @BindView(R.id.tvINeedWater)
        protected TextView tvINeedWater;
        @BindView(R.id.tvCheckDetails)
        protected TextView tvCheckDetails;
        @BindView(R.id.tvAvailableArea)
        protected TextView tvAvailableArea;
        @BindView(R.id.tvWaterTicketAvailable)
        protected TextView tvTicketAvailable;
        @BindView(R.id.tvWaterTicketDesc)
        protected TextView tvWaterTicketDesc;
        @BindView(R.id.imgLeftLog)
        protected ImageView imgLeftLog;

        public TicketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(int position, Ticket item) {
            // Glide shows the load_failed drawable on error; getProductInfo() is read without a
            // check, so each Ticket must carry product info.
            Glide.with(imgLeftLog)
                    .load(item.getProductInfo().getImg())
                    .apply(new RequestOptions().error(R.drawable.load_failed))
                    .into(imgLeftLog);
            tvWaterTicketDesc.setText(item.getName());
            // Each string resource serves as a format pattern whose placeholder receives the
            // region or the unused count.
            tvAvailableArea.setText(String.format(mContext.getString(R.string.available_area), item.getRegion()));
            tvTicketAvailable.setText(String.format(mContext.getString(R.string.available_ticket), item.getNot_used_num()));
        }

        /**
         * Reached through the debouncing listener set by the binding class; it reports the
         * position and item the holder holds when the click happens.
         */
        @OnClick(R.id.tvINeedWater)
        public void onINeedWater(View view) {
            if (null != mOnInteractionListener) {
                mOnInteractionListener.onINeedWater(position, item);
            }
        }

        @OnClick(R.id.tvCheckDetails)
        public void onDetails(View view) {
            if (null != mOnInteractionListener) {
                mOnInteractionListener.onCheckDetails(position, item);
            }
        }
    }
}
