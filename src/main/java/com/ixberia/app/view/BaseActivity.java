package com.ixberia.app.view;

import android.os.Bundle;

import com.ixberia.app.BaseAppActivity;
import com.ixberia.app.view.presenter.BasePresenter;

/**
 * Base of the view-family screens. Subclasses call setContentView themselves after
 * super.onCreate. initPresenter may return null.
 */
public abstract class BaseActivity<P extends BasePresenter> extends BaseAppActivity {

    protected P mPresenter;
    private boolean mSubscribed;

    public abstract P initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        initRxBus();
    }

    /**
     * Subscribes once, on the first start, after the subclass's onCreate has built the views.
     * Later starts do not subscribe again, so loads such as the delivery time keep the user's
     * choices.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!mSubscribed && mPresenter != null) {
            mSubscribed = true;
            mPresenter.subscribe();
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    /**
     * Called once from onCreate, before the subclass sets its content view.
     */
    protected void initRxBus() {
    }
}
