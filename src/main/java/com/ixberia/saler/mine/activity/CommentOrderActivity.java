/*
 * Lets the user rate an order with three star views and a text, then posts the rating through
 * OrderService without a presenter. orderId and shopName come from ARouter injection in onCreate.
 * Submit sends them with the stored session token, and the loading flag stays set while a request
 * is in flight, so repeat taps are ignored. A successful reply may open a web page before the
 * screen closes.
 */
package com.ixberia.saler.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.OrderComment;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.base.widget.StarCommentView;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.home.WebActivity;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@Route(path = "/mine/order/comment")
public class CommentOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ARouter injection from the "orderId" extra, and stays 0 if that extra is absent.
     */
    protected long orderId;
    protected String shopName;
    @BindView(R.id.titleView)
    protected TitleView titleView;
    @BindView(R.id.tvShopName)
    protected TextView tvShopName;
    @BindView(R.id.starCommentAll)
    protected StarCommentView starCommentAll;
    @BindView(R.id.starCommentSpeed)
    protected StarCommentView starCommentSpeed;
    @BindView(R.id.starCommentAttitude)
    protected StarCommentView starCommentAttitude;
    @BindView(R.id.edtContent)
    protected EditText edtContent;
    @BindView(R.id.btnSubmit)
    protected Button btnSubmit;

    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_order);
        ButterKnife.bind(this);
        // Injection must run before shopName is shown below, because injection is what fills that
        // field.
        ARouter.getInstance().inject(this);
        titleView.setOnLeftClickListener(this);
        tvShopName.setText(shopName);
        // Every rating starts at 5 stars.
        starCommentAll.setStar(5);
        starCommentSpeed.setStar(5);
        starCommentAttitude.setStar(5);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the title's left image closes the screen; other ids fall through unhandled.
            case R.id.imgLeft:
                finish();
                break;
            default:
        }
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmit(View view) {
        // Ignores taps while a request is pending; loading is cleared on a reply, an error or
        // completion.
        if (loading) {
            return;
        }
        String token = SPUtil.getString(this, "session_id");
        ApiClient.getService(OrderService.class)
                .comment(token, String.valueOf(orderId),
                        String.valueOf(starCommentAll.getStar() * 2),
                        String.valueOf(starCommentSpeed.getStar() * 2),
                        String.valueOf(starCommentAttitude.getStar() * 2),
                        edtContent.getText().toString())
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new Observer<ApiResult<OrderComment>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loading = true;
                    }


                    @Override
                    public void onNext(ApiResult<OrderComment> value) {
                        loading = false;
                        // A null reply closes the screen without a toast; any other reply shows
                        // its message first.
                        if (value == null) {
                            finish();
                            return;
                        }
                        toast(value.getMsg());
                        // Only status 1 closes the screen, so other statuses leave the form open
                        // for another try. If the content reports a lottery, its URL opens in
                        // WebActivity with an empty title before the screen finishes.
                        if (value.getStatus() == 1) {
                            if (value.getContent() != null && value.getContent().isLottery()) {
                                Intent intent = new Intent(CommentOrderActivity.this, WebActivity.class);
                                intent.putExtra("title", "");
                                intent.putExtra("url", value.getContent().getLotteryUrl());
                                startActivity(intent);
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only prints the trace and clears the flag, which lets the user
                        // submit again.
                        e.printStackTrace();
                        loading = false;
                    }

                    @Override
                    public void onComplete() {
                        loading = false;
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
