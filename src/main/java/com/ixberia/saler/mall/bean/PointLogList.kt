/*
 * One point log record; every field, numbers included, is a non-null string.
 */
package com.ixberia.saler.mall.bean

data class PointLogList(
    val created: String,
    val description: String,
    val id: String,
    val member_id: String,
    val operate: String,
    val point: String,
    val total_point: String,
    val type: String
)
