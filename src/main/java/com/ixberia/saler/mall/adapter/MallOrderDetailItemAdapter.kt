/*
 * Binds each PointOrderProduct of an order into a row showing its title, a combined
 * points-and-cash price and a picture loaded through Glide. MallOrderItemAdapter shows only the
 * title and picture; this row adds the price line.
 */
package com.ixberia.saler.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixberia.saler.R
import com.ixberia.saler.base.widget.BaseRecycleAdapter
import com.ixberia.saler.base.widget.BaseViewHolder
import com.ixberia.saler.mall.bean.PointOrderProduct

open class MallOrderDetailItemAdapter(mContext: Context, type: Int) : BaseRecycleAdapter<PointOrderProduct>(mContext, type) {
        protected val context: Context = super.mContext

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val orderPicIV: ImageView
        val orderTitleTV: TextView
        val orderPriceTV: TextView

        init {
            orderPicIV = view.findViewById(R.id.orderPicIV)
            orderTitleTV = view.findViewById(R.id.orderTitleTV)
            orderPriceTV = view.findViewById(R.id.orderPriceTV)
        }
    }

    override fun onCreateDefaultViewHolder(parent: ViewGroup?, type: Int): BaseViewHolder {
        return ViewHolder(LayoutInflater.from(parent?.context).inflate(
            R.layout.item_mall_order_detail_item, parent, false)
        )
    }

    override fun onBindDefaultViewHolder(h: BaseViewHolder, product: PointOrderProduct?, position: Int) {
        // The cast holds because onCreateDefaultViewHolder only ever returns this ViewHolder type.
        val holder = h as ViewHolder
        holder.orderTitleTV.text = product?.title
        // Joins both prices into one line: point_price 200 and cash_price 15 give "200积分+15元". A
        // null product or price prints as "null", because Kotlin's toString on a null receiver
        // returns that text.
        holder.orderPriceTV.text = product?.point_price.toString() + "积分+" + product?.cash_price.toString() + "元"
        // The place_holder drawable shows while the image loads and again if the load fails.
        Glide.with(context)
            .applyDefaultRequestOptions(
                RequestOptions
                    .errorOf(R.drawable.place_holder)
                    .placeholder(R.drawable.place_holder)
            )
            .load(product?.img)
            .into(holder.orderPicIV)
    }
}
