/*
 * Checks that routes guarded by LoginInterceptor and AddressInterceptor start the login screen or
 * the area picker until TestSupport records a login or a saved region, and that an unguarded route
 * starts its own screen. Each test compares two classes: the one open actually gets started by
 * navigating through ARouter with the app's callback, and the one target resolves from the route
 * table without navigating. setUp starts the backend before building the host activity. The after
 * hook drains the main looper so queued work does not spill into the next test.
 */
package com.ixberia.saler.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.interceptor.AddressInterceptor;
import com.ixberia.saler.interceptor.LoginInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J10: the two registered interceptors guard their routes; the app's callbacks send the user to login or the area picker. */
@RunWith(RobolectricTestRunner.class)
public class InterceptorRoutingTest {
    /**
     * Host activity that every navigation starts from; its shadow records the intents that the
     * interceptor callbacks start.
     */
    private Activity from;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void loginGuardedRouteOpensLoginUntilLoggedIn() {
        // Before login the invite path ends on the login screen's registered class, so the
        // callback redirected rather than the route resolving there.
        assertEquals(target("/mine/login"), open("/mine/invite", new LoginInterceptor.LoginNavigationCallback(from)));

        TestSupport.login("13800000021");
        assertEquals(target("/mine/invite"), open("/mine/invite", new LoginInterceptor.LoginNavigationCallback(from)));
    }

    @Test
    public void regionGuardedRouteOpensTheAreaPickerUntilARegionIsSaved() {
        assertEquals(target("/home/search"), open("/home/brand/details", new AddressInterceptor.AreaNavigationCallback(from)));

        TestSupport.saveRegion("浙江省", "杭州市", "西湖区");
        assertEquals(target("/home/brand/details"), open("/home/brand/details", new AddressInterceptor.AreaNavigationCallback(from)));
    }

    @Test
    public void unguardedRouteNeedsNeitherLoginNorRegion() {
        assertEquals(target("/mine/login"), open("/mine/login", new LoginInterceptor.LoginNavigationCallback(from)));
    }

    /** The class a route is registered to. */
    private static String target(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        // getDestination is read only after completion has filled the postcard from the route
        // table.
        LogisticsCenter.completion(postcard);
        return postcard.getDestination().getName();
    }

    /** Navigates as the app does and waits for the activity that gets started (interceptors run on ARouter's pool). */
    private String open(String path, NavigationCallback callback) {
        ARouter.getInstance().build(path).navigation(from, callback);
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand out the intent it polled. Polling is needed
        // because interceptors finish on ARouter's pool, so the start is not immediate.
        TestSupport.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0].getComponent().getClassName();
    }
}
