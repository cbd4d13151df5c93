package com.ixberia.saler.mine.model;

import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.mine.contract.FeedbackContract;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;

/**
 * Sends feedback. No session id is attached; only the type id, message and order id are forwarded.
 */
public class FeedbackModel implements FeedbackContract.Model {
    private UserService mUserService = ApiClient.getService(UserService.class);

    @Override
    public Observable<ApiResult<Object>> feedback(String typeid, String msg, String order_id) {
        return mUserService.feedback(typeid, msg, order_id);
    }
}
