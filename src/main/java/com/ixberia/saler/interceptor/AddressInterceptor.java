/*
 * ARouter interceptor that blocks navigation to a fixed set of paths until a province, a city and
 * a county have all been stored. On each navigation, process reads the three values, checks the
 * target path against the list, and then continues or interrupts with an error. Callers pass the
 * nested AreaNavigationCallback to navigation so that an interrupted route sends the user to the
 * search page.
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
import com.ixberia.app.utils.StringUtils;
import com.ixberia.saler.MyApplication;
import com.ixberia.saler.utils.LogUtils;
import com.ixberia.saler.utils.SPUtil;

@Interceptor(priority = 2, name = "address")
public class AddressInterceptor implements IInterceptor {

    private Context mContext;
    /**
     * Target paths that require a stored area. Matching is whole-string equality, so a path with
     * extra segments passes through.
     */
    private String[] paths = {"/home/brand/details", "/mine/tickets/buy", "/mine/tickets/buy"};
    private static final String TAG = AddressInterceptor.class.getSimpleName();

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String province = SPUtil.getString(MyApplication.getInstance(), "province");
        String city = SPUtil.getString(MyApplication.getInstance(), "city");
        String county = SPUtil.getString(MyApplication.getInstance(), "county");

        // One empty value is enough to count as missing: province and city set but county empty
        // still blocks.
        boolean areaMissing = StringUtils.isEmpty(province) || StringUtils.isEmpty(city) || StringUtils.isEmpty(county);

        // Paths outside the list continue whatever the stored area.
        if (shouldIntercept(postcard, callback)) {
            if (areaMissing) {
                // The message means "please select a region first". The interrupt is what reaches
                // onInterrupt of the NavigationCallback the caller passed.
                callback.onInterrupt(new RuntimeException("请先选择地区"));
            } else {
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
        LogUtils.d(TAG, "AddressInterceptor init");
    }

    private boolean shouldIntercept(Postcard postcard, InterceptorCallback callback) {
        String targetPath = postcard.getPath();
        for (String path : paths) {
            if (targetPath.equals(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends an interrupted navigation to "/home/search"; the other three callbacks only log under
     * the outer class's tag.
     */
    public static class AreaNavigationCallback implements NavigationCallback {

        private Activity mActivity;

        public AreaNavigationCallback(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onFound(Postcard postcard) {
            LogUtils.d(TAG, "onFound");
        }

        @Override
        public void onLost(Postcard postcard) {
            LogUtils.d(TAG, "onLost");
        }

        @Override
        public void onArrival(Postcard postcard) {
            LogUtils.d(TAG, "onArrival");
        }

        @Override
        public void onInterrupt(Postcard postcard) {
            ARouter.getInstance()
                    .build("/home/search")
                    .navigation(mActivity);
        }
    }
}
