/*
 * Binds each PointOrderProduct into a compact row with its title and picture. MallOrderAdapter
 * nests this adapter inside each order card and creates a new instance on every bind. It holds no
 * state beyond the context it copies from the base adapter.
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

open class MallOrderItemAdapter(mContext: Context, type: Int) : BaseRecycleAdapter<PointOrderProduct>(mContext, type) {
        protected val context: Context = super.mContext

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val orderPicIV: ImageView
        val orderContentTV: TextView

        init {
            orderPicIV = view.findViewById(R.id.orderPicIV)
            orderContentTV = view.findViewById(R.id.orderContentTV)
        }
    }

    override fun onCreateDefaultViewHolder(parent: ViewGroup?, type: Int): BaseViewHolder {
        return ViewHolder(LayoutInflater.from(parent?.context).inflate(
            R.layout.item_mall_order_item, parent, false)
        )
    }

    override fun onBindDefaultViewHolder(h: BaseViewHolder, product: PointOrderProduct?, position: Int) {
        // The cast holds because this adapter only ever creates its own ViewHolder.
        val holder = h as ViewHolder
        holder.orderContentTV.text = product?.title
        // One drawable serves as both the loading placeholder and the error image, so the row
        // shows place_holder while waiting or after a failed load.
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
