/*
 * Robolectric shadow of ARouter.init that makes route loading repeat for each test. Each call
 * first clears the routing statics through ShadowLogisticsCenter.reset, then runs the real init.
 */
package com.ixberia.saler;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** Each test's new Application initialises ARouter afresh, as a new process would. */
@Implements(value = ARouter.class, isInAndroidSdk = false)
public class ShadowARouter {
    @Implementation
    protected static void init(Application application) {
        ShadowLogisticsCenter.reset();
        // Direct bypasses this shadow, so the call reaches ARouter's own init instead of coming
        // back here.
        reflector(Real.class).init(application);
    }

    @ForType(ARouter.class)
    interface Real {
        @Static
        @Direct
        void init(Application application);
    }
}
