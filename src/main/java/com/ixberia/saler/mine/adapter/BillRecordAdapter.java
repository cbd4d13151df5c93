/*
 * Lists bill records in a recycler. Each row shows the time, amount, consignee, content and email,
 * plus an expandable section with an email form. The expanded state lives in each BillRecordInfo,
 * not in the row, and every bind reapplies it to the layout and the arrow, so recycled rows show
 * the correct state. Tapping the section header updates the record and rebinds all rows.
 * Submitting a non-empty email passes it, with the record's id, to Callback.sendInvoice.
 */
package com.ixberia.saler.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberia.app.utils.SystemUtils;
import com.ixberia.app.widget.ExpandableLayout;
import com.ixberia.saler.MyApplication;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.BillRecordInfo;
import com.ixberia.saler.base.widget.BaseRecycleAdapter;
import com.ixberia.saler.base.widget.BaseViewHolder;
import com.ixberia.saler.utils.LogUtils;
import com.ixberia.saler.utils.StringUtils;

public class BillRecordAdapter extends BaseRecycleAdapter<BillRecordInfo> {

    private Context mContext;
    /**
     * Null until setCallback is called; until then a valid submit tap does nothing after its
     * check.
     */
    private Callback callback;

    public BillRecordAdapter(Context context, int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    public interface Callback {
        void onItemClick(int position);
        void sendInvoice(String email, String id);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected BaseViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_bill_record, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(BaseViewHolder holder, BillRecordInfo infoBean, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.billRecordTimeTV.setText(infoBean.getCreated());
        // The amount is shown followed by a fixed currency suffix.
        viewHolder.billRecordAmountTV.setText(infoBean.getAmount() + "元");
        viewHolder.billRecordNameTV.setText(infoBean.getConsignee());
        viewHolder.billRecordContentTV.setText(infoBean.getContent());
        viewHolder.emailTV.setText(infoBean.getEmail());
        LogUtils.w("onBindViewHolder------------");
        // The holder is stored as a tag on both views, so the header's click listener can get it
        // back from the clicked view.
        viewHolder.expandablelayout.setTag(viewHolder);
        viewHolder.sendEmailLL.setTag(viewHolder);
        // Reapplied on every bind because holders are reused; without this, a recycled row would
        // keep the previous record's expanded state.
        viewHolder.expandablelayout.setExpanded(infoBean.isExpand(), true);
        if (infoBean.isExpand()) {
            viewHolder.arrowIV.setRotation(180f);
        } else {
            viewHolder.arrowIV.setRotation(0f);
        }
        // Listeners are replaced on each bind, so they capture this row's infoBean rather than the
        // record the holder showed before.
        viewHolder.submitBT.setOnClickListener((v)-> {
            String email = viewHolder.emailET.getText().toString().trim();
            // A blank or whitespace-only entry shows a toast and stops; the callback always
            // receives the trimmed address.
            if (StringUtils.isEmpty(email)) {
                MyApplication.showToast("请输入邮箱地址！");
                return;
            }
            if (callback != null) {
                callback.sendInvoice(email, infoBean.getId());
            }
        });
        viewHolder.sendEmailLL.setOnClickListener((view)-> {
                ViewHolder holder1 = (ViewHolder) view.getTag();
                // The new flag comes from comparing toggleExpansion's return value with the
                // previous flag. notifyDataSetChanged then rebinds every row, which calls
                // setExpanded again from that flag.
                infoBean.setExpand(holder1.expandablelayout.toggleExpansion() != infoBean.isExpand());
                SystemUtils.setupArrowIV(holder1.arrowIV, infoBean.isExpand());
                notifyDataSetChanged();
        });
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.billRecordTimeTV)
        TextView billRecordTimeTV;
        @BindView(R.id.billRecordAmountTV)
        TextView billRecordAmountTV;
        @BindView(R.id.billRecordNameTV)
        TextView billRecordNameTV;
        @BindView(R.id.billRecordContentTV)
        TextView billRecordContentTV;
        @BindView(R.id.emailTV)
        TextView emailTV;
        @BindView(R.id.arrowIV)
        ImageView arrowIV;
        @BindView(R.id.sendEmailLL)
        LinearLayout sendEmailLL;
        @BindView(R.id.emailET)
        EditText emailET;
        @BindView(R.id.submitBT)
        Button submitBT;
        @BindView(R.id.expandablelayout)
        ExpandableLayout expandablelayout;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
