/*
 * Binds the four views of one ticket row into a TicketDetailsAdapter.TicketDetailsViewHolder, and
 * clears them again on unbind. The constructor finds each view by id in the inflated row and
 * stores it on the target, so a missing id or a wrong view type fails here rather than later when
 * the row is filled.
 */
package com.ixberia.saler.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class TicketDetailsAdapter$TicketDetailsViewHolder_ViewBinding implements Unbinder {
  private TicketDetailsAdapter.TicketDetailsViewHolder target;

  public TicketDetailsAdapter$TicketDetailsViewHolder_ViewBinding(
      TicketDetailsAdapter.TicketDetailsViewHolder target, View source) {
    this.target = target;

    target.tvTicketName = Utils.findRequiredViewAsType(source, R.id.tvTicketName, "field 'tvTicketName'", TextView.class);
    target.tvTicketDate = Utils.findRequiredViewAsType(source, R.id.tvTicketDate, "field 'tvTicketDate'", TextView.class);
    target.tvTicketStatus = Utils.findRequiredViewAsType(source, R.id.tvTicketStatus, "field 'tvTicketStatus'", TextView.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.imgState, "field 'imgState'", ImageView.class);
  }

  @Override
  public void unbind() {
    TicketDetailsAdapter.TicketDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above reject any repeat call.
    this.target = null;

    target.tvTicketName = null;
    target.tvTicketDate = null;
    target.tvTicketStatus = null;
    target.imgState = null;
  }
}
