/*
 * Holds payment request parameters, each a nullable string defaulting to empty.
 */
package com.ixberia.saler.mall.bean

import com.google.gson.annotations.SerializedName

data class PayConfigK(
    var appid: String? = "",
    var partnerid: String? = "",
    var prepayid: String? = "",
    var noncestr: String? = "",
    var timestamp: String? = "",
    @SerializedName("package")
    var packageX: String? = "",
    var sign: String? = ""
)
