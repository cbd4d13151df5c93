/*
 * Lists point log entries, each with a signed point amount, a description and a formatted
 * timestamp. The adapter also acts as its own header callback. Its init block registers it, and
 * the header holder wraps the base adapter's mHeaderView. Nothing is bound to the header per
 * position.
 */
package com.ixberia.saler.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixberia.app.utils.DateUtils
import com.ixberia.saler.R
import com.ixberia.saler.base.widget.BaseRecycleAdapter
import com.ixberia.saler.base.widget.BaseViewHolder
import com.ixberia.saler.mall.bean.PointLogList

open class PointLogAdapter(mContext: Context, type: Int) : BaseRecycleAdapter<PointLogList>(mContext, type), BaseRecycleAdapter.OnLoadingHeaderCallBack {

        protected val context: Context = super.mContext

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val pointTV: TextView
        val pointTitleTV: TextView
        val pointTimeTV: TextView

        init {
            pointTV = view.findViewById(R.id.pointTV)
            pointTitleTV = view.findViewById(R.id.pointTitleTV)
            pointTimeTV = view.findViewById(R.id.pointTimeTV)
        }
    }

    init {
        // Registered in init so the header hooks are in place as soon as the adapter is
        // constructed.
        setOnLoadingHeaderCallBack(this)
    }

    override fun onCreateHeaderHolder(parent: ViewGroup?): BaseViewHolder {
        // The parent is ignored; the header shows whatever view mHeaderView holds.
        return HeaderViewHolder(mHeaderView)
    }

    override fun onCreateDefaultViewHolder(parent: ViewGroup?, type: Int): BaseViewHolder {
        return ViewHolder(LayoutInflater.from(parent?.context).inflate(
            R.layout.item_point_log, parent, false)
        )
    }

    override fun onBindHeaderHolder(holder: BaseViewHolder?, position: Int) {

    }

    override fun onBindDefaultViewHolder(h: BaseViewHolder, point: PointLogList?, position: Int) {
        val holder = h as ViewHolder
        // Only the exact type "reduce" gets a minus sign, and any other value, including null, is
        // shown as a gain. For example, type "reduce" with point 30 gives "-30积分", and type "add"
        // gives "+30积分".
        if (point?.type.equals("reduce")) {
            holder.pointTV.text = "-" + point?.point + "积分"
        } else {
            holder.pointTV.text = "+" + point?.point + "积分"
        }
        holder.pointTitleTV.text = point?.description
        // Formats created as a 24-hour date and time down to seconds.
        holder.pointTimeTV.text = DateUtils.formatDate(point?.created, "yyyy-MM-dd HH:mm:ss")
    }
}
