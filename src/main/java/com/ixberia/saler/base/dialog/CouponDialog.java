/*
 * Shows a single coupon in a centered, full-width dialog with no title, and reports the user's
 * request to take it. The coupon and callback come in through the three-argument constructor.
 * onCreate sets up the window, binds the layout's views through ButterKnife and then fills them
 * from the coupon. Pressing the take button passes the dialog and the coupon's id to the callback,
 * which setCallback can replace later. Without a coupon, the dialog dismisses itself as soon as it
 * is created.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberia.app.BaseDialog;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Coupon;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponDialog extends BaseDialog {

    @BindView(R.id.tv_value)
    TextView valueTextView;
    @BindView(R.id.tv_condition)
    TextView conditionTextView;
    @BindView(R.id.tv_name)
    TextView nameTextView;
    @BindView(R.id.tv_use_for_product)
    TextView useForProductTextView;
    @BindView(R.id.tv_user)
    TextView userTextView;
    @BindView(R.id.tv_use_area)
    TextView userAreaTextView;
    @BindView(R.id.tv_end_time)
    TextView endTimeTextView;

    /**
     * Fixed at construction, and nothing in this class reassigns it, so a dialog built with the
     * one-argument constructor never has a coupon.
     */
    private Coupon mCoupon;
    /**
     * May be null, in which case onTake does nothing.
     */
    private Callback callback;

    public CouponDialog(Context context) {
        this(context, null, null);
    }

    public CouponDialog(Context context, Coupon coupon, Callback callback) {
        super(context);
        mCoupon = coupon;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_coupon);
        Window window = getWindow();
        // The transparent background removes the default window frame, so only the layout's own
        // drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The attributes are read, changed and written back with setAttributes; changing the width
        // on the returned object alone would not be applied to the window.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);

        // Binding must follow setContentView, because the views are looked up by id in the decor
        // view and a missing required view throws.
        ButterKnife.bind(this);

        initDialogView();
    }

    private void initDialogView() {
        Context context = getContext();
        if(context != null && mCoupon != null) {

            // The discount amount is converted with String.valueOf and then placed into the
            // money_format string resource.
            valueTextView.setText(String.format(context.getString(R.string.money_format), String.valueOf(mCoupon.getDiscounts_amount())));
            nameTextView.setText(mCoupon.getName());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The end time is treated as milliseconds since the epoch and shown as a date in the
            // device's default time zone; for example, 0 becomes 1970-01-01 when that zone is UTC.
            String end = simpleDateFormat.format(new Date(mCoupon.getUse_end_time()));
            endTimeTextView.setText(String.format(context.getString(R.string.format_end_time), end));

            List<String> areaCondition = mCoupon.getAreaCondition();
            // A null or empty list leaves the area view with its layout text; otherwise the
            // entries are joined with the ideographic comma, so [A, B, C] becomes "A、B、C".
            if(areaCondition != null && areaCondition.size() > 0) {
                int size = areaCondition.size();
                StringBuffer joined = new StringBuffer();
                for(int i=0;i<size;i++) {
                    joined.append(areaCondition.get(i));
                    if (i != size - 1) {
                        joined.append("、");
                    }
                }
                // This is false only when every entry is an empty string, for example a list
                // holding a single "".
                if(joined.toString().length() > 0) {
                    userAreaTextView.setText(String.format(context.getString(R.string.format_use_area), joined.toString()));
                }
            }

            // Uses the same join as above, but each entry is first turned into its display text
            // with getConditionText.
            List<Coupon.Condition> memberTypeCondition = mCoupon.getMemberTypeCondition();
            if(memberTypeCondition != null && memberTypeCondition.size() > 0) {
                int size = memberTypeCondition.size();
                StringBuffer joined = new StringBuffer();
                for(int i=0;i<size;i++) {
                    joined.append(memberTypeCondition.get(i).getConditionText());
                    if (i != size - 1) {
                        joined.append("、");
                    }
                }
                if(joined.toString().length() > 0) {
                    userTextView.setText(String.format(context.getString(R.string.format_for_user), joined.toString()));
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
                    useForProductTextView.setText(String.format(context.getString(R.string.format_user_serial), joined.toString()));
                }
            }


        } else {
            dismiss();
        }
    }

    @OnClick(R.id.btn_take)
    public void onTake(View view) {
        // Both checks are needed: the callback may never have been set, and without a coupon there
        // is no id to report.
        if(callback != null && mCoupon != null) {
            callback.onTake(this, mCoupon.getId());
        }
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        /**
         * Receives the dialog so that the handler can decide whether to close it; this class does
         * not dismiss the dialog after calling the callback.
         */
        void onTake(Dialog dialog, long couponId);
    }
}
