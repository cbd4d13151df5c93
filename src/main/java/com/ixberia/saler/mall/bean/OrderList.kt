/*
 * Holds one order's consignee, address, amounts, status, timestamps and point-order product list
 * as a data class with value equality and copy.
 */
package com.ixberia.saler.mall.bean

/**
 * Every property is nullable and mutable, and the Any? fields need a type check before use.
 */
data class OrderList(
        var address: String?,
        var cash_amount: String?,
        var city: String?,
        var client_type: String?,
        var close_time: Any?,
        var complete_time: Any?,
        var consignee: String?,
        var county: String?,
        var created: String?,
        var delivery_company: Any?,
        var delivery_number: Any?,
        var delivery_time: Any?,
        var id: String?,
        var member_id: String?,
        var order_no: String?,
        var pay_time: Any?,
        var pay_type: String?,
        var phone: String?,
        var pointOrderProducts: List<PointOrderProduct>?,
        var point_amount: String?,
        var province: String?,
        var status: String?,
        var trans_no: String?
)
