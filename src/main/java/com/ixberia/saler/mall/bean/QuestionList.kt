/*
 * Groups a question's id, text and answers with a mutable selectId.
 */
package com.ixberia.saler.mall.bean

data class QuestionList(
    val answer_list: List<QuestionAnswer>,
    val question_content: String,
    val question_id: String,
    var selectId: String
)
