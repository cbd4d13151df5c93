/*
 * Groups three account calls on the user service: fetching user info, logging out and checking
 * whether the member has answered. Each reads the stored session id when it is invoked and returns
 * the service observable.
 */
package com.ixberia.saler.mine.model;

import com.ixberia.saler.MyApplication;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.UserInfo;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.mall.bean.CheckAnswered;
import com.ixberia.saler.mine.contract.MineContract;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;

public class MineModel implements MineContract.Model {
    private UserService mUserService = ApiClient.getService(UserService.class);

    /**
     * User info comes back as a bare UserInfo and is not wrapped in ApiResult, so this call has no
     * status field for callers to check.
     */
    @Override
    public Observable<UserInfo> getUserInfo() {
        String sessionId = SPUtil.getString(MyApplication.getInstance(), "session_id");
        return mUserService.getUserInfo(sessionId);
    }

    /**
     * Logout returns a raw ApiResult with no type argument, so its content is untyped.
     */
    @Override
    public Observable<ApiResult> logout() {
        String sessionId = SPUtil.getString(MyApplication.getInstance(), "session_id");
        return mUserService.logout(sessionId);
    }

    @Override
    public Observable<ApiResult<CheckAnswered>> checkMemberIsAnswered() {
        String sessionId = SPUtil.getString(MyApplication.getInstance(), "session_id");
        return mUserService.checkMemberIsAnswered(sessionId);
    }
}
