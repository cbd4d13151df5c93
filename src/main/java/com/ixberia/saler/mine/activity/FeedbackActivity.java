/*
 * Screen that collects feedback text and an optional contact and hands them to a FeedbackPresenter
 * built with the stored session id. onSubmit checks the text locally and calls feedBack only if
 * the text passes. The contract callbacks onFeedback, onFeedbackSuccess and onFeedbackFailed set
 * and clear the loading flag, and onSubmit ignores taps while that flag is true.
 */
package com.ixberia.saler.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.app.utils.StringUtils;
import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.mine.contract.FeedbackContract;
import com.ixberia.saler.mine.presenter.FeedbackPresenter;
import com.ixberia.saler.utils.SPUtil;

/**
 * 意见反馈
 */

@Route(path = "/mine/feedback")
public class FeedbackActivity extends BaseActivity<FeedbackContract.View, FeedbackPresenter>
        implements View.OnClickListener, FeedbackContract.View {
    @BindView(R.id.titleView)
    protected TitleView titleView;

    @BindView(R.id.edtSuggestion)
    protected EditText edtSuggestion;
    @BindView(R.id.edtContactWay)
    protected EditText edtContactWay;

    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        ButterKnife.bind(this);
        titleView.setOnLeftClickListener(this);
    }

    @Override
    public FeedbackPresenter createPresenter() {
        String sessionId = SPUtil.getString(this, "session_id");
        return new FeedbackPresenter(sessionId);
    }

    @Override
    public void onClick(View v) {
        // The title's left-click listener is this activity, so the screen closes only on a click
        // from the view with id imgLeft.
        if (v.getId() == R.id.imgLeft) {
            this.finish();
        }
    }

    @OnClick(R.id.btnSubmit)
    protected void onSubmit(View view) {
        if (loading) {
            return;
        }
        // 意见建议 5字以上
        String feedback = edtSuggestion.getText().toString();
        String contactWay = edtContactWay.getText().toString();

        // Blank or whitespace-only text is rejected first. The length rule then counts the
        // untrimmed text, so " abc " (five characters) passes while "abcd" does not.
        if (StringUtils.isEmpty(feedback) || StringUtils.isEmpty(feedback.trim())) { // 提交失败
            toast(getString(R.string.msg_feedback_null));
        } else if (feedback.length() < 5) { // 无法提交
            toast(getString(R.string.msg_feedback_less));
        } else {
            mPresenter.feedBack(feedback, contactWay);
        }
    }

    @Override
    public void onFeedback() {
        loading = true;
    }

    @Override
    public void onFeedbackSuccess(String message) {
        toast(message);
        loading = false;
        finish();
    }

    @Override
    public void onFeedbackFailed(String message) {
        // A failure hides the title's loading indicator and clears the flag so the user can submit
        // again; an empty message shows no toast.
        titleView.hideLoading();
        loading = false;
        if (!StringUtils.isEmpty(message)) {
            toast(message);
        }
    }

    @Override
    public FeedbackContract.View createView() {
        return this;
    }
}
