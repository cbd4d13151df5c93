/*
 * Pages through bill water entries for either orders or tickets, holding the next page number in
 * page. getBillWaterList picks the order or ticket endpoint from invoiceType and sends both
 * results through the same success and error handlers. Those handlers advance page only while more
 * pages remain, and otherwise report a first-page or later-page failure. Both endpoints read and
 * advance the same counter. refresh resets the counter and does not load.
 */
package com.ixberia.saler.mine.presenter;

import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.BillWaterInfo;
import com.ixberia.saler.base.bean.PageResult;
import com.ixberia.saler.mine.contract.BillWaterListContract;
import com.ixberia.saler.mine.model.BillWaterListModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BillWaterListPresenter extends BasePresenter<BillWaterListContract.View, BillWaterListContract.Model> implements BillWaterListContract.Presenter {

    /**
     * First page number; page starts here and refresh returns it here.
     */
    private final int START_PAGE = 1;
    /**
     * Next page requested by either endpoint. Only a successful load that reports more pages, or
     * refresh, changes it.
     */
    private int page = START_PAGE;

    public BillWaterListPresenter() {
        registerModel(new BillWaterListModel());
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getBillWaterList(String invoiceType) {
        // Only "order" selects getBillWaterList. Any other invoiceType, including null, selects
        // getTicketWaterList with the same page.
        if ("order".equals(invoiceType)) {
            mModel.getBillWaterList(page)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ApiResult<PageResult<BillWaterInfo>>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }

                        @Override
                        public void onNext(ApiResult<PageResult<BillWaterInfo>> apiResult) {
                            processWaterListSuccess(apiResult);
                        }

                        @Override
                        public void onError(Throwable e) {
                            processWaterListError();
                        }

                        @Override
                        public void onComplete() { }
                    });
        } else {
            mModel.getTicketWaterList(page)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ApiResult<PageResult<BillWaterInfo>>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }

                        @Override
                        public void onNext(ApiResult<PageResult<BillWaterInfo>> apiResult) {
                            processWaterListSuccess(apiResult);

                        }

                        @Override
                        public void onError(Throwable e) {
                            processWaterListError();

                        }

                        @Override
                        public void onComplete() { }
                    });
        }

    }

    /**
     * page is still START_PAGE when nothing past the first page has loaded, so a failure there is
     * reported as a first-page failure.
     */
    private void processWaterListError() {
        BillWaterListContract.View view = getView();
        if (view == null) {
            return;
        }

        if (page == START_PAGE) {
            view.onGetFirstPageFailed();
        } else {
            view.onGetBillWaterListFailed();
        }
    }

    private void processWaterListSuccess(ApiResult<PageResult<BillWaterInfo>> apiResult) {
        BillWaterListContract.View view = getView();
        if (view == null) {
            return;
        }

        if (apiResult != null && apiResult.getStatus() == 1) {
            PageResult<BillWaterInfo> pageResult = apiResult.getContent();
            // pageNum 1 of totalNum 4 moves page to 2. Once pageNum reaches totalNum the counter
            // stays, and the next call asks for that page again. The page result is passed on even
            // when it is null.
            if (pageResult != null && pageResult.getPageNum() < pageResult.getTotalNum()) {
                page++;
            }

            view.onGetBillWaterList(pageResult);
            return;
        }

        if (page == START_PAGE) {
            view.onGetFirstPageFailed();
        } else {
            view.onGetBillWaterListFailed();
        }
    }

    @Override
    public void refresh() {
        page = START_PAGE;
    }

}
