/*
 * Defines the home screen's view and presenter. The presenter starts the initialization, coupon
 * and notice requests. The view receives their results and failures.
 */
package com.ixberia.saler;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.ixberia.app.view.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.AlertNotifyBean;
import com.ixberia.saler.base.bean.Coupon;
import com.ixberia.saler.base.bean.User;

import java.util.Map;

/**
 * 首页Activity的契约
 */
public interface MainContract {
    interface View extends BaseView {
        PointF getCarLocation();
        void showCarNum(int num);
        void showCoupon(Coupon coupon);
        void showAlertNotify(AlertNotifyBean bean);
        /**
         * MainPresenter.getCouponInfo sends this map as the coupon request's parameters.
         */
        Map<String, String> getInitParams();
        /**
         * The user passed here may be null.
         */
        void onInitSuccess(User user);
        void onAddToCar(PointF pointF, Drawable drawable);
        void onTakeSuccess();
        /**
         * Receives the server's msg when status is not 1. On a failed request it receives the
         * exception's message, which may be null.
         */
        void onFail(String errorMessage);
    }

    interface Presenter extends BasePresenter {
        void initApp(Map<String, String> params);
        void getCouponInfo();
        /**
         * On success, onTakeSuccess is called and the response body is ignored.
         */
        void takeCoupon(String sessionId, String couponId);
        void getAlertNotify(Map<String, String> params);
    }
}
