/*
 * Defines the MVP pieces for sending feedback text and a contact string. The model also takes a
 * session id, which the presenter's feedBack does not.
 */
package com.ixberia.saler.mine.contract;

import com.ixberia.app.mvp.BaseModel;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;

import io.reactivex.Observable;

public interface FeedbackContract {
    interface View extends BaseView {
        void onFeedbackSuccess(String toastString);
        void onFeedbackFailed(String toastString);
        /**
         * Carries nothing, unlike the success and failure callbacks, which each bring a toast
         * string.
         */
        void onFeedback();
    }

    interface Model extends BaseModel {
        Observable<ApiResult<Object>> feedback(String sessionId, String content, String contact);
    }

    interface Presenter extends BasePresenter {
        void feedBack(String contents, String contact);
    }
}
