/*
 * Sends a user's feedback text and contact number to the model under the stored session id and
 * tells the view how it went. feedBack notifies the view before the request starts. It then sends
 * a status of 1 to onFeedbackSuccess, and any other status, a null result or a stream error to
 * onFeedbackFailed.
 */
package com.ixberia.saler.mine.presenter;

import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.mine.contract.FeedbackContract;
import com.ixberia.saler.mine.model.FeedbackModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View, FeedbackContract.Model> implements FeedbackContract.Presenter {

    private String sessionId;


    /**
     * The model is registered before the session id is stored; both are ready before any request
     * method can run.
     */
    public FeedbackPresenter(String sessionId) {
        registerModel(new FeedbackModel());
        this.sessionId = sessionId;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }


    /**
     * 反馈信息
     *
     * @param content 反馈人留言
     * @param contact 反馈人联系电话
     */
    @Override
    public void feedBack(String content, String contact) {

        final FeedbackContract.View view = getView();
        // Without a view the method returns before any request is made.
        if (view == null) return;

        // Tells the view the request is starting before the model call is even built.
        view.onFeedback();

        mModel.feedback(sessionId, content, contact)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<Object> result) {
                        // The view is looked up again here because it may have been detached while
                        // the request ran.
                        FeedbackContract.View view = getView();
                        if (view == null) return;

                        if (result == null) {
                            view.onFeedbackFailed("");
                            return;
                        }

                        if (result.getStatus() != 1) {
                            view.onFeedbackFailed(result.getMsg());
                            return;
                        }

                        // Success passes the server message on as well, just as a failed status
                        // does.
                        view.onFeedbackSuccess(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        FeedbackContract.View view = getView();
                        if (view == null) return;
                        // A stream error carries no message to the view.
                        view.onFeedbackFailed("");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
