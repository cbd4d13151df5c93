/*
 * Holds the ARouter path strings that the mall screens register under and navigate to.
 */
package com.ixberia.saler.mall

interface MallRouter {
    companion object {
        const val MALL_QUESTION = "/mall/question/list"
        const val MALL_ORDER_PATH = "/mall/order"
        const val MALL_ORDER_DETAIL_PATH = "/mall/order/detail"
        const val MALL_GOOD_DETAIL_PATH = "/mall/good/detail"
        const val MALL_ORDER_SUBMIT_PATH = "/mall/order/submit"
        const val MALL_POINT_LOG = "/mall/point/log"
    }
}
