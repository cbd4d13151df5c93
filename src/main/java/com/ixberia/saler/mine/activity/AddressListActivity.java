/*
 * Lists the user's consignee addresses in a pull-to-refresh list. When opened with type
 * TYPE_SELECT, it hands the tapped address back to the caller as an activity result. The list is
 * reloaded through the presenter on every resume and on pull-down. The presenter's callbacks
 * rebuild the adapter and append one empty Consignee as the last row, which serves as the entry
 * for adding an address. Deletes go through the presenter, and the row is removed only when the
 * success callback arrives. onCreate must inject route arguments before initView, because initView
 * reads type.
 */
package com.ixberia.saler.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Consignee;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.mine.adapter.AddressAdapter;
import com.ixberia.saler.mine.contract.AddressListContract;
import com.ixberia.saler.mine.presenter.AddressListPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 地址列表
 */
@Route(path = "/mine/address")
public class AddressListActivity extends BaseActivity<AddressListContract.View, AddressListPresenter>
        implements AddressListContract.View, View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener,
        XRecyclerView.LoadingListener, AddressAdapter.OnInteractionListener {

    /**
     * TYPE_LIST only displays and manages addresses. TYPE_SELECT makes a tap on an address return
     * it with RESULT_OK and close the screen.
     */
    public final static int TYPE_LIST = 0, TYPE_SELECT = 1;

    /**
     * The intent extra key under which the chosen Consignee is returned to the caller.
     */
    public static final String EXTRA_DATA_ADDRESS = "consignee";

    /**
     * Set by route injection from the "type" extra. It defaults to list mode when the caller
     * passes nothing.
     */
    @Autowired
    protected int type = TYPE_LIST;

    @BindView(R.id.titleView)
    protected TitleView titleView;
    @BindView(R.id.tvRight)
    protected TextView tvRight;
    @BindView(R.id.mXRecyclerView)
    protected XRecyclerView mXRecyclerView;

    private AddressAdapter mAddressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        // Injection has to happen before initView(), which decides the right-hand title control
        // from type.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means addresses added or edited on the edit screen show up when
        // the user comes back.
        mPresenter.getConsigneeAddresses();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public AddressListPresenter createPresenter() {
        return new AddressListPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgLeft) {
            finish();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The last row is always the empty placeholder Consignee. For example, with 3 saved
        // addresses the count is 4, so tapping position 3 opens the editor in create mode with
        // that empty object.
        if (position == mAddressAdapter.getItemCount() - 1) {
            ARouter.getInstance().build("/mine/address/edit")
                    .withBoolean("isEdit", false)
                    .withSerializable("address", mAddressAdapter.getItem(position))
                    .navigation();
        } else if (type == TYPE_SELECT) {
            // Only select mode returns a result. In list mode, tapping a real address here does
            // nothing.
            Intent intent = new Intent();
            intent.putExtra(EXTRA_DATA_ADDRESS, mAddressAdapter.getItem(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // The reload is posted to run later on the main thread rather than inside the refresh
        // listener callback.
        mXRecyclerView.post(() -> {
            mPresenter.getConsigneeAddresses();
        });
    }

    @Override
    public void onDeleteAddressClick(int position, Consignee address) {
        // The row stays in the list until onDeleteSuccess removes it, so a failed delete leaves
        // the list as it was.
        mPresenter.deleteConsigneeAddress(address);
    }

    @Override
    public void onAddressClick(int position, Consignee address) {
        // Same result path as onItemClick. The returned object is read from the adapter at this
        // position, not from the address argument.
        if (type == TYPE_SELECT) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_DATA_ADDRESS, mAddressAdapter.getItem(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public AddressListContract.View createView() {
        return this;
    }

    @Override
    public void onGetConsigneeAddresses(List<Consignee> addresses) {
        // Stops the pull-to-refresh indicator before the rows are replaced.
        mXRecyclerView.refreshComplete();
        mAddressAdapter.clear();
        if (addresses != null && addresses.size() > 0) {
            mAddressAdapter.addAll(addresses);
        }
        // The placeholder is added even when the list is null or empty, so after a successful load
        // the adapter ends with exactly one empty Consignee.
        mAddressAdapter.add(new Consignee());
    }

    @Override
    public void onGetConsigneeAddressesFailed() {
        mXRecyclerView.refreshComplete();
        // On failure the rows already shown are kept. The placeholder is added only when the
        // adapter is empty, so the add entry is still reachable.
        if (mAddressAdapter.getItemCount() == 0) {
            mAddressAdapter.add(new Consignee());
        }
    }

    @Override
    public void onDeleteSuccess(Consignee address) {
        mAddressAdapter.remove(address);
    }

    @Override
    public void onDeleteFailed(int code, String errorMsg) {
        // The data is unchanged; the rows are redrawn and then the server's error message is
        // shown.
        mAddressAdapter.notifyDataSetChanged();
        toast(errorMsg);
    }

    private void initView() {
        // tvRight is hidden in both modes; in select mode it is also disabled.
        if (type == TYPE_LIST) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.GONE);
            tvRight.setEnabled(false);
        }
        // Both title buttons are routed to onClick, which acts only on the imgLeft id.
        titleView.setOnLeftClickListener(this);
        titleView.setOnRightClickListener(this);

        mAddressAdapter = new AddressAdapter(this);
        mAddressAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setAdapter(mAddressAdapter);
        mXRecyclerView.setLoadingListener(this);
        // Addresses load in one request with no paging, which is why onLoadMore is empty.
        mXRecyclerView.setLoadingMoreEnabled(false);
    }
}
