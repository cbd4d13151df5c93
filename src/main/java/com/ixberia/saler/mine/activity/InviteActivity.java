/*
 * Invite screen that only shows its layout and a title bar whose left action closes the screen. It
 * creates no presenter or view contract and makes no requests.
 */
package com.ixberia.saler.mine.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;

/**
 *推荐好友
 */
@Route(path = "/mine/invite")
public class InviteActivity extends BaseActivity {

    @BindView(R.id.titleView)
    protected TitleView titleView;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // Binding follows setContentView so that the titleView lookup runs against the inflated
        // layout.
        ButterKnife.bind(this);
        titleView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
