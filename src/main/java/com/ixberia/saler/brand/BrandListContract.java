/*
 * Defines the brand list screen's contract: the presenter loads the list, and the view receives it
 * through showBrandList.
 */
package com.ixberia.saler.brand;

import com.ixberia.app.view.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.Brand;

import java.util.List;

public interface BrandListContract {
    interface View extends BaseView {
        void showBrandList(List<Brand> brandList);
    }

    interface Presenter extends BasePresenter {
        void loadBrandList();
    }
}
