/*
 * Holds one order's fields as mutable properties, from consignee address and amounts to payment,
 * delivery and status, plus its point order products.
 */
package com.ixberia.saler.mall.bean

/**
 * Only pointOrderProducts is non-null; the close, complete, pay and delivery times and
 * delivery_number are typed Any?.
 */
data class MallOrderDetail(
    var address: String?,
    var cash_amount: String?,
    var city: String?,
    var client_type: String?,
    var close_time: Any?,
    var complete_time: Any?,
    var consignee: String?,
    var county: String?,
    var created: String?,
    var delivery_company: String?,
    var delivery_number: Any?,
    var delivery_time: Any?,
    var id: String?,
    var member_id: String?,
    var order_no: String?,
    var pay_time: Any?,
    var pay_type: String?,
    var phone: String?,
    var pointOrderProducts: List<PointOrderProduct>,
    var point_amount: String?,
    var province: String?,
    var status: String?,
    var trans_no: String?
)
