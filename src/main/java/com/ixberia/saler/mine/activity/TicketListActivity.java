/*
 * Shows the user's tickets in a pull-to-refresh list and routes the actions taken on them. The
 * presenter's getMyTickets runs on every resume and on each pull-to-refresh. It answers through
 * onGetTickets or onGetTicketFailed, which switch between the list and an empty-state view. The
 * loadFailed flag decides what a tap on that empty-state view does: retry the load, or open the
 * buy-ticket screen. Using a ticket first fetches its details, and onGetTicketDetails then opens
 * the purchase dialog with them.
 */
package com.ixberia.saler.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Ticket;
import com.ixberia.saler.base.bean.TicketDetails;
import com.ixberia.saler.base.dialog.BuyWaterByTicketDialog;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;
import com.ixberia.saler.base.widget.NoContentView;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.interceptor.LoginInterceptor;
import com.ixberia.saler.mine.adapter.TicketAdapter;
import com.ixberia.saler.mine.contract.TicketListContract;
import com.ixberia.saler.mine.presenter.TicketListPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

@Route(path = "/mine/tickets")
public class TicketListActivity extends BaseActivity<TicketListContract.View, TicketListPresenter> implements
        XRecyclerView.LoadingListener, BaseRecyclerViewAdapter.OnItemClickListener, View.OnClickListener,
        TicketListContract.View, TicketAdapter.OnInteractionListener {
    @BindView(R.id.titleView)
    protected TitleView titleView;
    @BindView(R.id.mXRecyclerView)
    protected XRecyclerView mXRecyclerView;
    @BindView(R.id.viewNonContent)
    protected NoContentView viewNonContent;
    private TicketAdapter mTicketAdapter;
    /**
     * Set only by onGetTicketFailed and cleared by every successful load, including an empty one,
     * so the empty-state view acts as a retry button only after a failure.
     */
    private boolean loadFailed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_list);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, so titleView, mXRecyclerView and viewNonContent are already
        // assigned when initView wires them up.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so tickets bought or used on another screen show up when the
        // user comes back here.
        mPresenter.getMyTickets();
    }

    @Override
    public TicketListPresenter createPresenter() {
        return new TicketListPresenter();
    }

    @Override
    public TicketListContract.View createView() {
        return this;
    }

    @Override
    public void onRefresh() {
        // Deferred with post rather than called directly, so the request starts after the
        // recycler's refresh callback has returned.
        mXRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.getMyTickets();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Loading more is switched off in initView, so any load-more request is ended at once
        // without fetching anything.
        mXRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mXRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void onCheckDetails(int position, Ticket ticket) {
        // The id is held as a string but the details route takes a long; a non-numeric id makes
        // Long.parseLong throw NumberFormatException.
        ARouter.getInstance().build("/mine/tickets/details")
                .withLong("ticketId", Long.parseLong(ticket.getId()))
                .navigation();
    }

    @Override
    public void onINeedWater(int position, Ticket ticket) {
        // Only requests the details; the dialog opens later in onGetTicketDetails, or a toast
        // shows the message in onGetTicketDetailsFailed.
        mPresenter.getMyTicketDetail(ticket.getId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // initView registers this activity as titleView's left-click listener, and a click on
            // the imgLeft id closes the screen.
            case R.id.imgLeft:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onGetTickets(List<Ticket> tickets) {
        // Cleared first so that, even when the list comes back empty, a tap on the empty-state
        // view opens the buy screen instead of retrying.
        loadFailed = false;
        // Stops the pull-to-refresh indicator on both the empty path and the filled path.
        mXRecyclerView.refreshComplete();
        // A null or empty list shows the no-ticket tip and the buy-button text and hides the list;
        // the adapter keeps its previous rows.
        if (tickets == null || tickets.size() == 0) {
            viewNonContent.setVisibility(View.VISIBLE);
            viewNonContent.setTips(getString(R.string.have_no_ticket));
            viewNonContent.setBtnTxt(getString(R.string.buy_ticket));
            mXRecyclerView.setVisibility(View.GONE);
            return;
        }
        if (View.VISIBLE != mXRecyclerView.getVisibility()) {
            mXRecyclerView.setVisibility(View.VISIBLE);
        }
        if (View.GONE != viewNonContent.getVisibility()) {
            viewNonContent.setVisibility(View.GONE);
        }

        // Replaces rather than appends, because each call fetches the whole list; without the
        // clear, rows would be duplicated.
        mTicketAdapter.clear();
        mTicketAdapter.addAll(tickets);
    }

    @Override
    public void onGetTicketFailed() {
        // Ends the refresh and hides the list, then sets the flag so the next tap on the
        // empty-state view retries instead of navigating.
        mXRecyclerView.refreshComplete();
        viewNonContent.setVisibility(View.VISIBLE);
        mXRecyclerView.setVisibility(View.GONE);
        viewNonContent.setTips(getString(R.string.load_failed));
        viewNonContent.setBtnTxt(getString(R.string.sure));
        loadFailed = true;
    }

    @Override
    public void onGetTicketDetails(TicketDetails ticketDetails) {
        new BuyWaterByTicketDialog(this, ticketDetails).show();
    }

    @Override
    public void onGetTicketDetailsFailed(String message) {
        toast(message);
    }

    private void initView() {
        titleView.setOnLeftClickListener(this);
        mTicketAdapter = new TicketAdapter(this, this);
        mTicketAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setAdapter(mTicketAdapter);
        mXRecyclerView.setLoadingListener(this);
        // Only pull-to-refresh is used; onLoadMore would just end the request at once.
        mXRecyclerView.setLoadingMoreEnabled(false);
        // After a failure, a tap restores the list and calls refresh, which goes back through the
        // loading listener. Otherwise the tap opens the buy-ticket route with a LoginInterceptor
        // navigation callback.
        viewNonContent.setOnClickListener(view -> {
            if (loadFailed) {
                viewNonContent.setVisibility(View.GONE);
                mXRecyclerView.setVisibility(View.VISIBLE);
                mXRecyclerView.refresh();
                return;
            }
            ARouter.getInstance()
                    .build("/mine/tickets/buy")
                    .navigation(this, new LoginInterceptor.LoginNavigationCallback(this));
        });
    }
}
