/*
 * Serves mall list pages to its presenter. It calls the mall service's getPointMallList with the
 * session id and page and returns that observable. The class is open, so it can be subclassed.
 */
package com.ixberia.saler.mall.model

import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.base.service.MallService
import com.ixberia.saler.mall.bean.HomeMall
import com.ixberia.saler.mall.contract.MallContract
import com.ixberia.service.http.ApiClient

import io.reactivex.Observable

open class MallModel : MallContract.Model {

    private val mallService = ApiClient.getService(MallService::class.java)

    override fun requestMallList(sessionId: String, type: String, page: String): Observable<ApiResult<HomeMall>> {
        return mallService.getPointMallList(sessionId, sessionId, page)
    }
}
