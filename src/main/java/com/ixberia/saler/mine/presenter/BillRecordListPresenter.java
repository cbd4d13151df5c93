/*
 * Pages through bill records and sends an invoice to an email address, keeping the next page
 * number to request in page. getBillRecordList asks the model for page and advances it only after
 * a successful response that reports more pages, so repeated calls walk forward through the list.
 * refresh resets page to START_PAGE without fetching, so a reload needs a following
 * getBillRecordList call. Failures are reported as a first-page failure or a later-page failure,
 * depending on whether page is still START_PAGE. sendInvoice does not touch the paging state.
 */
package com.ixberia.saler.mine.presenter;

import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.BillRecordInfo;
import com.ixberia.saler.base.bean.PageResult;
import com.ixberia.saler.mine.contract.BillRecordListContract;
import com.ixberia.saler.mine.model.BillRecordListModel;
import com.ixberia.saler.utils.RxHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BillRecordListPresenter extends BasePresenter<BillRecordListContract.View, BillRecordListContract.Model> implements BillRecordListContract.Presenter {

    /**
     * First page number sent to the model; page starts here and returns here on refresh.
     */
    private final int START_PAGE = 1;
    /**
     * Page number the next getBillRecordList call requests. Only a successful load and refresh
     * change it.
     */
    private int page = START_PAGE;

    public BillRecordListPresenter() {
        registerModel(new BillRecordListModel());
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getBillRecordList() {
        mModel.getBillRecordList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResult<PageResult<BillRecordInfo>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<PageResult<BillRecordInfo>> pageResultApiResult) {
                        BillRecordListContract.View view = getView();
                        if (view == null) {
                            return;
                        }

                        if (pageResultApiResult != null && pageResultApiResult.getStatus() == 1) {
                            PageResult<BillRecordInfo> pageResult = pageResultApiResult.getContent();
                            // The counter moves on only while pageNum is below totalNum. With
                            // pageNum 2 and totalNum 5, page becomes 3. With pageNum 5 of 5 it
                            // stays 5, so another call asks for page 5 again. A null page result
                            // still goes to the view.
                            if (pageResult != null && pageResult.getPageNum() < pageResult.getTotalNum()) {
                                page++;
                            }

                            view.onGetBillRecordList(pageResult);
                            return;
                        }

                        // page equals START_PAGE when no page past the first has loaded, or when
                        // the first page was the only one. For example, after page 1 of 3 has
                        // loaded, page is 2, so a failure goes to onGetBillRecordListFailed.
                        if (BillRecordListPresenter.this.page == START_PAGE) {
                            view.onGetFirstPageFailed();
                        } else {
                            view.onGetBillRecordListFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BillRecordListContract.View view = getView();
                        if (view == null) {
                            return;
                        }

                        if (BillRecordListPresenter.this.page == START_PAGE) {
                            view.onGetFirstPageFailed();
                        } else {
                            view.onGetBillRecordListFailed();
                        }
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    @Override
    public void sendInvoice(String sessionId, String recordId, String email) {
        // The caller passes sessionId on each call. Threading here comes from RxHelper.toMain()
        // rather than the explicit scheduler pair used above.
        mModel.sendInvoice(sessionId, recordId, email)
                .compose(RxHelper.toMain())
                .subscribe(new Observer<ApiResult<Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<Object> apiResult) {
                        BillRecordListContract.View view = getView();
                        if (view == null) {
                            return;
                        }

                        // A null result and a transport error share the same fixed network-error
                        // message. A status other than 1 shows the server's own message instead.
                        if (apiResult == null) {
                            view.sendInvoiceFailed("网络出错！");
                            return;
                        }

                        if (apiResult.getStatus() != 1) {
                            view.sendInvoiceFailed(apiResult.getMsg());
                            return;
                        }

                        view.sendInvoiceSuccess("发送成功");

                    }

                    @Override
                    public void onError(Throwable e) {
                        BillRecordListContract.View view = getView();
                        if (view == null) {
                            return;
                        }
                        view.sendInvoiceFailed("网络出错！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void refresh() {
        // Only the counter is reset; the list is not reloaded until getBillRecordList is called
        // again.
        page = START_PAGE;
    }

}
