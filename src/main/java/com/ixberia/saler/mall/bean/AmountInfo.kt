/*
 * Pairs a nullable cash amount string with a nullable integer point amount.
 */
package com.ixberia.saler.mall.bean

data class AmountInfo(
    var cash_amount: String?,
    var point_amount: Int?
)
