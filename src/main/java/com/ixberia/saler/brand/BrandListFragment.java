/*
 * Shows brands as a vertical RecyclerView list inside a fragment. onCreateView inflates the
 * layout, binds the view fields and sets up the adapter over brandList. The presenter built in
 * initPresenter then either delivers data through showBrandList, which refills that list and
 * redraws, or calls onNetworkError, which shows a load-failed toast.
 */
package com.ixberia.saler.brand;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberia.app.view.fragment.BaseFragment;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.app.BaseApplication;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Brand;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表
 */
public class BrandListFragment extends BaseFragment implements BrandListContract.View {
    @BindView(R.id.recycler_brand)
    RecyclerView brandRecyclerView;

    /**
     * Handed to the adapter in initView and afterwards refilled in place by showBrandList, never
     * replaced by another list object.
     */
    private List<Brand> brandList = new ArrayList<>();
    private BrandListAdapter mAdapter;

    public static BrandListFragment newInstance() {
        return new BrandListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand, container, false);
        // Binding has to come before initView, which reads brandRecyclerView.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public BasePresenter initPresenter() {
        return new BrandListPresenter(getContext(), this);
    }

    @Override
    public Context getAppContext() {
        return null;
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        brandRecyclerView.setLayoutManager(manager);
        mAdapter = new BrandListAdapter(getContext(), brandList);
        brandRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showBrandList(List<Brand> brands) {
        // Clear followed by addAll replaces every row, so an empty brands list leaves the screen
        // blank. mAdapter is only set in onCreateView, so a call before that has no adapter to
        // notify.
        brandList.clear();
        brandList.addAll(brands);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetworkError() {
        BaseApplication.showToast(R.string.load_failed);
    }
}
