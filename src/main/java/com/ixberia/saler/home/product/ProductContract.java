/*
 * Pairs the product screen's result callbacks with the requests it makes to its presenter: load
 * product info, add to cart, and load the cart count.
 */
package com.ixberia.saler.home.product;

import com.ixberia.app.view.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.Product;

/**
 * Contract between ProductActivity and ProductPresenter.
 */
public interface ProductContract {
    interface View extends BaseView {
        void showProduct(Product product);
        /**
         * In ProductActivity this is the add-to-cart failure path and re-enables the add button.
         */
        void onFail();
        void onAddSuccess();
        void showCarNum(int num);
    }

    interface Presenter extends BasePresenter {
        void loadProductInfo(String productId);
        void addToCar(String sessionId, String productId, int num);
        void loadUserCarNum();
    }
}
