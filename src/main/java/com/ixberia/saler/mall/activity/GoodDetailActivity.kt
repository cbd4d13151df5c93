/*
 * Shows one point-mall product, reached by its route with an "id" extra. The activity configures
 * the banner, reads the id and asks the presenter for the detail. The presenter's success callback
 * fills in the title, stock, price, banner pictures and a column of detail images. The exchange
 * button routes to order submission with the same id, through the login interceptor. A
 * lifecycle-bound FINISH_ORDER subscription closes this screen when that event is posted.
 */
package com.ixberia.saler.mall.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixberia.app.mvp.BaseActivity
import com.ixberia.saler.R
import com.ixberia.saler.home.BannerImageLoader
import com.ixberia.saler.interceptor.LoginInterceptor
import com.ixberia.saler.mall.MallRouter
import com.ixberia.saler.mall.bean.GoodDetail
import com.ixberia.saler.mall.contract.GoodDetailContract
import com.ixberia.saler.mall.presenter.GoodDetailPresenter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.BannerConfig
import kotlinx.android.synthetic.main.activity_good_detail.*

@Route(path = MallRouter.MALL_GOOD_DETAIL_PATH)
class GoodDetailActivity :
    BaseActivity<GoodDetailContract.View, GoodDetailPresenter>(),
    GoodDetailContract.View {
    // Product id from the launching intent, reused for the submit-order route.
    private var id = ""
    override fun createView(): GoodDetailContract.View {
        return this
    }

    override fun createPresenter(): GoodDetailPresenter? {
        return GoodDetailPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_good_detail)
        // The banner is configured first, so images set later in onGetMallDetailSuccess use this
        // loader and style.
        initBanner()
        id = intent.getStringExtra("id")
        mPresenter.getMallDetail(id)
        imgLeft.setOnClickListener {
            finish()
        }
        exchangeBT.setOnClickListener {
            ARouter.getInstance().build(MallRouter.MALL_ORDER_SUBMIT_PATH)
                .withString("id", id)
                .navigation(
                    this@GoodDetailActivity,
                    LoginInterceptor.LoginNavigationCallback(this@GoodDetailActivity)
                )
        }
        // Bound to this activity's lifecycle, so the observer is removed on destroy. Any posted
        // value, true or false, finishes the screen.
        LiveEventBus.get("FINISH_ORDER", Boolean::class.java)
            .observe(this, Observer {
                finish()
            })
    }

    override fun onGetMallDetailSuccess(detail: GoodDetail) {
        initImageLayout(detail.productInfo?.detail)
        titleTV.text = detail.productInfo?.name
        stockTV.text = "库存：${detail.productInfo?.stock}"
        // Type "2" shows points only. Any other type, including null, shows points plus cash: for
        // example, point_price 100 and cash_price 5 give "100积分+5元".
        if (detail.productInfo?.type.equals("2")) {
            priceTV.text = "${detail.productInfo?.point_price}" + "积分"
        } else {
            priceTV.text = "${detail.productInfo?.point_price}" + "积分" + "+${detail.productInfo?.cash_price}" + "元"
        }
        bannerIV.setImages(detail.productInfo?.pic_list)
        // The banner shows nothing until start() runs after setImages.
        bannerIV.start()
    }

    override fun onGetMallDetailError(errorMsg: String) {
        toast(errorMsg)
    }

    private fun initBanner() {
        bannerIV.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
        bannerIV.setImageLoader(BannerImageLoader())
        bannerIV.setIndicatorGravity(BannerConfig.CENTER)
        bannerIV.isAutoPlay(true)
        // Each slide stays for 2000 ms before autoplay advances.
        bannerIV.setDelayTime(2000)
    }

    // Appends one ImageView per URL to imageLayout in list order. A null or empty list adds
    // nothing, and another call appends a further set without removing the earlier one.
    private fun initImageLayout(list: List<String>?) {
        if (list != null && list.isNotEmpty()) {
            // One LayoutParams object is shared by every added view: full width, with height
            // following the content.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            for (i in list.indices) {
                val imageView = ImageView(this)
                // FIT_XY together with adjustViewBounds and a wrap_content height lets each image
                // fill the width and take its height from its aspect ratio.
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                imageView.adjustViewBounds = true
                // The place_holder drawable shows while loading and stays if the load fails.
                Glide.with(this)
                    .applyDefaultRequestOptions(
                        RequestOptions.errorOf(R.drawable.place_holder)
                            .placeholder(R.drawable.place_holder)
                    )
                    .load(list[i])
                    .into(imageView)
                imageLayout.addView(imageView, params)
            }
        }
    }
}
