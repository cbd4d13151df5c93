/*
 * Defines the MVP pieces for the account page: loading user info, logging out, and checking
 * whether the member has answered. Each goes from presenter to model to view.
 */
package com.ixberia.saler.mine.contract;

import com.ixberia.app.mvp.BaseModel;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.UserInfo;
import com.ixberia.saler.mall.bean.CheckAnswered;

import io.reactivex.Observable;

public interface MineContract {
    interface View extends BaseView {
        void onGetUserInfo(UserInfo info);

        void onGetUserInfoFailed(String msg);

        void onLogoutSuccess(String msg);

        /**
         * Receives a plain boolean, so the CheckAnswered result has to be reduced before it
         * reaches the view.
         */
        void checkMemberIsAnswered(boolean isAnswered);
    }

    interface Model extends BaseModel {
        /**
         * User info arrives bare, while logout and the answered check come wrapped in ApiResult.
         */
        Observable<UserInfo> getUserInfo();

        Observable<ApiResult> logout();

        Observable<ApiResult<CheckAnswered>> checkMemberIsAnswered();
    }

    interface Presenter extends BasePresenter {
        void getUserInfo();

        void logout();

        void checkMemberIsAnswered();
    }
}
