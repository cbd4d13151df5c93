/*
 * Wraps one nullable ProductInfo, so users must handle its absence.
 */
package com.ixberia.saler.mall.bean

data class GoodDetail(
    var productInfo: ProductInfo?
)
