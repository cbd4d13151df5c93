/*
 * Holds one address with all fields nullable and mutable; floor and region_id are typed Any?, so
 * readers must check their runtime type.
 */
package com.ixberia.saler.mall.bean

data class UserAddress(
    var address: String?,
    var city: String?,
    var consignee: String?,
    var county: String?,
    var floor: Any?,
    var id: String?,
    var latitude: String?,
    var longitude: String?,
    var member_id: String?,
    var phone: String?,
    var province: String?,
    var region_id: Any?,
    var tags: String?
)
