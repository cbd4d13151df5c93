/*
 * Links a fragment's presenter and view across its lifecycle. onCreate builds the presenter and
 * attaches the view. onViewCreated then calls loadData, and onDestroy detaches the view so the
 * presenter's pending requests are disposed.
 */
package com.ixberia.app.mvp;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the mvp fragments. The presenter is made in onCreate, and loadData runs once the view
 * exists.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V, ?>> extends Fragment {

    protected P mPresenter;

    public abstract P createPresenter();

    public abstract V createView();

    protected abstract void loadData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the fragment has a view, so a presenter must not touch views while it is
        // being created.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            V view = createView();
            if (view != null) {
                // When either factory returns null, no view is attached and getView on the
                // presenter returns null.
                mPresenter.attachView(view);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs each time the view is created, so a fragment whose view is rebuilt loads its
        // data again.
        loadData();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Detaching here also clears the presenter's CompositeDisposable, so no callbacks
            // arrive after the fragment is gone.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
