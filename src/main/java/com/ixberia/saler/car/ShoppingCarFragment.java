/*
 * Shows the cart as a list and sends every row action and the select-all box to the presenter,
 * which calls the server. Every success or failure of a change leads back to refresh(), so the
 * screen always redraws from a fresh server load rather than from local edits. showShoppingCar
 * refills productList in place, since the adapter shares it, then sets the select-all state, asks
 * once for the minimum selected count and reports the unit total to the host activity. The
 * next-step button checks login, then that minimum, before it routes to the order preview.
 */
package com.ixberia.saler.car;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.app.view.fragment.BaseFragment;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.MainContract;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.CartInfo;
import com.ixberia.saler.base.bean.Product;
import com.ixberia.saler.base.dialog.TipsDialog;
import com.ixberia.saler.interceptor.LoginInterceptor;
import com.ixberia.saler.mine.activity.LoginActivity;
import com.ixberia.saler.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarFragment extends BaseFragment implements ShoppingCarContract.View {
    @BindView(R.id.cb_select_all)
    CheckBox selectAllCheckBox;
    @BindView(R.id.tv_total)
    TextView totalTextView;
    @BindView(R.id.btn_next_step)
    Button nextStepButton;
    @BindView(R.id.layout_empty)
    RelativeLayout emptyLayout;
    @BindView(R.id.xrl_shopping_car)
    RecyclerView shoppingCarRecyclerView;
    @BindView(R.id.tv_free_send)
    TextView freeSendTextView;
    private ShoppingCarAdapter mAdapter;
    /**
     * The adapter gets this same list instance, so loads clear and refill it rather than assign a
     * new list; a new list would leave the adapter drawing the old rows.
     */
    private List<Product> productList = new ArrayList<>();
    //添加时传入的商品index
    int addPosition = -1;
    int deletePosition = -1;
    /**
     * Minimum number of selected units needed to continue, as sent by showMinGoods. It is 0 until
     * a value arrives, and while it is 0 the next-step check passes for any count and every load
     * asks the server again.
     */
    private int minGoods;
    // Whether the last load had every row selected; the select-all box sends only a change from it.
    private boolean isCheckAll;

    public static ShoppingCarFragment newInstance(){
        return new ShoppingCarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shopping_car, container, false);
        // Binding must come before initView, which uses shoppingCarRecyclerView; it also attaches
        // the click and checked listeners.
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    @Override
    public Context getAppContext() {
        return null;
    }

    @Override
    public BasePresenter initPresenter() {
        return new ShoppingCarPresenter(getContext(), this);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        shoppingCarRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ShoppingCarAdapter(getContext(), productList);
        // Each callback looks up the product at the adapter position in productList and sends the
        // stored session id. The result returns through onUpdateSuccess, onDeleteSuccess or
        // onFail, and each of them reloads the cart.
        mAdapter.setCallback(new ShoppingCarAdapter.Callback() {
            @Override
            public void onAdd(int position) {
                addPosition = position;
                Product product = productList.get(position);
                ((ShoppingCarPresenter) mPresenter).updateNums(SPUtil.getString(getContext(), "session_id"),
                        product.getProduct_id(), "add");
            }

            @Override
            public void onSub(int position) {
                Product product = productList.get(position);
                ((ShoppingCarPresenter) mPresenter).updateNums(SPUtil.getString(getContext(), "session_id"),
                        product.getProduct_id(), "subtraction");
            }

            @Override
            public void onRadioButtonChanged(boolean isChecked, int position) {
                Product product = productList.get(position);
                ((ShoppingCarPresenter) mPresenter).updateState(SPUtil.getString(getContext(), "session_id"),
                        product.getProduct_id(), isChecked ? 2 : 1);
            }

            @Override
            public void onDelete(String productId) {
                ((ShoppingCarPresenter) mPresenter).delete(productId);
            }

            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onUpdateNum(int position, int nums) {
                // The typed count goes through updateNums as its decimal text, so 3 is sent as
                // "3", in place of "add" or "subtraction".
                Product product = productList.get(position);
                ((ShoppingCarPresenter) mPresenter).updateNums(SPUtil.getString(getContext(), "session_id"),
                        product.getProduct_id(), String.valueOf(nums));
            }
        });
        shoppingCarRecyclerView.setAdapter(mAdapter);
    }
    @OnClick(R.id.btn_next_step)
    public void onNextStepAction(View v) {
        // A missing user opens the login screen and stops here, before the minimum is checked.
        if (SPUtil.getUser(getContext()) == null) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        // Counts units, not rows. Selected rows with num 2 and 3 give 5, so with minGoods 6 the
        // dialog shows and navigation stops.
        int selectedCount = 0;
        for (Product product : productList) {
            if (product.getStatus() == 2){
                selectedCount += product.getNum();
            }
        }
        if(selectedCount < minGoods){
            showMinTipsDialog(minGoods);
            return;
        }
        // The login interceptor callback handles the route if a login is still required on the
        // way.
        ARouter.getInstance().build("/mine/order/preview")
                .navigation(getContext(), new LoginInterceptor.LoginNavigationCallback(getActivity()));
    }

    @OnCheckedChanged(R.id.cb_select_all)
    public void onSelectAllCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int status = isChecked ? 2 : 1;
        // Without a presenter the change sends nothing.
        if (mPresenter != null && isChecked != isCheckAll) {
            ((ShoppingCarPresenter) mPresenter).updateAllStatus(SPUtil.getString(getContext(), "session_id"), status);
        }
    }

    private void getMinGoods(){
        // Asks only while no minimum is known, so once a non-zero value arrives later loads do not
        // ask again.
        if(minGoods == 0){
            // Builds a bracketed list of selected product ids. Ids 7 and 9 give "[7,9]", and no
            // selected rows give "[]".
            StringBuffer skus = new StringBuffer();
            skus.append("[");
            for (Product product : productList) {
                if (product.getStatus() == 2){
                    skus.append(product.getProduct_id());
                    skus.append(",");
                }
            }
            // Strips the trailing comma from "[7,9," so the result is "[7,9". When there is no
            // comma the string is left as "[".
            if(skus.toString().contains(",")){
                skus = skus.replace(skus.lastIndexOf(","), skus.length(),"");
            }
            skus.append("]");
            if(mPresenter != null){
                ((ShoppingCarPresenter) mPresenter).getMinGoods(skus.toString());
            }
        }
    }

    //call back

    @Override
    public void showShoppingCar(CartInfo cartInfo) {
        // The total is set before the empty check, so both branches show the server's value.
        totalTextView.setText(cartInfo.getTotalPrice());
        List<Product> cartInfos = cartInfo.getCartInfo();
        // A null or empty list both count as an empty cart.
        if (cartInfos != null && cartInfos.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            productList.clear();
            productList.addAll(cartInfos);
            mAdapter.notifyDataSetChanged();
            //判断商品是否全选
            isCheckAll = true;
            // Stops at the first row whose status is not 2.
            for (Product product : productList) {
                if (product.getStatus() != 2) {
                    isCheckAll = false;
                    break;
                }
            }
            // setChecked fires the bound listener only when the state changes; it sends nothing
            // here, since the new state equals isCheckAll.
            selectAllCheckBox.setChecked(isCheckAll);
            // Called only after productList is refilled, because it reads the selected rows from
            // that list.
            getMinGoods();
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
            productList.clear();
            mAdapter.notifyDataSetChanged();
            // Cleared before setChecked(false) so that the listener sees no change and sends no
            // request.
            isCheckAll = false;
            selectAllCheckBox.setChecked(false);
        }

        FragmentActivity activity = getActivity();

        // The unit count goes to the host only when the activity implements MainContract.View.
        if(activity != null && activity instanceof MainContract.View){
            //购物车商品数量
            int num = 0;
            // Sums units across all rows, selected or not. Rows of 2 and 3 give 5, and an empty
            // cart gives 0.
            for (Product product : productList) {
                num += product.getNum();
            }
            ((MainContract.View) activity).showCarNum(num);
        }
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onFail(String msg) {
        // Reloads so the rows show the server's state again.
        refresh();
    }

    @Override
    public void onUpdateSuccess() {
        // Reloads so the row counts, selection and total all come from the server.
        refresh();
    }

    @Override
    public void onShoppingCarEmpty() {

    }

    @Override
    public void onDeleteSuccess() {
        refresh();
    }

    @Override
    public void showMinGoods(int minValue) {
        // Every presenter failure path sends 0 here, which keeps next-step open and lets the next
        // load ask again.
        this.minGoods = minValue;
        // Puts the minimum into the free-delivery hint text.
        freeSendTextView.setText(String.format(getString(R.string.tips_free_send), minValue));
    }

    private void showMinTipsDialog(int minValue){
        String msg = String.format(getContext().getString(R.string.tips_min_num), minValue);
        // A single button closes the dialog; nothing else happens.
        TipsDialog.getInstance(getContext(), getString(R.string.tips), msg, null, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    public void refresh(){
        // Loads with the stored session id; until a presenter exists, nothing is loaded.
        if(mPresenter != null) {
            ((ShoppingCarPresenter) mPresenter).loadShoppingCarList(SPUtil.getString(getContext(), "session_id"));
        }
    }


}
