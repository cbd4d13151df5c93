/*
 * Runs the phone-number and captcha login screen: the user asks for a captcha, fills in both
 * fields, accepts the agreement and submits to a LoginPresenter, which reports back through the
 * LoginContract.View callbacks. Text watchers and the agreement checkbox all feed checkComplete,
 * which keeps the login button enabled only while the input looks complete. The captcha link is
 * disabled on tap and is re-enabled only by a failed request or by the end of a one-minute
 * CountDownTimer that is started by a successful request. A successful login sets RESULT_OK and
 * closes the screen.
 */
package com.ixberia.saler.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixberia.app.utils.StringUtils;
import com.ixberia.app.view.BaseActivity;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.User;
import com.ixberia.saler.home.WebActivity;
import com.ixberia.saler.mine.contract.LoginContract;
import com.ixberia.saler.mine.presenter.LoginPresenter;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.saler.utils.UIHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Registered under this router path so other modules can open the screen by path.
 */
@Route(path = "/mine/login")
public class LoginActivity extends BaseActivity implements LoginContract.View,
        CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener {

    @BindView(R.id.input_layout_telephone)
    TextInputLayout telephoneTextInputLayout;

    @BindView(R.id.et_telephone)
    TextInputEditText telephoneEditText;

    @BindView(R.id.et_captcha_code)
    TextInputEditText captchaCodeEditText;

    @BindView(R.id.btn_login)
    Button loginButton;

    @BindView(R.id.cb_agree)
    CheckBox agreeCheckBox;

    @BindView(R.id.tv_count_down)
    TextView countDownTextView;

    @BindView(R.id.iv_clear)
    ImageView clearImageView;

    /**
     * Created once in initView, started by onGetCaptcha and cancelled in onDestroy.
     */
    private CountDownTimer timer;

    public static final int GO_TO_ORDER_PREVIEW = 0x01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to come before initView, because initView uses every bound view field.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public BasePresenter initPresenter() {
        // The activity is handed over both as context and as the contract view that receives the
        // login and captcha callbacks.
        return new LoginPresenter(this, this);
    }

    private void initView() {

        telephoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Called on every edit so the login button follows the phone field.
                checkComplete();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the phone field holds text.
                if (TextUtils.isEmpty(editable.toString())) {
                    clearImageView.setVisibility(View.GONE);
                } else {
                    if (clearImageView.getVisibility() == View.GONE) {
                        clearImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        captchaCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkComplete();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        captchaCodeEditText.setOnEditorActionListener(this);

        agreeCheckBox.setOnCheckedChangeListener(this);

        // Runs for 60000 ms and ticks every 1000 ms, driving the label on the captcha link.
        if (timer == null) {
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Remaining milliseconds are cut down to whole seconds, so l = 59500 shows 59.
                    countDownTextView.setText(String.format(getString(R.string.count_down_seconds),
                            (int) (l / 1000)));
                }

                @Override
                public void onFinish() {
                    // The link can be tapped again only after the full minute.
                    countDownTextView.setEnabled(true);
                    countDownTextView.setText(R.string.tips_send_captcha);
                }
            };
        }
    }

    @Override
    protected void onDestroy() {
        // A countdown still running must not outlive the screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkError() {
    }

    @OnClick(R.id.btn_login)
    public void onLoginAction(View view) {
        // Both values are trimmed here, while checkComplete measures the raw text.
        String phoneNumber = telephoneEditText.getText().toString().trim();
        String captchaCode = captchaCodeEditText.getText().toString().trim();

        // Empty fields return without any message; with the button state from checkComplete this
        // path is normally not reachable.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        if(TextUtils.isEmpty(captchaCode)) {
            return;
        }

        if (!agreeCheckBox.isChecked()) {
            Toast.makeText(this, R.string.tips_agree_ment, Toast.LENGTH_SHORT).show();
            return;
        }

        // The stored session id is sent with the credentials.
        if (mPresenter != null) {
            ((LoginPresenter) mPresenter).onLogin(phoneNumber, captchaCode,
                    SPUtil.getString(this, "session_id"));
        }
    }

    @OnCheckedChanged(R.id.cb_agree)
    public void onIAgree(CompoundButton compoundButton, boolean checked) {

    }

    @OnClick(R.id.iv_clear)
    public void onClearAction(View view) {
        // The text watcher then hides this icon and checkComplete disables the login button.
        telephoneEditText.setText("");
    }

    @OnClick(R.id.tv_count_down)
    public void onCountDownAction(View view) {
        // With no phone number, an error appears on the input layout and no request is made.
        if (TextUtils.isEmpty(telephoneEditText.getText().toString().trim())) {
            telephoneTextInputLayout.setErrorEnabled(true);
            telephoneTextInputLayout.setError(getString(R.string.error_empty_phone));
            return;
        }
        if (mPresenter != null) {
            ((LoginPresenter) mPresenter).getCaptcha(telephoneEditText.getText().toString().trim());
        }
        // Disabled right away so repeated taps cannot send more requests while one is pending or
        // the countdown runs.
        countDownTextView.setEnabled(false);
    }

    @OnClick(R.id.tv_agreement)
    public void onAgreementAction(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "示例用户协议");
        intent.putExtra("url", "http://app.example/user.html");
        intent.putExtra("show_buy", false);
        startActivity(intent);
    }

    @Override
    public void onStartLogin() {
        // Disabled for the duration of the request; each result callback enables it again.
        showLoadProgress("登录中");
        loginButton.setEnabled(false);
    }

    @Override
    public void onLoginSuccess(User user) {
        dismissLoadProgress();
        loginButton.setEnabled(true);
        UIHelper.registerPushId();
        // RESULT_OK tells a caller that started this screen for a result that login succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoginFail(String message) {
        Log.i("LoginActivity", message);
        dismissLoadProgress();
        loginButton.setEnabled(true);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetCaptcha(ApiResult result) {
        // Only status 1 starts the countdown; any other status re-enables the link at once so the
        // user can retry.
        if (result.getStatus() == 1) {
            if (timer != null) {
                timer.start();
            }
        } else {
            countDownTextView.setEnabled(true);
        }
    }

    @Override
    public void onGetCaptchaFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        countDownTextView.setEnabled(true);
    }

    /**
     * Returns true and enables login only if the phone has at least 6 characters, the captcha at
     * least 4 and the agreement is checked; for example "13800" fails with 5 characters even when
     * everything else is set.
     */
    private boolean checkComplete() {
        String phoneNumber = telephoneEditText.getText().toString();
        String captchaCode = captchaCodeEditText.getText().toString();
        boolean complete = false;
        if (!StringUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 6
                && !StringUtils.isEmpty(captchaCode) && captchaCode.length() >= 4
                && agreeCheckBox.isChecked()) {
            complete = true;
        }

        if (complete) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
        return complete;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        checkComplete();
    }

    @Override
    public Context getAppContext() {
        return null;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return false;
    }
}
