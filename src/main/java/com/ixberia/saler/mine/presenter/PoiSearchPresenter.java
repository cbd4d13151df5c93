/*
 * Empty BasePresenter bound to PoiSearchContract's View and Model types, adding no behavior.
 */
package com.ixberia.saler.mine.presenter;

import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.saler.mine.contract.PoiSearchContract;

public class PoiSearchPresenter extends BasePresenter<PoiSearchContract.View, PoiSearchContract.Model> {}
