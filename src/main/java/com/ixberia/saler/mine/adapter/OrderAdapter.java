/*
 * Shows a list of orders, with each order split into separate rows: a header, one row per product,
 * and a bottom row. Each row is an AdapterOrder whose type picks the holder and layout, and all
 * three holders read the shared Order it carries. The header shows the shop name and a coloured
 * status text. The bottom sums product quantities and styles its button by status. The header and
 * bottom clicks both open order details with the order id.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Order;
import com.ixberia.saler.base.bean.Product;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;

import java.util.List;

public class OrderAdapter extends BaseRecyclerViewAdapter<OrderAdapter.AdapterOrder> {

    private Context mContext;

    /**
     * Each AdapterOrder carries one of these types, which getItemViewType returns and
     * onCreateViewHolder maps to a layout and a holder.
     */
    public static final int VIEW_HEADER = 0x01;
    public static final int VIEW_BOTTOM = 0x02;
    public static final int VIEW_PRODUCT = 0x03;

    public OrderAdapter(
            Context context
    ) {
        mContext = context;
    }

    @Override
    public BaseViewHolder<AdapterOrder> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than the three constants yields null. Inflating with attachToRoot
        // false lets the RecyclerView attach the row itself.
        return viewType == VIEW_HEADER ? new OrderHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_order_header, parent, false)) :
                viewType == VIEW_BOTTOM ? new OrderBottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_order_bottom, parent, false)) :
                        viewType == VIEW_PRODUCT ? new OrderProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_order_product, parent, false)) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the item, so the order of header, product and bottom rows is
        // whatever order the caller used to build the list.
        return getItem(position).type;
    }

    public class OrderHeaderViewHolder extends BaseViewHolder<AdapterOrder> {

        @BindView(R.id.tvStation)
        TextView tvStation;

        @BindView(R.id.tvOrderState)
        TextView tvOrderState;

        @BindView(R.id.imgArrow)
        ImageView imgArrow;

        /**
         * Set on every bind so a later click reads the id of the order this recycled row currently
         * shows.
         */
        Order mOrder;

        public OrderHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(int position, AdapterOrder adapterOrder) {
            if (adapterOrder == null) return;

            int textRes = 0;
            // Grey is the default colour. Only state 1 switches to color_e94747, so for example
            // state 3 shows the confirm text in grey.
            int colorRes = R.color.color_999;
            mOrder = adapterOrder.mOrder;

            tvStation.setText(adapterOrder.mOrder.getShopInfo().getName());

            int state = adapterOrder.mOrder.getOrderInfo().getStatus();

            if (state == 1) {
                textRes = R.string.order_status_wait_pay;
                colorRes = R.color.color_e94747;
            } else if (state == 2) {
                textRes = R.string.order_status_wait_confirm;
            } else if (state == 3) {
                textRes = R.string.order_status_confirm;
            } else if (state == 4) {
                textRes = R.string.order_status_distributing;
            } else if (state == 99) {
                textRes = R.string.order_status_completed;
            } else if (state == 100) {
                textRes = R.string.order_status_canceled;
            } else if (state == 101) {
                textRes = R.string.order_status_canceled;
            }
            tvOrderState.setTextColor(mContext.getResources().getColor(colorRes));
            tvOrderState.setText(textRes);
        }

        @OnClick({R.id.tvOrderState, R.id.imgArrow})
        public void onOrderDetails(View view) {
            // Opens the /mine/order route and passes the bound order's id under the key order_id.
            ARouter.getInstance().build("/mine/order").withLong("order_id", mOrder.getOrderInfo().getId()).navigation(mContext);
        }
    }

    public class OrderBottomViewHolder extends BaseViewHolder<AdapterOrder> {

        @BindView(R.id.tvOrderCount)
        TextView tvOrderCount;

        @BindView(R.id.btnSubmit)
        TextView btnSubmit;

        Order mOrder;

        public OrderBottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(int position, AdapterOrder adapterOrder) {

            mOrder = adapterOrder.mOrder;

            double sum = adapterOrder.mOrder.getOrderInfo().getAmount();
            // The count adds up each product's quantity rather than counting lines, so products
            // with num 2 and 3 give 5.
            int count = 0;
            List<Product> orderProductList = adapterOrder.mOrder.getOrderProducts();
            for (Product product : orderProductList) {
                count += product.getNum();
            }
            // order_sum takes the count and then the amount as a string. For example, count 5 and
            // amount 12.5 pass 5 and "12.5".
            tvOrderCount.setText(String.format(mContext.getString(R.string.order_sum), count, String.valueOf(sum)));

            int visibility = View.VISIBLE;
            int textRes = 0;
            // These defaults apply to any state the chain below does not match. States 100 and 101
            // keep the default background and visibility and change only the text and colour.
            int background = R.drawable.shape_order_close;
            int color = R.color.color_666;
            int state = adapterOrder.mOrder.getOrderInfo().getStatus();
            if (state == 1) {
                visibility = View.VISIBLE;
                textRes = R.string.pay_now;
                background = R.drawable.selector_order_pay_now;
                color = R.color.white;
            } else if (state == 2) {
                visibility = View.GONE;
                textRes = R.string.order_status_wait_confirm;
                color = R.color.color_999;
            } else if (state == 3) {
                visibility = View.VISIBLE;
                textRes = R.string.wait_user_confirm;
                background = R.drawable.selector_order_confirm_receipt;
                color = R.color.color_999;
            } else if (state == 4) {
                visibility = View.VISIBLE;
                textRes = R.string.wait_user_confirm;
                background = R.drawable.selector_order_confirm_receipt;
                color = R.color.color_999;
            } else if (state == 99) {
                visibility = View.VISIBLE;
                textRes = R.string.wait_evaluate;
                background = R.drawable.selector_order_wait_evaluate;
                color = R.color.white;
            } else if (state == 100) {
                textRes = R.string.order_close;
                color = R.color.color_999;
            } else if (state == 101) {
                textRes = R.string.order_close;
                color = R.color.color_999;
            }
            // All four properties are set on every bind because holders are recycled. Skipping one
            // would carry the previous order's styling into this row.
            btnSubmit.setVisibility(visibility);
            btnSubmit.setText(textRes);
            btnSubmit.setTextColor(mContext.getResources().getColor(color));
            btnSubmit.setBackgroundResource(background);
        }

        @OnClick(R.id.btnSubmit)
        public void onSubmit(View view) {
            // Opens the same order-details route as the header, whatever label the button shows
            // for this state.
            ARouter.getInstance().build("/mine/order").withLong("order_id", mOrder.getOrderInfo().getId()).navigation(mContext);
        }
    }

    public class OrderProductViewHolder extends BaseViewHolder<AdapterOrder> {

        @BindView(R.id.imgProductLogo)
        ImageView imgProductLogo;

        @BindView(R.id.tvProductName)
        TextView tvProductName;

        @BindView(R.id.tvProductPrice)
        TextView tvProductPrice;

        @BindView(R.id.imgProductNum)
        TextView imgProductNum;
        Order mOrder;
        Product mProduct;

        public OrderProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(int position, AdapterOrder adapterOrder) {
            mOrder = adapterOrder.mOrder;
            // This holder dereferences mProduct, so every VIEW_PRODUCT item must carry a product.
            mProduct = adapterOrder.mProduct;

            // Glide loads the image asynchronously into the logo and replaces any earlier request
            // on this view.
            Glide.with(imgProductLogo).load(mProduct.getImg()).into(imgProductLogo);

            tvProductName.setText(mProduct.getName());

            // For example, price 9.9 and num 2 show "¥9.9" here and "x2" below.
            tvProductPrice.setText("¥" + mProduct.getPrice());

            imgProductNum.setText("x" + mProduct.getNum());

        }
    }

    /**
     * One list row. type selects the holder, mOrder is the order the row belongs to, and mProduct
     * is the single product shown by a product row.
     */
    public static class AdapterOrder {
        public final int type;
        public final Order mOrder;
        public final Product mProduct;

        public AdapterOrder(int type, Order order, Product product) {
            this.type = type;
            mOrder = order;
            mProduct = product;
        }
    }

}
