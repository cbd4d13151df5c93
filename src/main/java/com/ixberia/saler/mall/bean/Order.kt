/*
 * Pairs a nullable list of OrderList entries with nullable Pager data.
 */
package com.ixberia.saler.mall.bean

data class Order(
    var data: List<OrderList>?,
    var pager: Pager?
)
