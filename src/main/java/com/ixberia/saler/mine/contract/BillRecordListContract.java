package com.ixberia.saler.mine.contract;

import com.ixberia.app.mvp.BaseModel;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.BillRecordInfo;
import com.ixberia.saler.base.bean.PageResult;

import io.reactivex.Observable;

/**
 * Contract for the paged bill record list and for sending an invoice for one record.
 */
public interface BillRecordListContract {
    interface View extends BaseView {
        void onGetBillRecordList(PageResult<BillRecordInfo> result);

        void onGetBillRecordListFailed();

        /**
         * A failure on the first page is reported separately from a failure while loading later
         * pages.
         */
        void onGetFirstPageFailed();

        void sendInvoiceSuccess(String msg);

        void sendInvoiceFailed(String msg);
    }

    interface Model extends BaseModel {
        Observable<ApiResult<PageResult<BillRecordInfo>>> getBillRecordList(int page);

        Observable<ApiResult<Object>> sendInvoice(String billRecordId, String contact, String email);
    }

    interface Presenter extends BasePresenter {
        void refresh();

        void getBillRecordList();

        /**
         * The third argument is named type here but email on the model, and values pass by
         * position.
         */
        void sendInvoice(String id, String contact, String type);
    }
}
