/*
 * Defines the two sides of the brand page. The view supplies request parameters and receives brand
 * data and add-to-cart results. The presenter loads brand info by id and location and adds a
 * quantity of a product to a session's cart.
 */
package com.ixberia.saler.brand;

import com.ixberia.app.view.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.BrandProduct;

import java.util.Map;

public interface BrandContract {
    interface View extends BaseView {
        Map<String, String> getBrandDetailParams();
        void showBrand(BrandProduct brandProduct);
        void onAddSuccess();
        void onAddFail(String message);
        void onAddFail();
    }

    interface Presenter extends BasePresenter {
        void loadBrandInfo(String brandId, String province, String city, String county);
        void addToCar(String sessionId, String productId, int quantity);
    }
}
