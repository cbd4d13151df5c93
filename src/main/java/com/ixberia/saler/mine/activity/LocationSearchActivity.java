/*
 * Lets the user pick a place by moving a map or by typing a keyword, and hands the chosen Poi back
 * to the caller as the "poi" extra with RESULT_OK. A finished camera move or an empty keyword
 * starts a nearby search around mapCenter. A non-empty keyword hides the map and searches within
 * the city shown in tvCityName. Each search stores its query in mQuery, and onPoiSearched shows
 * only pages that match it, while pageNumber and selectMode decide what onLoadMore requests next.
 * A bottom sheet with province and city wheels, fed by the presenter's region lists, changes the
 * city; location updates also overwrite it.
 */
package com.ixberia.saler.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.app.utils.StringUtils;
import com.ixberia.saler.R;
import com.ixberia.saler.amap.LocationImp;
import com.ixberia.saler.amap.PoiSearchHelper;
import com.ixberia.saler.base.bean.AddressLngLat;
import com.ixberia.saler.base.bean.Consignee;
import com.ixberia.saler.base.bean.Poi;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.mine.adapter.PoiAdapter;
import com.ixberia.saler.mine.contract.EditAddressContract;
import com.ixberia.saler.mine.presenter.EditAddressPresenter;
import com.ixberia.saler.utils.SPUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/address/edit/location")
public class LocationSearchActivity extends BaseActivity<EditAddressContract.View, EditAddressPresenter> implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener, XRecyclerView.LoadingListener, AMap.OnMyLocationChangeListener, AMap.OnCameraChangeListener,
        PoiSearch.OnPoiSearchListener, EditAddressContract.View, AMapLocationListener, TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.titleView)
    protected TitleView titleView;
    @BindView(R.id.tvCityName)
    TextView tvCityName;
    @BindView(R.id.edtKeyword)
    EditText edtKeyword;
    @BindView(R.id.imgClear)
    protected ImageView imgClear;
    @BindView(R.id.tvRight)
    protected TextView tvRight;
    @BindView(R.id.flMapView)
    protected FrameLayout flMapView;
    @BindView(R.id.mapView)
    protected MapView mMapView;
    @BindView(R.id.mXRecyclerView)
    protected XRecyclerView mXRecyclerView;

    private AMap aMap;
    protected LocationImp mLocationImp;
    /**
     * Set on the first my-location fix so the camera jumps to the user only once; later fixes just
     * move mapCenter.
     */
    private boolean center;
    private final String TAG = "location";
    private AMapLocation currentLocation;
    /**
     * Update interval handed to MyLocationStyle.interval in initView.
     */
    private final int LOCATION_INTERVAL = 10000;
    /**
     * Request code for PoiSearchActivity; onActivityResult passes that screen's "poi" extra
     * straight back as this screen's result.
     */
    private final int REQUEST_POI_SEARCH = 10;
    /**
     * Values of selectMode; onLoadMore uses them to choose between paging the keyword search and
     * paging the nearby search.
     */
    private final int SELECT_BY_KEYWORD = 1;
    private final int SELECT_BY_LOCATION = 2;
    private float zoom;
    /**
     * Origin of every nearby search; set by location fixes and finished camera moves, and null
     * until one of them arrives.
     */
    private LatLng mapCenter;
    private LatLng searchLatlng;
    private BottomSheetDialog mBottomSheetDialog;
    private LoopView loopViewProvince;
    private LoopView loopViewCity;
    private boolean loopEnable = true;
    private String selectedProvince;
    private String selectedCity;
    /**
     * The first list loaded into each wheel sets its initial position; later lists reset the
     * current position to 0 instead.
     */
    private boolean initProvince;
    private boolean initCity;
    /**
     * Replaced wholesale by each list from the presenter; wheel indices are looked up in these
     * lists, so they must hold what the wheels show.
     */
    private List<String> provinces = new ArrayList<>();
    private List<String> cities = new ArrayList<>();
    /**
     * Results per page for both the keyword and the nearby search.
     */
    private final int pageSize = 15;
    /**
     * Next page to request: each new search resets it to 1, and onPoiSearched advances it only
     * when a non-empty page of the current query arrives. Example: page 1 returns 15 items, so
     * this becomes 2 and the next load-more asks for page 2.
     */
    private int pageNumber = 1;
    // The search started last; only its answer is shown.
    private PoiSearch.Query mQuery;
    private String mCityCode = null;
    /**
     * Starts in location mode, so a load-more before any typing pages the nearby results.
     */
    private int selectMode = SELECT_BY_LOCATION;
    private PoiAdapter mPoiAdapter;

    /**
     * Builds the dialog on first use and reuses it afterwards. Scrolling the province wheel
     * reloads the city list for the chosen province, and scrolling the city wheel requests the
     * level below that city.
     */
    @OnClick({R.id.tvCityName, R.id.imgSpan})
    public void onSelectCity(View view) {
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new BottomSheetDialog(this);
            mBottomSheetDialog.setContentView(R.layout.dialog_select_region);
            loopViewProvince = mBottomSheetDialog.getDelegate().findViewById(R.id.loopViewProvince);
            loopViewCity = mBottomSheetDialog.getDelegate().findViewById(R.id.loopViewCity);
            loopViewProvince.setNotLoop();
            loopViewCity.setNotLoop();
            loopViewProvince.setInitPosition(0);
            loopViewCity.setInitPosition(0);
            loopViewProvince.setListener(index -> {
                selectedProvince = provinces.get(index);
                // The presenter maps the province name back to its id, and that id is the parent
                // of the city list requested here.
                mPresenter.getRegionList(EditAddressContract.Presenter.LEVEL_CITY,
                        mPresenter.getRegionId(EditAddressContract.Presenter.LEVEL_PROVINCE, selectedProvince));
            });
            loopViewCity.setListener(index -> {
                selectedCity = cities.get(index);
                mPresenter.getRegionList(EditAddressContract.Presenter.LEVEL_REGION,
                        mPresenter.getRegionId(EditAddressContract.Presenter.LEVEL_CITY, selectedCity));
            });
            // Loads the province list; when it arrives, onGetRegionList also requests the cities
            // of the first province, so both wheels get filled.
            mPresenter.getRegionList(EditAddressContract.Presenter.LEVEL_PROVINCE, "");
            mBottomSheetDialog.getDelegate().findViewById(R.id.tvCancel).setOnClickListener(v -> mBottomSheetDialog.dismiss());
            // The wheels' selected indices are read on confirm. Until both lists are loaded,
            // confirm does nothing.
            mBottomSheetDialog.getDelegate().findViewById(R.id.tvSure).setOnClickListener(v -> {
                if (provinces.isEmpty() || cities.isEmpty()) {
                    return;
                }
                selectedProvince = provinces.get(loopViewProvince.getSelectedItem());
                selectedCity = cities.get(loopViewCity.getSelectedItem());
                tvCityName.setText(selectedCity);
                mBottomSheetDialog.dismiss();
                //城市改变后重新搜索
                if (!StringUtils.isEmpty(edtKeyword.getText().toString())) {
                    mPoiAdapter.clear();
                    mPoiAdapter.notifyDataSetChanged();
                    // The assignment inside the argument resets the pageNumber field as well as
                    // requesting page 1, so the first answer counts as a fresh list.
                    searchPoiAsync(tvCityName.getText().toString(), edtKeyword.getText().toString(), pageNumber = 1);
                }
            });
        }
        mBottomSheetDialog.show();
    }

    /**
     * Setting empty text fires onTextChanged, which shows the map again and switches back to the
     * nearby search.
     */
    @OnClick({R.id.imgClear})
    public void onClear(View view) {
        this.imgClear.setVisibility(View.GONE);
        edtKeyword.setText("");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location_search);
        // Views must be bound before initView, which uses every bound field.
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView needs the Activity lifecycle forwarded by hand; this call and the ones in
        // onResume, onPause and onDestroy keep it in step.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Location updates from the helper stop once the screen leaves the foreground.
        mLocationImp.stopLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The helper is released and dropped only after the map, at the end of the lifecycle.
        mLocationImp.release();
        mLocationImp = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the PoiSearchActivity request is handled, and its extras are read only when it
        // reports RESULT_OK.
        if (requestCode == REQUEST_POI_SEARCH) {
            if (resultCode == Activity.RESULT_OK) {
                Poi poiItem = (Poi) data.getSerializableExtra("poi");
                if (poiItem != null) {
                    setResultOk(poiItem);
                }
            }
        }
    }


    //text watcher
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every edit restarts the search from page 1. Non-empty text switches to keyword mode and
     * hides the map; empty text shows the map and searches around mapCenter. Because mQuery is
     * replaced each time, answers to earlier keystrokes are dropped in onPoiSearched.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && !StringUtils.isEmpty(s.toString())) {//非空
            //关键字搜索
            if (imgClear.getVisibility() == View.GONE) {
                imgClear.setVisibility(View.VISIBLE);
            }
            if (flMapView.getVisibility() == View.VISIBLE) {
                flMapView.setVisibility(View.GONE);
            }

            //关键字搜索
            mPoiAdapter.clear();
            mPoiAdapter.notifyDataSetChanged();
            // Reset before the search is sent, so its first answer replaces the list rather than
            // being appended.
            pageNumber = 1;
            searchPoiAsync(tvCityName.getText().toString(), s.toString(), pageNumber);
            selectMode = SELECT_BY_KEYWORD;
        } else { // 为空
            if (flMapView.getVisibility() == View.GONE) {
                flMapView.setVisibility(View.VISIBLE);
            }
            if (imgClear.getVisibility() == View.VISIBLE) {
                imgClear.setVisibility(View.GONE);
            }
            // 由地图中心点搜索
            pageNumber = 1;
            // The returned query becomes mQuery, so any keyword result still in flight is ignored.
            mQuery = PoiSearchHelper.searchPoiAsync(this, mapCenter, pageSize, pageNumber, this);
            selectMode = SELECT_BY_LOCATION;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Each finished pan or zoom makes the new center the search origin and restarts the nearby
     * search at page 1.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            return;
        }
        zoom = cameraPosition.zoom;
        mapCenter = cameraPosition.target;
        selectMode = SELECT_BY_LOCATION;
        // 移动地图进行搜索
        pageNumber = 1;
        mQuery = PoiSearchHelper.searchPoiAsync(this, cameraPosition.target, pageSize, pageNumber, this);
    }

    @Override
    public void onMyLocationChange(Location location) {
        //地图定位回调
        mapCenter = new LatLng(location.getLatitude(), location.getLongitude());
        // Only the first fix moves the camera, at zoom level 17; later fixes leave the map where
        // the user put it.
        if (!center) {
            center = true;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapCenter, 17));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Called before the checks so the loading footer stops whatever the outcome.
        mXRecyclerView.loadMoreComplete();
        // An answer to any search but the last one started is dropped.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || !poiResult.getQuery().equals(mQuery)) {
            return;
        }
        List<PoiItem> poiItems = poiResult.getPois();
        // An empty page leaves both the list and pageNumber unchanged, so a later load-more
        // requests the same page again.
        if (poiItems != null && poiItems.size() != 0) {
            // The list is cleared only when page 1 arrives; later pages append. Example:
            // pageNumber 1 clears, adds 15 items and becomes 2; the page-2 answer appends and
            // makes it 3.
            if (pageNumber == 1) {//当前为第一是需要刷新页面
                mPoiAdapter.clear();
                mPoiAdapter.notifyDataSetChanged();
            }
            ++pageNumber;
            List<Poi> pois = new ArrayList<>();
            for (PoiItem item : poiItems) {
                Poi poi = new Poi(item);
                pois.add(poi);
            }
            mPoiAdapter.addAll(pois);
        }
    }

    @Override
    public EditAddressContract.View createView() {
        return this;
    }

    @Override
    public EditAddressPresenter createPresenter() {
        // The presenter is built with the session id read from shared preferences under
        // "session_id".
        return new EditAddressPresenter(SPUtil.getString(this, "session_id"));
    }

    @Override
    public void onGetLatLng(AddressLngLat addressLngLat) {

    }

    @Override
    public void onGetLatLngFailed(String msg) {

    }

    @Override
    public void onClick(View view) {
        // The left title button closes; the right search icon opens the keyword search. tvRight is
        // disabled in initView.
        if (view.getId() == R.id.imgLeft) {
            finish();
        } else if (view.getId() == R.id.imgRight) {
            startActivityForResult(new Intent(this, PoiSearchActivity.class), REQUEST_POI_SEARCH);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Tapping a result returns it to the caller and closes this screen.
        Poi poi = mPoiAdapter.getItem(position);
        setResultOk(poi);


    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is disabled in initView, so this only ends the refresh indicator;
        // posting lets it run after the current callback.
        mXRecyclerView.post(() -> {
            mXRecyclerView.refreshComplete();
        });
    }

    @Override
    public void onLoadMore() {
        // The request is posted to the list's queue and sends pageNumber as advanced by the last
        // page received. Nearby mode reuses mapCenter, while keyword mode rereads the text box and
        // the city label.
        mXRecyclerView.post(() -> {
            if (selectMode == SELECT_BY_LOCATION) {
                mQuery = PoiSearchHelper.searchPoiAsync(this, mapCenter, pageSize, pageNumber, this);
            } else {
                searchPoiAsync(tvCityName.getText().toString(), edtKeyword.getText().toString(), pageNumber);
            }
        });
    }

    @Override
    public void onSaveOrUpdateSuccess(Consignee consignee) {

    }

    @Override
    public void onSaveOrUpdateFailed(String msg) {

    }

    /**
     * A province list fills its wheel and resets it to the first item, then requests the cities of
     * the selected province, so a province load always chains into a city load. A city list only
     * fills its wheel. Any other level is ignored.
     */
    @Override
    public void onGetRegionList(int level, List<String> regionNames) {
        switch (level) {
            case EditAddressContract.Presenter.LEVEL_PROVINCE:
                provinces = regionNames;
                loopViewProvince.setItems(provinces);
                if (!initProvince) {
                    if (!loopEnable) {
                        loopViewProvince.setNotLoop();
                    }
                    loopViewProvince.setInitPosition(0);
                    initProvince = true;
                } else {
                    loopViewProvince.setCurrentPosition(0);
                }
                final int selectedProvinceIndex = loopViewProvince.getSelectedItem();
                mPresenter.getRegionList(EditAddressContract.Presenter.LEVEL_CITY,
                        mPresenter.getRegionId(EditAddressContract.Presenter.LEVEL_PROVINCE, regionNames.get(selectedProvinceIndex)));
                break;
            case EditAddressContract.Presenter.LEVEL_CITY:
                cities = regionNames;
                loopViewCity.setItems(cities);
                if (!initCity) {
                    if (!loopEnable) {
                        loopViewCity.setNotLoop();
                    }
                    loopViewCity.setInitPosition(0);
                    initCity = true;
                } else {
                    loopViewCity.setCurrentPosition(0);
                }
                break;
        }
    }

    /**
     * Clearing the failed level leaves the dialog's confirm button doing nothing until that list
     * loads again.
     */
    @Override
    public void onGetRegionFailed(int level) {
        switch (level) {
            case EditAddressContract.Presenter.LEVEL_PROVINCE:
                provinces.clear();
                break;
            case EditAddressContract.Presenter.LEVEL_CITY:
                cities.clear();
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        // Every fix overwrites the city label, which is the city keyword searches use, so a fix
        // can replace a city picked in the dialog.
        currentLocation = aMapLocation;
        tvCityName.setText(currentLocation.getCity());
    }

    /**
     * 结果返回
     *
     * @param poi 选中的poi
     */
    private void setResultOk(Poi poi) {
        // Uses the same "poi" key that onActivityResult reads from PoiSearchActivity, so both ways
        // of choosing return the same extra.
        Intent intent = new Intent();
        intent.putExtra("poi", poi);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The pageNumber parameter shadows the field. An empty city falls back to the last known
     * location's city code. If there is no location yet, it starts locating and ends the loading
     * footer, and returns without searching, so mQuery keeps the previous query.
     */
    private void searchPoiAsync(String city, String keyword, int pageNumber) {
        if (StringUtils.isEmpty(city)) {
            AMapLocation aMapLocation = mLocationImp.getLastKnownLocation();
            if (aMapLocation == null) {
                mLocationImp.startLocation();
                mXRecyclerView.loadMoreComplete();
                return;
            }
            city = aMapLocation.getCityCode();
        }
        mQuery = PoiSearchHelper.searchPoiAsync(this, city, keyword, pageSize, pageNumber, this);
    }


    /**
     * Wires the text, editor and title listeners, configures the map and result list, then starts
     * the location helper.
     */
    private void initView(Bundle savedInstanceState) {
        tvRight.setEnabled(false);
        titleView.setOnLeftClickListener(this);
        titleView.setOnRightClickListener(this);
        edtKeyword.addTextChangedListener(this);
        edtKeyword.setOnEditorActionListener(this);
        //初始化地图
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mMapView.getMap();
        aMap.setTrafficEnabled(false);//不显示实时交通信息
        aMap.setMyLocationEnabled(true);//启用我的位置
        // 设置定位的类型为定位模式：定位（AMap.LOCATION_TYPE_LOCATE）、跟随(AMap.LOCATION_TYPE_MAP_FOLLOW)
        // 地图根据面向方向旋转（AMap.LOCATION_TYPE_MAP_ROTATE）三种模式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(6);
        myLocationStyle.interval(LOCATION_INTERVAL);
        // Alpha 0 makes both the outline and the fill of the accuracy circle invisible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置定位蓝点精度圆形圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置定位蓝点精度圆形圈的填充颜色的方法。
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMyLocationChangeListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setOnCameraChangeListener(this);

        mPoiAdapter = new PoiAdapter(this);
        mPoiAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setAdapter(mPoiAdapter);
        mXRecyclerView.setLoadingListener(this);
        // Only load-more paging is offered; onRefresh does nothing else.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(true);

        mLocationImp = new LocationImp(this, true);
        mLocationImp.setAmapLocationListener(this);
        mLocationImp.startLocation();
        // A cached fix shows the city at once, before the first live update arrives.
        currentLocation = mLocationImp.getLastKnownLocation();
        if (currentLocation != null) {
            tvCityName.setText(currentLocation.getCity());
            searchLatlng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        }
    }

    /**
     * The search key repeats what typing does, but it does not clear the list first; instead it
     * resets pageNumber to 1, so onPoiSearched clears the list when the answer arrives. It returns
     * true only for a non-empty keyword. An empty box or any other action returns false, so the
     * keyboard's default handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String keyword = edtKeyword.getText().toString();
                if (!StringUtils.isEmpty(keyword)) {//非空
                    //关键字搜索
                    if (imgClear.getVisibility() == View.GONE) {
                        imgClear.setVisibility(View.VISIBLE);
                    }
                    if (flMapView.getVisibility() == View.VISIBLE) {
                        flMapView.setVisibility(View.GONE);
                    }
                    pageNumber = 1;
                    searchPoiAsync(tvCityName.getText().toString(), keyword, pageNumber);
                    selectMode = SELECT_BY_KEYWORD;
                    return true;
                } else { // 为空
                    if (flMapView.getVisibility() == View.GONE) {
                        flMapView.setVisibility(View.VISIBLE);
                    }
                    if (imgClear.getVisibility() == View.VISIBLE) {
                        imgClear.setVisibility(View.GONE);
                    }
                    // 由地图中心点搜索
                    pageNumber = 1;
                    mQuery = PoiSearchHelper.searchPoiAsync(this, mapCenter, pageSize, pageNumber, this);
                    selectMode = SELECT_BY_LOCATION;
                }
                break;
        }
        return false;

    }
}
