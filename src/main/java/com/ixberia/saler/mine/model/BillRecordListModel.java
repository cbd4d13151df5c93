/*
 * Loads pages of bill records and requests an invoice send for a record and an email address, both
 * through the user service. Each call returns the service observable without subscribing to it.
 */
package com.ixberia.saler.mine.model;

import com.ixberia.saler.MyApplication;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.BillRecordInfo;
import com.ixberia.saler.base.bean.PageResult;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.mine.contract.BillRecordListContract;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;

public class BillRecordListModel implements BillRecordListContract.Model {
    private UserService mUserService = ApiClient.getService(UserService.class);

    @Override
    public Observable<ApiResult<PageResult<BillRecordInfo>>> getBillRecordList(int page) {
        String sessionId = SPUtil.getString(MyApplication.getInstance(), "session_id");
        return mUserService.getBillRecordList(sessionId, page);
    }

    /**
     * The record list reads the stored session id itself on each call, but here the session id
     * must come from the caller.
     */
    @Override
    public Observable<ApiResult<Object>> sendInvoice(String sessionId, String recordId, String email) {
        return mUserService.sendInvoice(sessionId, recordId, email);
    }
}
