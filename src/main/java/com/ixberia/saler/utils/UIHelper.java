/*
 * Reports this device's push registration ID to the server for the logged-in session. It reads the
 * stored session id and takes the push ID from the application, falling back to the push SDK. When
 * logged in, it sends the session id, push ID and device unique id through
 * UserService.loginCallBack on the async schedulers.
 */
package com.ixberia.saler.utils;

import cn.jpush.android.api.JPushInterface;

import com.ixberia.app.device.DeviceUtils;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.MyApplication;
import com.ixberia.saler.base.Constant;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UIHelper {
    public static void registerPushId(){
        String sessionid = SPUtil.getString(MyApplication.getContext(), "session_id");
        String jPushId = MyApplication.getInstance().getjPushRegistrationID();
        // The application's cached ID may be empty before the SDK callback arrives, so the SDK is
        // asked directly.
        if (StringUtils.isEmpty(jPushId))
            jPushId = JPushInterface.getRegistrationID(MyApplication.getInstance());
        // Nothing is sent when not logged in, because the server call is keyed by the session id.
        if(Constant.logined()){
            ApiClient.getService(UserService.class)
                    .loginCallBack(sessionid,jPushId, DeviceUtils.getUniqueId(MyApplication.getInstance()))
                    .compose(RxSchedulers.<ApiResult>applyObservableAsync())
                    .subscribe(new Observer<ApiResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ApiResult apiResult) {
                            apiResult.getStatus();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
