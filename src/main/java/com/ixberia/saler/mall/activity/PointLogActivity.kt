/*
 * Shows a paged list of point log entries under a header that displays the member's total points.
 * onCreate builds the list and header, registers this screen as the loading listener and then
 * calls refresh(), which leads into onRefresh. onRefresh clears the adapter and asks the presenter
 * for the first page (true), while onLoadMore asks for the next page (false). Each presenter
 * callback ends both the refresh and the load-more indicators, since either one may be running.
 */
package com.ixberia.saler.mall.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixberia.app.mvp.BaseActivity
import com.ixberia.saler.R
import com.ixberia.saler.mall.MallRouter
import com.ixberia.saler.mall.adapter.PointLogAdapter
import com.ixberia.saler.mall.bean.PointLog
import com.ixberia.saler.mall.contract.PointLogContract
import com.ixberia.saler.mall.presenter.PointLogPresenter
import com.ixberia.saler.utils.StringUtils
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.luliang.shapeutils.DevShapeUtils
import kotlinx.android.synthetic.main.activity_point_log.*

@Route(path = MallRouter.MALL_POINT_LOG)
class PointLogActivity : BaseActivity<PointLogContract.View, PointLogPresenter>(), PointLogContract.View,
    XRecyclerView.LoadingListener {

    private var adapter: PointLogAdapter? = null
    private var pointTV: TextView? = null
    private var mallTV: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_point_log)
        titleView.setOnLeftClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                this@PointLogActivity.finish()
            }
        })
        // Created before initHeaderView because the header is attached to this adapter.
        adapter = PointLogAdapter(this, 1)
        xRecyclerView.setLayoutManager(LinearLayoutManager(this))
        xRecyclerView.setAdapter(adapter)

        initHeaderView()
        xRecyclerView.setLoadingListener(this)
        // Starts the first load through the listener registered just above, so setLoadingListener
        // has to run before this call.
        xRecyclerView.refresh()
    }

    private fun initHeaderView() {
        // Inflated without a parent because the adapter, not a ViewGroup, takes ownership of the
        // header.
        var headerView = layoutInflater.inflate(R.layout.header_point_log, null)
        pointTV = headerView.findViewById(R.id.pointTV)
        mallTV = headerView.findViewById(R.id.mallTV)
        // Gives the button a 1-unit white border with a 2F corner radius.
        DevShapeUtils.shape(0).bindLine(1, Color.WHITE).radius(2F).into(mallTV)
        adapter?.setHeaderView(headerView)


        // This button simply closes the screen and returns to whatever opened it.
        mallTV?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                this@PointLogActivity.finish()
            }
        })
    }

    override fun createView(): PointLogContract.View? {
        return this
    }

    override fun createPresenter(): PointLogPresenter? {
        return PointLogPresenter()
    }

    override fun onGetPointLogListSuccess(log: PointLog) {
        xRecyclerView.refreshComplete()
        xRecyclerView.loadMoreComplete()
        // The label and the total are colored separately, with the first color for the label and
        // the second for the total.
        pointTV?.text = StringUtils.setSpannableColor("总积分：", log.memberTotalPoint, "#FFFFFF", "#FFF831")
        // Appends to the list, so onRefresh must clear first or a refresh would duplicate rows.
        adapter?.addAll(log.data)
    }

    override fun onGetPointLogListError(errorMsg: String) {
        toast(errorMsg)
        xRecyclerView.refreshComplete()
        xRecyclerView.loadMoreComplete()
    }

    override fun onGetFirstPageFailed() {
        xRecyclerView.refreshComplete()
        xRecyclerView.loadMoreComplete()
    }

    override fun onLoadMore() {
        // Posting defers the request until after the listener callback returns.
        xRecyclerView.post { mPresenter?.getPointLogList(false) }
    }

    override fun onRefresh() {
        xRecyclerView.post {
            // The rows are cleared before the first page is requested so the reloaded page
            // replaces the old data.
            adapter?.clear()
            mPresenter?.getPointLogList(true)
        }
    }
}
