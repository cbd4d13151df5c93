/*
 * Shows a numbered list of questions, each with its correct answer beneath it.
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
import com.ixberia.saler.mall.bean.QuestionAnswerList

open class QuestionAnswerAdapter(mContext: Context, type: Int) : BaseRecycleAdapter<QuestionAnswerList>(mContext, type) {
        protected val context: Context = super.mContext

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val titleTV: TextView
        val answerTV: TextView

        init {
            titleTV = view.findViewById(R.id.titleTV)
            answerTV = view.findViewById(R.id.answerTV)
        }
    }

    override fun onCreateDefaultViewHolder(parent: ViewGroup?, type: Int): BaseViewHolder {
        return ViewHolder(LayoutInflater.from(parent?.context).inflate(
            R.layout.item_question_answer, parent, false)
        )
    }

    override fun onBindDefaultViewHolder(h: BaseViewHolder, answer: QuestionAnswerList?, position: Int) {
        val holder = h as ViewHolder
        // Numbering starts at one, so position 0 shows "1. " followed by question_content. A null
        // entry prints "null" in place of the text.
        holder.titleTV.text = (position + 1).toString() + ". " + answer?.question_content
        // Shows only the right answer's content, after a fixed answer prefix.
        holder.answerTV.text = "答案：" + answer?.right_answer_content
    }
}
