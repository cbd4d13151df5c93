/*
 * Pairs a page number with a total count kept as a String.
 */
package com.ixberia.saler.mall.bean

data class Pager(
        var pageNum: Int?,
        var totalNum: String?)
