/*
 * Fetches the question list and submits an answer, each as a single request carrying the session
 * id read from SPUtil. Both follow one pattern: the model's observable runs on the io scheduler
 * and results come back on the main thread. A status of 1 sends the content to the view's success
 * callback, while any other status or an error goes to the matching error callback. The presenter
 * keeps no state of its own between calls, and subscribe and unSubscribe do nothing.
 */
package com.ixberia.saler.mall.presenter

import com.ixberia.app.mvp.BasePresenter
import com.ixberia.saler.MyApplication
import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.mall.bean.AnsweredResponse
import com.ixberia.saler.mall.bean.QuestionList
import com.ixberia.saler.mall.contract.QuestionListContract
import com.ixberia.saler.mall.model.QuestionListModel
import com.ixberia.saler.utils.SPUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class QuestionListPresenter :
    BasePresenter<QuestionListContract.View, QuestionListModel>(), QuestionListContract.Presenter {
    init {
        registerModel(QuestionListModel())
    }

    override fun subscribe() {
    }

    override fun unSubscribe() {
    }

    override fun getQuestionList() {
        mModel.requestQuestionList(
            SPUtil.getString(
                MyApplication.getContext(), "session_id"
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ApiResult<List<QuestionList>>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                // Only status 1 counts as success, and its content is handed to the view
                // unchanged.
                override fun onNext(t: ApiResult<List<QuestionList>>) {
                    getView()?.apply {
                        if (t.status == 1) {
                            this.onGetQuestionListSuccess(t.content)
                        } else {
                            this.onGetQuestionListError(t.msg)
                        }
                    }
                }

                // Errors from the observable reach the same callback as a non-1 status, carrying
                // the exception's localized message.
                override fun onError(e: Throwable) {
                    getView()?.apply {
                        this.onGetQuestionListError(e.localizedMessage)
                    }
                }

            })
    }

    /**
     * Sends the given answer together with the session id. The view learns the outcome only
     * through onAnswerQuestionSuccess or onAnswerQuestionError, and nothing reaches it while
     * getView() returns null.
     */
    override fun answerQuestion(answer:String) {
        mModel.answerQuestion(
            SPUtil.getString(
                MyApplication.getContext(), "session_id"
            ),answer
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ApiResult<AnsweredResponse>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ApiResult<AnsweredResponse>) {
                    getView()?.apply {
                        if (t.status == 1) {
                            this.onAnswerQuestionSuccess(t.content)
                        } else {
                            this.onAnswerQuestionError(t.msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    getView()?.apply {
                        this.onAnswerQuestionError(e.localizedMessage)
                    }
                }

            })
    }

}
