/*
 * Defines the MVP pieces for a paged billing list. There are separate model calls for order
 * entries and ticket entries, and both give the same PageResult<BillWaterInfo> shape to one view
 * callback.
 */
package com.ixberia.saler.mine.contract;

import com.ixberia.app.mvp.BaseModel;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.BillWaterInfo;
import com.ixberia.saler.base.bean.PageResult;

import io.reactivex.Observable;

public interface BillWaterListContract {
    interface View extends BaseView {
        void onGetBillWaterList(PageResult<BillWaterInfo> result);

        void onGetBillWaterListFailed();

        /**
         * Kept apart from onGetBillWaterListFailed so the view can treat a failed first page
         * differently from a failed later one.
         */
        void onGetFirstPageFailed();
    }

    interface Model extends BaseModel {
        Observable<ApiResult<PageResult<BillWaterInfo>>> getBillWaterList(int page);

        Observable<ApiResult<PageResult<BillWaterInfo>>> getTicketWaterList(int page);
    }

    interface Presenter extends BasePresenter {
        void refresh();

        /**
         * The presenter takes the invoice type while both model calls take only a page number.
         */
        void getBillWaterList(String invoiceType);
    }
}
