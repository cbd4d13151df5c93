/*
 * Assigns the ten views of a bill record row to the holder's fields by id, and clears them on
 * unbind. Every lookup is required, so a row layout that lacks one of these ids, or holds a view
 * of another type there, makes construction throw. No click listeners are attached here;
 * BillRecordAdapter sets them on every bind.
 */
package com.ixberia.saler.mine.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.app.widget.ExpandableLayout;
import com.ixberia.saler.R;

public class BillRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillRecordAdapter.ViewHolder target;

  public BillRecordAdapter$ViewHolder_ViewBinding(BillRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.billRecordTimeTV = Utils.findRequiredViewAsType(source, R.id.billRecordTimeTV, "field 'billRecordTimeTV'", TextView.class);
    target.billRecordAmountTV = Utils.findRequiredViewAsType(source, R.id.billRecordAmountTV, "field 'billRecordAmountTV'", TextView.class);
    target.billRecordNameTV = Utils.findRequiredViewAsType(source, R.id.billRecordNameTV, "field 'billRecordNameTV'", TextView.class);
    target.billRecordContentTV = Utils.findRequiredViewAsType(source, R.id.billRecordContentTV, "field 'billRecordContentTV'", TextView.class);
    target.emailTV = Utils.findRequiredViewAsType(source, R.id.emailTV, "field 'emailTV'", TextView.class);
    target.arrowIV = Utils.findRequiredViewAsType(source, R.id.arrowIV, "field 'arrowIV'", ImageView.class);
    target.sendEmailLL = Utils.findRequiredViewAsType(source, R.id.sendEmailLL, "field 'sendEmailLL'", LinearLayout.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'emailET'", EditText.class);
    target.submitBT = Utils.findRequiredViewAsType(source, R.id.submitBT, "field 'submitBT'", Button.class);
    // The adapter also uses this view as a tag holder, and it expands or collapses the view per
    // record.
    target.expandablelayout = Utils.findRequiredViewAsType(source, R.id.expandablelayout, "field 'expandablelayout'", ExpandableLayout.class);
  }

  @Override
  public void unbind() {
    BillRecordAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row views be collected even if the holder stays in memory.
    target.billRecordTimeTV = null;
    target.billRecordAmountTV = null;
    target.billRecordNameTV = null;
    target.billRecordContentTV = null;
    target.emailTV = null;
    target.arrowIV = null;
    target.sendEmailLL = null;
    target.emailET = null;
    target.submitBT = null;
    target.expandablelayout = null;
  }
}
