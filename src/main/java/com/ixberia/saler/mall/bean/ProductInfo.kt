/*
 * Holds one product record as mutable, nullable fields, with prices, stock, sold count and status
 * all kept as strings.
 */
package com.ixberia.saler.mall.bean

data class ProductInfo(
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
