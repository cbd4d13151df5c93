/*
 * Defines the MVP pieces for a paged list of the user's coupons, filtered by a status string that
 * the model takes.
 */
package com.ixberia.saler.mine.contract;

import com.ixberia.app.mvp.BaseModel;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Coupon;
import com.ixberia.saler.base.bean.PageResult;

import io.reactivex.Observable;

import java.util.List;

public interface CouponListContract {
    interface Model extends BaseModel {
        Observable<ApiResult<PageResult<Coupon>>> getMyCoupons(int page, String status);
    }

    interface View extends BaseView {
        /**
         * The page number comes back with each result and each failure, so the view knows which
         * page the callback belongs to.
         */
        void onLoadCoupons(List<Coupon> coupons, int page);

        void onLoadCouponsFailed(int page);
    }

    interface Presenter extends BasePresenter {
        void refresh();
        void getMyCoupons();
    }
}
