/*
 * Combines a list of MallList items with Member and Pager data, each nullable.
 */
package com.ixberia.saler.mall.bean

data class HomeMall(
    var data: List<MallList>?,
    var member: Member?,
    var pager: Pager?
)
