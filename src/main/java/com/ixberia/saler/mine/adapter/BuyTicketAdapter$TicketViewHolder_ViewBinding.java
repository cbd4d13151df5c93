/*
 * Binds the nine views of a ticket row from the source view to the TicketViewHolder fields and
 * clears them on unbind. Each lookup throws if its id is absent from the layout or the view is not
 * of the requested type. Unbind nulls the target reference before the fields, so a second call
 * throws IllegalStateException instead of touching the holder again.
 */
package com.ixberia.saler.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class BuyTicketAdapter$TicketViewHolder_ViewBinding implements Unbinder {
    private BuyTicketAdapter.TicketViewHolder target;

    public BuyTicketAdapter$TicketViewHolder_ViewBinding(BuyTicketAdapter.TicketViewHolder target, View source) {
        this.target = target;

        target.imgLeftLog = Utils.findRequiredViewAsType(source, R.id.imgLeftLog, "field 'imgLeftLog'", ImageView.class);
        target.tvWaterTicketDesc = Utils.findRequiredViewAsType(source, R.id.tvWaterTicketDesc, "field 'tvWaterTicketDesc'", TextView.class);
        target.tvWaterTicketAvailable = Utils.findRequiredViewAsType(source, R.id.tvWaterTicketAvailable, "field 'tvWaterTicketAvailable'", TextView.class);
        target.tvAvailableArea = Utils.findRequiredViewAsType(source, R.id.tvAvailableArea, "field 'tvAvailableArea'", TextView.class);
        target.tvInDate = Utils.findRequiredViewAsType(source, R.id.tvInDate, "field 'tvInDate'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        // The layout id is the snake_case tv_gift while the field is tvGift, so renaming either
        // side means changing this line and its matching @BindView.
        target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
        target.tvSrcPrice = Utils.findRequiredViewAsType(source, R.id.tvSrcPrice, "field 'tvSrcPrice'", TextView.class);
        target.originalTV = Utils.findRequiredViewAsType(source, R.id.originalTV, "field 'originalTV'", TextView.class);
    }

    @Override
    public void unbind() {
        BuyTicketAdapter.TicketViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes this binding unusable even if nulling the fields
        // below were to fail.
        this.target = null;

        target.imgLeftLog = null;
        target.tvWaterTicketDesc = null;
        target.tvWaterTicketAvailable = null;
        target.tvAvailableArea = null;
        target.tvInDate = null;
        target.tvPrice = null;
        target.tvGift = null;
        target.tvSrcPrice = null;
        target.originalTV = null;
    }
}
