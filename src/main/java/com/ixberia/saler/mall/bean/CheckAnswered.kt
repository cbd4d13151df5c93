/*
 * Wraps one flag telling whether the member has already answered.
 */
package com.ixberia.saler.mall.bean

data class CheckAnswered(
    val member_is_answered: Boolean
)
