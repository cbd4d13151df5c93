/*
 * Presenter for the home screen. Each of its four public calls builds an Observable and passes it
 * to request. request checks the network, runs the call on the io scheduler and delivers the
 * result on the main thread. A status of 1 hands the content to a per-call Result, and any other
 * status or error goes to onFail. Every subscription is added to one CompositeDisposable, which
 * unSubscribe clears.
 */
package com.ixberia.saler;

import android.content.Context;

import com.ixberia.app.device.DeviceUtils;
import com.ixberia.app.networkstate.NetWorkUtil;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.base.bean.AlertNotifyBean;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Coupon;
import com.ixberia.saler.base.bean.User;
import com.ixberia.saler.base.service.HomeService;
import com.ixberia.saler.home.HomeRepository;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 首页Activity的P层：初始化、优惠券弹窗、公告
 */
public class MainPresenter implements MainContract.Presenter {
    /**
     * Used for the network check and for reading the saved phone number and device details during
     * initialization.
     */
    private Context mContext;
    private MainContract.View mView;
    /**
     * Collects every in-flight request so that unSubscribe can cancel them together.
     */
    private CompositeDisposable mDisposable;

    public MainPresenter(Context context, MainContract.View view) {
        this.mContext = context;
        this.mView = view;
        // Created once per presenter. clear leaves it usable, so requests can still be added after
        // unSubscribe.
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void initApp(Map<String, String> params) {
        // content为null表示会话已失效
        request(HomeRepository.initApp(params.get("sessionId"), SPUtil.getString(mContext, "user_phone"),
                DeviceUtils.getVersionName(mContext), DeviceUtils.getPhoneManufacturer() + DeviceUtils.getPhoneModel()),
                new Result<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // The content is passed on without a null check, so onInitSuccess must
                        // handle a null user.
                        mView.onInitSuccess(user);
                    }
                });
    }

    @Override
    public void getCouponInfo() {
        // The request parameters come from the view each time, not from presenter state.
        request(ApiClient.getService(HomeService.class).getCouponInfo(mView.getInitParams()), new Result<Coupon>() {
            @Override
            public void onSuccess(Coupon coupon) {
                // A successful response with no content shows nothing and does not report a
                // failure.
                if (coupon != null) {
                    mView.showCoupon(coupon);
                }
            }
        });
    }

    @Override
    public void takeCoupon(String sessionId, String couponId) {
        request(ApiClient.getService(HomeService.class).takeCoupon(sessionId, couponId), new Result<Object>() {
            @Override
            public void onSuccess(Object content) {
                // The response content is not read. A status of 1 alone counts as success.
                mView.onTakeSuccess();
            }
        });
    }

    @Override
    public void getAlertNotify(Map<String, String> params) {
        request(ApiClient.getService(HomeService.class).getAlertNotify(params), new Result<AlertNotifyBean>() {
            @Override
            public void onSuccess(AlertNotifyBean bean) {
                // As with coupons, empty content is ignored without calling onFail.
                if (bean != null) {
                    mView.showAlertNotify(bean);
                }
            }
        });
    }

    /**
     * 无网络时回调onNetworkError；status为1时回调onSuccess，否则onFail
     */
    @SuppressWarnings("unchecked")
    private <T> void request(Observable<? extends ApiResult> observable, final Result<T> result) {
        // When offline, no Observable is subscribed and no Result callback runs.
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }
        ((Observable<ApiResult<T>>) observable)
                .compose(RxSchedulers.<ApiResult<T>>applyObservableAsync())
                .subscribe(new Observer<ApiResult<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering every subscription lets unSubscribe dispose requests that
                        // are still in flight.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<T> apiResult) {
                        // Only status 1 counts as success. For example, status 0 with msg "x"
                        // calls onFail("x"), and status 1 with null content calls onSuccess(null).
                        if (apiResult.getStatus() == 1) {
                            result.onSuccess(apiResult.getContent());
                        } else {
                            mView.onFail(apiResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors share onFail with server-side failures, so
                        // the view cannot tell the two apart.
                        mView.onFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Receives the content of a status-1 response on the main thread. Each public method supplies
     * its own handler.
     */
    private interface Result<T> {
        void onSuccess(T content);
    }

    /**
     * Nothing loads when the screen starts. Requests begin only when the screen calls one of the
     * four request methods.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Clearing disposes pending requests, so their callbacks no longer reach the view after
        // the screen is destroyed.
        mDisposable.clear();
    }
}
