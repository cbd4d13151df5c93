/*
 * Shows coupons in a RecyclerView and styles every row by the coupon category given to the
 * adapter. Each row is a CouponViewHolder bound through Butter Knife. On bind it picks active or
 * greyed styling from the category, then fills price, minimum amount, name, product, member-type
 * and area conditions and the expiry date from the Coupon. Every bind resets background, colours,
 * stamp visibility and all texts, so a recycled row keeps nothing from its previous coupon.
 */
package com.ixberia.saler.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberia.app.utils.DateFormatUtils;
import com.ixberia.saler.MyApplication;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Coupon;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;

import java.util.Date;

public class CouponAdapter extends BaseRecyclerViewAdapter<Coupon> {
    /**
     * The only view type reported; onCreateViewHolder ignores the type and always builds a
     * CouponViewHolder.
     */
    public static final int VIEW_COUPON = 0x1;
    private Context mContext;
    /**
     * Compared against "not_use" and "used"; any other value, null included, is drawn as invalid.
     */
    private String mCouponType;

    public CouponAdapter(Context mContext, String couponType) {
        this.mContext = mContext;
        mCouponType = couponType;
    }

    @Override
    public BaseViewHolder<Coupon> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        return new CouponViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_coupon, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_COUPON;
    }

    public class CouponViewHolder extends BaseViewHolder<Coupon> {
        @BindView(R.id.rlContainer)
        protected RelativeLayout rlContainer;
        @BindView(R.id.tvUnit)
        protected TextView tvUnit;
        @BindView(R.id.tvPrice)
        protected TextView tvPrice;
        @BindView(R.id.tvMinimumAmount)
        protected TextView tvMinimumAmount;
        @BindView(R.id.tvCouponName)
        protected TextView tvCouponName;
        @BindView(R.id.tvAvailableProduct)
        protected TextView tvAvailableProduct;
        @BindView(R.id.tvAvailableUser)
        protected TextView tvAvailableUser;
        @BindView(R.id.tvAvailableArea)
        protected TextView tvAvailableArea;
        @BindView(R.id.tvAvailableTime)
        protected TextView tvAvailableTime;
        @BindView(R.id.imgEnable)
        protected ImageView imgEnable;

        public CouponViewHolder(View itemView) {
            super(itemView);
            // Runs the generated CouponAdapter$CouponViewHolder_ViewBinding, which fills the
            // @BindView fields below; they are null until this returns.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(int position, Coupon coupon) {
            // The literal is the receiver, so a null category falls into the else branch instead
            // of throwing.
            if ("not_use".equals(mCouponType)) {
                rlContainer.setBackgroundResource(R.drawable.coupon_item_bg1);
                enable(true);
            } else {
                rlContainer.setBackgroundResource(R.drawable.coupon_item_bg2);
                enable(false);
                // The stamp image is set after enable(false) has made it visible: "used" gets the
                // used stamp and every other value the invalid one.
                if ("used".equals(mCouponType)) {
                    imgEnable.setImageResource(R.drawable.used_gray);
                } else {
                    imgEnable.setImageResource(R.drawable.invalid_gray);
                }
            }
            // Whole amounts drop the decimal part: 20.0 passes the check and shows "20", while
            // 20.5 fails it and shows "20.5". The minimum amount below is formatted the same way.
            if (isIntegerForDouble(coupon.getDiscounts_amount())) {
                tvPrice.setText(String.valueOf((int)coupon.getDiscounts_amount()));
            } else {
                tvPrice.setText(String.valueOf(coupon.getDiscounts_amount()));
            }

            if (isIntegerForDouble(coupon.getMinimum_amount())) {
                tvMinimumAmount.setText(String.format(mContext.getString(R.string.minimum_amount), String.valueOf((int)coupon.getMinimum_amount())));
            } else {
                tvMinimumAmount.setText(String.format(mContext.getString(R.string.minimum_amount), String.valueOf(coupon.getMinimum_amount())));
            }


            tvCouponName.setText(coupon.getName());
            StringBuilder builder = new StringBuilder();

            // A "、" follows each entry and substring removes the last character, so ["A", "B"]
            // builds "A、B、" and shows "A、B". A null or empty list passes an empty string to the
            // format.
            if (coupon.getProductCategory() != null && coupon.getProductCategory().size() > 0) {
                for (String product : coupon.getProductCategory()) {
                    builder.append(product).append("、");
                }
                String result = builder.toString();
                tvAvailableProduct.setText(String.format(mContext.getString(R.string.suitable_product), result.substring(0, result.length() - 1)));
            } else {
                tvAvailableProduct.setText(String.format(mContext.getString(R.string.suitable_product), ""));
            }

            // A fresh builder keeps the product text out of the member-type text; areas below use
            // the same join-and-trim steps.
            builder = new StringBuilder();
            if (coupon.getMemberTypeCondition() != null && coupon.getMemberTypeCondition().size() > 0) {
                for (Coupon.Condition condition : coupon.getMemberTypeCondition()) {
                    builder.append(condition.getConditionText()).append("、");
                }
                String result = builder.toString();
                tvAvailableUser.setText(String.format(mContext.getString(R.string.suitable_user), result.substring(0, result.length() - 1)));
            } else {
                tvAvailableUser.setText(String.format(mContext.getString(R.string.suitable_user), ""));
            }

            builder = new StringBuilder();
            if (coupon.getAreaCondition() != null && coupon.getAreaCondition().size() > 0) {
                for (String area : coupon.getAreaCondition()) {
                    builder.append(area).append("、");
                }
                String result = builder.toString();
                tvAvailableArea.setText(String.format(mContext.getString(R.string.suitable_area), result.substring(0, result.length() - 1)));
            } else {
                tvAvailableArea.setText(String.format(mContext.getString(R.string.suitable_area), ""));
            }

            // Multiplied by 1000 because Date takes milliseconds since the epoch, so the stored
            // value is read as seconds; the long literal keeps the product in long arithmetic.
            Date date = new Date(coupon.getExpireTime() * 1000L);
            tvAvailableTime.setText(String.format(mContext.getString(R.string.suitable_time), DateFormatUtils.formatYyyyMmDd(date)));

        }

        /**
         * True hides the stamp, colours price and unit color_75bae7 and the other texts
         * color_2d2d2d, and enables the minimum-amount view; false shows the stamp, turns all of
         * them color_cccccc and disables that view.
         */
        private void enable(boolean b) {
            if (b) {
                imgEnable.setVisibility(View.GONE);
                tvPrice.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_75bae7));
                tvUnit.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_75bae7));
                tvCouponName.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_2d2d2d));
                tvAvailableProduct.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_2d2d2d));
                tvAvailableUser.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_2d2d2d));
                tvAvailableArea.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_2d2d2d));
                tvAvailableTime.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_2d2d2d));
                tvMinimumAmount.setEnabled(true);
            } else {
                imgEnable.setVisibility(View.VISIBLE);
                tvPrice.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_cccccc));
                tvUnit.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_cccccc));
                tvCouponName.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_cccccc));
                tvAvailableProduct.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_cccccc));
                tvAvailableUser.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_cccccc));
                tvAvailableArea.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_cccccc));
                tvAvailableTime.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_cccccc));
                tvMinimumAmount.setEnabled(false);
            }
        }

        /**
         * Target of the debounced click set by the generated binding; a disabled view delivers no
         * clicks, so only rows styled by enable(true) reach it.
         */
        @OnClick(R.id.tvMinimumAmount)
        public void onMinimumAmount() {
        }

        /**
         * True when num has no fractional part within 1e-10: 3.0 leaves 0 and passes, 3.25 leaves
         * 0.25 and fails. A value just below a whole number, such as 2.9999999, leaves nearly 1
         * and counts as fractional.
         */
        public boolean isIntegerForDouble(double num
        ) {
            double eps = 1e-10;

            return num - Math.floor(num) < eps;
        }
    }
}
