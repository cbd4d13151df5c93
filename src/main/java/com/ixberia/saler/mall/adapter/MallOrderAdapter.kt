/*
 * Binds a list of OrderList entries into cards, each showing a status label, a styled action
 * button and a nested list of that order's products. onBindDefaultViewHolder maps the order's
 * status string to a label, button text and fill color. It then builds a fresh
 * MallOrderItemAdapter for the products inside the card. Taps on the card body go to the Callback
 * given to setCallback. That callback is read only at click time, so it can be set before or after
 * binding.
 */
package com.ixberia.saler.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixberia.saler.R
import com.ixberia.saler.base.widget.BaseRecycleAdapter
import com.ixberia.saler.base.widget.BaseViewHolder
import com.ixberia.saler.mall.bean.OrderList
import com.luliang.shapeutils.DevShapeUtils

open class MallOrderAdapter(mContext: Context, type: Int) : BaseRecycleAdapter<OrderList>(mContext, type) {
        /**
         * Copy of the base adapter's mContext, used to build each card's inner layout manager and
         * product adapter.
         */
        protected val context: Context = super.mContext

    /**
     * Null until setCallback is called; while it is null, tapping a card does nothing.
     */
    private var callback: Callback? = null
    /**
     * 回调
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Holds the views looked up once from item_mall_order, so each bind can skip repeated
     * findViewById calls.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val mallNameTV: TextView
        val orderStatusTV: TextView
        val detailTV: TextView
        val recyclerView: RecyclerView
        val contentLL: LinearLayout

        init {
            mallNameTV = view.findViewById(R.id.mallNameTV)
            orderStatusTV = view.findViewById(R.id.orderStatusTV)
            detailTV = view.findViewById(R.id.detailTV)
            recyclerView = view.findViewById(R.id.recyclerView)
            contentLL = view.findViewById(R.id.contentLL)
        }
    }

    override fun onCreateDefaultViewHolder(parent: ViewGroup?, type: Int): BaseViewHolder {
        return ViewHolder(LayoutInflater.from(parent?.context).inflate(
            R.layout.item_mall_order, parent, false)
        )
    }

    override fun onBindDefaultViewHolder(h: BaseViewHolder, order: OrderList?, position: Int) {
        // The cast holds because onCreateDefaultViewHolder only ever returns this ViewHolder type.
        val holder = h as ViewHolder
        // Reset on every bind because only status "100" disables the button; a recycled holder
        // that last showed a closed order would otherwise stay disabled.
        holder.detailTV.isEnabled = true
        when (order?.status) {
            "1" -> {
                holder.orderStatusTV.text = "待支付"
                holder.detailTV.text = "去支付"
                DevShapeUtils.shape(0).solid("#75BAE7").radius(6f)
                    .into(holder.detailTV)
            }
            "2" -> {
                holder.orderStatusTV.text = "支付成功"
                holder.detailTV.text = "查看详情"
                DevShapeUtils.shape(0).solid("#75BAE7").radius(6f)
                    .into(holder.detailTV)
            }
            "3" -> {
                holder.orderStatusTV.text = "待发货"
                holder.detailTV.text = "查看详情"
                // Status "3" is the only case that uses a different fill color from the others.
                DevShapeUtils.shape(0).solid("#FF9900").radius(6f)
                    .into(holder.detailTV)
            }
            "4" -> {
                holder.orderStatusTV.text = "已发货"
                holder.detailTV.text = "查看详情"
                DevShapeUtils.shape(0).solid("#75BAE7").radius(6f)
                    .into(holder.detailTV)
            }
            "99" -> {
                holder.orderStatusTV.text = "订单完成"
                holder.detailTV.text = "查看详情"
                DevShapeUtils.shape(0).solid("#75BAE7").radius(6f)
                    .into(holder.detailTV)
            }
            "100" -> {
                // For "100" the button shows a finished label and is disabled, but it keeps the
                // same fill color as the other states.
                holder.orderStatusTV.text = "订单关闭"
                holder.detailTV.text = "已完成"
                holder.detailTV.isEnabled = false
                DevShapeUtils.shape(0).solid("#75BAE7").radius(6f)
                    .into(holder.detailTV)
            }
        }
        // The listener is replaced on each bind so it captures this position's order rather than
        // the one a recycled holder showed before.
        holder.contentLL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                callback?.onItemClick(order)
            }
        })
        // Turning off nested scrolling leaves scrolling to the outer list, so the inner product
        // list does not scroll on its own.
        holder.recyclerView.isNestedScrollingEnabled = false
        holder.recyclerView.layoutManager = LinearLayoutManager(context)
        // A new inner adapter on each bind keeps one order's products from carrying over into
        // another card when the holder is recycled.
        val adapter = MallOrderItemAdapter(context, 0)
        holder.recyclerView.adapter = adapter
        adapter.addAll(order?.pointOrderProducts)
    }

    interface Callback {
        fun onItemClick(order: OrderList?)
    }
}
