/*
 * Turns each WaterTicket in the list into a card: onCreateViewHolder inflates the card layout and
 * looks up its three views once, and onBindViewHolder fills in the cover, name and price and sets
 * the tap handler. The item count is read from the list on each call, so the caller has to notify
 * the adapter after changing that list.
 */
package com.ixberia.saler.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.WaterTicket;

import java.util.List;

/**
 * Water-ticket cards of the home screen's two-column grid. The list is held by reference; a tap on
 * a card is forwarded to the Callback.
 */
public class WaterGridAdapter extends RecyclerView.Adapter<WaterGridAdapter.TicketViewHolder> {

    private Context context;
    private List<WaterTicket> dataList;
    private Callback callback;

    /**
     * Caches the three child views so a rebind does not search the card layout again.
     */
    class TicketViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImageView;
        TextView nameTextView;
        TextView priceTextView;

        TicketViewHolder(View itemView) {
            super(itemView);
            coverImageView = itemView.findViewById(R.id.iv_ticket_cover);
            nameTextView = itemView.findViewById(R.id.tv_ticket_name);
            priceTextView = itemView.findViewById(R.id.tv_ticket_price);
        }
    }

    public WaterGridAdapter(Context context, List<WaterTicket> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TicketViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_item_water_ticket, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(TicketViewHolder viewHolder, int i) {
        WaterTicket ticket = dataList.get(i);
        // The cover URL comes from the ticket's product info; the placeholder drawable shows while
        // loading and also on error.
        Glide.with(context)
                .applyDefaultRequestOptions(RequestOptions.errorOf(R.drawable.place_holder).placeholder(R.drawable.place_holder))
                .load(ticket.getProduct_info().getImg())
                .into(viewHolder.coverImageView);
        viewHolder.nameTextView.setText(ticket.getName());
        // The sale price is turned into a string and placed into the coast format resource.
        viewHolder.priceTextView.setText(String.format(context.getString(R.string.coast), String.valueOf(ticket.getSale_price())));
        // A new listener is set on every bind so it captures this position's ticket, replacing the
        // one from the holder's previous item; callback is read at tap time, so a callback set
        // after binding still takes effect.
        viewHolder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemClick(ticket);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface Callback {
        void onAdd(ImageView target, View action, String productId);
        void onItemClick(WaterTicket waterTicket);
    }
}
