/*
 * Paged list of the user's orders, shown in an XRecyclerView. Every onResume triggers a refresh,
 * which clears the adapter and then calls refresh and getOrderList on the presenter; reaching the
 * end of the list calls getOrderList again. Each page arrives in onGetOrderList, which stops the
 * pull and load-more spinners, switches load-more on or off by page position, and flattens every
 * order into typed rows appended to OrderAdapter. Failures only stop the spinners and show a
 * toast.
 */
package com.ixberia.saler.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Order;
import com.ixberia.saler.base.bean.PageResult;
import com.ixberia.saler.base.bean.Product;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.mine.adapter.OrderAdapter;
import com.ixberia.saler.mine.contract.OrderListContract;
import com.ixberia.saler.mine.presenter.OrderListPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * My orders: a paged list where each order is a header row, one row per product and a bottom row
 * whose button opens the order.
 */
@Route(path = "/mine/orders")
public class OrderListActivity extends BaseActivity<OrderListContract.View, OrderListPresenter>
        implements OrderListContract.View, XRecyclerView.LoadingListener {

    @BindView(R.id.titleView)
    protected TitleView titleView;

    @BindView(R.id.mXRecyclerView)
    protected XRecyclerView mXRecyclerView;

    private OrderAdapter orderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        titleView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderAdapter(this);
        mXRecyclerView.setAdapter(orderAdapter);
        // Sends pull-to-refresh and reach-the-end events to onRefresh and onLoadMore below.
        mXRecyclerView.setLoadingListener(this);
    }

    /**
     * Reloads from page 1 on every return, so a cancelled, confirmed or commented order shows its
     * new status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // refresh() starts the refresh state and calls onRefresh, which clears the rows and
        // reloads them.
        mXRecyclerView.refresh();
    }

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public OrderListContract.View createView() {
        return this;
    }

    @Override
    public void onGetOrderList(PageResult<Order> result) {
        // Both spinners are stopped first, so they end even when the result is null or carries no
        // data.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
        // A null result leaves load-more as it was. Otherwise, page 2 of 3 keeps load-more on and
        // page 3 of 3 turns it off.
        if (result == null) {
            return;
        }
        // The presenter stays on the last page, so load-more stops there instead of adding it twice.
        mXRecyclerView.setLoadingMoreEnabled(result.getPageNum() < result.getTotalNum());
        if (result.getData() == null) {
            return;
        }
        // Flattening example: an order with 3 products gives a header, 3 product rows and a bottom
        // row, 5 rows in all. An order with a null product list gives only the header and the
        // bottom row. Every row keeps its order, and only product rows carry a product.
        List<OrderAdapter.AdapterOrder> rows = new ArrayList<>();
        for (Order order : result.getData()) {
            rows.add(new OrderAdapter.AdapterOrder(OrderAdapter.VIEW_HEADER, order, null));
            if (order.getOrderProducts() != null) {
                for (Product product : order.getOrderProducts()) {
                    rows.add(new OrderAdapter.AdapterOrder(OrderAdapter.VIEW_PRODUCT, order, product));
                }
            }
            rows.add(new OrderAdapter.AdapterOrder(OrderAdapter.VIEW_BOTTOM, order, null));
        }
        // Rows are appended, not replaced, so pages build up until the next refresh clears them.
        orderAdapter.addAll(rows);
    }

    @Override
    public void onGetOrderListFailed() {
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
        toast(R.string.load_failed);
    }

    @Override
    public void onGetFirstPageFailed() {
        // A failed first page is handled the same way as any other failed page.
        onGetOrderListFailed();
    }

    @Override
    public void onRefresh() {
        // This runs posted to the list's queue after the listener callback returns, as onLoadMore
        // does.
        mXRecyclerView.post(() -> {
            // Rows are appended by onGetOrderList, so a reload starts from an empty list.
            orderAdapter.clear();
            mPresenter.refresh();
            mPresenter.getOrderList();
        });
    }

    @Override
    public void onLoadMore() {
        mXRecyclerView.post(() -> mPresenter.getOrderList());
    }
}
