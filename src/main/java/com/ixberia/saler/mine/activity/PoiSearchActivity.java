/*
 * Lets the user search places by keyword within a city through the AMap POI search, and returns
 * the tapped place to the caller as a "poi" extra with RESULT_OK. Location updates run between
 * onResume and onPause and record the current city code. Each change or submit of the query text
 * starts a new search from page 1. Results arrive in onPoiSearched and are appended to the
 * adapter, and reaching the end of the list asks for the next page with the same query.
 * searchPoiAsync, onLoadMore and onPoiSearched share pageNumber and mQuery. A result whose query
 * is not equal to mQuery is dropped, so late answers to earlier keystrokes do not mix into the
 * list.
 */
package com.ixberia.saler.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.app.utils.StringUtils;
import com.ixberia.saler.R;
import com.ixberia.saler.amap.LocationImp;
import com.ixberia.saler.amap.PoiSearchHelper;
import com.ixberia.saler.base.bean.Poi;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;
import com.ixberia.saler.mine.adapter.PoiAdapter;
import com.ixberia.saler.mine.contract.PoiSearchContract;
import com.ixberia.saler.mine.presenter.PoiSearchPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/search")
public class PoiSearchActivity extends BaseActivity<PoiSearchContract.View, PoiSearchPresenter> implements BaseRecyclerViewAdapter.OnItemClickListener,
    XRecyclerView.LoadingListener, PoiSearchContract.View, SearchView.OnQueryTextListener, PoiSearch.OnPoiSearchListener, AMapLocationListener {

  @BindView(R.id.searchView)
  protected SearchView searchView;

  @BindView(R.id.xrecycler_poi)
  protected XRecyclerView mXRecyclerView;

  /**
   * The cancel view closes the screen without setting a result.
   */
  @OnClick(R.id.tvCancel)
  protected void onCancelClick(View view) {
    finish();
  }

  private PoiAdapter mPoiAdapter;

  /**
   * Number of results asked for per page, passed into every query.
   */
  private final int pageSize = 15; // 每页数量
  /**
   * Next page to request. A new search sets it to 1, and each successful non-empty result adds
   * one. Example: a search asks for page 1, and 15 results arrive, so it becomes 2; a load-more
   * then asks for page 2.
   */
  private int pageNumber = 1; // 搜索页数

  private PoiSearch.Query mQuery;

  /**
   * Null until the first location fix. While it is empty, searches fall back to the last known
   * location.
   */
  private String mCityCode = null; // 城市编码
  private LocationImp mLocationImp;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_poi_search);
    ButterKnife.bind(this);

    initView();
    mLocationImp = new LocationImp(this, true);
    mLocationImp.setAmapLocationListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Location is requested on every resume, so the city code can update each time the screen
    // returns.
    mLocationImp.startLocation();
  }

  @Override
  protected void onPause() {
    mLocationImp.stopLocation();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    mLocationImp.release();
    mLocationImp = null;
    super.onDestroy();
  }

  @Override
  public PoiSearchPresenter createPresenter() {
    return new PoiSearchPresenter();
  }

  @Override
  public void onRefresh() {
    // 不允许下拉刷新
  }

  /**
   * An empty query clears the list instead of searching. Returning false lets the SearchView carry
   * out its default submit action.
   */
  @Override
  public boolean onQueryTextSubmit(String query) {
    if (StringUtils.isEmpty(query)) {
      mPoiAdapter.clear();
      mPoiAdapter.notifyDataSetChanged();
      return false;
    }
    searchPoiAsync(mCityCode, query, 1);
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // Every keystroke restarts the search at page 1, so the list follows the current text.
    if (StringUtils.isEmpty(newText)) {
      mPoiAdapter.clear();
      mPoiAdapter.notifyDataSetChanged();
      return false;
    }
    searchPoiAsync(mCityCode, newText, 1);
    return false;
  }

  @Override
  public void onLocationChanged(AMapLocation amapLocation) {
    // A null location is ignored and the previous city code is kept.
    if (null != amapLocation) {
      mCityCode = amapLocation.getCityCode();
    }
  }

  @Override
  public void onPoiItemSearched(PoiItem poiItem, int i) {

  }

  @Override
  public void onItemClick(int position) {
    Poi item = mPoiAdapter.getItem(position);
    // Only one item is checked at a time. Checking a new item unchecks the first checked one
    // found; tapping a checked item unchecks it. Either way the tapped item is returned below and
    // the screen finishes.
    if (!item.checked) {
      for (Poi poi : mPoiAdapter.getData()) {
        if (poi.checked) {
          poi.checked = false;
          break;
        }
      }
      item.checked = true;
    } else {
      item.checked = false;
    }
    mPoiAdapter.notifyDataSetChanged();
    setResultOk(item);
  }

  @Override
  public void onLoadMore() {
    // Reuses the latest search's query object and changes only its page, so the result still
    // passes the equality check in onPoiSearched.
    mQuery.setPageNum(pageNumber);//设置查询页码。
    PoiSearch poiSearch = new PoiSearch(this, mQuery);
    poiSearch.setOnPoiSearchListener(this);
    poiSearch.searchPOIAsyn();
  }

  @Override
  public void onPoiSearched(PoiResult poiResult, int rCode) {
    // Called first so the load-more footer stops even when the result is null or the code is not
    // CODE_AMAP_SUCCESS.
    mXRecyclerView.loadMoreComplete();
    // Drops results for any query other than the latest one, such as a search started before the
    // user typed more.
    if (poiResult == null || !poiResult.getQuery().equals(mQuery))
      return;

    // Only CODE_AMAP_SUCCESS is handled. Any other code leaves the list unchanged.
    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
      List<PoiItem> pois = poiResult.getPois();
      // An empty page leaves pageNumber unchanged, so the next load-more asks for the same page
      // again.
      if (pois != null && pois.size() != 0) {
        pageNumber++;
        List<Poi> list = new ArrayList<>();
        for (PoiItem poiItem : pois) {
          list.add(new Poi(poiItem));
        }
        // Appends rather than replaces, because searchPoiAsync already cleared the adapter when
        // the search began.
        mPoiAdapter.addAll(list);
      }
    }
  }

  @Override
  public PoiSearchContract.View createView() {
    return this;
  }

  /**
   * 异步poi搜索
   *
   * @param city    城市
   * @param keyword 关键词
   * @param page    页数
   */
  private void searchPoiAsync(String city, String keyword, int page) {
    // With no city code, falls back to the last known location. If there is none either, it only
    // restarts location and drops this search, and the user must type again once a fix arrives.
    // The fallback city is not stored in mCityCode.
    if (StringUtils.isEmpty(city)) {
      AMapLocation aMapLocation = mLocationImp.getLastKnownLocation();
      if (null == aMapLocation) {
        mLocationImp.startLocation();
        return;
      }
      city = aMapLocation.getCityCode();
    }
    // Resets paging and empties the list before sending, so a new search never shows rows from the
    // previous keyword.
    pageNumber = page;
    mPoiAdapter.clear();
    // The returned query is kept so onPoiSearched can recognise its results and onLoadMore can
    // page through them.
    mQuery = PoiSearchHelper.searchPoiAsync(this, city, keyword, pageSize, page, this);
  }

  private void setResultOk(Poi poi) {
    Intent intent = new Intent();
    intent.putExtra("poi", poi);
    setResult(RESULT_OK, intent);
    // Finishes right after setting the result so the caller receives the chosen place at once.
    finish();
  }

  private void initView() {
    mPoiAdapter = new PoiAdapter(this);
    mPoiAdapter.setOnItemClickListener(this);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mXRecyclerView.setLayoutManager(layoutManager);
    mXRecyclerView.setAdapter(mPoiAdapter);
    mXRecyclerView.setLoadingListener(this);
    // Pull-to-refresh is disabled, matching the empty onRefresh.
    mXRecyclerView.setPullRefreshEnabled(false);

    searchView.setOnQueryTextListener(this);
    // 设置是否显示搜索框展开时的提交按钮
    searchView.setSubmitButtonEnabled(false);
    // Opens the search field expanded, without the user tapping the search icon.
    searchView.onActionViewExpanded();
    // Removes the backgrounds of the SearchView's internal search plate and submit area. Both are
    // null-checked because they are found by id inside the widget.
    View searchPlate = searchView.findViewById(R.id.search_plate);
    if (searchPlate != null) {
      searchPlate.setBackground(null);
    }
    View submitArea = searchView.findViewById(R.id.submit_area);
    if (submitArea != null) {
      submitArea.setBackground(null);
    }
  }
}
