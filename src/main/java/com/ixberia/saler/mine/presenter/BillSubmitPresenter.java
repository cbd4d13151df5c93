/*
 * Submits an invoice request and fetches invoice details for a set of orders or tickets, choosing
 * the endpoint from a type string. The session id given to the constructor is written into the
 * caller's parameter map before each request, and the map then goes to the model. Both endpoints
 * of each operation feed one shared success handler and one shared error handler, so order and
 * ticket flows report to the view the same way. Threading for all four requests comes from
 * RxHelper.toMain().
 */
package com.ixberia.saler.mine.presenter;

import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.saler.MyApplication;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.BillSubmitEntity;
import com.ixberia.saler.base.bean.InvoiceInfoEntity;
import com.ixberia.saler.mine.contract.BillSubmitContract;
import com.ixberia.saler.mine.model.BillSubmitModel;
import com.ixberia.saler.utils.RxHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BillSubmitPresenter extends BasePresenter<BillSubmitContract.View, BillSubmitContract.Model>
        implements BillSubmitContract.Presenter {

    /**
     * Session id fixed at construction and added to every request map.
     */
    private String sessionId;

    public BillSubmitPresenter(String sessionId) {
        registerModel(new BillSubmitModel());
        this.sessionId = sessionId;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void submitBill(Map<String, String> paramMap, String type) {
        // Map.put writes into the caller's map and replaces any sessionId already there, so
        // paramMap must be non-null and modifiable.
        paramMap.put("sessionId", sessionId);
        // Only the exact string "order" selects the order endpoint. Any other value, including
        // null, goes to the ticket endpoint.
        if ("order".equals(type)) {
            mModel.submitBill(paramMap)
                    .compose(RxHelper.toMain())
                    .subscribe(new Observer<ApiResult<BillSubmitEntity>>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ApiResult<BillSubmitEntity> apiResult) {
                            processBillSubmit(apiResult);
                        }

                        @Override
                        public void onError(Throwable e) {
                            processSubmitError();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            mModel.submitTicketBill(paramMap)
                    .compose(RxHelper.toMain())
                    .subscribe(new Observer<ApiResult<BillSubmitEntity>>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ApiResult<BillSubmitEntity> apiResult) {
                            processBillSubmit(apiResult);
                        }

                        @Override
                        public void onError(Throwable e) {
                            processSubmitError();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Handles transport errors from either submit endpoint by showing the fixed network-error
     * message.
     */
    private void processSubmitError() {
        BillSubmitContract.View view = getView();
        if (view == null) {
            return;
        }
        view.submitBillFailed("网络出错！");
    }

    /**
     * A null result fails with the fixed message, and any status other than 1 fails with the
     * server's message. On success the view receives the content first, and the server message is
     * then shown as a toast through MyApplication.
     */
    private void processBillSubmit(ApiResult<BillSubmitEntity> apiResult) {
        BillSubmitContract.View view = getView();
        if (view == null) {
            return;
        }

        if (apiResult == null) {
            view.submitBillFailed("网络出错！");
            return;
        }

        if (apiResult.getStatus() != 1) {
            view.submitBillFailed(apiResult.getMsg());
            return;
        }

        view.submitBillSuccess(apiResult.getContent());
        MyApplication.showToast(apiResult.getMsg());
    }

    /**
     * Same flow as submitBill: sessionId is put into map, "order" picks the order-id lookup, and
     * any other type, including null, uses the ticket-id lookup.
     */
    @Override
    public void getInvoiceInfoByOrderIds(Map<String, String> map, String type) {
        map.put("sessionId", sessionId);
        if ("order".equals(type)) {
            mModel.getInvoiceInfoByOrderIds(map)
                    .compose(RxHelper.toMain())
                    .subscribe(new Observer<ApiResult<InvoiceInfoEntity>>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ApiResult<InvoiceInfoEntity> apiResult) {
                            processInvoiceInfoSuccess(apiResult);

                        }

                        @Override
                        public void onError(Throwable e) {
                            processInvoiceError();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            mModel.getInvoiceInfoByTicketIds(map)
                    .compose(RxHelper.toMain())
                    .subscribe(new Observer<ApiResult<InvoiceInfoEntity>>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ApiResult<InvoiceInfoEntity> apiResult) {
                            processInvoiceInfoSuccess(apiResult);

                        }

                        @Override
                        public void onError(Throwable e) {
                            processInvoiceError();

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Shared by both lookup endpoints for transport errors.
     */
    private void processInvoiceError() {
        BillSubmitContract.View view = getView();
        if (view == null) {
            return;
        }
        view.getInvoiceInfoFailed("网络出错！");

    }

    /**
     * Mirrors processBillSubmit without the toast. A null result or a status other than 1 fails;
     * otherwise the InvoiceInfoEntity content goes to the view, even if it is null.
     */
    private void processInvoiceInfoSuccess(ApiResult<InvoiceInfoEntity> apiResult) {
        BillSubmitContract.View view = getView();
        if (view == null) {
            return;
        }

        if (apiResult == null) {
            view.getInvoiceInfoFailed("网络出错！");
            return;
        }

        if (apiResult.getStatus() != 1) {
            view.getInvoiceInfoFailed(apiResult.getMsg());
            return;
        }

        view.getInvoiceInfoSuccess(apiResult.getContent());
    }

}
