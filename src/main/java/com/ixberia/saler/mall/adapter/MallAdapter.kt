/*
 * Binds MallList items into item_mall rows, showing each item's price, stock, name and picture,
 * and forwards taps to an optional Callback. The price text depends on the item's type. The class
 * is open and exposes the base adapter's context as a protected field, so subclasses can reuse the
 * binding.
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
import com.ixberia.saler.mall.bean.MallList

open class MallAdapter(mContext: Context?, type: Int) : BaseRecycleAdapter<MallList>(mContext, type) {

    private var callback: Callback? = null
    /**
     * Read once from the base class at construction and used later for Glide loads.
     */
    protected val context: Context = super.mContext


    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreateDefaultViewHolder(parent: ViewGroup?, type: Int): BaseViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent?.context).inflate(R.layout.item_mall, parent, false)
        )
    }

    override fun onBindDefaultViewHolder(h: BaseViewHolder, mall: MallList?, position: Int) {
        var viewHolder = h as ViewHolder
        // Type "2" shows a points-only price, and any other type adds cash. For example,
        // point_price "100" and cash_price "9.9" give "100积分+9.9元".
        if (mall?.type == "2") {
            viewHolder.mallPriceTV.text = mall?.point_price + "积分"
        } else {
            viewHolder.mallPriceTV.text = mall?.point_price + "积分" + "+" + mall?.cash_price + "元"
        }
        viewHolder.mallStockTV.text = "库存：" + mall?.stock
        viewHolder.mallTitleTV.text = mall?.name

        // The same drawable serves as both placeholder and error image, and noTransformation keeps
        // the picture unscaled by Glide.
        Glide.with(context).applyDefaultRequestOptions(
            RequestOptions.errorOf(R.drawable.place_holder)
                .apply(RequestOptions.noTransformation())
                .placeholder(R.drawable.place_holder)
        ).load(mall?.main_pic).into(viewHolder.mallPicIV)

        // The listener is set again on every bind, so a recycled row always reports the item it
        // currently shows.
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Taps are ignored until setCallback has been called.
                if (callback != null) {
                    callback?.onItemClick(mall)
                }
            }
        })
    }

    interface Callback {
        fun onItemClick(mall: MallList?)
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val mallPicIV: ImageView = view.findViewById(R.id.mallPicIV)
        val mallTitleTV: TextView = view.findViewById(R.id.mallTitleTV)
        val mallStockTV: TextView = view.findViewById(R.id.mallStockTV)
        val mallPriceTV: TextView = view.findViewById(R.id.mallPriceTV)
    }
}
