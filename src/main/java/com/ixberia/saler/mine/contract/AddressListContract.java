/*
 * Defines the MVP pieces for the consignee address list. The presenter loads the addresses or
 * deletes one, the model returns the matching server calls as Observables, and the view receives
 * each success or failure.
 */
package com.ixberia.saler.mine.contract;

import com.ixberia.app.mvp.BaseModel;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Consignee;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface AddressListContract {
    interface View extends BaseView {
        void onGetConsigneeAddresses(List<Consignee> addresses);

        void onGetConsigneeAddressesFailed();

        void onDeleteSuccess(Consignee address);

        void onDeleteFailed(int code, String msg);
    }

    interface Model extends BaseModel {
        /**
         * The addresses come back inside a map keyed by string, so the list must be taken out
         * before onGetConsigneeAddresses gets it.
         */
        Observable<ApiResult<Map<String, List<Consignee>>>> getConsigneeAddresses();
        /**
         * Takes only the id, while the presenter takes the whole Consignee that onDeleteSuccess
         * hands back.
         */
        Observable<ApiResult<Object>> deleteConsigneeAddress(long addressId);

    }

    interface Presenter extends BasePresenter {
        void getConsigneeAddresses();

        void deleteConsigneeAddress(Consignee consigneeAddress);
    }
}
