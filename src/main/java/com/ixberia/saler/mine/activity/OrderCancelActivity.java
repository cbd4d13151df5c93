/*
 * Screen that cancels one order. The order id comes from the launching intent, the reason is the
 * label of the checked radio button, and the session id is read from SPUtil. Pressing submit
 * disables the button and passes all three to OrderCancelPresenter. The outcome arrives through
 * the OrderCancelContract.View callbacks below: success toasts and closes the screen, and failure
 * turns the button back on.
 */
package com.ixberia.saler.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberia.app.view.BaseActivity;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.mine.contract.OrderCancelContract;
import com.ixberia.saler.mine.presenter.OrderCancelPresenter;
import com.ixberia.saler.utils.SPUtil;

/**
 * Cancels the order given by the String extra "order_id" with the chosen reason, then closes; the
 * order screen reloads on return.
 */
public class OrderCancelActivity extends BaseActivity implements OrderCancelContract.View {
    @BindView(R.id.titleView)
    protected TitleView titleView;
    @BindView(R.id.rgReason)
    protected RadioGroup rgReason;
    @BindView(R.id.btnSubmit)
    protected Button btnSubmit;

    /**
     * Text of the "order_id" extra, or null when the extra is missing; onSubmit does nothing while
     * it is null or empty.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        // Binding must follow setContentView, because it looks up the bound views in the layout
        // that was just set.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("order_id");
        // The back arrow only closes the screen and leaves the order as it was.
        titleView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return new OrderCancelPresenter(this, this);
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmit(View view) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        // The reason sent is the visible label of the checked option, so changing that string
        // changes what cancelOrder receives.
        RadioButton reason = findViewById(rgReason.getCheckedRadioButtonId());
        // The button is disabled before the call so a second tap cannot send a second
        // cancellation, and onFail turns it back on. Long.valueOf needs the id text to be a
        // decimal number.
        btnSubmit.setEnabled(false);
        ((OrderCancelPresenter) mPresenter).cancelOrder(SPUtil.getString(this, "session_id"),
                Long.valueOf(orderId), reason.getText().toString());
    }

    @Override
    public void onSuccess() {
        toast(getString(R.string.cancel_order_success));
        finish();
    }

    @Override
    public void onFail(String msg) {
        // The button is re-enabled first, so the user can retry even when msg is empty and no
        // toast is shown.
        btnSubmit.setEnabled(true);
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    @Override
    public void onNetworkError() {
        toast(getString(R.string.network_unavailable));
    }

    @Override
    public Context getAppContext() {
        return this;
    }
}
