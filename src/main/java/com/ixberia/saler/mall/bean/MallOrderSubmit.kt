/*
 * Carries the result of submitting an order, including any payment configuration.
 */
package com.ixberia.saler.mall.bean

data class MallOrderSubmit(
    var isMustPay: Boolean?,
    var orderId: String?,
    var payConfig: PayConfigK?,
    var transNo: String?
)
