/*
 * Shows a single mall order fetched by id and offers actions that depend on its status. loadData
 * reads "orderId" from the launching intent and asks MallOrderDetailPresenter for the order.
 * onGetOrderDetailSuccess then fills the header, address, payment time and product list, and binds
 * both buttons. The status chooses the header text, colour and action-button label, and a first
 * product of type "2" overrides those choices. Completing the order goes through the presenter and
 * reloads the detail on success; the EmptyLayout moves between error types as loads start, succeed
 * or fail, and clicking it retries.
 */
package com.ixberia.saler.mall.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixberia.app.mvp.BaseActivity
import com.ixberia.app.utils.DateUtils
import com.ixberia.app.widget.EmptyLayout
import com.ixberia.saler.R
import com.ixberia.saler.mall.MallRouter
import com.ixberia.saler.base.widget.TitleView
import com.ixberia.saler.mall.adapter.MallOrderDetailItemAdapter
import com.ixberia.saler.mall.bean.MallOrderDetail
import com.ixberia.saler.mall.contract.MallOrderDetailContract
import com.ixberia.saler.mall.presenter.MallOrderDetailPresenter
import com.ixberia.saler.utils.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luliang.shapeutils.DevShapeUtils

@Route(path = MallRouter.MALL_ORDER_DETAIL_PATH)
class MallOrderDetailActivity : BaseActivity<MallOrderDetailContract.View, MallOrderDetailPresenter>(), MallOrderDetailContract.View {

    /**
     * Null until the first successful load; onGetOrderDetailError uses it to decide whether to
     * show the empty layout.
     */
    private var mallOrder: MallOrderDetail? = null
    /**
     * Refreshed by each loadData and later passed to completeOrder.
     */
    private var orderId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_order_detail)

        // Starts at type 2. It becomes 4 on success, or 1 when a load fails before any order has
        // been shown; clicking the layout reruns loadData.
        findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(2)
        findViewById<EmptyLayout>(R.id.emptyLayout).setOnLayoutClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                loadData()
            }
        })
        findViewById<TitleView>(R.id.titleView).setOnLeftClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

        loadData()
    }

    private fun loadData() {
        // Read again on every call, so retries and the reload after completion use the id the list
        // passed. A missing extra throws here.
        orderId = intent.getStringExtra("orderId")!!
        mPresenter?.getOrderDetail(orderId)
    }

    override fun createView(): MallOrderDetailContract.View {
        return this
    }

    override fun createPresenter(): MallOrderDetailPresenter {
        return MallOrderDetailPresenter()
    }

    /**
     * Runs on every successful load, including the one after completing the order, so it rebuilds
     * all views and rebinds both listeners each time.
     */
    override fun onGetOrderDetailSuccess(mallOrder: MallOrderDetail) {
        this.mallOrder = mallOrder
        findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(4)
        DevShapeUtils.shape(0)
            .bindLine(1, Color.WHITE)
            .radius(2.0f)
            .into(findViewById<TextView>(R.id.orderButtonTV))

        // Only status "4" shows confirmBT and uses the orange header. Statuses "4" and "99" put
        // company and tracking number into orderContentTV. An unlisted status leaves every view as
        // the layout or the previous load left it.
        when (mallOrder.status) {
            "1" -> {
                findViewById<TextView>(R.id.orderStatusTV).text = "待支付"
                findViewById<TextView>(R.id.orderButtonTV).text = "去支付"
                findViewById<Button>(R.id.confirmBT).visibility = View.GONE
                findViewById<LinearLayout>(R.id.headerLL).setBackgroundColor(resources.getColor(R.color.header_bg_blue))
            }

            "2" -> {
                findViewById<TextView>(R.id.orderStatusTV).text = "支付成功"
                findViewById<TextView>(R.id.orderButtonTV).text = "查看详情"
                findViewById<Button>(R.id.confirmBT).visibility = View.GONE
                findViewById<LinearLayout>(R.id.headerLL).setBackgroundColor(resources.getColor(R.color.header_bg_blue))
            }

            "3" -> {
                findViewById<TextView>(R.id.orderStatusTV).text = "等待发货"
                findViewById<TextView>(R.id.orderContentTV).text = "您的商品将在两个工作日内发货"
                findViewById<TextView>(R.id.orderButtonTV).text = "返回首页"
                findViewById<Button>(R.id.confirmBT).visibility = View.GONE
                findViewById<LinearLayout>(R.id.headerLL).setBackgroundColor(resources.getColor(R.color.header_bg_blue))
            }

            "4" -> {
                findViewById<TextView>(R.id.orderStatusTV).text = "等待收货"
                findViewById<TextView>(R.id.orderContentTV).text = mallOrder.delivery_company + " : " + mallOrder.delivery_number
                findViewById<TextView>(R.id.orderButtonTV).text = "复制单号"
                findViewById<Button>(R.id.confirmBT).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.headerLL).setBackgroundColor(resources.getColor(R.color.header_bg_orange))
            }

            "99" -> {
                findViewById<TextView>(R.id.orderStatusTV).text = "订单完成"
                findViewById<TextView>(R.id.orderContentTV).text = mallOrder.delivery_company + " : " + mallOrder.delivery_number
                findViewById<TextView>(R.id.orderButtonTV).text = "复制单号"
                findViewById<Button>(R.id.confirmBT).visibility = View.GONE
                findViewById<LinearLayout>(R.id.headerLL).setBackgroundColor(resources.getColor(R.color.header_bg_blue))
            }

            "100" -> {
                findViewById<TextView>(R.id.orderStatusTV).text = "订单关闭"
                findViewById<TextView>(R.id.orderButtonTV).text = "已完成"
                findViewById<Button>(R.id.confirmBT).visibility = View.GONE
                findViewById<LinearLayout>(R.id.headerLL).setBackgroundColor(resources.getColor(R.color.header_bg_blue))
            }
            else -> {}
        }

        // This block must run after the when so it can overwrite the texts set there. Only the
        // first product's type is checked, and a null or empty list leaves addressLL as it was.
        if (mallOrder.pointOrderProducts != null && mallOrder.pointOrderProducts.size > 0) {
            val product = mallOrder.pointOrderProducts[0]
            // Products of type "2" are delivered to the personal center, so no shipping address applies
            if (product?.type == "2") {
                findViewById<LinearLayout>(R.id.addressLL).visibility = View.GONE
                findViewById<TextView>(R.id.orderStatusTV).text = "订单完成"
                findViewById<TextView>(R.id.orderButtonTV).text = "前往个人中心"
                findViewById<TextView>(R.id.orderContentTV).text = "您的商品已经发放至个人中心,请注意查收"
            } else {
                findViewById<LinearLayout>(R.id.addressLL).visibility = View.VISIBLE
            }
        }
        findViewById<TextView>(R.id.addressTV).text = mallOrder.consignee + mallOrder.phone + "\n " +
                mallOrder.province + mallOrder.city + mallOrder.county + mallOrder.address
        findViewById<TextView>(R.id.payTypeTV).text = "在线支付"
        findViewById<TextView>(R.id.orderTimeTV).text =
            DateUtils.formatDate(mallOrder.pay_time.toString(), "yyyy-MM-dd HH:mm:ss")

        findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(this))
        // A fresh adapter on each load keeps a reload from appending to the old items.
        val adapter = MallOrderDetailItemAdapter(this, 0)
        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(adapter)
        adapter.addAll(mallOrder.pointOrderProducts)

        // The action is chosen by the button's current text, not by status, so it follows the type
        // "2" override. For example, status "4" sets "复制单号", and a tap copies the delivery number;
        // "前往个人中心" posts FINISH_ORDER, which also closes MallOrderActivity. Any other label only
        // finishes.
        findViewById<TextView>(R.id.orderButtonTV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (findViewById<TextView>(R.id.orderButtonTV).text.toString() == "复制单号") {
                    // Copies the delivery number from the order this listener was bound with,
                    // which is the latest successful load.
                    StringUtils.copyToBoard(this@MallOrderDetailActivity,
                        mallOrder.delivery_number.toString(),
                        "订单号复制成功")
                } else if (findViewById<TextView>(R.id.orderButtonTV).text.toString() == "前往个人中心") {
                    LiveEventBus.get("FINISH_ORDER", Boolean::class.java).post(true)
                    finish()
                } else {
                    finish()
                }
            }
        })

        findViewById<Button>(R.id.confirmBT).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The progress indicator is dismissed in both onCompleteOrderSuccess and
                // onCompleteOrderError.
                showLoadProgress("订单完成中!", false)
                mPresenter?.completeOrder(orderId)
            }
        })
    }

    /**
     * Reloads so the new status is shown. If that reload fails, mallOrder is already set, so the
     * old content stays and only a toast appears.
     */
    override fun onCompleteOrderSuccess(data: Any) {
        dismissLoadProgress()
        toast("订单已完成!")
        loadData()
    }

    override fun onCompleteOrderError(errorMsg: String) {
        dismissLoadProgress()
        toast(errorMsg)
    }

    override fun onGetOrderDetailError(errorMsg: String) {
        toast(errorMsg)
        // The empty layout's error state is used only when nothing has loaded yet; otherwise the
        // last shown order stays visible.
        if (mallOrder == null) {
            findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(1)
        }
    }
}
