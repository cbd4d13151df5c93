/*
 * Submits invoice applications and fetches invoice information, each in two variants: one keyed by
 * order ids and one keyed by ticket ids. Every method passes the caller's parameter map straight
 * to the matching user service call. Nothing is added to the map here, unlike the models that read
 * the stored session id, so the caller must put every request field into it.
 */
package com.ixberia.saler.mine.model;

import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.BillSubmitEntity;
import com.ixberia.saler.base.bean.InvoiceInfoEntity;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.mine.contract.BillSubmitContract;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;

import java.util.Map;

public class BillSubmitModel implements BillSubmitContract.Model {
    private UserService mUserService = ApiClient.getService(UserService.class);

    @Override
    public Observable<ApiResult<BillSubmitEntity>> submitBill(Map<String, String> params) {
        return mUserService.applyByOrderIds(params);
    }

    @Override
    public Observable<ApiResult<BillSubmitEntity>> submitTicketBill(Map<String, String> params) {
        return mUserService.applyByTicketIds(params);
    }

    /**
     * Choosing the order or ticket variant only decides which service endpoint receives the map.
     */
    @Override
    public Observable<ApiResult<InvoiceInfoEntity>> getInvoiceInfoByOrderIds(Map<String, String> params) {
        return mUserService.getInvoiceInfo(params);
    }

    @Override
    public Observable<ApiResult<InvoiceInfoEntity>> getInvoiceInfoByTicketIds(Map<String, String> params) {
        return mUserService.getTicketInvoiceInfo(params);
    }
}
