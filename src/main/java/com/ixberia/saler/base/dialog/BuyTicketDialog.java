/*
 * Shows one water ticket offer in a centered dialog with a transparent window background and
 * passes the Buy tap to a listener. The ticket comes in through the two-argument constructor.
 * onCreate inflates the layout, binds the views and only then fills them from that ticket. Tapping
 * Close dismisses the dialog. Tapping Buy either hands the dialog and ticket to the listener or,
 * when there is no listener, simply dismisses. Tapping outside the dialog also cancels it.
 */
package com.ixberia.saler.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixberia.app.BaseDialog;
import com.ixberia.app.utils.StringUtils;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.WaterTicket;

public class BuyTicketDialog extends BaseDialog {

    /**
     * The dialog itself is passed so the handler can close it; onBuyClick leaves the dialog open
     * when a listener is set.
     */
    public interface OnInteractionListener {
        void onBuyTicketClick(Dialog dialog, WaterTicket mWaterTicket);
    }

    /**
     * Only the two-argument constructor sets this; the other constructors leave it null, which
     * makes initDialogView dismiss the dialog at once.
     */
    private WaterTicket mWaterTicket;
    private OnInteractionListener mOnInteractionListener;

    @BindView(R.id.imgWaterLogo)
    ImageView imgWaterLogo;
    @BindView(R.id.tvWaterTicketDesc)
    TextView tvWaterTicketDesc;
    @BindView(R.id.tvWaterTicketAvailable)
    TextView tvWaterTicketAvailable;
    @BindView(R.id.tvAvailableArea)
    TextView tvAvailableArea;
    @BindView(R.id.tvInDate)
    TextView tvInDate;
    @BindView(R.id.tvGive)
    TextView tvGive;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.btnBuy)
    Button btnBuy;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvSrcPrice)
    TextView tvSrcPrice;
    @BindView(R.id.originalTV)
    TextView originalTV;

    /**
     * Returns this for chaining. The listener is read on each Buy tap, so it can be set before or
     * after show.
     */
    public BuyTicketDialog setOnInteractionListener(OnInteractionListener listener) {
        mOnInteractionListener = listener;
        return this;
    }

    public BuyTicketDialog(Context context, WaterTicket waterTicket) {
        super(context);
        this.mWaterTicket = waterTicket;
    }

    public BuyTicketDialog(Context context) {
        super(context);
    }

    public BuyTicketDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BuyTicketDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_buy_ticket);
        Window window = getWindow();
        // 设置窗口背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // Binding needs the inflated layout, and initDialogView needs the bound fields, so these
        // three steps must keep this order.
        ButterKnife.bind(this);
        initDialogView(mWaterTicket);
    }

    @OnClick(R.id.imgClose)
    protected void onClose(View view) {
        dismiss();
    }

    @OnClick(R.id.btnBuy)
    protected void onBuyClick(View view) {
        if (mOnInteractionListener == null) {
            dismiss();
        } else {
            mOnInteractionListener.onBuyTicketClick(this, mWaterTicket);
        }
    }

    private void initDialogView(WaterTicket mWaterTicket) {
        Context context = getContext();
        // This guard runs before any view is touched; returning early leaves the views at their
        // layout defaults while the dialog closes.
        if (context == null || mWaterTicket == null) {
            dismiss();
            return;
        }
        // Requires product_info and region_info to be non-null, because both are dereferenced
        // without checks.
        Glide.with(imgWaterLogo).load(mWaterTicket.getProduct_info().getImg()).apply(new RequestOptions().centerCrop()).into(imgWaterLogo);
        tvWaterTicketDesc.setText(mWaterTicket.getName());
        tvWaterTicketAvailable.setText(String.format(context.getString(R.string.ticket_count), mWaterTicket.getProduct_num()));
        tvAvailableArea.setText(String.format(context.getString(R.string.area), mWaterTicket.getRegion_info().getCity()));
        tvInDate.setText(String.format(context.getString(R.string.in_date), mWaterTicket.getExpire()));
        if (StringUtils.isEmpty(mWaterTicket.getGive_info())) {
            tvGive.setVisibility(View.GONE);
        } else {
            tvGive.setText(mWaterTicket.getGive_info());
        }
        // Prices go through String.valueOf(double), so 9.9 shows as "9.9" and 12 shows as "12.0"
        // inside the coast format.
        tvPrice.setText(String.format(context.getString(R.string.coast), String.valueOf(mWaterTicket.getSale_price())));
        // Example: a src of 15.0 and a sale of 12.0 show "15.0" struck through, along with its
        // label. An equal or lower src hides both.
        if (mWaterTicket.getSrc_price() > mWaterTicket.getSale_price()) {
            tvSrcPrice.setVisibility(View.VISIBLE);
            originalTV.setVisibility(View.VISIBLE);
            tvSrcPrice.setText(String.format(context.getString(R.string.coast), String.valueOf(mWaterTicket.getSrc_price())));
            tvSrcPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvSrcPrice.setVisibility(View.GONE);
            originalTV.setVisibility(View.GONE);
        }
        tvRemark.setText(mWaterTicket.getRemark());
    }
}
