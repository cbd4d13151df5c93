/*
 * Shows the user's mall orders as a paged pull-to-refresh XRecyclerView list, loaded through
 * OrderPresenter and drawn by MallOrderAdapter. onCreate sets up the list and calls refresh(),
 * which leads to onRefresh: it clears the adapter and asks for the first page, while onLoadMore
 * asks for the next page. Results come back through the OrderContract.View callbacks, and each one
 * stops both list indicators so the list can trigger again. Tapping an order opens the detail
 * screen with its id, and a "FINISH_ORDER" event closes this screen as well.
 */
package com.ixberia.saler.mall.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.ixberia.app.mvp.BaseActivity
import com.ixberia.saler.R
import com.ixberia.saler.mall.MallRouter
import com.ixberia.saler.base.widget.TitleView
import com.ixberia.saler.interceptor.LoginInterceptor
import com.ixberia.saler.mall.adapter.MallOrderAdapter
import com.ixberia.saler.mall.bean.Order
import com.ixberia.saler.mall.bean.OrderList
import com.ixberia.saler.mall.contract.OrderContract
import com.ixberia.saler.mall.presenter.OrderPresenter
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = MallRouter.MALL_ORDER_PATH)
open class MallOrderActivity : BaseActivity<OrderContract.View, OrderPresenter>(), OrderContract.View, XRecyclerView.LoadingListener {

    /**
     * Created in onCreate, so every later use goes through a safe call.
     */
    private var adapter: MallOrderAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_order)

        findViewById<TitleView>(R.id.titleView).setOnLeftClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

        findViewById<XRecyclerView>(R.id.xRecyclerView).setLayoutManager(LinearLayoutManager(this))
        adapter = MallOrderAdapter(this, 0)
        findViewById<XRecyclerView>(R.id.xRecyclerView).setAdapter(adapter)
        // The detail screen reads the "orderId" extra with getStringExtra, so this key must match
        // there; a null orderList sends a null id.
        adapter?.setCallback(object : MallOrderAdapter.Callback {
            override fun onItemClick(orderList: OrderList?) {
                ARouter.getInstance()
                    .build(MallRouter.MALL_ORDER_DETAIL_PATH)
                    .withString("orderId", orderList?.id)
                    .navigation(baseContext, LoginInterceptor.LoginNavigationCallback(this@MallOrderActivity))
            }
        })

        // The listener is set before refresh() so that the first refresh reaches onRefresh and
        // loads page one.
        findViewById<XRecyclerView>(R.id.xRecyclerView).setLoadingListener(this)
        findViewById<XRecyclerView>(R.id.xRecyclerView).refresh()

        // The detail screen posts this event when the user leaves for the personal center, so both
        // screens close together. Any posted value finishes the activity, and the observer is
        // bound to this activity's lifecycle.
        LiveEventBus.get("FINISH_ORDER", Boolean::class.java).observe(this, object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                finish()
            }

        })
    }

    /**
     * Both indicators are stopped because the failed request may have come from either a refresh
     * or a load-more.
     */
    override fun onGetFirstPageFailed() {
        findViewById<XRecyclerView>(R.id.xRecyclerView).refreshComplete()
        findViewById<XRecyclerView>(R.id.xRecyclerView).loadMoreComplete()
    }

    override fun onLoadMore() {
        // Posting defers the request until the current scroll callback has returned.
        findViewById<XRecyclerView>(R.id.xRecyclerView).post(object : Runnable {
            override fun run() {
                mPresenter.getOrderList(false)
            }
        })
    }

    override fun onRefresh() {
        findViewById<XRecyclerView>(R.id.xRecyclerView).post(object : Runnable {
            override fun run() {
                // Clearing first makes the new first page (true) replace the list, because
                // onGetOrderListSuccess only appends.
                adapter?.clear()
                mPresenter?.getOrderList(true)
            }
        })
    }

    /**
     * The message is not shown; the only effect is stopping whichever indicator is active.
     */
    override fun onGetOrderListError(errorMsg: String) {
        findViewById<XRecyclerView>(R.id.xRecyclerView).refreshComplete()
        findViewById<XRecyclerView>(R.id.xRecyclerView).loadMoreComplete()
    }

    override fun onGetOrderListSuccess(order: Order) {
        findViewById<XRecyclerView>(R.id.xRecyclerView).refreshComplete()
        findViewById<XRecyclerView>(R.id.xRecyclerView).loadMoreComplete()
        // Appends the page. After a refresh the list holds page one followed by each further page
        // in load order.
        adapter?.addAll(order.data)
    }

    override fun createView(): OrderContract.View {
        return this
    }

    override fun createPresenter(): OrderPresenter {
        return OrderPresenter()
    }

}
