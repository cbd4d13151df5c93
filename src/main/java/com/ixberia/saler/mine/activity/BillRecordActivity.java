/*
 * Shows the user's bill records in a paged pull-to-refresh list and lets the user request an
 * invoice for a record. A refresh clears the adapter, resets the presenter's paging and requests
 * the first page. Load-more requests the next page, and each result is appended. An invoice
 * request reads the session token from preferences, shows a progress dialog and calls the
 * presenter. Its success and failure callbacks both dismiss the dialog and show a toast.
 */
package com.ixberia.saler.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.saler.MyApplication;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.BillRecordInfo;
import com.ixberia.saler.base.bean.PageResult;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.mine.adapter.BillRecordAdapter;
import com.ixberia.saler.mine.contract.BillRecordListContract;
import com.ixberia.saler.mine.presenter.BillRecordListPresenter;
import com.ixberia.saler.utils.SPUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

@Route(path = "/mine/bill/record")
public class BillRecordActivity extends BaseActivity<BillRecordListContract.View, BillRecordListPresenter>
        implements BillRecordListContract.View, BaseRecyclerViewAdapter.OnItemClickListener,
        XRecyclerView.LoadingListener {

    @BindView(R.id.titleView)
    protected TitleView titleView;

    @BindView(R.id.mXRecyclerView)
    protected XRecyclerView mXRecyclerView;

    private BillRecordAdapter billRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_record);
        ButterKnife.bind(this);
        titleView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        billRecordAdapter = new BillRecordAdapter(this, 0);
        mXRecyclerView.setAdapter(billRecordAdapter);
        // The loading listener is set before refresh() so that the initial load runs through
        // onRefresh.
        mXRecyclerView.setLoadingListener(this);
        // Starts the first load when the screen opens.
        mXRecyclerView.refresh();
        billRecordAdapter.setCallback(new BillRecordAdapter.Callback() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void sendInvoice(String request, String orderId) {//索票
                showLoadProgress("发送中！",false);
                // Reads the session token stored under the "session_id" key and passes it with the
                // order id and request text.
                String token = SPUtil.getString(MyApplication.getInstance(), "session_id");
                mPresenter.sendInvoice(token, orderId, request);
            }
        });
    }

    @Override
    public BillRecordListPresenter createPresenter() {
        return new BillRecordListPresenter();
    }

    @Override
    public BillRecordListContract.View createView() {
        return this;
    }

    @Override
    public void onGetBillRecordList(PageResult<BillRecordInfo> result) {
        // The same callback serves both refresh and load-more, so both indicators are stopped.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
        // A null result or an empty page leaves the list unchanged and shows no message.
        if (result == null) {
            return;
        }
        List<BillRecordInfo> billRecordInfoList = result.getData();
        if (billRecordInfoList == null || billRecordInfoList.size() == 0) {
            return;
        }
        // Rows are appended; only onRefresh clears them. For example, two loaded pages of 10
        // records show 20 rows.
        billRecordAdapter.addAll(billRecordInfoList);
    }

    @Override
    public void onGetBillRecordListFailed() {
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
        toast(R.string.load_failed);
    }

    @Override
    public void onGetFirstPageFailed() {
        // The indicators are stopped with no toast, unlike onGetBillRecordListFailed.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void sendInvoiceSuccess(String data) {
       dismissLoadProgress();
        toast(data);
    }

    @Override
    public void sendInvoiceFailed(String errorMsg) {
        dismissLoadProgress();
        toast(errorMsg);
    }

    @Override
    public void onRefresh() {
        mXRecyclerView.post(() -> {
            // The order matters: clear the rows, reset the presenter's paging, then fetch.
            // Fetching without clearing would append the first page after the old rows.
            billRecordAdapter.clear();
            mPresenter.refresh();
            mPresenter.getBillRecordList();
        });
    }

    @Override
    public void onLoadMore() {
        mXRecyclerView.post(() -> {
            // There is no reset here, so the request continues from the presenter's current page
            // state.
            mPresenter.getBillRecordList();
        });
    }

    @Override
    public void onItemClick(int position) {
    }
}
