/*
 * Shows the product passed in the intent at once, then asks ProductPresenter to fetch it again by
 * id. The presenter is built with this activity as its view, so the ProductContract.View methods
 * below are how its results come back. The add button stays disabled while an add-to-cart request
 * is pending and is turned back on by onAddSuccess or onFail.
 */
package com.ixberia.saler.home.product;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixberia.app.view.BaseActivity;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Product;
import com.ixberia.saler.utils.SPUtil;

/**
 * Product detail opened with extra "product": shows the product, refreshes it from the server and
 * adds one to the cart; the badge shows the cart's item count.
 */
public class ProductActivity extends BaseActivity implements ProductContract.View {

    private Product product;
    private View addView;
    private TextView carNumTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        carNumTextView = findViewById(R.id.tv_car_num);
        addView = findViewById(R.id.btn_add_car);
        addView.setOnClickListener(v -> {
            // Disabled at once so repeated taps do not send several add requests; only onFail and
            // onAddSuccess turn it back on.
            v.setEnabled(false);
            ((ProductPresenter) mPresenter).addToCar(SPUtil.getString(this, "session_id"), product.getId(), 1);
        });
        // The intent must carry a Product under "product"; its id is used for the refresh here and
        // for every later add.
        product = (Product) getIntent().getSerializableExtra("product");
        showProduct(product);
        ((ProductPresenter) mPresenter).loadProductInfo(product.getId());
    }

    @Override
    public BasePresenter initPresenter() {
        return new ProductPresenter(this, this);
    }

    @Override
    public void showProduct(Product p) {
        Glide.with(this)
                .applyDefaultRequestOptions(RequestOptions.errorOf(R.drawable.place_holder).placeholder(R.drawable.place_holder))
                .load(p.getA_img())
                .into((ImageView) findViewById(R.id.iv_product_cover));
        ((TextView) findViewById(R.id.tv_product_name)).setText(p.getName());
        ((TextView) findViewById(R.id.tv_amount)).setText(p.getAttr());
        ((TextView) findViewById(R.id.tv_price)).setText(String.format(getString(R.string.money_format), p.getPrice()));
        TextView srcPriceTextView = findViewById(R.id.tvSrcPrice);
        // The current price is a string and the source price a number, so the string is parsed to
        // compare them, e.g. 12.0 against "9.9" shows 12.0 struck through; an equal or lower
        // source price hides that line.
        if (p.getSrc_price() > Double.parseDouble(p.getPrice())) {
            srcPriceTextView.setVisibility(View.VISIBLE);
            srcPriceTextView.setText(String.format(getString(R.string.coast), String.valueOf(p.getSrc_price())));
            srcPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            srcPriceTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail() {
        addView.setEnabled(true);
    }

    @Override
    public void onAddSuccess() {
        addView.setEnabled(true);
        Toast.makeText(this, R.string.add_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCarNum(int num) {
        carNumTextView.setText(String.valueOf(num));
        // The badge hides at zero, e.g. 0 hides it and 3 shows "3".
        carNumTextView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Hands out the application context, which outlives this activity.
     */
    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public void onNetworkError() {

    }
}
