/*
 * Loads a questionnaire when the screen opens and submits the user's answers in one request. The
 * submit button walks the adapter's items in order. It stops with a toast at the first question
 * whose selectId is empty or "-1", and otherwise builds one "questionId-selectId" pair per
 * question, shows a progress dialog and calls answerQuestion. On success the progress is dismissed
 * and a result dialog opens, and confirming that dialog closes this screen. On error the progress
 * is dismissed and the message is shown as a toast.
 */
package com.ixberia.saler.mall.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixberia.app.mvp.BaseActivity
import com.ixberia.saler.R
import com.ixberia.saler.mall.MallRouter
import com.ixberia.saler.base.dialog.QuestionConfirmDialog
import com.ixberia.saler.mall.adapter.QuestionListAdapter
import com.ixberia.saler.mall.bean.AnsweredResponse
import com.ixberia.saler.mall.bean.QuestionList
import com.ixberia.saler.mall.contract.QuestionListContract
import com.ixberia.saler.mall.presenter.QuestionListPresenter
import com.ixberia.saler.utils.StringUtils
import kotlinx.android.synthetic.main.activity_question_list.*

@Route(path = MallRouter.MALL_QUESTION)
class QuestionListActivity : BaseActivity<QuestionListContract.View, QuestionListPresenter>(), QuestionListContract.View {

    private var questionListAdapter: QuestionListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_list)
        titleView.setOnLeftClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                this@QuestionListActivity.finish()
            }

        })
        submitBT.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The adapter's items hold each question's current selection, so they are read at
                // click time rather than cached.
                var questionList = questionListAdapter?.items
                var buffer = StringBuffer()
                questionList?.let {
                    // An empty or missing list does nothing, so no progress dialog is shown and
                    // the comma-trimming step never runs on an empty buffer.
                    if (it.size > 0) {
                        var index = 0
                        for (question in it) {
                            // The index is 1-based so the toast names the question as the user
                            // sees it, for example "please answer question 2".
                            index++
                            if (StringUtils.isEmpty(question.selectId) || question.selectId == "-1") {
                                toast("请作答第" + index + "题")
                                // Returns from onClick, so no partial answer string is ever sent.
                                return
                            }
                            // For example, question 3 answered with 7 and question 5 answered with
                            // 12 give "3-7,5-12,", which is sent as "3-7,5-12".
                            buffer.append(question.question_id).append("-").append(question.selectId).append(",")
                        }
                        showLoadProgress("提交中！", false)
                        // Drop the trailing comma before submitting
                        mPresenter?.answerQuestion(buffer.subSequence(0, buffer.toString().length - 1).toString())
                    }
                }
            }

        })
        recyclerView.layoutManager = LinearLayoutManager(this)
        questionListAdapter = QuestionListAdapter(this, 0)
        recyclerView.adapter = questionListAdapter
        // The list is requested once, and the rows appear when onGetQuestionListSuccess appends
        // them.
        mPresenter?.getQuestionList()
    }

    override fun onAnswerQuestionSuccess(answer: AnsweredResponse) {
        // Closes the progress dialog opened by the submit button before the result dialog appears.
        dismissLoadProgress()
        val confirmDialog = QuestionConfirmDialog(this, answer)
        confirmDialog.show()
        // The listener is attached after show(). Confirming closes this screen.
        confirmDialog.setOnInteractionListener(object : QuestionConfirmDialog.OnInteractionListener {
            override fun onConfirm(dialog: Dialog, answeredResponse: AnsweredResponse?) {
                this@QuestionListActivity.finish()
            }
        })
    }

    override fun onAnswerQuestionError(errorMsg: String) {
        dismissLoadProgress()
        toast(errorMsg)
    }

    override fun createView(): QuestionListContract.View? {
        return this
    }

    override fun createPresenter(): QuestionListPresenter? {
        return QuestionListPresenter()
    }

    override fun onGetQuestionListSuccess(list: List<QuestionList>) {
        questionListAdapter?.addAll(list)
    }

    override fun onGetQuestionListError(errorMsg: String) {
        dismissLoadProgress()
        toast(errorMsg)
    }
}
