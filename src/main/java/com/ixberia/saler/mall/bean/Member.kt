/*
 * Holds a member's profile fields; point is kept as a nullable String.
 */
package com.ixberia.saler.mall.bean

data class Member(
    var avatarUrl: String?,
    var id: String?,
    var nickname: String?,
    var phone: String?,
    var point: String?,
    var sex: String?
)
