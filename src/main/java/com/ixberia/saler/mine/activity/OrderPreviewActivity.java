/*
 * Shows a preview of an order and submits it for payment. The presenter fills the screen through
 * showOrderPreview, showDeliveryTime and showNoPay. The user's choices are kept in fields:
 * address, coupon, water ticket, delivery time and gifts. getOrderParams and getPayParams turn
 * those fields into request maps. Several choices call reLoad, so the presenter builds a new
 * preview with the new choices. After a submit, showPayResult stores the order and either opens
 * the order screen at once or starts WeChat pay. After pay, the order screen is opened by onResume
 * or by the pay-result broadcast, and only once mOrderResult is set.
 */
package com.ixberia.saler.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.ixberia.app.utils.ScreenUtils;
import com.ixberia.app.view.BaseActivity;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Consignee;
import com.ixberia.saler.base.bean.DeliveryTime;
import com.ixberia.saler.base.bean.Discount;
import com.ixberia.saler.base.bean.Gift;
import com.ixberia.saler.base.bean.NoPayOrder;
import com.ixberia.saler.base.bean.OrderPreviewContent;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.bean.Shop;
import com.ixberia.saler.base.bean.Ticket;
import com.ixberia.saler.base.widget.ColorfullDrawable;
import com.ixberia.saler.car.shop.ShopInfoActivity;
import com.ixberia.saler.mine.contract.OrderPreviewContract;
import com.ixberia.saler.mine.presenter.OrderPreviewPresenter;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.saler.utils.StringUtils;
import com.ixberia.saler.utils.WeChatUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付页面
 */
@Route(path = "/mine/order/preview")
public class OrderPreviewActivity extends BaseActivity implements OrderPreviewContract.View {
    public static final int REQUEST_CODE_FOR_ADDRESS = 1;

    @BindView(R.id.iv_color)
    ImageView colorImageView;
    @BindView(R.id.tv_address)
    TextView addressTextView;
    @BindView(R.id.tv_name_phone)
    TextView namePhoneTextView;
    @BindView(R.id.tv_time)
    TextView timeTextView;
    @BindView(R.id.tv_shop_name)
    TextView shopNameTextView;
    @BindView(R.id.tv_tips_shop)
    TextView shopTipsTextView;
    @BindView(R.id.layout_product_list)
    LinearLayout productListLayout;
    @BindView(R.id.layout_present_list)
    LinearLayout presentListLayout;
    @BindView(R.id.layout_discount)
    LinearLayout discountLayout;
    @BindView(R.id.layout_ticket_parent)
    LinearLayout ticketParentLayout;
    @BindView(R.id.layout_ticket_list)
    LinearLayout ticketListLayout;
    @BindView(R.id.layout_coupon_parent)
    LinearLayout layoutCouponParent;
    @BindView(R.id.et_note)
    EditText noteEditText;
    @BindView(R.id.tv_total_money)
    TextView totalMoneyTextView;
    @BindView(R.id.tv_coupon)
    TextView couponTextView;
    @BindView(R.id.iv_user_ticket)
    ImageView userTicketImageView;
    @BindView(R.id.tv_discount_price)
    TextView discountPriceTextView;
    @BindView(R.id.tv_ticket_price)
    TextView ticketPriceTextView;
    @BindView(R.id.btn_pay)
    Button payButton;
    @BindView(R.id.rb_shop_level)
    RatingBar shopLevelRatingBar;
    @BindView(R.id.tv_discount_name)
    TextView discountNameTextView;
    @BindView(R.id.tv_coupon_spinner)
    TextView couponSpinnerTextView;
    @BindView(R.id.tv_coupon_money)
    TextView couponMoneyTextView;
    @BindView(R.id.tv_title_coupon)
    TextView titleCouponTextView;
    @BindView(R.id.ticketWaterRL)
    RelativeLayout ticketWaterRL;
    /**
     * Made visible by initView only when the screen opens at or after 20:00 of the current day.
     */
    @BindView(R.id.tv_warns)
    TextView warnTextView;
    /**
     * Filled in showOrderPreview with the points the order earns, in two colours.
     */
    @BindView(R.id.pointTV)
    TextView pointTV;

    /**
     * The action mPayResultReceiver reacts to, once registerPayBroadcast has registered it.
     */
    public static final String ACTION_PAY_RESULT = "com.ixberia.saler_action_pay_result";


    /**
     * Any broadcast that passes this receiver's check goes on to intentToOrderInfo, which does
     * nothing until showPayResult has stored an order.
     */
    private BroadcastReceiver mPayResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats the IntentFilter's action check, so that only ACTION_PAY_RESULT leads to the
            // order screen.
            if (intent.getAction().equals(ACTION_PAY_RESULT)) {
                Toast.makeText(OrderPreviewActivity.this, "onReceive", Toast.LENGTH_SHORT).show();
                intentToOrderInfo();
            }
        }
    };

    /**
     * 收货人信息
     */
    private Consignee consignee;
    /**
     * Sent as deliver_time by getPayParams and left out when empty. Its first value is the default
     * from showDeliveryTime, and it changes only through the time sheet.
     */
    private String deliverTime;
    private Shop mShop;
    /**
     * Must be set before onTimeAction can open the time sheet. Until then, taps on the time view
     * are ignored.
     */
    private DeliveryTime mDeliveryTime;
    /**
     * The time slot currently checked in the sheet, so that the next slot click can uncheck it. It
     * is cast to CheckBox.
     */
    private View lastCheckBox;
    /**
     * Has three states: null means never chosen, so getOrderParams asks for "auto"; "" means the
     * user chose no coupon; any other value is the member coupon id being used.
     */
    private String couponId;
    /**
     * Set only by showPayResult. Whether it is non-null decides whether intentToOrderInfo opens
     * the order screen.
     */
    private OrderResult mOrderResult;
    /**
     * Toggled by onUserTicket and sent as useWaterTicket in both the preview map and the pay map.
     */
    private int useWaterTicket = 1;//1表示使用、其他不使用
    /**
     * Only the coupons the preview marks as allowed. Coupon k is shown at position k + 1 in the
     * coupon sheet.
     */
    private List<OrderPreviewContent.Quan> mCouponList;
    /**
     * Used by showOrderPreview to build the list sections in a later main-thread message.
     */
    private Handler mHandler;
    /**
     * 1 when the last preview allowed the shop discount, else 0. It is sent only when no coupon id
     * is chosen.
     */
    private int useShopManjian;

    /**
     * The views are bound before initView, which uses them. The first load has no consignee and a
     * null couponId, so it sends the stored coordinates and memberQuanId "auto".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_preview);

        ButterKnife.bind(this);
        mHandler = new Handler();

        initView();
        // The first load goes through mPresenter, so the load is skipped when there is no
        // presenter.
        if (null != mPresenter) {

            Map<String, String> params = getOrderParams();
            ((OrderPreviewPresenter) mPresenter).loadOrderPreviewByAddress(params);
        }

    }

    /**
     * Every load and submit casts the presenter returned here to OrderPreviewPresenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return new OrderPreviewPresenter(this, this);
    }

    /**
     * Builds the request from the fields as they are now. It is called after a water-ticket
     * toggle, a coupon choice and a new address, because each of these can change the totals.
     */
    private void reLoad() {
        Map<String, String> params = getOrderParams();
        ((OrderPreviewPresenter) mPresenter).loadOrderPreviewByAddress(params);
    }

    private void initView() {
        //设置颜色
        colorImageView.setImageDrawable(new ColorfullDrawable(this, R.drawable.ic_color_bg));
        //设置警告信息
        Date date = new Date();
        // The Calendar keeps the current seconds and milliseconds and only moves to 20:00. At
        // 19:59 overTime is false. At 20:00 and after, and until midnight, overTime is true.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        boolean overTime = date.getTime() >= calendar.getTimeInMillis();
        warnTextView.setVisibility(overTime ? View.VISIBLE : View.GONE);
    }

    /**
     * Registers mPayResultReceiver for ACTION_PAY_RESULT.
     */
    public void registerPayBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PAY_RESULT);
        registerReceiver(mPayResultReceiver, intentFilter);
    }


    /**
     * Does nothing until an order result exists. When one does, it opens OrderActivity with that
     * order id and finishes, so that going back does not return to this preview.
     */
    private void intentToOrderInfo() {
        if (mOrderResult != null) {
            Intent intent = new Intent(this, OrderActivity.class);
            intent.putExtra("order_id", mOrderResult.getOrderId());
            startActivity(intent);
            finish();
        }

    }

    /**
     * Every return to this screen, for example back from the WeChat pay screen, checks for a
     * stored order. On the first resume mOrderResult is null, so nothing happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        intentToOrderInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * An empty or null list returns early and leaves the previous rows in place. Otherwise child 0
     * is kept as the header and every other row is replaced.
     */
    private void initProductList(List<OrderPreviewContent.ProductListItem> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        int childCount = productListLayout.getChildCount();
        if (childCount > 1) {
            productListLayout.removeViews(1, childCount - 1);
        }

        LayoutInflater inflater = LayoutInflater.from(this);

        int height = ScreenUtils.dp2Px(this, 60);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        int itemCount = items.size();

        for (int i = 0; i < itemCount; i++) {
            OrderPreviewContent.ProductListItem item = items.get(i);
            // Inflated with no parent. The fixed 60dp height comes from the layoutParams passed to
            // addView below.
            View rootView = inflater.inflate(R.layout.layout_item_product, null);
            ImageView productCoverImageView = rootView.findViewById(R.id.iv_product_cover);
            Glide.with(this).load(item.getImg()).into(productCoverImageView);
            TextView productPriceTextView = rootView.findViewById(R.id.tv_product_price);
            // The line total is price times quantity in BigDecimal, which avoids float rounding in
            // the product. For example, price 2.5 and quantity 3 show "7.5".
            BigDecimal price = new BigDecimal(item.getPrice());
            BigDecimal count = new BigDecimal(item.getNum());
            productPriceTextView.setText(price.multiply(count).doubleValue() + "");

            TextView productNameTextview = rootView.findViewById(R.id.tv_product_name);
            productNameTextview.setText(item.getTitle());
            TextView productNumTextView = rootView.findViewById(R.id.tv_product_num);
            productNumTextView.setText(String.format(getString(R.string.count_format), item.getNum()));

            // Row i goes at index i + 1, after the header kept above.
            productListLayout.addView(rootView, i + 1, layoutParams);
        }
    }


    /**
     * Keeps only the allowed coupons and hides the whole section when none are allowed.
     */
    private void initCouponList(OrderPreviewContent orderPreviewContent) {
        List<OrderPreviewContent.Quan> items = orderPreviewContent.getQuanList();
        if (items == null || items.size() == 0) {
            layoutCouponParent.setVisibility(View.GONE);
            return;
        }

        mCouponList = new ArrayList<>();
        for (OrderPreviewContent.Quan quan : items) {
            if (quan.isIsAllow()) {
                mCouponList.add(quan);
            }
        }

        layoutCouponParent.setVisibility(mCouponList.size() > 0 ? View.VISIBLE : View.GONE);

        if (mCouponList.size() <= 0) {
            return;
        }
        // The first allowed coupon is shown as the one in use only when the response carries a
        // current member coupon id. Otherwise "不使用" is shown.
        OrderPreviewContent.Quan quan = mCouponList.get(0);
        if (orderPreviewContent.getCurrentParams() == null || TextUtils.isEmpty(orderPreviewContent.getCurrentParams().getCurrentMemberQuanId())) {
            couponSpinnerTextView.setText("不使用");
            couponMoneyTextView.setVisibility(View.GONE);
        } else {
            couponSpinnerTextView.setText(quan.getName());
            // couponId is taken from that coupon only when its discount is positive. For example,
            // "5" shows the amount and stores the coupon's member id, while "0" leaves couponId
            // and the amount view as they were.
            if (!TextUtils.isEmpty(quan.getDiscountsAmount()) && Float.valueOf(quan.getDiscountsAmount()) > 0) {
                couponMoneyTextView.setVisibility(View.VISIBLE);
                couponMoneyTextView.setText(String.format(getString(R.string.money_format_other), quan.getDiscountsAmount()));
                couponId = quan.getMemberQuanId();
            }
        }

    }

    /**
     * Rebuilds every row on each load and hides the section when the list is null or empty.
     */
    private void initTicketList(List<Ticket> items) {
        if (items == null || items.size() == 0) {
            ticketParentLayout.setVisibility(View.GONE);
            return;
        }
        ticketParentLayout.setVisibility(View.VISIBLE);
        ticketListLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this);
        int count = items.size();
        for (int i = 0; i < count; i++) {
            Ticket ticket = items.get(i);
            View rootView = inflater.inflate(R.layout.layout_two_text_item, ticketListLayout, false);
            TextView nameTextView = rootView.findViewById(R.id.tv_name);
            nameTextView.setText(ticket.getName());

            TextView numTextView = rootView.findViewById(R.id.tv_num);
            // Each row shows the ticket count and its not-used count through ticket_num_format.
            numTextView.setText(String.format(getString(R.string.ticket_num_format), ticket.getNum(), ticket.getNot_used_num()));

            ticketListLayout.addView(rootView, i);
        }
    }

    /**
     * Holds the gifts currently checked, keyed by gift id. getPayParams sends only these keys.
     */
    private Map<String, Gift> giftMap = new HashMap<>();

    /**
     * Children 0 and 1 are kept as the header rows. Gift i is inserted at index i + 2.
     */
    private void initGiftList(List<Gift> items) {
        // Only the gifts of this load are offered and sent.
        giftMap.clear();
        if (items == null || items.size() == 0) {
            presentListLayout.setVisibility(View.GONE);
            return;
        }
        presentListLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        int height = ScreenUtils.dp2Px(this, 40);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        int itemCount = items.size();
        final int childCount = presentListLayout.getChildCount();
        if (childCount > 2) {
            presentListLayout.removeViews(2, childCount - 2);
        }

        for (int i = 0; i < itemCount; i++) {
            Gift item = items.get(i);
            // Every gift starts in the map, so all gifts are sent unless the user unchecks some.
            giftMap.put(item.getId(), item);
            View rootView = inflater.inflate(R.layout.layout_item_present, null);
            ImageView presentImageView = rootView.findViewById(R.id.iv_present);
            RelativeLayout presentRelativeLayout = rootView.findViewById(R.id.presentRL);
            // Each tap toggles the gift's presence in giftMap and switches the check icon to
            // match.
            presentRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (giftMap.containsKey(item.getId())) {
                        presentImageView.setImageResource(R.drawable.ic_check_box_off);
                        giftMap.remove(item.getId());
                    } else {
                        presentImageView.setImageResource(R.drawable.ic_check_box);
                        giftMap.put(item.getId(), item);
                    }

                }
            });
            TextView presentNameTextview = rootView.findViewById(R.id.tv_present_name);
            presentNameTextview.setText(item.getTitle());
            presentListLayout.addView(rootView, i + 2, layoutParams);
        }
    }

    @OnClick(R.id.tv_address)
    public void onAddressAction(View v) {
        // Opens the address list to select one. Its result comes back through onActivityResult.
        ARouter.getInstance().build("/mine/address").withInt("type", AddressListActivity.TYPE_SELECT).navigation(this, 10);
    }

    /**
     * Switches useWaterTicket between 1 and 0 and updates the icon, then reloads so that the
     * totals reflect the choice.
     */
    @OnClick(R.id.iv_user_ticket)
    public void onUserTicket(View view) {
        if (useWaterTicket == 1) {
            userTicketImageView.setImageResource(R.drawable.ic_check_box_off);
            useWaterTicket = 0;
        } else {
            userTicketImageView.setImageResource(R.drawable.ic_check_box);
            useWaterTicket = 1;
        }
        //重载
        reLoad();
    }

    /**
     * The sheet is built from mDeliveryTime only on the first open. Later calls only show it
     * again, so a later showDeliveryTime does not change its slots.
     */
    @OnClick(R.id.tv_time)
    public void onTimeAction(View view) {
        if (mDeliveryTime == null) {
            return;
        }
        // Item 0 feeds the send-now button. Today's child i, counting from 1, uses item i, and
        // tomorrow's child i uses item i + 3. With three slots a day, today uses items 1 to 3 and
        // tomorrow uses items 4 to 6.
        List<DeliveryTime.TimeListBean> items = mDeliveryTime.getTimeList();
        if (mTimeSheetDialog == null) {
            mTimeSheetDialog = new BottomSheetDialog(this);
            mTimeSheetDialog.setContentView(R.layout.dialog_select_time);

            TextView todayTextView = mTimeSheetDialog.getDelegate().findViewById(R.id.tv_today);
            todayTextView.setText(mDeliveryTime.getToday());
            TextView tomorrowTextView = mTimeSheetDialog.getDelegate().findViewById(R.id.tv_tomorrow);
            tomorrowTextView.setText(mDeliveryTime.getTomorrow());
            final LinearLayout todayLinearLayout = mTimeSheetDialog.getDelegate().findViewById(R.id.layout_today);
            final LinearLayout tomorrowLinearLayout = mTimeSheetDialog.getDelegate().findViewById(R.id.layout_tomorrow);

            //默认以第一个CheckBox为上次选中项
            lastCheckBox = todayLinearLayout.getChildAt(1);
            final int todayCount = todayLinearLayout.getChildCount();
            final int tomorrowCount = tomorrowLinearLayout.getChildCount();
            // Starts at 1 because child 0 of each day layout is its header TextView, whose colour
            // marks the active day.
            for (int i = 1; i < todayCount; i++) {
                final DeliveryTime.TimeListBean timeListBean = items.get(i);
                final TextView textView = (TextView) todayLinearLayout.getChildAt(i);
                textView.setEnabled(timeListBean.isEnable());
                textView.setText(timeListBean.getTitle());

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TextView) todayLinearLayout.getChildAt(0)).setTextColor(Color.parseColor("#1b1b1b"));
                        ((TextView) tomorrowLinearLayout.getChildAt(0)).setTextColor(Color.parseColor("#BDBDBD"));
                        ((CheckBox) lastCheckBox).setChecked(false);
                        ((CheckBox) v).setChecked(true);
                        lastCheckBox = v;
                        // The slot's desc, not its title, is stored and shown in timeTextView.
                        // That same value is sent as deliver_time.
                        deliverTime = timeListBean.getDesc();
                        mTimeSheetDialog.dismiss();
                        timeTextView.setText(deliverTime);
                    }
                });
            }

            for (int i = 1; i < tomorrowCount; i++) {
                final DeliveryTime.TimeListBean timeListBean = items.get(i + 3);
                final TextView textView = (TextView) tomorrowLinearLayout.getChildAt(i);
                textView.setEnabled(timeListBean.isEnable());
                textView.setText(timeListBean.getTitle());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TextView) todayLinearLayout.getChildAt(0)).setTextColor(Color.parseColor("#BDBDBD"));
                        ((TextView) tomorrowLinearLayout.getChildAt(0)).setTextColor(Color.parseColor("#1b1b1b"));
                        tomorrowLinearLayout.getChildAt(0).setSelected(true);

                        ((CheckBox) lastCheckBox).setChecked(false);
                        ((CheckBox) v).setChecked(true);
                        lastCheckBox = v;
                        deliverTime = timeListBean.getDesc();
                        mTimeSheetDialog.dismiss();
                        timeTextView.setText(deliverTime);
                    }
                });
            }

            // The send-now choice sets only deliverTime and the label. It leaves the slot check
            // boxes and lastCheckBox as they are.
            final DeliveryTime.TimeListBean sendNowBean = items.get(0);
            Button sendNowButton = mTimeSheetDialog.getDelegate().findViewById(R.id.btn_send);
            sendNowButton.setText(sendNowBean.getTitle());
            sendNowButton.setEnabled(sendNowBean.isEnable());
            sendNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deliverTime = sendNowBean.getDesc();
                    timeTextView.setText(deliverTime);
                    mTimeSheetDialog.dismiss();
                }
            });
        }

        mTimeSheetDialog.show();

    }

    /**
     * Passes mShop, which stays null until a preview with shop info has arrived.
     */
    @OnClick(R.id.tv_shop_name)
    public void onShopAction(View view) {
        Intent intent = new Intent(this, ShopInfoActivity.class);
        intent.putExtra("shop", mShop);
        startActivity(intent);
    }

    @OnClick(R.id.layout_coupon_parent)
    public void onCouponLayoutAction(View view) {
        // With no allowed coupons there is nothing to choose, so the sheet never opens.
        if (mCouponList == null || mCouponList.size() == 0) {
            return;
        }

        final List<String> couponNameList = new ArrayList<>();
        couponNameList.add("不使用");
        for (OrderPreviewContent.Quan quan : mCouponList) {
            couponNameList.add(quan.getName());
        }

        // The sheet is built on the first open only; its items follow mCouponList on every open.
        // Position 0 is always "不使用", and coupon k sits at position k + 1.
        if (couponSheetDialog == null) {
            couponSheetDialog = new BottomSheetDialog(this);
            couponSheetDialog.setContentView(R.layout.dialog_select_floor);

            TextView sureTextView = couponSheetDialog.getDelegate().findViewById(R.id.tvSure);

            final LoopView couponLoopView = couponSheetDialog.getDelegate().findViewById(R.id.loop_view_floor);
            couponLoopView.setNotLoop();
            couponLoopView.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                }
            });
            sureTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 0 sets couponId to "", an explicit "no coupon" that getOrderParams
                    // sends as an empty memberQuanId. Any other position p uses coupon p − 1; for
                    // example, position 2 picks mCouponList.get(1).
                    int selectedItem = couponLoopView.getSelectedItem();
                    if (selectedItem == 0) {
                        couponId = "";
                        couponSpinnerTextView.setText(couponNameList.get(0));
                        couponMoneyTextView.setText(String.format(getString(R.string.money_format), ""));
                        couponMoneyTextView.setVisibility(View.GONE);
                        // Saved so that the next open starts the wheel on the same entry.
                        lastCheckedCouponDialogPos = 0;
                    } else {
                        int selectCouponIndex = selectedItem - 1;
                        OrderPreviewContent.Quan quan = mCouponList.get(selectCouponIndex);
                        couponId = String.valueOf(quan.getMemberQuanId());
                        couponSpinnerTextView.setText(quan.getName());
                        couponMoneyTextView.setVisibility(View.VISIBLE);
                        couponMoneyTextView.setText(String.format(getString(R.string.money_format), quan.getDiscountsAmount()));
                        lastCheckedCouponDialogPos = selectedItem;
                    }
                    //重载
                    reLoad();

                    couponSheetDialog.dismiss();
                }
            });
            TextView cancelTextView = couponSheetDialog.getDelegate().findViewById(R.id.tvCancel);
            cancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponSheetDialog.dismiss();
                }
            });
        }
        LoopView couponLoopView = couponSheetDialog.getDelegate().findViewById(R.id.loop_view_floor);
        couponLoopView.setItems(couponNameList);
        // Builds the wheel's items again on each open, because mCouponList may have changed with a
        // reload.
        couponLoopView.setInitPosition(lastCheckedCouponDialogPos);
        couponSheetDialog.show();
    }


    @OnClick(R.id.btn_pay)
    public void onPayAction(View view) {
        if (consignee == null) {
            Toast.makeText(this, R.string.empty_consignee, Toast.LENGTH_SHORT).show();
            return;
        }
        ((OrderPreviewPresenter) mPresenter).submitOrder(getPayParams());
    }

    @OnClick(R.id.iv_back)
    public void onBackAction(View view) {
        finish();
    }

    /**
     * Starts at 1, the first coupon's position, until a choice is confirmed in the sheet.
     */
    private int lastCheckedCouponDialogPos = 1;

    private BottomSheetDialog floorSheetDialog;

    private List<String> floorItems = new ArrayList<>();
    /**
     * Both sheets are created lazily on their first open and reused afterwards.
     */
    private BottomSheetDialog mTimeSheetDialog;
    private BottomSheetDialog couponSheetDialog;

    @Override
    public Context getAppContext() {
        return null;
    }

    @Override
    public void onNetworkError() {

    }

    /**
     * Without a consignee, only the stored coordinates are sent and no address or phone. The
     * address is address, name and detail joined with no separator.
     */
    @Override
    public Map<String, String> getOrderParams() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", SPUtil.getString(this, "session_id"));
        if (consignee != null) {
            params.put("longitude", String.valueOf(consignee.getLongitude()));
            params.put("latitude", String.valueOf(consignee.getLatitude()));
            params.put("address", consignee.getAddress() + consignee.getName() + consignee.getDetail());
            params.put("phone", consignee.getPhone());
        } else {
            params.put("longitude", SPUtil.getString(this, "longitude"));
            params.put("latitude", SPUtil.getString(this, "latitude"));
        }
        // Maps the three couponId states: null gives "auto", "" gives an empty value, and an id is
        // sent as it is.
        if (couponId != null) {
            if (TextUtils.isEmpty(couponId)) {
                params.put("memberQuanId", "");
            } else {
                params.put("memberQuanId", couponId);
            }
        } else {
            params.put("memberQuanId", "auto");
        }
        params.put("useWaterTicket", String.valueOf(useWaterTicket));

        return params;
    }

    /**
     * Progress is hidden and pay is re-enabled even when content is null. The summary fields are
     * set now. The lists are built in a posted Runnable, which runs after the current main-thread
     * message.
     */
    @Override
    public void showOrderPreview(final OrderPreviewContent content) {
        dismissLoadProgress();
        payButton.setEnabled(true);
        if (content == null) {
            return;
        }

        initPreviewOrderDetail(content.getAmountDetail());
        initOrderInfo(content.getOrderInfo());
        initShop(content.getShopInfo());
        // Prefix text and point value in two colours.
        pointTV.setText(StringUtils.setSpannableColor("完成订单可以获得", content.getTotalPoint(), "#666666", "#F25B4E"));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                initProductList(content.getProductList());
                initCouponList(content);
                initTicketList(content.getWaterTicketList());
                initGiftList(content.getMemberGifts());
                initDiscount(content.getManjianInfo());
            }
        });
    }

    /**
     * A null discount leaves the section and useShopManjian as they were.
     */
    private void initDiscount(Discount discount) {
        if (discount == null) {
            return;
        }

        discountLayout.setVisibility(discount.isAllow() ? View.VISIBLE : View.GONE);
        discountNameTextView.setText(discount.getText());
        // An empty amount counts as 0. For example, "3.5" shows the amount, while "0" or "" hides
        // it.
        float discountMoney = TextUtils.isEmpty(discount.getDiscount_money()) ? 0f : Float.valueOf(discount.getDiscount_money());
        if (discountMoney > 0) {
            discountPriceTextView.setVisibility(View.VISIBLE);
            discountPriceTextView.setText(String.format(getString(R.string.money_format_other), discount.getDiscount_money()));
        } else {
            discountPriceTextView.setVisibility(View.GONE);
        }
        useShopManjian = discount.isAllow() ? 1 : 0;
    }

    /**
     * shopId is "" before a shop has arrived. The address fields are added only with a consignee,
     * and onPayAction already requires one.
     */
    @Override
    public Map<String, String> getPayParams() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", SPUtil.getString(this, "session_id"));
        params.put("shopId", mShop == null ? "" : mShop.getId());

        if (consignee != null) {
            params.put("address", consignee.getAddress()
                    + consignee.getName()
                    + consignee.getDetail());
            params.put("phone", consignee.getPhone());
            params.put("consignee", consignee.getConsignee());
            params.put("longitude", String.valueOf(consignee.getLongitude()));
            params.put("latitude", String.valueOf(consignee.getLatitude()));
        }

        // Builds "[id1,id2]" from the checked gift ids, in HashMap iteration order. With no
        // checked gifts the result is "[]".
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Map.Entry<String, Gift> entry : giftMap.entrySet()) {
            sb.append(entry.getKey());
            sb.append(",");
        }

        String str = sb.toString();
        // A length above 1 means at least one id and comma were added, so the trailing comma is
        // removed.
        if (str.length() > 1) {
            sb.replace(sb.lastIndexOf(","), sb.length(), "");
        }

        sb.append("]");
        params.put("memberGifts", sb.toString());

        if (!TextUtils.isEmpty(deliverTime)) {
            params.put("deliver_time", deliverTime);
        }
        // A chosen coupon id goes out as memberQuanId with no useShopManjian. Otherwise the shop
        // discount flag is sent and memberQuanId is left out; the "auto" value is used only by
        // previews.
        if (!TextUtils.isEmpty(couponId)) {
            params.put("memberQuanId", couponId);
        } else {
            params.put("useShopManjian", String.valueOf(useShopManjian));
        }

        // The note is sent even when empty.
        params.put("useWaterTicket", String.valueOf(useWaterTicket));
        params.put("note", noteEditText.getText().toString());

        return params;
    }

    /**
     * The order is stored before any branch, so every later onResume opens the order screen. This
     * holds even when pay is not needed, has no config, or fails to send.
     */
    @Override
    public void showPayResult(final OrderResult orderResult) {
        dismissLoadProgress();

        if (orderResult == null) {
            return;
        }
        mOrderResult = orderResult;

        // When no payment is needed, the order screen opens at once.
        if (!orderResult.isIsMustPay()) {
            intentToOrderInfo();
            return;
        }
        if (orderResult.getPayConfig() == null) {
            return;
        }

        WeChatUtils weChatUtils = new WeChatUtils(this);
        // A successful send does nothing here. The move to the order screen comes on returning to
        // this activity, through onResume.
        weChatUtils.pay(orderResult.getPayConfig(), new WeChatUtils.Callback() {
            @Override
            public void sendFailed() {
                Toast.makeText(OrderPreviewActivity.this, R.string.pay_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void sendSuccess() {
            }

            @Override
            public void notSupported() {
                Toast.makeText(OrderPreviewActivity.this, R.string.not_support_wechat, Toast.LENGTH_SHORT).show();
                // No pay screen opens, so no return through onResume: the unpaid order is shown now.
                intentToOrderInfo();
            }
        });
    }

    /**
     * The discount amount is shown unformatted. The final amount goes through money_format.
     */
    private void initPreviewOrderDetail(OrderPreviewContent.Detail item) {
        if (item == null) {
            return;
        }

        couponTextView.setText(String.valueOf(item.getDiscountAmount()));
        totalMoneyTextView.setText(String.format(getString(R.string.money_format), String.valueOf(item.getFinalAmount())));
    }

    private void initOrderInfo(OrderPreviewContent.OrderInfo item) {


    }

    /**
     * Only hides progress. It does not store an order or navigate.
     */
    @Override
    public void onSubmitOrderSuccess(OrderResult orderResult) {
        dismissLoadProgress();
    }

    /**
     * Disables pay while a request runs, which blocks a second submit. showOrderPreview,
     * onLoadOrderPreviewFail and onSubmitFail enable it again; showPayResult does not.
     */
    @Override
    public void onStartLoad() {
        showLoadProgress("", false);
        payButton.setEnabled(false);
    }

    @Override
    public void onLoadOrderPreviewFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        payButton.setEnabled(true);
        dismissLoadProgress();
    }

    /**
     * Re-enables pay. An empty message shows no toast.
     */
    @Override
    public void onSubmitFail(String msg) {
        dismissLoadProgress();
        payButton.setEnabled(true);
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The default is stored in deliverTime as well, so it is sent even if the user never opens the
     * time sheet.
     */
    @Override
    public void showDeliveryTime(DeliveryTime item) {
        mDeliveryTime = item;
        timeTextView.setText(deliverTime = item.getDefaultX());
    }

    /**
     * Returns when has is 0 or any nested part is null. Otherwise it shows a dialog that cannot be
     * cancelled and has one button, so the only way out is to open that unpaid order, which closes
     * this screen.
     */
    @Override
    public void showNoPay(NoPayOrder item) {
        if (item.getHas() == 0) {
            return;
        }
        NoPayOrder.DataBean data = item.getData();
        if (data == null) {
            return;
        }
        if (null == data.getOrderInfo()) {
            return;
        }

        final NoPayOrder.DataBean.OrderInfoBean infoBean = data.getOrderInfo();

        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(R.string.have_no_pay_order)
                .setCancelable(false)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(OrderPreviewActivity.this, OrderActivity.class);
                        intent.putExtra("order_id", infoBean.getId());
                        startActivity(intent);
                        finish();
                    }
                })
                .create()
                .show();

    }

    /**
     * Names longer than 6 characters get the smaller sizes. For example, a 7-character name gets
     * 12sp and 10sp, and a 6-character name gets 16sp and 12sp.
     */
    private void initShop(Shop item) {
        if (item == null) {
            return;
        }

        mShop = item;
        if (!TextUtils.isEmpty(item.getName())) {
            if (item.getName().length() > 6) {
                shopNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                shopTipsTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            } else {
                shopNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                shopTipsTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            shopNameTextView.setText(item.getName());
        }
        // The tip line is set even when the name is empty.
        shopTipsTextView.setText(String.format(getString(R.string.tips_shop_name_for_server), item.getName()));
        // The score is halved for the rating bar: 9 gives 4.5 stars. A score of 0 or less leaves
        // the bar unchanged.
        if (mShop.getScore() > 0) {
            float score = mShop.getScore();
            float level = score / 2;
            shopLevelRatingBar.setRating(level);

        }

    }

    /**
     * Shows the consignee's address and the formatted name and phone.
     */
    private void initConsignee(Consignee consignee) {
        addressTextView.setText(consignee.getAddress());
        namePhoneTextView.setText(String.format(getString(R.string.name_phone_format), consignee.getConsignee(), consignee.getPhone()));

    }

    /**
     * Reacts to any request code, as long as the result is RESULT_OK with data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        if (null == mPresenter) {
            return;
        }

        // The field is overwritten before the null check. A result without a consignee therefore
        // clears the previous one, and pay is refused until a new address comes back.
        consignee = (Consignee) data.getSerializableExtra("consignee");

        if (null == consignee) {
            return;
        }
        initConsignee(consignee);

        //重载
        reLoad();

    }
}
