/*
 * Application entry point. After BaseApplication stores the context, it keeps itself in a static
 * field and points ApiClient at the configured base URL. It then starts ARouter, DevShapeUtils and
 * JPush and caches the push registration ID.
 */
package com.ixberia.saler;

import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.app.BaseApplication;
import com.ixberia.service.http.ApiClient;
import com.ixberia.service.http.ApiConfiguration;
import com.luliang.shapeutils.DevShapeUtils;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends BaseApplication {

    /**
     * Set in onCreate, so getInstance and showToastShort return null or fail before then.
     */
    private static MyApplication instance;
    private String jPushRegistrationID;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDKs start, so code they run during init can already use
        // getInstance.
        instance = this;
        // The backend's address is a setting (res/values/config.xml).
        ApiClient.initApiClient(new ApiConfiguration.Builder()
                .baseUrl(getString(R.string.api_base_url))
                .build());
        ARouter.init(this);
        DevShapeUtils.init(this);
        JPushInterface.init(this);
        // Read once at startup and cached, so later calls to the getter return this same value.
        jPushRegistrationID = JPushInterface.getRegistrationID(this);
    }

    public String getjPushRegistrationID() {
        return jPushRegistrationID;
    }

    public static void showToastShort(String msg) {
        // Shows a short toast, unlike BaseApplication.showToast, which shows a long one.
        Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
    }
}
