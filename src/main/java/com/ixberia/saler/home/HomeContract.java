/*
 * Contract between the home screen and its presenter. The presenter loads products, articles and
 * brands, adds items to the cart and buys tickets, and it reports results to the View as data,
 * success and failure calls, and a resolved area. Each load or action is expected to be answered
 * through these View methods.
 */
package com.ixberia.saler.home;

import com.ixberia.app.view.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.Article;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.bean.ProductContent;

import java.util.List;

public interface HomeContract {
    /**
     * Has separate failure methods for adding to the cart, for orders and in general, so the view
     * can react to each one on its own.
     */
    interface View extends BaseView {
        void showProductList(ProductContent content);
        void showRecommendArticles(List<Article> articles);
        void onAddSuccess();
        void onAddFail();
        void onGetAddress(String area);
        void onGetOrder(OrderResult order);
        void onGetOrderFailed(String message);
        void onFail(String message);
    }

    interface Presenter extends BasePresenter {
        void loadHomeList(String province, String city, String county);
        void addToCar(String sessionId, String productId, int count);
        void loadHomeRecommend();
        void loadBrandList();
        /**
         * The ticket purchase takes a province and city, and its result comes back through
         * onGetOrder or onGetOrderFailed.
         */
        void buyTicket(long ticketId, int count, String province, String city);
    }
}
