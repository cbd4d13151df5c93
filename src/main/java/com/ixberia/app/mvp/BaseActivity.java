package com.ixberia.app.mvp;

import android.os.Bundle;

import com.ixberia.app.BaseAppActivity;

/**
 * Base of the mvp screens. Subclasses call setContentView themselves after super.onCreate.
 * createPresenter and createView may return null; the view is attached only when both exist.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V, ?>> extends BaseAppActivity {

    protected P mPresenter;

    public abstract P createPresenter();

    public abstract V createView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            V view = createView();
            if (view != null) {
                mPresenter.attachView(view);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
