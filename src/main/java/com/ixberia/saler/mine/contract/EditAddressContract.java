/*
 * Defines the MVP pieces for adding or editing a consignee address. The view fills region choices
 * level by level, asks for coordinates of a typed address, and then saves. The presenter maps a
 * chosen region name back to an id through getRegionId. The model sends the save as separate
 * string fields plus longitude and latitude.
 */
package com.ixberia.saler.mine.contract;

import com.ixberia.app.mvp.BaseModel;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.AddressLngLat;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Consignee;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface EditAddressContract {
    interface View extends BaseView {
        void onGetLatLng(AddressLngLat latLng);

        void onGetLatLngFailed(String msg);

        void onSaveOrUpdateSuccess(Consignee consignee);

        void onSaveOrUpdateFailed(String msg);

        void onGetRegionList(int level, List<String> regions);

        void onGetRegionFailed(int level);
    }

    interface Model extends BaseModel {
        /**
         * Regions arrive as a string-to-string map, but onGetRegionList gets a plain list of
         * strings together with the level it belongs to.
         */
        Observable<ApiResult<HashMap<String, String>>> getRegionList(String sessionId, String parentId);

        /**
         * The coordinates returned here are what the save call needs as its longitude and latitude
         * arguments.
         */
        Observable<ApiResult<AddressLngLat>> getLngLat(String address);

        /**
         * All arguments are positional strings apart from the two coordinates. Longitude comes
         * before latitude.
         */
        Observable<ApiResult<Map<String, Consignee>>> saveOrUpdateConsigneeAddress(
                String sessionId,
                String id,
                String address,
                String detail,
                String name,
                String floor,
                String consignee,
                String phone,
                double longitude,
                double latitude,
                String tags
        );
    }

    interface Presenter extends BasePresenter {
        /**
         * These values are the level argument of getRegionList and getRegionId, and they come back
         * in onGetRegionList and onGetRegionFailed.
         */
        int LEVEL_PROVINCE = 1;
        int LEVEL_CITY = 2;
        int LEVEL_REGION = 3;

        void getLngLat(String address);

        void saveOrUpdateConsigneeAddress(Consignee consignee);

        void getRegionList(int level, String regionId);

        String getRegionId(int level, String name);
    }
}
