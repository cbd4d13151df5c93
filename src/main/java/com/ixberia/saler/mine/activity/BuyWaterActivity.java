/*
 * Loads bill rows page by page and lets the user pick some of them for an order submission. Rows
 * reach BillWaterAdapter through BillWaterListPresenter on each refresh or load-more. Both the
 * per-row callback and the select-all box recompute the selected count and money total, which
 * resetBillOrder writes to the footer. The rowChanging flag keeps a row change from fanning back
 * out to every row. The next-step button sends the selected order ids, comma-joined, with the
 * intent's type to the submit route, and a "bill_refresh" bus event repeats the refresh steps.
 */
package com.ixberia.saler.mine.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.BillWaterInfo;
import com.ixberia.saler.base.bean.PageResult;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.interceptor.LoginInterceptor;
import com.ixberia.saler.mine.adapter.BillWaterAdapter;
import com.ixberia.saler.mine.contract.BillWaterListContract;
import com.ixberia.saler.mine.presenter.BillWaterListPresenter;
import com.ixberia.saler.utils.StringUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

@Route(path = "/mine/buy/water")
public class BuyWaterActivity extends BaseActivity<BillWaterListContract.View, BillWaterListPresenter> implements BaseRecyclerViewAdapter.OnItemClickListener, XRecyclerView.LoadingListener, BillWaterListContract.View {
    @BindView(R.id.titleView)
    protected TitleView titleView;
    @BindView(R.id.mXRecyclerView)
    protected XRecyclerView mXRecyclerView;
    @BindView(R.id.btn_next_step)
    Button nextStepButton;
    @BindView(R.id.cb_select_all)
    CheckBox selectAllCheckBox;
    @BindView(R.id.tv_total)
    TextView totalTextView;
    @BindView(R.id.numberTV)
    TextView numberTV;

    private BillWaterAdapter waterAdapter;
    /**
     * Holds the intent's "type" extra, read in initView and passed on every list request and to
     * the submit route; it is null if the extra is absent.
     */
    private String type = "";
    /** True while a row's radio updates the select-all box. */
    private boolean rowChanging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_water);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        titleView.setOnLeftClickListener(view -> finish());

        waterAdapter = new BillWaterAdapter(this);
        waterAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setAdapter(waterAdapter);
        mXRecyclerView.setLoadingListener(this);
        // Starts the footer at zero orders with next-step disabled, before any row exists.
        resetBillOrder(0, 0);
        waterAdapter.setCallback(new BillWaterAdapter.Callback() {
            @Override
            public void onRadioButtonChanged(boolean checked, int position) {
                // Recomputes from all rows rather than only the changed one, so checked and
                // position are not used; the box ends checked only if no row is unselected.
                boolean allSelected = true;
                for (BillWaterInfo info : waterAdapter.getData()) {
                    if (!info.isSelect()) {
                        allSelected = false;
                        break;
                    }
                }
                //刷新总金额
                double totalMoney = 0;
                int totalCount = 0;
                for (BillWaterInfo info : waterAdapter.getData()) {
                    if (info.isSelect()) {
                        totalCount++;
                        // Each selected row's getInvoiceInfo text is parsed as a number and
                        // summed, so "12.5" and "7.5" give a total of 20.0 for a count of 2.
                        totalMoney += Double.parseDouble(info.getInvoiceInfo());
                    }
                }
                // The box only mirrors the rows here: rowChanging keeps onSelectAllCheckedChanged
                // from setting every row to the box's new state.
                rowChanging = true;
                selectAllCheckBox.setChecked(allSelected);
                rowChanging = false;
                // Redraws every row, then writes the recomputed count and total to the footer.
                waterAdapter.notifyDataSetChanged();
                resetBillOrder(totalCount, totalMoney);
            }

            @Override
            public void onItemClick(int position) {

            }
        });

        nextStepButton.setOnClickListener(v -> {
            // Appends each selected row's order id plus a comma, then drops the last comma, so ids
            // 3 and 8 give "3,8"; with no selection the string stays empty and nothing opens.
            StringBuffer stringBuffer = new StringBuffer();
            for (BillWaterInfo info : waterAdapter.getData()) {
                if (info.isSelect()) {
                    stringBuffer.append(info.getOrderInfo().getId() + ",");
                }
            }
            String orderIds = stringBuffer.toString();
            if (orderIds.length() > 0) {
                orderIds = orderIds.substring(0, orderIds.length() - 1);

                // The route receives the ids string and the type, and the navigation outcome goes
                // to LoginInterceptor's callback.
                ARouter.getInstance()
                        .build("/mine/bill/submit")
                        .withString("orderIds", orderIds)
                        .withString("type", type)
                        .navigation(this, new LoginInterceptor.LoginNavigationCallback(this));

            }
        });
        // Starts the first load through the loading listener, so this call must stay after
        // setLoadingListener.
        mXRecyclerView.refresh();
        // Observed with this activity's lifecycle, and the Boolean value is ignored. Like onRefresh,
        // it resets the totals and the select-all box, then clears the list and reloads.
        LiveEventBus.get("bill_refresh", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                resetBillOrder(0, 0);
                selectAllCheckBox.setChecked(false);
                waterAdapter.clear();
                mPresenter.refresh();
                mPresenter.getBillWaterList(type);
            }
        });
    }

    /**
     * Writes the count with its order suffix and the money total, and enables next-step only for a
     * count above zero; (2, 20.0) shows "￥20.0" in two colours, while (0, 0) disables the button.
     */
    private void resetBillOrder(int count, double amount) {
        numberTV.setText(count + "份订单");
        if (count > 0) {
            nextStepButton.setEnabled(true);
        } else {
            nextStepButton.setEnabled(false);
        }
        totalTextView.setText(StringUtils.setSpannableColor("共:", "￥" + amount, "#666666", "#E94747"));
    }


    @OnCheckedChanged(R.id.cb_select_all)
    public void onSelectAllCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Skips the fan-out when the change came from a row callback, which has already set the
        // rows and the footer.
        if (rowChanging) {
            return;
        }
        // Sets every row to the box's state. When the box is checked, the count is the adapter's
        // item count and the total sums every row's parsed invoice text; when it is unchecked,
        // both stay zero.
        int totalCount = 0;
        double totalMoney = 0;
        for (BillWaterInfo info : waterAdapter.getData()) {
            info.setSelect(isChecked);
            if (isChecked) {
                totalMoney += Double.parseDouble(info.getInvoiceInfo());
            }
        }
        if (isChecked) {
            totalCount = waterAdapter.getItemCount();
        }
        waterAdapter.notifyDataSetChanged();
        resetBillOrder(totalCount, totalMoney);
    }

    @Override
    public BillWaterListContract.View createView() {
        return this;
    }

    @Override
    public BillWaterListPresenter createPresenter() {
        return new BillWaterListPresenter();
    }

    @Override
    public void onGetBillWaterList(PageResult<BillWaterInfo> result) {
        // Stops both indicators whichever load was running, because this one handler serves both
        // refresh and load-more.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
        // A null result or an empty page leaves the list unchanged; otherwise the rows are
        // appended to those already shown.
        if (result == null) {
            return;
        }
        List<BillWaterInfo> list = result.getData();
        if (list == null || list.size() == 0) {
            return;
        }
        waterAdapter.addAll(list);
    }

    @Override
    public void onGetBillWaterListFailed() {
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
        toast(R.string.load_failed);
    }

    @Override
    public void onGetFirstPageFailed() {
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // Clearing the box here fires onSelectAllCheckedChanged if it was checked, which unselects
        // the old rows before they are cleared.
        resetBillOrder(0, 0);
        selectAllCheckBox.setChecked(false);
        // Posted to the recycler view, so the clear and reload run after the current callback
        // returns; the presenter's refresh comes before the list request, in the same order as the
        // bus observer.
        mXRecyclerView.post(() -> {
            waterAdapter.clear();
            mPresenter.refresh();
            mPresenter.getBillWaterList(type);
        });
    }

    @Override
    public void onLoadMore() {
        // Asks the presenter for more rows with the same type; onGetBillWaterList appends whatever
        // comes back.
        mXRecyclerView.post(() -> {
            mPresenter.getBillWaterList(type);
        });
    }
}
