package com.ixberia.app.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixberia.app.view.presenter.BasePresenter;

/**
 * Base of the view-family fragments. The presenter is made in onCreate, so it has a context and
 * exists before onCreateView; it subscribes once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected BasePresenter mPresenter;

    public abstract BasePresenter initPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.subscribe();
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
