/*
 * Groups amount, product, user and saved consignee address data for an order preview.
 */
package com.ixberia.saler.mall.bean

import com.ixberia.saler.base.bean.Consignee

data class OrderPreview(
        var amountInfo: AmountInfo?,
        var productInfo: ProductInfo?,
        var userAddressList: List<Consignee>?,
        var userInfo: UserInfo?)
