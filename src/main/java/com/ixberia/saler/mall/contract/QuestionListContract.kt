/*
 * Declares the MVP roles for a question screen. The presenter loads the questions and sends an
 * answer. The model makes each into a session-scoped RxJava request, and the view gets the list or
 * the answer response, or an error for each.
 */
package com.ixberia.saler.mall.contract

import com.ixberia.app.mvp.BaseModel
import com.ixberia.app.mvp.BaseView
import com.ixberia.app.view.presenter.BasePresenter
import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.mall.bean.AnsweredResponse
import com.ixberia.saler.mall.bean.QuestionList

import io.reactivex.Observable

interface QuestionListContract {
    interface Model : BaseModel {
        /**
         * Returns the whole list in one call, with no page parameter, unlike the paged list
         * contracts beside it.
         */
        fun requestQuestionList(sessionId: String): Observable<ApiResult<List<QuestionList>>>
        fun answerQuestion(sessionId: String, answer: String): Observable<ApiResult<AnsweredResponse>>
    }

    interface View : BaseView {
        fun onGetQuestionListSuccess(list: List<QuestionList>)
        fun onGetQuestionListError(errorMsg: String)
        fun onAnswerQuestionSuccess(answer: AnsweredResponse)
        fun onAnswerQuestionError(errorMsg: String)
    }

    interface Presenter : BasePresenter {
        fun getQuestionList()
        fun answerQuestion(answer: String)
    }
}
