/*
 * ARouter interceptor that lets navigation to account-related paths through only when
 * Constant.logined reports a logged-in user. process checks the target path against a static list.
 * Unlisted paths always continue; listed ones continue or are interrupted depending on login
 * state. Its priority of 1 is lower than the address interceptor's 2, which places it ahead in
 * ARouter's ordering. The nested LoginNavigationCallback turns an interruption into navigation to
 * the login page.
 */
package com.ixberia.saler.interceptor;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bottle.log.Log;
import com.ixberia.saler.base.Constant;

@Interceptor(priority = 1, name = "login")
public class LoginInterceptor implements IInterceptor {

    private Context mContext;
    /**
     * Matched by exact equality, so "/mine/tickets" guards only that path and not
     * "/mine/tickets/buy".
     */
    private static String[] paths = {"/mine/orders", "/mine/coupon", "/mine/address"
            , "/mine/tickets", "/mine/invite", "/mall/order", "/mall/point/log"};
    private static final String TAG = LoginInterceptor.class.getSimpleName();

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (shouldIntercept(postcard)) {
            if (login()) {
                callback.onContinue(postcard);
            } else {
                // The message means "please log in first". The interruption reaches the caller's
                // NavigationCallback.onInterrupt, for example LoginNavigationCallback.
                callback.onInterrupt(new RuntimeException("请先登录"));
            }
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
        Log.d(TAG, "LoginInterceptor init()");
    }

    private static boolean shouldIntercept(Postcard postcard) {
        String targetPath = postcard.getPath();
        for (String path : paths) {
            if (targetPath.equals(path)) {
                return true;
            }
        }
        return false;
    }

    private boolean login() {
        return Constant.logined();
    }

    public static class LoginNavigationCallback implements NavigationCallback {

        private Activity mActivity;

        public LoginNavigationCallback(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onFound(Postcard postcard) {
            Log.d(TAG, "onFound");
        }

        @Override
        public void onLost(Postcard postcard) {
            Log.d(TAG, "onLost");
        }

        @Override
        public void onArrival(Postcard postcard) {
            Log.d(TAG, "onArrival");
        }

        /**
         * Opens "/mine/login" from the activity given to the constructor; nothing here re-attempts
         * the route that was blocked.
         */
        @Override
        public void onInterrupt(Postcard postcard) {
            ARouter.getInstance()
                    .build("/mine/login")
                    .navigation(mActivity);
        }
    }
}
