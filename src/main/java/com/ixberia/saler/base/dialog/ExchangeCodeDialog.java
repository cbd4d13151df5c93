/*
 * Shows a coupon in a centered, full-width dialog, much like CouponDialog. It adds a minimum-spend
 * line, a validity period, the shop name, and label/value pairs built by
 * StringUtils.setSpannableColor. onCreate prepares the window, binds the views and fills them, and
 * a missing coupon or context dismisses the dialog. The take button forwards the coupon id to the
 * callback, and the delete icon just closes the dialog.
 */
package com.ixberia.saler.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberia.app.BaseDialog;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Coupon;
import com.ixberia.saler.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExchangeCodeDialog extends BaseDialog {
    @BindView(R.id.couponAmtTV)
    TextView couponAmtTV;
    @BindView(R.id.conditionTV)
    TextView conditionTV;
    @BindView(R.id.couponName)
    TextView couponName;
    @BindView(R.id.couponTimeTV)
    TextView couponTimeTV;
    @BindView(R.id.couponTypeTV)
    TextView couponTypeTV;
    /**
     * Bound as a field and also used as the click target of dismissDialog.
     */
    @BindView(R.id.deleteIV)
    ImageView deleteIV;
    @BindView(R.id.tv_end_time)
    TextView endTimeTextView;

    @BindView(R.id.tv_use_for_product)
    TextView useForProductTextView;
    @BindView(R.id.tv_user)
    TextView userTextView;
    @BindView(R.id.tv_use_area)
    TextView userAreaTextView;

    /**
     * Set only by the constructor; when it is null, initDialogView dismisses the dialog.
     */
    private Coupon mCoupon;
    private Callback callback;

    public ExchangeCodeDialog(Context context) {
        this(context, null, null);
    }

    public ExchangeCodeDialog(Context context, Coupon coupon, Callback callback) {
        super(context);
        mCoupon = coupon;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The feature request comes before setContentView, because Android refuses it once content
        // is present.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exchange_code);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);

        // Must run after setContentView so that the ids exist in the decor view; a missing id
        // makes the binding throw.
        ButterKnife.bind(this);

        initDialogView();
    }

    private void initDialogView() {
        Context context = getContext();
        if(context != null && mCoupon != null) {
            couponAmtTV.setText(String.format(context.getString(R.string.money_format), String.valueOf(mCoupon.getDiscounts_amount())));
            couponName.setText(mCoupon.getName());
            // A zero minimum amount hides the condition line; any other value shows it with the
            // amount embedded in the text, so 50 gives 购满50使用.
            if (mCoupon.getMinimum_amount() == 0||mCoupon.getMinimum_amount() == 0) {//无条件
                conditionTV.setVisibility(View.GONE);
            } else {
                conditionTV.setVisibility(View.VISIBLE);
                conditionTV.setText("购满" + mCoupon.getMinimum_amount() + "使用");
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Both times are read as epoch milliseconds and formatted in the default time zone,
            // then joined by a hyphen, which also appears inside each date.
            couponTimeTV.setText(simpleDateFormat.format(new Date(mCoupon.getUse_begin_time()))+"-"+simpleDateFormat.format(new Date(mCoupon.getUse_end_time())));
            // The end-time view is reused for the shop name, which is passed to setSpannableColor
            // with a label and two hex colors.
            endTimeTextView.setText(StringUtils.setSpannableColor("店铺专用: ",mCoupon.getShop_name(),"#666666" , "#333333"));

            List<String> areaCondition = mCoupon.getAreaCondition();
            // A null or empty list keeps the layout's default text; otherwise the entries are
            // joined with 、 (so [A, B] gives "A、B") and paired with the area label.
            if(areaCondition != null && areaCondition.size() > 0) {
                int size = areaCondition.size();
                StringBuffer joined = new StringBuffer();
                for(int i=0;i<size;i++) {
                    joined.append(areaCondition.get(i));
                    if (i != size - 1) {
                        joined.append("、");
                    }
                }
                // This fails only when every entry is an empty string, since StringBuffer writes a
                // null entry as the text "null".
                if(joined.toString().length() > 0) {
                    userAreaTextView.setText(StringUtils.setSpannableColor("适用区域: ",joined.toString(),"#666666" , "#333333"));

                }
            }

            List<Coupon.Condition> memberTypeCondition = mCoupon.getMemberTypeCondition();
            if(memberTypeCondition != null && memberTypeCondition.size() > 0) {
                int size = memberTypeCondition.size();
                StringBuffer joined = new StringBuffer();
                for(int i=0;i<size;i++) {
                    // Member conditions contribute their getConditionText rather than the object
                    // itself.
                    joined.append(memberTypeCondition.get(i).getConditionText());
                    if (i != size - 1) {
                        joined.append("、");
                    }
                }
                if(joined.toString().length() > 0) {
                    userTextView.setText(StringUtils.setSpannableColor("适用对象: ",joined.toString(),"#666666" , "#333333"));
                }
            }

            List<String> productCategory = mCoupon.getProductCategory();
            if(productCategory != null && productCategory.size() > 0) {
                int size = productCategory.size();
                StringBuffer joined = new StringBuffer();
                for(int i=0;i<size;i++) {
                    joined.append(productCategory.get(i));
                    if (i != size - 1) {
                        joined.append("、");
                    }
                }
                if(joined.toString().length() > 0) {
                    useForProductTextView.setText(StringUtils.setSpannableColor("适用产品: ",joined.toString(),"#666666" , "#333333"));
                }
            }


        } else {
            dismiss();
        }
    }

    /**
     * The layout must contain btn_take even though no field is bound to it; the dialog stays open
     * unless the callback closes it.
     */
    @OnClick(R.id.btn_take)
    public void onTake(View view) {
        if(callback != null && mCoupon != null) {
            callback.onTake(this, mCoupon.getId());
        }
    }

    @OnClick(R.id.deleteIV)
    public void dismissDialog(View view){
        // Closes through the outer instance and notifies no callback, so closing the dialog this
        // way produces no take event.
        ExchangeCodeDialog.this.dismiss();
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * This is a separate type from CouponDialog.Callback, so a handler for one dialog cannot be
     * passed to the other unless it implements both.
     */
    public interface Callback {
        void onTake(Dialog dialog, long couponId);
    }
}
