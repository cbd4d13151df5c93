/*
 * Describes one mall item with every field nullable; prices, stock and sold counts are strings, so
 * callers must parse them before doing arithmetic.
 */
package com.ixberia.saler.mall.bean

data class MallList(
    var cash_price: String?,
    var created: String?,
    var detail: List<String>?,
    var id: String?,
    var main_pic: String?,
    var name: String?,
    var pic_list: List<String>?,
    var point_price: String?,
    var sold: String?,
    var status: String?,
    var stock: String?,
    var type: String?
)
