/*
 * Defines the MVP pieces for a paged list of bill records, plus sending an invoice for a record to
 * an email address. The model's list call takes a page number, but neither refresh nor
 * getBillRecordList takes one.
 */
package com.ixberia.saler.mine.contract;

import com.ixberia.app.mvp.BaseModel;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.BillRecordInfo;
import com.ixberia.saler.base.bean.PageResult;

import io.reactivex.Observable;

public interface BillRecordListContract {
    interface View extends BaseView {
        void onGetBillRecordList(PageResult<BillRecordInfo> result);

        void onGetBillRecordListFailed();

        /**
         * Kept apart from onGetBillRecordListFailed so the view can tell a failed first load from
         * a failed later page.
         */
        void onGetFirstPageFailed();

        void sendInvoiceSuccess(String msg);

        /**
         * Both invoice callbacks carry a message string for the view to show.
         */
        void sendInvoiceFailed(String msg);
    }

    interface Model extends BaseModel {
        Observable<ApiResult<PageResult<BillRecordInfo>>> getBillRecordList(int page);

        Observable<ApiResult<Object>> sendInvoice(String sessionId, String recordId, String email);
    }

    interface Presenter extends BasePresenter {
        void refresh();

        void getBillRecordList();

        void sendInvoice(String sessionId, String recordId, String email);
    }
}
