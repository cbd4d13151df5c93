/*
 * Holds a question's text alongside the text of its right answer.
 */
package com.ixberia.saler.mall.bean

data class QuestionAnswerList(
    val question_content: String,
    val right_answer_content: String
)
