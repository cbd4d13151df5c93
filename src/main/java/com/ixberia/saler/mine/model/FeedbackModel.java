/*
 * Forwards a feedback request to the user service without reading any stored session, so the
 * caller must supply the session id. The returned observable does nothing until it is subscribed
 * to.
 */
package com.ixberia.saler.mine.model;

import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.mine.contract.FeedbackContract;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;

/**
 * Sends feedback with the given session id, content and contact.
 */
public class FeedbackModel implements FeedbackContract.Model {
    private UserService mUserService = ApiClient.getService(UserService.class);

    @Override
    public Observable<ApiResult<Object>> feedback(String sessionId, String content, String contact) {
        return mUserService.feedback(sessionId, content, contact);
    }
}
