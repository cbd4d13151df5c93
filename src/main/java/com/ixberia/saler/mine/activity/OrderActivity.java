/*
 * Shows the detail screen for one order. The order id comes from the launching intent or, failing
 * that, from shared preferences, and every time the screen resumes the OrderPresenter is asked to
 * load that order with the stored session id. The presenter answers through showOrderInfo, which
 * swaps in a header chosen by order status and fills the product, promotion, shop, amount,
 * consignee, delivery and gift sections from the returned OrderDetail. Header buttons start
 * cancelling, paying, confirming, commenting or the lottery page. A payment config returned
 * through onPayResult goes to WeChatUtils, and a successful confirm triggers another load. The
 * click handlers read the shared orderId and mShop fields long after those are set.
 */
package com.ixberia.saler.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.ixberia.app.utils.ScreenUtils;
import com.ixberia.app.view.BaseActivity;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.MainActivity;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.ConsigneeInfo;
import com.ixberia.saler.base.bean.DeliverInfo;
import com.ixberia.saler.base.bean.Gift;
import com.ixberia.saler.base.bean.OrderDetail;
import com.ixberia.saler.base.bean.OrderInfo;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.bean.Product;
import com.ixberia.saler.base.bean.Promotion;
import com.ixberia.saler.base.bean.Shop;
import com.ixberia.saler.car.shop.ShopInfoActivity;
import com.ixberia.saler.home.WebActivity;
import com.ixberia.saler.mine.contract.OrderContract;
import com.ixberia.saler.mine.presenter.OrderPresenter;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.saler.utils.WeChatUtils;

import java.util.List;

/**
 * 订单详情页面
 */
@Route(path = "/mine/order")
public class OrderActivity extends BaseActivity implements OrderContract.View {

    /**
     * Holds at most one status-specific header; invalidateHeader removes the old child before
     * adding the new one.
     */
    @BindView(R.id.layout_header)
    LinearLayout layoutHeader;

    @BindView(R.id.tv_shop_name)
    TextView shopNameTextView;

    @BindView(R.id.layout_product_list)
    LinearLayout productListLayout;

    @BindView(R.id.tv_send_cost)
    TextView sendCostTextView;

    @BindView(R.id.tv_coupon_money)
    TextView couponMoneyTextView;

    @BindView(R.id.tv_note)
    TextView noteTextView;

    @BindView(R.id.tv_empty_note)
    TextView emptyNoteTextView;

    @BindView(R.id.tv_expect_time)
    TextView expectTimeTextView;

    @BindView(R.id.tv_send_floor)
    TextView floorTextView;

    @BindView(R.id.tv_ticket_money)
    TextView ticketMoneyTextView;

    @BindView(R.id.tv_discount_money)
    TextView discountMoneyTextView;

    @BindView(R.id.tv_total_money)
    TextView totalMoneyTextView;

    @BindView(R.id.tv_final_money)
    TextView finalMoneyTextView;

    @BindView(R.id.tv_free_money)
    TextView freeMoneyTextView;

    @BindView(R.id.tv_order_time)
    TextView orderTimeTextView;

    @BindView(R.id.tv_order_pay_way)
    TextView orderPayWayTextView;

    /**
     * Written twice per load: initShop puts the shop's sold count here, then initOrderInfo
     * replaces it with the order number. The copy button copies whatever text is showing.
     */
    @BindView(R.id.tv_order_num)
    TextView orderNumTextView;

    @BindView(R.id.tv_copy_num)
    TextView copyNumTextView;

    @BindView(R.id.tv_tips_shop)
    TextView tipsShopTextView;

    @BindView(R.id.tv_order_address)
    TextView orderAddressTextView;

    /**
     * The first child is a fixed label that survives refreshes; ticket rows are inserted from
     * index 1.
     */
    @BindView(R.id.layout_ticket)
    LinearLayout ticketLayout;

    @BindView(R.id.layout_coupon)
    LinearLayout couponLayout;

    @BindView(R.id.layout_discount)
    LinearLayout discountLayout;

    /**
     * The first two children are fixed; gift rows are inserted from index 2 onward.
     */
    @BindView(R.id.layout_present)
    LinearLayout presentLayout;

    /**
     * Separator whose visibility follows the coupon section, or is hidden with every section when
     * there is no promotion.
     */
    @BindView(R.id.view_line_send)
    View sendLineView;

    @BindView(R.id.tv_empty_present)
    TextView emptyPresentTextView;

    /**
     * Null until the first showOrderInfo with shop info. The shop, contact and comment handlers
     * read it at click time.
     */
    private Shop mShop;
    /**
     * Kept as a decimal string and parsed back with Long.valueOf whenever the presenter is called.
     * It may be empty when neither the intent nor the preferences supply an id.
     */
    private String orderId;
    /**
     * Created while the activity is constructed, so posted runnables run on that thread's looper
     * after the current message finishes.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Views must be bound before any presenter callback touches them. No load happens here
        // because onResume always follows and calls refresh.
        ButterKnife.bind(this);
        initOrder();
    }

    @Override
    public BasePresenter initPresenter() {
        return new OrderPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from the cancel or comment screens
        // shows the order's new status.
        refresh();
    }

    private void initOrder() {
        // The extra is read as a long. For example, an extra of 12345 gives orderId "12345". A
        // missing extra, 0 or a negative value falls back to the "order_id" preference string
        // instead.
        long idNum = getIntent().getLongExtra("order_id", 0);
        if (idNum > 0) orderId = String.valueOf(idNum);
        else orderId = SPUtil.getString(this, "order_id");
    }

    /**
     * Picks a header builder from the numeric order status. Statuses 100 and 101 share the
     * canceled header.
     */
    private void invalidateHeader(OrderDetail orderDetail) {
        OrderInfo orderInfo = orderDetail.getOrderInfo();
        if (orderInfo == null) return;

        int orderStatus = orderInfo.getStatus();
        View layout = null;
        switch (orderStatus) {
            // 待付款
            case 1:
                layout = invalidatePayingHeader(orderInfo);
                break;

            // 已付款
            case 2:
                layout = invalidatePayedHeader(orderInfo, orderDetail.getLotteryInfo());
                break;

            // 配送中
            case 3:
                layout = invalidateSendingHeader(orderInfo, orderDetail.getLotteryInfo());
                break;

            // 已完成
            case 99:
                layout = invalidateFinishedHeader(orderInfo, orderDetail.getLotteryInfo());
                break;

            // 已取消
            case 100:
            case 101:
                layout = invalidateCanceledHeader(orderInfo);
                break;
        }

        if (layout != null) {
            layoutHeader.removeAllViews();
            layoutHeader.addView(layout);
        }
    }

    /**
     * 待付款状态header
     */
    private View invalidatePayingHeader(OrderInfo orderInfo) {
        // Inflated against layoutHeader only so that its layout params resolve; invalidateHeader
        // does the actual attaching.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.order_header_paying, layoutHeader, false);

        TextView cancelTextView = view.findViewById(R.id.tv_cancel_order);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderActivity.this, OrderCancelActivity.class);
                intent.putExtra("order_id", orderId);
                OrderActivity.this.startActivity(intent);
            }
        });

        TextView payTextView = view.findViewById(R.id.tv_pay_now);
        payTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check keeps Long.valueOf from throwing on a missing id. The payment
                // config arrives later through onPayResult.
                if (mPresenter == null || TextUtils.isEmpty(orderId)) return;
                ((OrderPresenter) mPresenter).payNow(
                        SPUtil.getString(OrderActivity.this, "session_id"), Long.valueOf(orderId));
            }
        });

        return view;
    }

    /**
     * 已付款状态header
     */
    private View invalidatePayedHeader(OrderInfo orderInfo, OrderDetail.Lottery lotteryInfo) {
        View view = LayoutInflater.from(this).inflate(R.layout.order_header_payed, layoutHeader, false);

        TextView backTextView = view.findViewById(R.id.tv_back_home);
        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is passed to MainActivity, and this screen is finished so Back does not
                // return to it.
                Intent intent = new Intent(OrderActivity.this, MainActivity.class);
                intent.putExtra("index", 0);
                OrderActivity.this.startActivity(intent);
                OrderActivity.this.finish();
            }
        });

        TextView cancelTextView = view.findViewById(R.id.tv_cancel_order);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderActivity.this, OrderCancelActivity.class);
                intent.putExtra("order_id", orderId);
                OrderActivity.this.startActivity(intent);
            }
        });

        LinearLayout layout = view.findViewById(R.id.layout_lucky);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLuckPage(lotteryInfo);
            }
        });

        // The lottery entry is hidden when the detail carries no lottery info; otherwise tapping
        // it opens the lottery page.
        if (lotteryInfo == null) {
            layout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * 配送中状态header
     */
    private View invalidateSendingHeader(OrderInfo orderInfo, OrderDetail.Lottery lotteryInfo) {
        View view = LayoutInflater.from(this).inflate(R.layout.order_header_sending, layoutHeader, false);

        TextView backTextView = view.findViewById(R.id.tv_back_home);
        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderActivity.this, MainActivity.class);
                intent.putExtra("index", 0);
                OrderActivity.this.startActivity(intent);
                OrderActivity.this.finish();
            }
        });

        TextView confirmTextView = view.findViewById(R.id.tv_confirm_order);
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the presenter is checked here. On success the presenter calls
                // onConfirmSuccess, which reloads and redraws the header for the new status.
                if (mPresenter == null) return;
                ((OrderPresenter) mPresenter).confirmOrder(
                        SPUtil.getString(OrderActivity.this, "session_id"),
                        Long.valueOf(orderId));
            }
        });

        LinearLayout layout = view.findViewById(R.id.layout_lucky);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLuckPage(lotteryInfo);
            }
        });

        if (lotteryInfo == null) {
            layout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * 已完成状态header
     */
    private View invalidateFinishedHeader(OrderInfo orderInfo, OrderDetail.Lottery lotteryInfo) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.order_header_finished, layoutHeader, false);

        TextView commentTextView = view.findViewById(R.id.tv_comment_send);
        TextView pointTextView = view.findViewById(R.id.tv_credit_num);
        // The comment button and the points label appear together, only when comment_status equals
        // 2. For example, a point value of 10 shows as "+10积分".
        commentTextView.setVisibility(orderInfo.getComment_status() == 2
                ? View.VISIBLE : View.GONE);
        pointTextView.setVisibility(orderInfo.getComment_status() == 2
                ? View.VISIBLE : View.GONE);
        pointTextView.setText("+" + orderInfo.getPoint() + "积分");
        commentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty orderId is sent as 0, and a shop that has not loaded yet is sent as an
                // empty name.
                ARouter.getInstance().build("/mine/order/comment")
                        .withLong("orderId", TextUtils.isEmpty(orderId)
                                ? 0 : Long.valueOf(orderId))
                        .withString("shopName", mShop == null ? "" : mShop.getName())
                        .navigation(OrderActivity.this);
            }
        });

        LinearLayout layout = view.findViewById(R.id.layout_lucky);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLuckPage(lotteryInfo);
            }
        });

        if (lotteryInfo == null) {
            layout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Opens WebActivity on the lottery page. The current orderId and the stored session id are
     * appended as query parameters, and the screen title is fixed.
     */
    private void showLuckPage(OrderDetail.Lottery lotteryInfo) {
        Intent intent = new Intent(OrderActivity.this, WebActivity.class);
        intent.putExtra("title", "抽奖");
        intent.putExtra("url", "https://app.shop.example/lottery/index?orderId="
                + orderId + "&sessionId=" + SPUtil.getString(OrderActivity.this, "session_id"));
        startActivity(intent);
    }

    /**
     * 已取消状态header
     */
    private View invalidateCanceledHeader(OrderInfo orderInfo) {
        // The canceled header offers only a way back to the main screen.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.order_header_canceled, layoutHeader, false);

        TextView reasonTextView = view.findViewById(R.id.tv_reason);

        TextView backTextView = view.findViewById(R.id.tv_back_home);
        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderActivity.this, MainActivity.class);
                intent.putExtra("index", 0);
                OrderActivity.this.startActivity(intent);
                OrderActivity.this.finish();
            }
        });

        return view;
    }

    /**
     * 填充商品列表
     */
    private void initProductList(List<Product> products) {
        // A null or empty list returns before clearing, so rows from an earlier load stay visible.
        if (products == null || products.size() == 0) return;
        productListLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            // Inflated with no parent, so the 60dp height is supplied through explicit
            // LinearLayout params when the row is added.
            View view = inflater.inflate(R.layout.layout_item_product, null);
            ImageView coverImageView = view.findViewById(R.id.iv_product_cover);
            Glide.with(this).load(product.getImg()).into(coverImageView);
            TextView priceTextView = view.findViewById(R.id.tv_product_price);
            // The price goes through the money_format string resource, and the quantity through
            // count_format.
            priceTextView.setText(String.format(getString(R.string.money_format), String.valueOf(product.getPrice())));
            TextView nameTextView = view.findViewById(R.id.tv_product_name);
            nameTextView.setText(product.getName());
            TextView productNumTextView = view.findViewById(R.id.tv_product_num);
            productNumTextView.setText(String.format(getString(R.string.count_format), product.getNum()));

            int height = ScreenUtils.dp2Px(this, 60);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            // Inserting at index i keeps the rows in the same order as the list.
            productListLayout.addView(view, i, layoutParams);
        }
    }

    /**
     * 初始化商店信息
     */
    private void initShop(Shop shop) {
        // A null shop leaves mShop and the shop texts as they were.
        if (shop == null) return;
        mShop = shop;

        shopNameTextView.setText(shop.getName());
        // The shop name is substituted into the tips_shop_name_for_server template.
        tipsShopTextView.setText(String.format(getString(R.string.tips_shop_name_for_server), shop.getName()));
        orderNumTextView.setText(String.valueOf(shop.getSold_num()));
    }

    /**
     * 初始化详细订单信息
     */
    private void initOrderInfo(OrderInfo orderInfo) {
        if (orderInfo == null) return;
        // Amounts are written with String.valueOf, so they show without any currency formatting.
        sendCostTextView.setText(String.valueOf(orderInfo.getFareAmount()));
        couponMoneyTextView.setText(String.valueOf(orderInfo.getDiscountsAmount()));

        // An empty or null note hides the note text and shows the placeholder instead.
        if (TextUtils.isEmpty(orderInfo.getNote())) {
            noteTextView.setVisibility(View.GONE);
            noteTextView.setText(orderInfo.getNote());
            emptyNoteTextView.setVisibility(View.VISIBLE);
        } else {
            emptyNoteTextView.setVisibility(View.GONE);
            noteTextView.setVisibility(View.VISIBLE);
            noteTextView.setText(orderInfo.getNote());
        }

        // This overwrites the sold count that initShop wrote earlier in the same showOrderInfo
        // call.
        orderTimeTextView.setText(orderInfo.getCreated());
        orderNumTextView.setText(orderInfo.getOrderNo());
        orderPayWayTextView.setText((String) orderInfo.getPayType());

        // The floor value is formatted through the floor_format resource.
        floorTextView.setText(String.format(getString(R.string.floor_format), orderInfo.getFloor()));
        ticketMoneyTextView.setText(orderInfo.getTicketPrice());
        discountMoneyTextView.setText(String.valueOf(orderInfo.getDiscountsAmount()));
        totalMoneyTextView.setText(String.valueOf(orderInfo.getAmount()));
        finalMoneyTextView.setText(String.valueOf(orderInfo.getAmount()));
    }

    /**
     * 初始化收货信息
     */
    private void initConsigneeInfo(ConsigneeInfo consigneeInfo) {
        if (consigneeInfo == null) return;
        // The parts are joined with no separators. For example, province "P", city "C", county "D"
        // and address "X" give "PCDX".
        StringBuffer addressBuffer = new StringBuffer();
        addressBuffer.append(consigneeInfo.getProvince())
                .append(consigneeInfo.getCity())
                .append(consigneeInfo.getCountry())
                .append(consigneeInfo.getAddress());
        // The send_address_format template receives the consignee, the phone and the joined
        // address, in that order.
        orderAddressTextView.setText(String.format(getString(R.string.send_address_format),
                consigneeInfo.getConsignee(), consigneeInfo.getPhone(), addressBuffer.toString()));
    }

    /**
     * 填充配送时间
     */
    private void initDeliver(DeliverInfo deliverInfo) {
        if (deliverInfo == null) return;
        expectTimeTextView.setText(deliverInfo.getDeliver_time());
    }

    /**
     * 填充可用优惠列表
     */
    private void initPromotion(Promotion promotion) {
        // Without a promotion, all three promotion sections and the coupon separator are hidden.
        if (promotion == null) {
            ticketLayout.setVisibility(View.GONE);
            sendLineView.setVisibility(View.GONE);
            couponLayout.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
            return;
        }

        // The ticket, coupon and discount sections are filled independently, and each hides itself
        // when its own list is empty.
        initTicketList(promotion.getWaterTicket());
        initCouponList(promotion.getQuan());
        initDiscountList(promotion.getDiscounts());
    }

    private void initDiscountList(List<Promotion.PromotionItem> discounts) {
        if (discounts == null || discounts.size() == 0) {
            discountLayout.setVisibility(View.GONE);
            return;
        }

        // Keeps the first child as the header label and drops the rows from the previous load, so
        // repeated onResume loads do not pile up duplicates.
        int count = discountLayout.getChildCount();
        if (count > 1) {
            discountLayout.removeViews(1, count - 1);
        }

        discountLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < discounts.size(); i++) {
            Promotion.PromotionItem discount = discounts.get(i);
            // Inflated against discountLayout for its layout params. Only the name TextView is
            // inserted, after the header at index i + 1.
            View view = inflater.inflate(R.layout.layout_coupon_item, discountLayout, false);
            TextView nameTextView = view.findViewById(R.id.tv_name);
            nameTextView.setText(discount.getItem_description());
            discountLayout.addView(nameTextView, i + 1);
        }
    }

    private void initCouponList(List<Promotion.PromotionItem> quans) {
        if (quans == null || quans.size() == 0) {
            couponLayout.setVisibility(View.GONE);
            // An empty coupon list also hides the separator line tied to this section.
            sendLineView.setVisibility(View.GONE);
            return;
        }

        int count = couponLayout.getChildCount();
        if (count > 1) {
            couponLayout.removeViews(1, count - 1);
        }

        couponLayout.setVisibility(View.VISIBLE);
        sendLineView.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < quans.size(); i++) {
            Promotion.PromotionItem coupon = quans.get(i);
            // Same pattern as the discount list: layout params come from couponLayout, and the
            // name view is inserted after the fixed first child.
            View view = inflater.inflate(R.layout.layout_coupon_item, couponLayout, false);
            TextView nameTextView = view.findViewById(R.id.tv_name);
            nameTextView.setText(coupon.getItem_description());

            couponLayout.addView(nameTextView, i + 1);
        }
    }

    /**
     * 填充水票列表
     */
    private void initTicketList(List<Promotion.PromotionItem> tickets) {
        if (tickets == null || tickets.size() == 0) {
            ticketLayout.setVisibility(View.GONE);
            return;
        }

        int count = ticketLayout.getChildCount();
        if (count > 1) {
            ticketLayout.removeViews(1, count - 1);
        }

        ticketLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < tickets.size(); i++) {
            Promotion.PromotionItem ticket = tickets.get(i);
            View view = inflater.inflate(R.layout.layout_two_text_item, ticketLayout, false);
            TextView nameTextView = view.findViewById(R.id.tv_name);
            nameTextView.setText(ticket.getItem_description());
            TextView numTextView = view.findViewById(R.id.tv_num);
            // The quantity is prefixed with "x", so a ticket with num 3 shows "x3".
            numTextView.setText("x" + ticket.getNum());

            // Unlike the coupon and discount lists, the whole inflated row is added here so that
            // both of its texts appear.
            ticketLayout.addView(view, i + 1);
        }
    }

    private void initGift(List<Gift> gifts) {
        if (gifts == null || gifts.size() == 0) {
            //无赠品时显示空提示
            emptyPresentTextView.setVisibility(View.VISIBLE);
            // Gift rows from an earlier load are removed even on the empty path, so an order that
            // has lost its gifts shows only the placeholder.
            if (presentLayout.getChildCount() > 2) {
                presentLayout.removeViews(2, presentLayout.getChildCount() - 2);
            }
            return;
        }

        //有赠品时隐藏空提示
        emptyPresentTextView.setVisibility(View.GONE);

        int count = presentLayout.getChildCount();
        if (count > 2) {
            //前两个子视图为固定项，只移除之后的赠品项
            presentLayout.removeViews(2, count - 2);
        }

        int size = gifts.size();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < size; i++) {
            Gift gift = gifts.get(i);
            // Each gift shows only its title, inserted after the two fixed children.
            View view = inflater.inflate(R.layout.layout_coupon_item, couponLayout, false);
            TextView nameTextView = view.findViewById(R.id.tv_name);
            nameTextView.setText(gift.getTitle());
            presentLayout.addView(nameTextView, i + 2);
        }
    }

    /**
     * Does nothing until a presenter exists and an id is known. The loaded detail comes back
     * through showOrderInfo.
     */
    private void refresh() {
        if (mPresenter == null || TextUtils.isEmpty(orderId)) return;

        ((OrderPresenter) mPresenter).loadOrderInfo(SPUtil.getString(OrderActivity.this, "session_id"),
                Long.valueOf(orderId));
    }

    /**
     * Network failures, failure messages and cancel success all leave the screen unchanged.
     */
    @Override
    public void onNetworkError() {

    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onCancelOrderSuccess() {

    }

    @OnClick(R.id.layout_shop)
    public void onShopAction(View v) {
        // mShop is passed as it stands, which is null if the order has not loaded yet.
        Intent intent = new Intent(this, ShopInfoActivity.class);
        intent.putExtra("shop", mShop);
        startActivity(intent);
    }

    @OnClick(R.id.btn_contact)
    public void onContactAction(View v) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed from
        // here. Nothing happens before the shop, or its phone number, is known.
        if (mShop == null || TextUtils.isEmpty(mShop.getPhone())) return;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mShop.getPhone()));
        startActivity(intent);
    }

    @OnClick(R.id.tv_copy_num)
    public void onCopyNumAction(View v) {
        // Copies the text currently shown in the order-number view under the label "orderNum".
        ClipboardManager clip=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("orderNum", orderNumTextView.getText().toString()));
        Toast.makeText(this, R.string.copy_success, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.layout_back)
    public void onBackAction(View v) {
        finish();
    }

    @Override
    public void onConfirmSuccess() {
        // Reloads after a confirmation so that the header and sections reflect the new status.
        refresh();
    }

    @Override
    public void showOrderInfo(OrderDetail orderDetail) {
        // The header is replaced right away, while the product and promotion sections are posted
        // to mHandler and fill after this call returns. The remaining sections are filled
        // synchronously. Because initShop runs before initOrderInfo, the order number ends up in
        // orderNumTextView.
        invalidateHeader(orderDetail);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                initProductList(orderDetail.getOrderProducts());
                initPromotion(orderDetail.getPromotion());
            }
        });

        initShop(orderDetail.getShopInfo());

        initOrderInfo(orderDetail.getOrderInfo());
        initConsigneeInfo(orderDetail.getConsigneeInfo());
        initDeliver(orderDetail.getDeliverInfo());
        initGift(orderDetail.getMemberGifts());
    }

    @Override
    public void onPayResult(OrderResult.PayConfig payResult) {
        Log.i("onPayResult", "onPayResult");
        // A null config is ignored. A failed send or a device without WeChat support shows a
        // toast, and a successful send does nothing further here.
        if (payResult == null) return;
        new WeChatUtils(this).pay(payResult, new WeChatUtils.Callback() {
            @Override
            public void sendFailed() {
                Toast.makeText(OrderActivity.this, R.string.pay_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void notSupported() {
                Toast.makeText(OrderActivity.this, R.string.not_support_wechat, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void sendSuccess() {

            }
        });
    }

    @Override
    public Context getAppContext() {
        return null;
    }
}
