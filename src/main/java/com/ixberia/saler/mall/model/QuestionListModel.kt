/*
 * Backs the question screen with two direct mall service calls. One loads the full question list
 * for a session, and the other posts an answer string. Both return the service's observable
 * unchanged for the presenter to subscribe to.
 */
package com.ixberia.saler.mall.model

import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.base.service.MallService
import com.ixberia.saler.mall.bean.AnsweredResponse
import com.ixberia.saler.mall.bean.QuestionList
import com.ixberia.saler.mall.contract.QuestionListContract
import com.ixberia.service.http.ApiClient

import io.reactivex.Observable

class QuestionListModel : QuestionListContract.Model {

    private val mallService = ApiClient.getService(MallService::class.java)

    override fun requestQuestionList(sessionId: String): Observable<ApiResult<List<QuestionList>>> {
        return mallService.getQuestionList(sessionId)
    }

    /**
     * The answer is sent as a single string, so any encoding of multiple answers must happen
     * before this call.
     */
    override fun answerQuestion(sessionId: String, answer: String): Observable<ApiResult<AnsweredResponse>> {
        return mallService.answerQuestion(sessionId, answer)
    }
}
