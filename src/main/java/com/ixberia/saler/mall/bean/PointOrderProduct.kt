/*
 * One item in a point order, priced in cash and points, all fields nullable strings.
 */
package com.ixberia.saler.mall.bean

data class PointOrderProduct(
    var cash_price: String?,
    var id: String?,
    var img: String?,
    var item_id: String?,
    var num: String?,
    var point_order_id: String?,
    var point_price: String?,
    var title: String?,
    var type: String?
)
