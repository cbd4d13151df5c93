/*
 * Serves points log pages to its presenter. It forwards the session id and page to the mall
 * service's getPointLog and returns that observable without adding any steps.
 */
package com.ixberia.saler.mall.model

import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.base.service.MallService
import com.ixberia.saler.mall.bean.PointLog
import com.ixberia.saler.mall.contract.PointLogContract
import com.ixberia.service.http.ApiClient

import io.reactivex.Observable

class PointLogModel : PointLogContract.Model {

    private val mallService = ApiClient.getService(MallService::class.java)

    override fun requestPointLogList(sessionId: String, page: String): Observable<ApiResult<PointLog>> {
        return mallService.getPointLog(sessionId, page)
    }
}
