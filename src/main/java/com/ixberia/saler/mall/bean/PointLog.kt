/*
 * One page of point log entries, with the member's total and pager.
 */
package com.ixberia.saler.mall.bean

data class PointLog(
    val data: List<PointLogList>,
    val memberTotalPoint: String,
    val pager: Pager
)
