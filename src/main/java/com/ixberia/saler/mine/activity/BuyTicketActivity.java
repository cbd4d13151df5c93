/*
 * Lists water tickets for the region stored in preferences and starts a WeChat payment for the
 * ticket the user picks. initView reads province, city and county, sets up the list and loads the
 * tickets, and pull-to-refresh loads them again. Tapping an item opens a BuyTicketDialog. Its buy
 * action asks the presenter for an order if the user is logged in, or routes to the login screen
 * if not. onGetOrder passes the order's pay config to WeChatUtils, and a "PAY_SUCCESS" event on
 * LiveEventBus finishes the screen.
 */
package com.ixberia.saler.mine.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.app.utils.StringUtils;
import com.ixberia.saler.R;
import com.ixberia.saler.base.Constant;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.bean.WaterTicket;
import com.ixberia.saler.base.dialog.BuyTicketDialog;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;
import com.ixberia.saler.base.widget.NoContentView;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.mine.adapter.BuyTicketAdapter;
import com.ixberia.saler.mine.contract.BuyTicketContract;
import com.ixberia.saler.mine.presenter.BuyTicketPresenter;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.saler.utils.WeChatUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

@Route(path = "/mine/tickets/buy")
public class BuyTicketActivity extends BaseActivity<BuyTicketContract.View, BuyTicketPresenter>
        implements BuyTicketContract.View, View.OnClickListener, XRecyclerView.LoadingListener,
        BaseRecyclerViewAdapter.OnItemClickListener, BuyTicketDialog.OnInteractionListener {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.viewNonContent)
    NoContentView viewNonContent;

    /**
     * These are read once in initView and reused for every refresh; buyTicket receives only
     * province and city.
     */
    private String province;
    private String city;
    private String county;
    private BuyTicketAdapter mBuyTicketAdapter;
    /**
     * Holds the dialog from the latest item tap. It is dismissed when the pay request is sent or
     * when creating the order fails.
     */
    private BuyTicketDialog mBuyTicketDialog;

    @Override
    public BuyTicketContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back arrow (imgLeft) finishes.
        if (v.getId() == R.id.imgLeft) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_ticket);
        ButterKnife.bind(this);
        initView();
        // The observer is tied to this activity's lifecycle, and any posted value, true or false,
        // finishes the screen.
        LiveEventBus.get("PAY_SUCCESS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        mPresenter.getTickets(province, city, county);
    }

    @Override
    public void onLoadMore() {
        // Paging is turned off in initView, so this only ends the load-more footer after 500 ms
        // and fetches nothing.
        xRecyclerView.postDelayed(() -> xRecyclerView.loadMoreComplete(), 500);
    }

    @Override
    public BuyTicketPresenter createPresenter() {
        return new BuyTicketPresenter();
    }

    @Override
    public void onGetTicketFailed(String msg) {
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        // Falls back to the load_failed string when the presenter gives no message.
        toast(StringUtils.isEmpty(msg) ? getString(R.string.load_failed) : msg);
    }

    @Override
    public void onGetOrder(OrderResult order) {
        // If the order or its pay config is null, nothing happens and the dialog stays open.
        if (order != null && order.getPayConfig() != null) {
            WeChatUtils weChatUtils = new WeChatUtils(this);
            weChatUtils.pay(order.getPayConfig(), new WeChatUtils.Callback() {
                @Override
                public void sendSuccess() {
                    // The dialog closes as soon as the pay request is sent; the screen itself
                    // finishes only when PAY_SUCCESS arrives.
                    if (mBuyTicketDialog != null)
                        mBuyTicketDialog.dismiss();
                }

                @Override
                public void sendFailed() {
                    Toast.makeText(BuyTicketActivity.this, R.string.pay_fail, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void notSupported() {
                    Toast.makeText(BuyTicketActivity.this, R.string.not_support_wechat, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onGetOrderFailed(String msg) {
        if (mBuyTicketDialog != null)
            mBuyTicketDialog.dismiss();
        toast(msg);
    }

    @Override
    public void onGetTickets(List<WaterTicket> waterTickets) {
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        // A null or empty result keeps the items already shown instead of clearing the list.
        if (waterTickets != null && waterTickets.size() != 0) {
            mBuyTicketAdapter.clear();
            mBuyTicketAdapter.addAll(waterTickets);
        }
    }

    @Override
    public void onItemClick(int position) {
        mBuyTicketDialog = new BuyTicketDialog(this, mBuyTicketAdapter.getItem(position))
                .setOnInteractionListener(this);
        mBuyTicketDialog.show();
    }

    @Override
    public void onBuyTicketClick(Dialog dialog, WaterTicket waterTicket) {
        if (Constant.logined()) {
            // Only province and city go with the ticket id; county is not sent here.
            mPresenter.buyTicket(waterTicket.getId(), 1, province, city);
        } else {
            // The dialog stays open while the login screen is shown.
            ARouter.getInstance().build("/mine/login").navigation(this);
        }
    }

    private void initView() {
        mBuyTicketAdapter = new BuyTicketAdapter();
        mBuyTicketAdapter.setOnItemClickListener(this);
        titleView.setOnLeftClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(mBuyTicketAdapter);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreEnabled(false);
        province = SPUtil.getString(this, "province");
        city = SPUtil.getString(this, "city");
        county = SPUtil.getString(this, "county");
        mPresenter.getTickets(province, city, county);
    }
}
