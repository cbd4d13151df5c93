/*
 * Shows one ticket purchase as a RecyclerView list: a header row with the product image, name,
 * unused count and region, then rows for the user's tickets with name, validity date and status.
 * getItemViewType marks position 0 as the header, and onCreateViewHolder inflates the matching
 * layout. Both holders read shared adapter state: the TicketDetails passed to the constructor and
 * the Context used for strings and colors. The header ignores the list item it receives. Its
 * button reports through the optional OnInteractionListener.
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
import com.ixberia.app.utils.DateFormatUtils;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.TicketDetails;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;

import java.util.Date;

public class TicketDetailsAdapter extends BaseRecyclerViewAdapter<TicketDetails.UserTicket> {
    private Context mContext;
    /**
     * Feeds only the header row; ticket rows use the list items the base class passes to
     * onBindViewHolder.
     */
    private TicketDetails mTicketDetails;

    /**
     * onCreateViewHolder compares only against TYPE_HEADER, so any other viewType, not just
     * TYPE_TICKET, builds a ticket row.
     */
    private final int TYPE_HEADER = 1;
    private final int TYPE_TICKET = 2;

    /**
     * Stays null until setOnInteractionListener is called, and a header tap then does nothing.
     */
    private OnInteractionListener mOnInteractionListener;

    public TicketDetailsAdapter(Context context, TicketDetails ticketDetails) {
        mContext = context;
        mTicketDetails = ticketDetails;
    }

    public void setOnInteractionListener(OnInteractionListener listener) {
        mOnInteractionListener = listener;
    }

    public interface OnInteractionListener {
        void onNeedWater(TicketDetails ticketDetails);
    }

    @Override
    public BaseViewHolder<TicketDetails.UserTicket> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (TYPE_HEADER == viewType) {
            return new TicketDetailsHeader(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_ticket_details_header, parent, false));
        } else {
            return new TicketDetailsViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_ticket_details, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is treated as the header whatever item the list holds at that index.
        if (position == 0) {
            return TYPE_HEADER;
        }

        return TYPE_TICKET;
    }

    public class TicketDetailsHeader extends BaseViewHolder<TicketDetails.UserTicket> {
        @BindView(R.id.imgLeftLog)
        protected ImageView imgLeftLog;
        @BindView(R.id.tvWaterTicketDesc)
        protected TextView tvWaterTicketDesc;
        @BindView(R.id.tvWaterTicketAvailable)
        protected TextView tvWaterTicketAvailable;
        @BindView(R.id.tvAvailableArea)
        protected TextView tvAvailableArea;
        @BindView(R.id.tvINeedWater)
        protected TextView tvINeedWater;

        public TicketDetailsHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(int position, TicketDetails.UserTicket data) {
            Glide.with(imgLeftLog).load(mTicketDetails.getTicketInfo().getProductInfo().getImg()).into(imgLeftLog);
            tvWaterTicketDesc.setText(mTicketDetails.getTicketInfo().getProductInfo().getName());
            // The unused count and the region are each passed through a format string resource, so
            // the wording around the number lives in resources.
            tvWaterTicketAvailable.setText(String.format(mContext.getString(R.string.available_ticket), mTicketDetails.getTicketInfo().getNot_used_num()));
            tvAvailableArea.setText(String.format(mContext.getString(R.string.available_area), mTicketDetails.getTicketInfo().getRegion()));
        }

        @OnClick(R.id.tvINeedWater)
        public void onINeedWater(View v) {
            if (mOnInteractionListener != null) {
                mOnInteractionListener.onNeedWater(mTicketDetails);
            }
        }
    }

    public class TicketDetailsViewHolder extends BaseViewHolder<TicketDetails.UserTicket> {
        @BindView(R.id.tvTicketName)
        public TextView tvTicketName;
        @BindView(R.id.tvTicketDate)
        public TextView tvTicketDate;
        @BindView(R.id.tvTicketStatus)
        public TextView tvTicketStatus;
        @BindView(R.id.imgState)
        public ImageView imgState;


        public TicketDetailsViewHolder(android.view.View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(int position, TicketDetails.UserTicket data) {
            tvTicketName.setText(data.getProductInfo().getName());
            // Formats the date with the row's own context, while setStatus uses the adapter's
            // mContext.
            tvTicketDate.setText(String.format(root.getContext().getString(R.string.suitable_time), DateFormatUtils.formatTime(data.getExpire_time())));
            setStatus(data.getUse_status(), data.getExpire_time());
        }

        /**
         * Builds a "status: " label and picks its color and stamp image. Status 1 means unused
         * unless the expiry has passed, and 2 and 3 both show as used. Any other value leaves only
         * the prefix and keeps whatever color and stamp the recycled row last had.
         */
        private void setStatus(int status, long expireTime) {
            String strStatus = mContext.getString(R.string.status) + ": ";
            // a 10-digit value is in seconds; convert it to milliseconds
            if ((expireTime + "").length() == 10) {
                // For example, the ten-digit value 1234567890 becomes 1234567890000, while a
                // thirteen-digit value is left as it is.
                expireTime = expireTime * 1000;
            }
            if (status == 1) {
                // Uses the device clock, so the same unused ticket turns to expired once the
                // current time passes expireTime.
                if (new Date().getTime() > expireTime) {
                    strStatus += mContext.getString(R.string.status_out_date);
                    tvTicketStatus.setTextColor(mContext.getResources().getColor(R.color.color_e94747));
                    imgState.setVisibility(View.VISIBLE);
                    imgState.setBackgroundResource(R.drawable.expired_red);
                } else {
                    strStatus += mContext.getString(R.string.status_not_use);
                    tvTicketStatus.setTextColor(mContext.getResources().getColor(R.color.color_75bae7));
                    // The stamp must be hidden explicitly, because a recycled row may still show
                    // the expired or used image from its last item.
                    imgState.setVisibility(View.GONE);
                }
            } else if (status == 2 || status == 3) {
                strStatus += mContext.getString(R.string.status_used);
                tvTicketStatus.setTextColor(mContext.getResources().getColor(R.color.color_e94747));
                imgState.setVisibility(View.VISIBLE);
                imgState.setBackgroundResource(R.drawable.used_red);
            }

            tvTicketStatus.setText(strStatus);
        }
    }
}
