/*
 * Pairs an answer's id and text with a mutable selection flag.
 */
package com.ixberia.saler.mall.bean

data class QuestionAnswer(
    val content: String,
    val id: String,
    var select: Boolean = false
)
