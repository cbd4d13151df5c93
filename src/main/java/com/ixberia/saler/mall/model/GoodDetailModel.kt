/*
 * Serves goods detail to its presenter by passing the id straight to the mall service's
 * getGoodsDetail and returning that observable unchanged.
 */
package com.ixberia.saler.mall.model

import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.base.service.MallService
import com.ixberia.saler.mall.bean.GoodDetail
import com.ixberia.saler.mall.contract.GoodDetailContract
import com.ixberia.service.http.ApiClient

import io.reactivex.Observable

class GoodDetailModel : GoodDetailContract.Model {

    /**
     * One service proxy is built per model instance through ApiClient.getService.
     */
    private val mallService = ApiClient.getService(MallService::class.java)

    override fun requestMallDetail(id: String): Observable<ApiResult<GoodDetail>> {
        return mallService.getGoodsDetail(id)
    }
}
