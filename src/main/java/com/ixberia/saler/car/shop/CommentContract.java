/*
 * Pairs a presenter that fetches one page of a shop's comments with a view that receives that
 * page, a load failure or an end-of-list signal.
 */
package com.ixberia.saler.car.shop;

import com.ixberia.app.view.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.CommentResult;

public interface CommentContract {

    interface Presenter extends BasePresenter {
        void loadCommentList(String shop_id, int page);
    }

    interface View extends BaseView {
        void showCommentList(int pageIndex, CommentResult commentResult);

        void onLoadFail();

        void onNoMore();
    }
}
