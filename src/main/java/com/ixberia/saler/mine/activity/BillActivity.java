/*
 * A billing menu screen with three rows that open other screens by route. Buying water and water
 * tickets both open "/mine/buy/water", told apart by the "type" string "order" or "ticket".
 * Billing records opens "/mine/bill/record". Each navigation passes a LoginInterceptor navigation
 * callback built with this activity. The screen has no presenter or view contract, and the clicks
 * reach these methods through the generated binding.
 */
package com.ixberia.saler.mine.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.interceptor.LoginInterceptor;

@Route(path = "/mine/bill")
public class BillActivity extends BaseActivity {
    @BindView(R.id.titleView)
    protected TitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        titleView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @OnClick(R.id.waterLL)
    public void buyWaterClick() {
        // "order" is the value for buying water. waterBillClick uses the same route with "ticket".
        ARouter.getInstance().build("/mine/buy/water").withString("type", "order").navigation(this,
                new LoginInterceptor.LoginNavigationCallback(this));
    }

    @OnClick(R.id.waterBillLL)
    public void waterBillClick() {
        ARouter.getInstance().build("/mine/buy/water").withString("type", "ticket").navigation(this,
                new LoginInterceptor.LoginNavigationCallback(this));
    }

    @OnClick(R.id.billRecordLL)
    public void billRecordClick() {
        // Opens the bill record list, which BillRecordActivity serves at this path.
        ARouter.getInstance().build("/mine/bill/record").navigation(this,
                new LoginInterceptor.LoginNavigationCallback(this));
    }

}
