/*
 * Shows a numbered list of questions, each with its answers as tags in a TagFlowLayout, and stores
 * the chosen answer's id on the question object itself. Each bind gives the row a new FlowAdapter
 * and selection listener, because views are reused across rows. Row taps go to the registered
 * Callback.
 */
package com.ixberia.saler.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixberia.saler.R
import com.ixberia.saler.base.widget.BaseRecycleAdapter
import com.ixberia.saler.base.widget.BaseViewHolder
import com.ixberia.saler.mall.bean.QuestionList
import com.zhy.view.flowlayout.TagFlowLayout

class QuestionListAdapter(mContext: Context?, type: Int) : BaseRecycleAdapter<QuestionList>(mContext, type) {
    private var callback: Callback? = null
    protected val context: Context = super.mContext
    /**
     * Optional: if no callback is set, row taps do nothing because of the safe call in onClick.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreateDefaultViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return ViewHolder(LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_question_list, parent, false))
    }

    override fun onBindDefaultViewHolder(holder: BaseViewHolder, question: QuestionList?, position: Int) {
        val mHolder: ViewHolder = holder as ViewHolder
        // Position is zero-based, so the first row shows "1. " before its question text.
        mHolder.titleTV.text = (position + 1).toString() + ". " + question?.question_content
        // Selection indexes from the tag layout are positions in this answer_list, which the
        // selection listener below relies on.
        mHolder.tagLayout.adapter = FlowAdapter(question?.answer_list)
        mHolder.tagLayout.setOnSelectListener(object : TagFlowLayout.OnSelectListener {
            override fun onSelected(selectPosSet: MutableSet<Int>?) {
                if (selectPosSet != null && selectPosSet.size > 0) {
                    // Only the first selected index is read, so just one answer id is kept even if
                    // the set holds more.
                    val index: Int = selectPosSet.elementAt(0)
                    if (question != null) {
                        question.selectId = question.answer_list[index].id
                    }
                } else {
                    // An empty selection resets selectId to "-1", which marks the question as
                    // having no answer chosen.
                    question?.selectId = "-1"
                }
            }
        })
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                callback?.onItemClick(question)
            }
        })
    }

    interface Callback {
        fun onItemClick(question: QuestionList?)
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val titleTV: TextView
        val tagLayout: TagFlowLayout

        init {
            titleTV = view.findViewById(R.id.titleTV)
            tagLayout = view.findViewById(R.id.tagLayout)
        }
    }
}
