/*
 * Shows the details of one ticket, named by ticketId from the launching intent. The list starts
 * with a UserTicket row followed by the ticket's list entries. Details are requested from the
 * presenter, built with the stored session id, on every resume, and the answer comes back through
 * onGetTicketDetails or onGetTicketDetailsFailed. A failure turns on pull-to-refresh so a pull can
 * retry, and a successful load turns it off again. The adapter's interaction callback opens a
 * dialog for buying water with the loaded details.
 */
package com.ixberia.saler.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.TicketDetails;
import com.ixberia.saler.base.dialog.BuyWaterByTicketDialog;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.mine.adapter.TicketDetailsAdapter;
import com.ixberia.saler.mine.contract.TicketDetailsContract;
import com.ixberia.saler.mine.presenter.TicketDetailsPresenter;
import com.ixberia.saler.utils.SPUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 我的小票（详情）
 */
@Route(path = "/mine/tickets/details")
public class TicketDetailsActivity extends BaseActivity<TicketDetailsContract.View, TicketDetailsPresenter> implements
    TicketDetailsContract.View, View.OnClickListener, TicketDetailsAdapter.OnInteractionListener {

  @BindView(R.id.titleView)
  protected TitleView titleView;

  @BindView(R.id.xRecyclerView)
  protected XRecyclerView xRecyclerView;

  /**
   * Filled from the intent by ARouter injection in onCreate. It stays 0 when the extra is missing.
   */
  protected long ticketId;

  private TicketDetailsAdapter mTicketDetailsAdapter;
  private TicketDetails mTicketDetails;

  @Override
  public void onClick(View v) {
    // Only the title bar's back arrow closes the screen.
    if (v.getId() == R.id.imgLeft) {
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must run before onResume, which reads ticketId for the request.
    ARouter.getInstance().inject(this);
    setContentView(R.layout.activity_ticket_details);
    ButterKnife.bind(this);

    initView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so the details reload each time the screen returns to the foreground.
    mPresenter.getMyTicketDetail(String.valueOf(ticketId));
  }


  @Override
  public void onGetTicketDetails(TicketDetails ticketDetails) {
    if (null == ticketDetails) {
      return;
    }
    // A new adapter is built for each successful load.
    mTicketDetailsAdapter = new TicketDetailsAdapter(this, ticketDetails);
    mTicketDetailsAdapter.setOnInteractionListener(this);
    xRecyclerView.setAdapter(mTicketDetailsAdapter);

    mTicketDetails = ticketDetails;
    xRecyclerView.refreshComplete();
    mTicketDetailsAdapter.clear();
    // A UserTicket row is inserted as the first row, ahead of the ticket entries.
    mTicketDetailsAdapter.add(new TicketDetails.UserTicket());
    mTicketDetailsAdapter.addAll(ticketDetails.getTicketList());
    xRecyclerView.setPullRefreshEnabled(false);
  }

  @Override
  public void onNeedWater(TicketDetails ticketDetails) {
    // Uses the details stored by the last successful load, not the argument. Before any load
    // succeeds it does nothing.
    if (null == mTicketDetails) {
      return;
    }
    BuyWaterByTicketDialog dialog = new BuyWaterByTicketDialog(this, mTicketDetails);
    dialog.show();
  }

  @Override
  public void onGetTicketDetailsFailed(String error) {
    toast(error);
    // Pull refresh is turned on only after a failure and off again once details load. A pull
    // fetches the details again.
    xRecyclerView.refreshComplete();
    xRecyclerView.setPullRefreshEnabled(true);
  }

  @Override
  public TicketDetailsPresenter createPresenter() {
    // The session id is read once, when the presenter is created.
    return new TicketDetailsPresenter(SPUtil.getString(this, "session_id"));
  }

  @Override
  public TicketDetailsContract.View createView() {
    return this;
  }

  private void initView() {
    titleView.setOnLeftClickListener(this);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    xRecyclerView.setLayoutManager(layoutManager);
    // 不允许加载更多
    xRecyclerView.setLoadingMoreEnabled(false);
    // 不允许刷新
    xRecyclerView.setPullRefreshEnabled(false);
    // A pull sends the same request as onResume. It is reachable only while a failure has left
    // pull-to-refresh enabled.
    xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        mPresenter.getMyTicketDetail(String.valueOf(ticketId));
      }

      @Override
      public void onLoadMore() {
      }
    });
  }
}
