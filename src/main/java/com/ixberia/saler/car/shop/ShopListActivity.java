/*
 * Activity that runs only the base onCreate and supplies no presenter, because initPresenter
 * returns null.
 */
package com.ixberia.saler.car.shop;

import android.os.Bundle;

import com.ixberia.app.view.BaseActivity;
import com.ixberia.app.view.presenter.BasePresenter;

public class ShopListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
