/*
 * Handles phone login by verification code. onLogin builds a form of phone, code, session id and
 * device details, calls the user service login endpoint, stores the returned user through SPUtil
 * and reports the outcome to the view; getCaptcha requests a code for a phone number. Unlike the
 * BasePresenter-based presenters, it holds the context and view directly and keeps its own
 * CompositeDisposable, which unSubscribe clears.
 */
package com.ixberia.saler.mine.presenter;

import android.content.Context;

import com.ixberia.app.device.DeviceUtils;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.User;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.mine.contract.LoginContract;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter implements LoginContract.Presenter {

    /**
     * The context is needed both for the device id and for saving the logged-in user.
     */
    private Context mContext;
    private LoginContract.View mView;

    private CompositeDisposable mCompositeDisposable;

    public LoginPresenter(Context context, LoginContract.View view) {
        mContext = context;
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onLogin(String phone, String captcha, String sessionId) {
        // The keys are the field names the login endpoint receives; device_model joins
        // manufacturer and model with no separator between them.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", captcha);
        map.put("sessionId", sessionId);
        map.put("device_id", DeviceUtils.getUniqueId(mContext));
        map.put("device_model", DeviceUtils.getPhoneManufacturer() + DeviceUtils.getPhoneModel());

        // The view hears of the start before the request is subscribed.
        mView.onStartLogin();
        ApiClient.getService(UserService.class).login(map)
                .compose(RxSchedulers.<ApiResult<User>>applyObservableAsync())
                .subscribe(new Observer<ApiResult<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<User> result) {
                        // Success needs both status 1 and non-null content; status 1 with null
                        // content is reported as a failure with the server message.
                        if (result.getStatus() == 1 && result.getContent() != null) {
                            User user = result.getContent();
                            // The user is stored before onLoginSuccess runs, so the view's success
                            // handling happens after the save.
                            SPUtil.saveUser(mContext, user);
                            mView.onLoginSuccess(user);
                        } else {
                            mView.onLoginFail(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message goes straight to the view and may be null, since
                        // Throwable.getMessage can return null.
                        mView.onLoginFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCaptcha(String phone) {
        ApiClient.getService(UserService.class).getCaptcha(phone)
                .compose(RxSchedulers.<ApiResult<String>>applyObservableAsync())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<String> result) {
                        // The whole result is handed to the view unchecked, so the view must read
                        // its status itself.
                        mView.onGetCaptcha(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetCaptchaFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear disposes every tracked request but leaves the composite usable, so later calls can
        // still add new subscriptions.
        mCompositeDisposable.clear();
    }
}
