package com.ixberia.saler.home;

import com.ixberia.app.view.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.Article;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.bean.ProductContent;

import java.util.List;

/**
 * Contract between the home screen and its presenter. The Presenter loads data and submits orders,
 * and the View receives results or failure messages.
 */
public interface HomeContract {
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
        /**
         * The page number and page size are passed as strings.
         */
        void loadHomeList(String area_code, String page, String pageSize);
        void addToCar(String product_id, String sale_unit, int num);
        void loadHomeRecommend();
        void loadBrandList();
        void buyTicket(long product_id, int taocan_id, String ids, String address);
    }
}
