/*
 * Robolectric shadow of ARouter's LogisticsCenter. loadRouterMap registers a fixed list of
 * generated route classes by name through the real static register method. reset clears the init
 * flags of ARouter, its inner router and the interceptor service, so that a later init runs in
 * full. ShadowARouter calls reset before each real init.
 */
package com.ixberia.saler;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** Under Robolectric, registers the route tables as the arouter-register Gradle plugin does on a device build. */
@Implements(value = LogisticsCenter.class, isInAndroidSdk = false)
public class ShadowLogisticsCenter {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    /**
     * Generated route tables named per module (arouterapi and app); register loads each one by
     * this name.
     */
    private static final String[] TABLES = {ROUTES + "Root$$arouterapi", ROUTES + "Providers$$arouterapi",
            ROUTES + "Root$$app", ROUTES + "Interceptors$$app", ROUTES + "Providers$$app"};

    @Implementation
    protected static void loadRouterMap() {
        for (String table : TABLES) {
            reflector(Center.class).register(table);
        }
    }

    /** ARouter's statics outlive each test's Application: forget them, as a new process would. */
    static void reset() {
        // All three flags must go false, because each guards its own setup step and a flag left
        // true would skip that step on the next init.
        LogisticsCenter.suspend();
        reflector(Router.class).setHasInit(false);
        reflector(InnerRouter.class).setHasInit(false);
        reflector(Interceptors.class).setInterceptorHasInit(false);
    }

    @ForType(LogisticsCenter.class)
    interface Center {
        @Static
        void register(String className);
    }

    @ForType(ARouter.class)
    interface Router {
        @Static
        @Accessor("hasInit")
        void setHasInit(boolean value);
    }

    @ForType(className = "com.alibaba.android.arouter.launcher._ARouter")
    interface InnerRouter {
        @Static
        @Accessor("hasInit")
        void setHasInit(boolean value);
    }

    @ForType(InterceptorServiceImpl.class)
    interface Interceptors {
        @Static
        @Accessor("interceptorHasInit")
        void setInterceptorHasInit(boolean value);
    }
}
