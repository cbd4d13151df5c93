/*
 * Shows the point-mall products in a three-column grid with a header row above it. The header
 * shows either a login prompt or the member's points. On every resume the presenter fetches page
 * "1", and its success callback replaces the grid contents and refreshes the header. When the
 * response carries no member, the stored user is cleared and a "LOGOUT" event is broadcast.
 * Product taps, the order link and the point-log link navigate through ARouter with
 * LoginInterceptor's callback. The login button starts the login route for a result.
 */
package com.ixberia.saler.mall

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.ixberia.app.mvp.BaseFragment
import com.ixberia.saler.R
import com.ixberia.saler.base.Constant
import com.ixberia.saler.interceptor.LoginInterceptor
import com.ixberia.saler.mall.adapter.MallAdapter
import com.ixberia.saler.mall.bean.HomeMall
import com.ixberia.saler.mall.bean.MallList
import com.ixberia.saler.mall.contract.MallContract
import com.ixberia.saler.mall.presenter.MallPresenter
import com.ixberia.saler.utils.SPUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luliang.shapeutils.DevShapeUtils
import kotlinx.android.synthetic.main.fragment_mall.*

class MallFragment : BaseFragment<MallContract.View, MallPresenter>(), MallContract.View {
    private var adapter: MallAdapter? = null
    // Request code used when starting the login route for a result.
    private val REQUEST_LOGIN: Int = 128

    companion object {
        fun newInstance(): MallFragment {
            return MallFragment()
        }
    }

    // First-page failures are ignored here. List errors reach the user through onGetMallListError
    // instead.
    override fun onGetFirstPageFailed() {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mall, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Three items share each grid row.
        val manager = GridLayoutManager(context, 3)
        adapter = MallAdapter(context, 0)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        // Order list and point log navigations hand LoginInterceptor's callback the host activity,
        // which receives the outcome of the routing.
        mallOrderTV.setOnClickListener {
            ARouter.getInstance().build(MallRouter.MALL_ORDER_PATH)
                .navigation(activity, LoginInterceptor.LoginNavigationCallback(activity as Activity))
        }
        pointDetailTV.setOnClickListener {
            ARouter.getInstance().build(MallRouter.MALL_POINT_LOG)
                .navigation(activity, LoginInterceptor.LoginNavigationCallback(activity as Activity))
        }
        // If the item or its id is null, the detail route receives a null "id" extra.
        adapter?.setCallback(object : MallAdapter.Callback {
            override fun onItemClick(mall: MallList?) {
                ARouter.getInstance().build(MallRouter.MALL_GOOD_DETAIL_PATH)
                    .withString("id", mall?.id)
                    .navigation(
                        activity,
                        LoginInterceptor.LoginNavigationCallback(activity as Activity)
                    )
            }
        })
        DevShapeUtils.shape(0).solid("#FFCE4B")
            .radius(20f).into(loginTV)
        // Sets the header from the stored login state at once, before the list response can
        // correct it.
        showHeader()
        loginTV.setOnClickListener {
            ARouter.getInstance().build("/mine/login")
                .navigation(activity as Activity, REQUEST_LOGIN)
        }
    }

    // Exactly one of the two header rows is visible at a time, chosen by Constant.logined().
    private fun showHeader() {
        if (Constant.logined()) {
            loginLL.visibility = View.GONE
            pointLL.visibility = View.VISIBLE
        } else {
            loginLL.visibility = View.VISIBLE
            pointLL.visibility = View.GONE
        }
    }

    override fun createView(): MallContract.View? {
        return this
    }

    override fun createPresenter(): MallPresenter? {
        return MallPresenter()
    }

    override fun loadData() {

    }

    override fun onResume() {
        super.onResume()
        // Refetching on each resume means returning from the login, order or detail screens
        // refreshes both the grid and the point balance.
        mPresenter?.getMallList("1", true)
    }

    override fun onGetMallListError(errorMsg: String) {
        toast(errorMsg)
    }

    override fun onGetMallListSuccess(mall: HomeMall) {
        // Clears the adapter before adding, so each response replaces the grid rather than
        // appending to it.
        adapter?.clear()
        adapter?.addAll(mall.data)
        // Points are shown only when the response has a member and the local state is logged in. A
        // missing member drops the local user, posts LOGOUT=true, and the showHeader call below
        // then brings the login prompt back.
        if (mall.member != null) {
            if (Constant.logined()) {
                pointTV.text = mall.member?.point
            }
        } else {
            SPUtil.clearUser(activity)
            LiveEventBus.get("LOGOUT", Boolean::class.java).post(true)
        }
        showHeader()
    }
}
