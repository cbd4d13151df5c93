package com.ixberia.saler.mine.contract;

import com.ixberia.app.view.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.User;

/**
 * Login contract. It has no Model, and its view extends com.ixberia.app.view.BaseView rather than
 * the mvp one.
 */
public interface LoginContract {
    interface Presenter extends BasePresenter{
        void getCaptcha(String mobile);
        void onLogin(String phone, String captcha, String sessionId);
    }

    interface View extends BaseView {
        void onStartLogin();

        void onLoginSuccess(User userInfo);

        void onLoginFail(String msg);

        void onGetCaptcha(ApiResult result);

        void onGetCaptchaFail(String msg);
    }
}
