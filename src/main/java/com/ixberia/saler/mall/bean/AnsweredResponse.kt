/*
 * Carries pointNum and rightNum counts together with a list of QuestionAnswerList entries.
 */
package com.ixberia.saler.mall.bean

data class AnsweredResponse(
    val pointNum: Int,
    val questionData: List<QuestionAnswerList>,
    val rightNum: Int
)
