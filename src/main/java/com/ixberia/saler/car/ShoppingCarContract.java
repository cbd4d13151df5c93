package com.ixberia.saler.car;

import com.ixberia.app.view.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.CartInfo;

/**
 * Contract between the shopping cart screen and its presenter. Results reach the view only through
 * callbacks.
 */
public interface ShoppingCarContract {
    interface Presenter extends BasePresenter {

        void loadShoppingCarList(String sessionId);

        /**
         * 更新商品(购物车)的状态
         *
         * @param sessionId
         * @param productId
         * @param status
         */
        void updateState(String sessionId, String productId, int status);

        /**
         * 删除购物车
         *
         * @param productId
         */
        void delete(String productId);

        /**
         * 更新所有商品的状态
         *
         * @param sessionId
         * @param status
         */
        void updateAllStatus(String sessionId, int status);

        /**
         * 更新商品(购物车)的数量
         *
         * @param sessionId
         * @param productId
         * @param num
         */
        void updateNums(String sessionId, String productId, String num);

        /**
         * 获取商家起订量
         * @param skus
         */
        void getMinGoods(String skus);
    }

    /**
     * Error, empty cart and data are separate callbacks, so the view must handle each one.
     */
    interface View extends BaseView {

        /**
         * 购物车数据错误
         *
         * @param msg
         */
        void onFail(String msg);

        /**
         * 购物车是空的
         */
        void onShoppingCarEmpty();

        /**
         * 购物车状态修改成功
         */
        void onUpdateSuccess();

        /**
         * 购物车删除成功
         */
        void onDeleteSuccess();

        /**
         * 展示购物车
         *
         * @param cartInfo
         */
        void showShoppingCar(CartInfo cartInfo);

        /**
         * 最低采购量
         * @param num
         */
        void showMinGoods(int num);
    }
}
