/*
 * Groups model, view and presenter interfaces that add no members beyond their base types.
 */
package com.ixberia.saler.mine.contract;

import com.ixberia.app.mvp.BaseModel;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;

public interface PoiSearchContract {
    interface Model extends BaseModel {

    }

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {

    }

}
