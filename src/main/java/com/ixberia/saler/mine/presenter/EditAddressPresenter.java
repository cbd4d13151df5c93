/*
 * Drives the address edit screen: it saves a consignee address through the model, loads
 * administrative region lists one level at a time, maps a chosen region name back to its key, and
 * asks the model for the longitude and latitude of an address text. getRegionList caches the last
 * map it receives for each level in provinceMap, cityMap or regionMap, and getRegionId searches
 * those same maps, so a level's list has to load before a name at that level can be resolved. Each
 * request's subscription is added to the inherited mDisposable. Results reach the view only while
 * getView returns non-null.
 */
package com.ixberia.saler.mine.presenter;

import com.bottle.log.Log;
import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.base.bean.AddressLngLat;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Consignee;
import com.ixberia.saler.mine.contract.EditAddressContract;
import com.ixberia.saler.mine.model.EditAddressModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EditAddressPresenter extends BasePresenter<EditAddressContract.View, EditAddressContract.Model> implements EditAddressContract.Presenter {

    /**
     * Session id given at construction and passed to the save and region model calls; getLngLat
     * does not use it.
     */
    private String sessionId;


    // 省、城市、地区
    private Map<String, String> provinceMap;
    /**
     * Each of these maps holds the last content returned for its level, with region names as
     * values and the key that getRegionId returns for a matching name.
     */
    private Map<String, String> cityMap;
    private Map<String, String> regionMap;

    /**
     * Registers a new EditAddressModel with the base presenter; the request methods below all go
     * through mModel.
     */
    public EditAddressPresenter(String sessionId) {
        this.sessionId = sessionId;
        registerModel(new EditAddressModel());
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    /**
     * 保存收货地址
     *
     * @param consignee 收货人地址
     */
    @Override
    public void saveOrUpdateConsigneeAddress(Consignee consignee) {

        Log.d("okhttp", "收货人地址：" + consignee.toString());

        // An id of 0 marks a new address and sends no id; any other value is sent as text, e.g. 42
        // becomes "42". A negative id is sent as an id, yet the address below is still
        // concatenated because that test is id > 0.
        String consigneeId = consignee.getId() != 0 ? String.valueOf(consignee.getId()) : null; // 收货人地址id，如果是添加地址则为null；

        // 已有地址只传详细地址；新地址则传拼接后的省、市、区、详细地址
        String address = consignee.getId() > 0 ? consignee.getAddress() :
                consignee.getProvince() + consignee.getCity() + consignee.getCounty() + consignee.getAddress();

        // All address fields, coordinates and tags go in one request; the work is subscribed on
        // the io scheduler and results are delivered on the Android main thread, so the callbacks
        // below may touch the view.
        mModel.saveOrUpdateConsigneeAddress(sessionId, consigneeId, address,
                consignee.getDetail(), consignee.getName(), consignee.getFloor(), consignee.getConsignee(),
                consignee.getPhone(), consignee.getLongitude(), consignee.getLatitude(), consignee.getTags())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResult<Map<String, Consignee>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the subscription in the inherited composite lets it be disposed
                        // together with the presenter's other requests.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<Map<String, Consignee>> result) {
                        EditAddressContract.View view = getView();
                        // A missing view or a null result ends here with no callback, so the
                        // screen hears nothing in either case.
                        if (view == null || result == null) return;

                        if (result == null) {
                            view.onSaveOrUpdateFailed("");
                            return;
                        }

                        // Any status other than 1 counts as failure, and the server message is
                        // passed on.
                        if (result.getStatus() != 1) {
                            view.onSaveOrUpdateFailed(result.getMsg());
                            return;
                        }


                        // On success the saved consignee is read from the content map under the
                        // key "address"; if that key is absent the view receives null.
                        view.onSaveOrUpdateSuccess(result.getContent().get("address"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        EditAddressContract.View view = getView();
                        if (view == null) return;
                        // Any stream error reaches the view with an empty message, the same as a
                        // failure that has no server text.
                        view.onSaveOrUpdateFailed("");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获得行政分区列表
     *
     * @param level :分区等级：1:省级，2：市级，3县级
     * @param id    :上级分区id
     */
    @Override
    public void getRegionList(final int level, String id) {
        // The level is not sent to the model, only the parent id is; level decides which cache
        // receives the answer and is echoed back to the view.
        mModel.getRegionList(sessionId, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResult<HashMap<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<HashMap<String, String>> result) {
                        EditAddressContract.View view = getView();
                        if (view == null) return;

                        if (result == null || result.getStatus() != 1) {
                            view.onGetRegionFailed(level);
                            return;
                        }

                        Map<String, String> contentMap = result.getContent();
                        // An empty or missing map ends the call with no view callback at all,
                        // neither list nor failure, and leaves the cached map for that level
                        // unchanged.
                        if (contentMap == null || contentMap.size() == 0) return;


                        // Names are collected in the HashMap's iteration order, which is
                        // unspecified and not sorted; the whole map is cached below so names can
                        // later be matched back to their keys.
                        List<String> regionList = new ArrayList<>();
                        Set<String> keySet = contentMap.keySet();
                        for (String key : keySet) {
                            regionList.add(contentMap.get(key));
                        }

                        // 省、市、地区
                        switch (level) {
                            case LEVEL_PROVINCE:
                                // Replacing the map drops the previous parent's entries, so names
                                // resolve only against the list most recently loaded for that
                                // level.
                                provinceMap = contentMap;
                                break;
                            case LEVEL_CITY:
                                cityMap = contentMap;
                                break;
                            case LEVEL_REGION:
                                regionMap = contentMap;
                                break;
                        }

                        // Reached for any level, including one that matched none of the cases
                        // above, in which case the list is shown though no map was cached for it.
                        view.onGetRegionList(level, regionList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        EditAddressContract.View view = getView();
                        if (view == null) return;
                        // A stream error and a failed status both produce the same level-tagged
                        // failure callback.
                        view.onGetRegionFailed(level);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取地区id
     *
     * @param level      地区等级
     * @param regionName 地区名
     */
    @Override
    public String getRegionId(int level, String regionName) {

        // Picks the cached map for the level; a map is filled only after getRegionList has
        // succeeded for that level.
        Map<String, String> map = null;

        switch (level) {
            case LEVEL_PROVINCE:
                map = provinceMap;
                break;
            case LEVEL_CITY:
                map = cityMap;
                break;
            case LEVEL_REGION:
                map = regionMap;
                break;
        }


        Set<String> keySet = map.keySet();
        // Linear search over names: the first key whose name equals regionName is returned, so if
        // two keys share a name, which one wins depends on HashMap iteration order; no match
        // returns null.
        for (String key : keySet) {
            String name = map.get(key);
            // 字符串相等时返回id
            if (regionName.equals(name)) {
                return key;
            }
        }

        return null;
    }


    @Override
    public void getLngLat(String address) {
        // Only the address text is sent, with no session id, and scheduling comes from the shared
        // RxSchedulers async transformer instead of explicit observeOn and subscribeOn calls.
        mModel.getLngLat(address)
                .compose(RxSchedulers.<ApiResult<AddressLngLat>>applyObservableAsync())
                .subscribe(new Observer<ApiResult<AddressLngLat>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<AddressLngLat> result) {
                        EditAddressContract.View view = getView();
                        if (view == null) return;

                        // A null result or a status other than 1 is a failure.
                        if (result == null || result.getStatus() != 1) {
                            view.onGetLatLngFailed("");
                        } else {
                            // On status 1 the content object is passed on as it is, even if it is
                            // null.
                            view.onGetLatLng(result.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        EditAddressContract.View view = getView();
                        if (view == null) return;
                        // Failed statuses and stream errors both reach onGetLatLngFailed with an
                        // empty message; the server message is not passed on in either case.
                        view.onGetLatLngFailed("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
