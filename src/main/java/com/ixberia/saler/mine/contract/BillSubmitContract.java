/*
 * Defines the MVP pieces for requesting an invoice. The flow first fetches invoice info for the
 * selected orders or tickets, then submits the invoice form. Every request takes a map of string
 * parameters. The view gets either the entity or a failure message.
 */
package com.ixberia.saler.mine.contract;

import com.ixberia.app.mvp.BaseModel;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.BillSubmitEntity;
import com.ixberia.saler.base.bean.InvoiceInfoEntity;

import io.reactivex.Observable;

import java.util.Map;

public interface BillSubmitContract {
    interface View extends BaseView {
        void getInvoiceInfoSuccess(InvoiceInfoEntity entity);
        void getInvoiceInfoFailed(String message);
        void submitBillSuccess(BillSubmitEntity entity);
        void submitBillFailed(String message);
    }

    interface Model extends BaseModel {
        /**
         * Order and ticket lookups share the result type InvoiceInfoEntity, so the view handles
         * both through getInvoiceInfoSuccess.
         */
        Observable<ApiResult<InvoiceInfoEntity>> getInvoiceInfoByOrderIds(Map<String, String> orderMap);
        Observable<ApiResult<InvoiceInfoEntity>> getInvoiceInfoByTicketIds(Map<String, String> ticketMap);
        /**
         * The order and ticket submissions likewise both return BillSubmitEntity and both reach
         * the view through submitBillSuccess.
         */
        Observable<ApiResult<BillSubmitEntity>> submitBill(Map<String, String> submitMap);
        Observable<ApiResult<BillSubmitEntity>> submitTicketBill(Map<String, String> submitMap);
    }

    interface Presenter extends BasePresenter {
        /**
         * The model splits order and ticket requests into separate calls. The presenter instead
         * takes one map plus a type ("order" or ticket) for each operation.
         */
        void getInvoiceInfoByOrderIds(Map<String, String> map, String type);
        void submitBill(Map<String, String> map, String type);
    }
}
