/*
 * Shows one type of coupon in a pull-to-refresh, load-more list driven by a coupon list presenter.
 * The type comes from the arguments set by newInstance and is passed both to the presenter and to
 * the adapter. A refresh empties the adapter and calls the presenter's refresh before fetching,
 * while a load-more only fetches. Both the success and failure callbacks end the list's loading
 * indicators. The host activity must implement OnFragmentInteractionListener.
 */
package com.ixberia.saler.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bottle.log.Log;
import com.ixberia.app.mvp.BaseFragment;
import com.ixberia.app.utils.StringUtils;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Coupon;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;
import com.ixberia.saler.mine.adapter.CouponAdapter;
import com.ixberia.saler.mine.contract.CouponListContract;
import com.ixberia.saler.mine.presenter.CouponListPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class CouponFragment extends BaseFragment<CouponListContract.View, CouponListPresenter> implements View.OnClickListener, XRecyclerView.LoadingListener,
        BaseRecyclerViewAdapter.OnItemClickListener, CouponListContract.View {

    /**
     * Argument key under which newInstance stores the coupon type and from which onCreate and
     * createPresenter read it back.
     */
    private static final String COUPON_TYPE = "coupon_type";

    @BindView(R.id.mXRecyclerView)
    protected XRecyclerView mXRecyclerView;

    private OnFragmentInteractionListener mListener;
    private CouponAdapter mCouponAdapter;
    //优惠券类型
    private String couponType;

    public CouponFragment() {
        // Required empty public constructor
    }

    /**
     * The type goes into the arguments bundle rather than a field, so it survives when the system
     * re-creates the fragment from its arguments.
     */
    public static CouponFragment newInstance(String couponType) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putString(COUPON_TYPE, couponType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            couponType = getArguments().getString(COUPON_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        // Binding must happen before initView, which uses mXRecyclerView.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void loadData() {
        // Starts loading through the list's own refresh rather than by calling the presenter
        // directly.
        mXRecyclerView.refresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at once with an
        // IllegalArgumentException that carries an empty message.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new IllegalArgumentException("");
        }
    }

    @Override
    public CouponListPresenter createPresenter() {
        // Falls back to the arguments when couponType is still empty; unlike in onCreate, this
        // read has no null check, so the fragment must have arguments, as newInstance gives it.
        if (StringUtils.isEmpty(couponType)){
            couponType = getArguments().getString(COUPON_TYPE);
        }
        Log.d("okhttp", "优惠券类型：" + couponType);
        return new CouponListPresenter(couponType);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onRefresh() {
        // Posting to the list's queue runs the work on the main thread after the current callback
        // returns. The adapter is cleared first so the fetched page does not land after old items,
        // and refresh() runs before getMyCoupons() so the fetch sees whatever state refresh sets.
        mXRecyclerView.post(() -> {
            mCouponAdapter.clear();
            mPresenter.refresh();
            mPresenter.getMyCoupons();
        });
    }

    @Override
    public void onLoadMore() {
        mXRecyclerView.post(() -> {
            // Fetches without clearing, so the results are appended after the items already shown.
            mPresenter.getMyCoupons();
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onLoadCoupons(List<Coupon> coupons, int total) {
        // Both completion calls run because this callback does not know whether a refresh or a
        // load-more started the load.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
        // A null or empty page adds nothing and leaves the shown items as they were.
        if (coupons != null && coupons.size() != 0) {
            mCouponAdapter.addAll(coupons);
        }

    }

    @Override
    public void onLoadCouponsFailed(int code) {
        // On failure only the indicators stop; the items already in the adapter stay.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    private void initView() {
        // The adapter gets the same coupon type as the presenter; onCreate runs before
        // onCreateView, so couponType is already read from the arguments here.
        mCouponAdapter = new CouponAdapter(getContext(), couponType);
        mCouponAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setAdapter(mCouponAdapter);
        // This fragment receives both the refresh and the load-more callbacks.
        mXRecyclerView.setLoadingListener(this);
    }

    @Override
    public CouponListContract.View createView() {
        return this;
    }

    public interface OnFragmentInteractionListener {
    }
}
