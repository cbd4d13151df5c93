/*
 * Screen where the user types an exchange code and redeems it for a coupon. onCreate binds the
 * views and wires the back button. A submit tap reads the code and the stored session id, calls
 * the exchange endpoint, and on a successful reply opens a dialog describing the coupon. Taking
 * the coupon in that dialog closes both the dialog and the screen. No presenter or view contract
 * is used, and the request is made directly in the activity.
 */
package com.ixberia.saler.mine.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.app.utils.ViewUtils;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.ApiResultCompact;
import com.ixberia.saler.base.bean.ExchangeCodeCouponEntity;
import com.ixberia.saler.base.dialog.ExchangeCodeDialog;
import com.ixberia.saler.base.service.HomeService;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 兑换码
 */
@Route(path = "/mine/exchange/code")
public class ExchangeCodeActivity extends BaseActivity {

    @BindView(R.id.titleView)
    protected TitleView titleView;
    @BindView(R.id.exchangeCodeET)
    protected EditText exchangeCodeET;
    @BindView(R.id.btnSubmit)
    protected Button btnSubmit;


    /**
     * No presenter is created here; submitCode makes the request itself.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_code);
        ButterKnife.bind(this);
        titleView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The code field is the only entry in the list that goes to the text-change helper
        // together with the submit button.
        ArrayList<EditText> tList = new ArrayList<>();
        tList.add(exchangeCodeET);

        ViewUtils.setAllTextChangedListener(tList, btnSubmit);
    }

    @OnClick(R.id.btnSubmit)
    public void submitCode() {

        // Whitespace around the code is trimmed before sending, and the session id is the value
        // stored under "session_id".
        String exCode = exchangeCodeET.getText().toString().trim();
        String sessionId = SPUtil.getString(this, "session_id");

        showLoadProgress("兑换中！", false);

        ApiClient.getService(HomeService.class).getExchangeInfo(sessionId, exCode)
                .compose(RxSchedulers.<ApiResultCompact<ExchangeCodeCouponEntity>>applyObservableAsync())
                .subscribe(new Observer<ApiResultCompact<ExchangeCodeCouponEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResultCompact<ExchangeCodeCouponEntity> exchangeCodeCouponEntityApiResultCompact) {
                        dismissLoadProgress();
                        // Success needs both status 1 and non-null content; a status of 1 with no
                        // content still falls through to the message toast.
                        if (exchangeCodeCouponEntityApiResultCompact.getStatus() == 1 && exchangeCodeCouponEntityApiResultCompact.getContent() != null) {
                            showCouponDialog(exchangeCodeCouponEntityApiResultCompact.getContent());
                        } else {
                            // Concatenating with an empty string turns a null message into the
                            // text "null" instead of passing null to toast.
                            toast("" + exchangeCodeCouponEntityApiResultCompact.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure the progress indicator is hidden first, and then a
                        // generic load-failed message is shown in place of the error detail.
                        dismissLoadProgress();
                        toast(R.string.load_failed);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The dialog gets only the coupon info from the response. When the coupon is taken, it shows a
     * success toast, dismisses itself and finishes the activity, which returns the user to the
     * previous screen.
     */
    private void showCouponDialog(ExchangeCodeCouponEntity exchangeCodeCouponEntity) {
        ExchangeCodeDialog exchangeCodeDialog = new ExchangeCodeDialog(ExchangeCodeActivity.this,
                exchangeCodeCouponEntity.getQuanInfo(), new ExchangeCodeDialog.Callback() {
            @Override
            public void onTake(Dialog dialog, long couponId) {
                toast("优惠券领取成功！");
                dialog.dismiss();
                finish();
            }
        });
        exchangeCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        exchangeCodeDialog.show();

    }
}
