package com.ixberia.saler.mall.bean

/**
 *      "id": 121,
 *      "point": 696,
 *      "sex": "男",
 */
data class UserInfo(
        var avatarUrl: String?,       //用户头像地址
        var id: String?,              //"121" 用户id
        var nickname: String?,        //用户名称
        var phone: String?,           //用户手机
        var point: String?,           //"696"  用户积分
        var sex: String?              //"男"  用户性别
)
