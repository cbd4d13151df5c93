/*
 * Order confirmation screen for a mall product. It loads a preview for the product id from the
 * intent and shows the image, title, price, the first saved address and the amount to pay,
 * enabling payment only when the user has enough points. The pay button submits the order through
 * OrderSubmitPresenter. The result either opens the order detail directly or starts a WeChat
 * payment, and a failed or unsupported payment closes the order again. A later "PAY_SUCCESS"
 * LiveEventBus event follows the same split, "FINISH_ORDER" closes the screen, and the address can
 * be changed through the address list, which returns the pick via onActivityResult.
 */
package com.ixberia.saler.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.app.widget.EmptyLayout;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Consignee;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.interceptor.LoginInterceptor;
import com.ixberia.saler.mall.MallRouter;
import com.ixberia.saler.mall.bean.AmountInfo;
import com.ixberia.saler.mall.bean.OrderPreview;
import com.ixberia.saler.mall.bean.UserInfo;
import com.ixberia.saler.mall.contract.OrderSubmitContract;
import com.ixberia.saler.mall.presenter.OrderSubmitPresenter;
import com.ixberia.saler.mine.activity.AddressListActivity;
import com.ixberia.saler.utils.StringUtils;
import com.ixberia.saler.utils.WeChatUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交订单
 */
@Route(path = MallRouter.MALL_ORDER_SUBMIT_PATH)
public class MallOrderPreViewActivity extends BaseActivity<OrderSubmitContract.View, OrderSubmitPresenter> implements OrderSubmitContract.View {

    @BindView(R.id.iv_right_icon)
    ImageView mIvRightIcon;
    @BindView(R.id.iv_address)
    ImageView mIvAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_name_phone)
    TextView mTvNamePhone;
    @BindView(R.id.layout_address)
    RelativeLayout mLayoutAddress;
    @BindView(R.id.buyTV)
    TextView mBuyTV;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.buyBT)
    Button mBuyBT;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.orderPicIV)
    ImageView mOrderPicIV;
    @BindView(R.id.orderTitleTV)
    TextView mOrderTitleTV;
    @BindView(R.id.orderPriceTV)
    TextView mOrderPriceTV;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    /**
     * 收货地址
     */
    private Consignee consignee;
    /**
     * 提交订单结果
     */
    private OrderResult orderSubmit;
    /**
     * 商品id
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_submit);
        ButterKnife.bind(this);
        // The product id comes from the "id" extra and is reused by the retry tap, the first load
        // and the product_id submit parameter.
        id = getIntent().getStringExtra("id");
        mTitleView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyLayout.setErrorType(2);
        // Tapping the empty layout repeats the same preview request, which is how the user
        // recovers after onGetOrderPreviewError.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getOrderPreview(id);
            }
        });
        mPresenter.getOrderPreview(id);
        mLayoutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address list to select, with request code 10. The chosen address comes
                // back through onActivityResult.
                ARouter.getInstance().build("/mine/address")
                        .withInt("type", AddressListActivity.TYPE_SELECT)
                        .navigation(MallOrderPreViewActivity.this, 10);
            }
        });
        // Observed with this activity as lifecycle owner. True opens the order detail. False shows
        // a progress dialog and closes the order stored by onSubmitOrderSuccess. Null is ignored.
        LiveEventBus.get("PAY_SUCCESS", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean != null) {
                            if (aBoolean) {
                                intentToOrderInfo();
                            }else {
                                showLoadProgress("", false);
                                mPresenter.closeOrder("" + orderSubmit.getOrderId());
                            }
                        }
                    }
                });
        // Any value, true or false, finishes this screen.
        LiveEventBus.get("FINISH_ORDER", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        finish();
                    }
                });
    }

    /**
     * 跳转至订单详情
     */
    private void intentToOrderInfo() {
        // Navigates with LoginNavigationCallback, so if an interceptor blocks this route the user
        // is taken to the login page instead.
        ARouter.getInstance().build(MallRouter.MALL_ORDER_DETAIL_PATH)
                .withString("orderId", orderSubmit.getOrderId() + "")
                .navigation(this, new LoginInterceptor.LoginNavigationCallback(this));
    }

    @Override
    public OrderSubmitPresenter createPresenter() {
        return new OrderSubmitPresenter();
    }

    @Override
    public void onGetOrderPreviewSuccess(OrderPreview result) {
        mEmptyLayout.setErrorType(4);
        Glide.with(this)
                .applyDefaultRequestOptions(RequestOptions.errorOf(R.drawable.place_holder)
                        .placeholder(R.drawable.place_holder))
                .load(result.getProductInfo().getMain_pic())
                .into(mOrderPicIV);
        mOrderTitleTV.setText(result.getProductInfo().getName());
        // Type "2" is priced in points only. Any other type shows points plus cash, e.g. 100
        // points and 9.9 give "100积分+9.9元".
        if (result.getProductInfo().getType().equals("2")) {
            mOrderPriceTV.setText(result.getProductInfo().getPoint_price() + "积分");
        } else {
            mOrderPriceTV.setText(result.getProductInfo().getPoint_price() + "积分+" + result.getProductInfo().getCash_price() + "元");
        }

        // Only the first returned address is preselected; when there is none, consignee keeps
        // whatever value it already had.
        if (result.getUserAddressList() != null && result.getUserAddressList().size() > 0) {
            initConsignee(result.getUserAddressList().get(0));
        }

        AmountInfo amountInfo = result.getAmountInfo();
        UserInfo userInfo = result.getUserInfo();

        // With no amount info the line shows only the currency sign and no number.
        mBuyTV.setText(StringUtils.setSpannableColor("待支付：", "￥ " + (amountInfo == null ? "" : amountInfo.getCash_amount()), "#FFFFFF", "#F25B4E"));

        if (amountInfo != null && userInfo != null) {
            // Pay is enabled when the points needed do not exceed the user's balance. For example,
            // 500 needed with 800 held gives an enabled "立即支付" (pay now), while 900 needed with
            // 800 held gives a disabled "积分不足" (not enough points). Missing amount or user info
            // disables the button the same way.
            if (StringUtils.parseInt(amountInfo.getPoint_amount().toString()) <= StringUtils.parseInt(userInfo.getPoint())) {
                mBuyBT.setEnabled(true);
                mBuyBT.setText("立即支付");
            } else {
                mBuyBT.setEnabled(false);
                mBuyBT.setText("积分不足");
            }
        } else {
            mBuyBT.setEnabled(false);
            mBuyBT.setText("积分不足");
        }
        if (result.getProductInfo() != null) {
            // Points-only products (type "2") hide the address row, but the submit still sends the
            // address fields, empty when none was picked.
            if (result.getProductInfo().getType().equals("2")) {
                mLayoutAddress.setVisibility(View.GONE);
            } else {
                mLayoutAddress.setVisibility(View.VISIBLE);
            }
        }

        // Set on every successful preview, replacing the previous listener; the quantity is always
        // sent as "1".
        mBuyBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("product_id", id);
                params.put("num", "1");
                if (consignee != null) {
                    params.put("province", StringUtils.isEmptyShow(consignee.getProvince()));
                    params.put("city", StringUtils.isEmptyShow(consignee.getCity()));
                    params.put("county", StringUtils.isEmptyShow(consignee.getCounty()));
                    // The address parameter joins the address, name and detail fields with no
                    // separator, each passed through isEmptyShow.
                    params.put("address", StringUtils.isEmptyShow(consignee.getAddress()) + StringUtils.isEmptyShow(consignee.getName()) + StringUtils.isEmptyShow(consignee.getDetail()));
                    params.put("phone", StringUtils.isEmptyShow(consignee.getPhone()));
                    params.put("consignee", StringUtils.isEmptyShow(consignee.getConsignee()));
                } else {
                    // Without a chosen consignee every address field is sent as an empty string.
                    params.put("province", "");
                    params.put("city", "");
                    params.put("county", "");
                    params.put("address", "");
                    params.put("phone", "");
                    params.put("consignee", "");
                }
                showLoadProgress("订单提交中！", false);
                mPresenter.submitOrder(params);
            }
        });
    }

    /**
     * 选择完收货地址后的控件显示
     *
     * @param item 收货地址
     */
    private void initConsignee(Consignee item) {
        // Kept in a field so the pay button's listener reads the latest choice when tapped, not
        // the one current when the listener was set.
        consignee = item;
        mTvAddress.setText(item.getAddress());
        mTvNamePhone.setText(String.format(getString(R.string.name_phone_format), item.getConsignee(), item.getPhone()));
    }

    @Override
    public void onGetOrderPreviewError(String errMsg) {
        mEmptyLayout.setErrorMessage(errMsg);
        mEmptyLayout.setErrorType(1);
        dismissLoadProgress();
        toast(errMsg);
    }

    @Override
    public void onSubmitOrderSuccess(OrderResult orderSubmit) {
        dismissLoadProgress();
        // Stored so that the PAY_SUCCESS handler and intentToOrderInfo can use this order's id
        // later.
        this.orderSubmit = orderSubmit;
        // When payment is required, WeChat pay starts with the returned config; otherwise the
        // detail page opens directly.
        if (orderSubmit.isIsMustPay()) {
            if (orderSubmit.getPayConfig() == null) {
                //未拿到微信配置信息
                return;
            }
            WeChatUtils weChatUtils = new WeChatUtils(this);
            if (orderSubmit.getPayConfig() != null) {
                // Only a failed send or an unsupported WeChat closes the order here; after a
                // successful send this screen reacts only through the PAY_SUCCESS observer set up
                // in onCreate.
                weChatUtils.pay(orderSubmit.getPayConfig(), new WeChatUtils.Callback() {
                    @Override
                    public void sendSuccess() {

                    }

                    @Override
                    public void sendFailed() {
                        toast(R.string.pay_fail);
                        showLoadProgress("", false);
                        // The progress dialog shown before closing is dismissed by
                        // onCloseOrderSuccess or onCloseOrderError.
                        mPresenter.closeOrder("" + orderSubmit.getOrderId());
                    }

                    @Override
                    public void notSupported() {
                        toast(R.string.not_support_wechat);
                        showLoadProgress("", false);
                        mPresenter.closeOrder("" + orderSubmit.getOrderId());
                    }
                });
            }
        } else {
            intentToOrderInfo();
        }
    }

    @Override
    public void onSubmitOrderError(String errMsg) {
        dismissLoadProgress();
        toast(errMsg);
    }

    @Override
    public void onCloseOrderSuccess(boolean success) {
        dismissLoadProgress();
    }

    @Override
    public void onCloseOrderError(String errMsg) {
        dismissLoadProgress();
        toast(errMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data replaces the consignee; cancelling the address list keeps
        // the current one. The choice comes back as a Serializable under the "consignee" extra.
        if (resultCode == RESULT_OK && data != null) {
            if (mPresenter != null) {
                Consignee item = (Consignee) data.getSerializableExtra("consignee");
                initConsignee(item);
            }
        }
    }

    @Override
    public OrderSubmitContract.View createView() {
        return this;
    }
}
