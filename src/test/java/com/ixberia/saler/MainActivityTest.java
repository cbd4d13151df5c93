/*
 * Robolectric tests that start MainActivity against the test backend from TestSupport. They check
 * the tabs and cart badge, back-to-exit, the start-up coupon and notice dialogs, ended sessions,
 * location and area picking, the update check and download, and sharing. State passes through
 * SPUtil's shared preferences: tests store a region and session before starting the activity and
 * read the results afterwards. Dialogs are found among those ShadowDialog has recorded, and
 * asynchronous work is awaited with TestSupport.waitFor. setUp starts the backend before each
 * test, and the update tests restart it with altered data through startTheUpdate.
 */
package com.ixberia.saler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.ixberia.saler.base.Constant;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Coupon;
import com.ixberia.saler.base.bean.Poi;
import com.ixberia.saler.base.bean.User;
import com.ixberia.saler.base.dialog.CouponDialog;
import com.ixberia.saler.base.dialog.TipsDialog;
import com.ixberia.saler.base.service.HomeService;
import com.ixberia.saler.service.DownloadService;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The main screen (issue 5, jobs 2-6): tabs, badge, start-up calls, location, update check, share. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Must equal the notice text the test backend serves, since shownNotice finds the notice
     * dialog only by this content.
     */
    private static final String NOTICE = "本周末正常配送，雨天可能稍有延迟，敬请谅解。";

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Runs the main-thread tasks the test left queued, so they finish before the next test
        // starts.
        shadowOf(getMainLooper()).idle();
        RxJavaPlugins.reset(); // the fly-to-cart animation installs its own scheduler handlers
    }

    @Test
    public void tabsOpenTheirPagesAndTheCarTabCarriesTheBadge() {
        TestSupport.saveRegion("浙江省", "杭州市", "西湖区");
        // setup() takes the activity through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        ViewPager pager = main.findViewById(R.id.viewPager);
        TextView title = main.findViewById(R.id.tv_title);
        int[] items = {R.id.navigation_home, R.id.navigation_brand, R.id.navigation_car, R.id.navigation_mine, R.id.navigation_mall};
        int[] titles = {R.string.title_world, R.string.tab_brand, R.string.tab_car, R.string.title_mine_center, R.string.title_point_mall};
        // Runs from the last tab to the first, so every selection moves the pager off the page
        // just checked. Index i must match the menu position, the pager page and the title.
        for (int i = 4; i >= 0; i--) {
            assertEquals(items[i], nav.getMenu().getItem(i).getItemId());
            nav.setSelectedItemId(items[i]);
            // Idling delivers the work the selection posted before the checks run.
            shadowOf(getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(main.getString(titles[i]), title.getText().toString());
        }

        TextView badge = main.findViewById(R.id.tv_count);
        // The badge must sit somewhere inside the car tab's view tree.
        assertTrue(isInside(badge, nav.findViewById(R.id.navigation_car)));
        main.showCarNum(3);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        // Adding to the cart runs an animation; after one second of looper time the badge has gone
        // from 3 to 4.
        main.onAddToCar(new PointF(100, 400), new ColorDrawable(Color.BLUE));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4", badge.getText().toString());
        // A count of 0 hides the badge instead of showing "0".
        main.showCarNum(0);
        assertEquals(View.GONE, badge.getVisibility());

        // A posted FINISH_ORDER event switches to the mine tab at index 3.
        LiveEventBus.get("FINISH_ORDER").post(true);
        shadowOf(getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(R.id.navigation_mine, nav.getSelectedItemId());

        // The switch happens during newIntent itself, since no idle follows before the checks.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("index", 0));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        TestSupport.saveRegion("浙江省", "杭州市", "西湖区");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The first back press only shows the exit hint toast. The second, with no time passing in
        // between, finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedInStartOffersTheCouponThenShowsTheNotice() {
        TestSupport.saveRegion("浙江省", "杭州市", "西湖区");
        User user = TestSupport.login("13800000031");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The coupon offer appears first, and taking it must close it before the notice appears.
        TestSupport.waitFor(() -> shownCoupon() != null);
        Dialog coupon = shownCoupon();
        coupon.findViewById(R.id.btn_take).performClick();
        TestSupport.waitFor(() -> shownNotice() != null);

        assertFalse(coupon.isShowing());
        // A positive long is stored with the session id as its key; the next test writes the same
        // kind of record by hand for a logged-out start.
        assertTrue(SPUtil.getLong(main, user.getSessionId()) > 0);
        TestSupport.waitFor(() -> popupCoupon().getStatus() == 0); // taken: the server offers it no more (the take runs beside the notice)
        assertTrue(Constant.logined());
        assertEquals(NOTICE, ((TextView) shownNotice().findViewById(R.id.tvContent)).getText().toString());
        // The notice offers no cancel button.
        assertEquals(View.GONE, shownNotice().findViewById(R.id.tvCancel).getVisibility());
    }

    @Test
    public void aCouponAlreadyShownIsNotOfferedAgain() {
        TestSupport.saveRegion("浙江省", "杭州市", "西湖区");
        // Asks the backend which coupon it would offer, before the activity starts.
        Coupon offered = popupCoupon().getContent();
        SPUtil.put(RuntimeEnvironment.getApplication(), "", offered.getId()); // shown before, logged out (session id "")

        Robolectric.buildActivity(MainActivity.class).setup();

        TestSupport.waitFor(() -> shownNotice() != null);
        TestSupport.settle();
        // Every dialog shown so far, after the notice and TestSupport.settle, is checked for a
        // coupon dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof CouponDialog);
        }
    }

    @Test
    public void initWithAnEndedSessionLogsTheUserOut() {
        TestSupport.saveRegion("浙江省", "杭州市", "西湖区");
        // The user holds only the session id "ended" and no member info, so saveUser stores no
        // phone.
        SPUtil.saveUser(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"sessionId\":\"ended\"}", User.class));

        Robolectric.buildActivity(MainActivity.class).setup();

        // Start-up must log this user out and remove the stored session id.
        TestSupport.waitFor(() -> !Constant.logined());
        assertEquals("", SPUtil.getString(RuntimeEnvironment.getApplication(), "session_id"));
    }

    /**
     * Runs with AreaGeocoder in place of Geocoder, so any position resolves to the area set in
     * answer.
     */
    @Test
    @Config(shadows = AreaGeocoder.class)
    public void firstStartLocatesTheUserAndAPickedAreaReplacesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions and an enabled GPS provider let the activity ask for updates. No
        // region is saved here, so the area must come from the fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AreaGeocoder.answer = Collections.singletonList(address("浙江省", "杭州市", "西湖区"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.13);
        // The fix is delivered to the registered listeners, and idle runs the main-thread work
        // that follows.
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(getMainLooper()).idle();

        TextView label = main.findViewById(R.id.tv_address);
        assertEquals("西湖区", label.getText().toString());
        assertEquals("杭州市", SPUtil.getString(app, "city"));
        // Latitude is stored as text, so 30.25 becomes "30.25".
        assertEquals("30.25", SPUtil.getString(app, "latitude"));

        label.performClick();
        // One-slot array, so the waitFor lambda can keep what it found.
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        TestSupport.waitFor(() -> (picker[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        assertEquals(MainActivity.REQUEST_LOCATION, picker[0].requestCode);
        Poi picked = new Poi(new PoiItem(address("江苏省", "南京市", "玄武区"), new LatLonPoint(32.05, 118.8)));
        // Returning the picked area as the "poi" extra replaces the label and all three stored
        // region values.
        shadowOf(main).receiveResult(picker[0].intent, Activity.RESULT_OK, new Intent().putExtra("poi", picked));

        assertEquals("玄武区", label.getText().toString());
        assertEquals("江苏省", SPUtil.getString(app, "province"));
        assertEquals("南京市", SPUtil.getString(app, "city"));
        assertEquals("玄武区", SPUtil.getString(app, "county"));
    }

    @Test
    public void upToDateAppShowsNoUpdateAndShareAnswersNotInstalled() {
        TestSupport.saveRegion("浙江省", "杭州市", "西湖区");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The coupon is dismissed and the notice awaited first, so the update check has had its
        // chance before the dialogs are scanned.
        TestSupport.waitFor(() -> shownCoupon() != null);
        shownCoupon().dismiss();
        TestSupport.waitFor(() -> shownNotice() != null);
        TestSupport.settle();

        // No shown TipsDialog may carry the update title, since the default data offers no newer
        // version.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TipsDialog) {
                assertFalse(main.getString(R.string.app_update)
                        .equals(((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString()));
            }
        }

        main.findViewById(R.id.shareTV).performClick();
        // With no such app installed under Robolectric, sharing only shows the not-installed
        // toast.
        assertEquals("您未安装微信！", ShadowToast.getTextOfLatestToast());
    }

    // Update: a newer version asks to update; the download service saves the file and hands it to the installer.
    @Test
    public void newerVersionDownloadsTheUpdateAndOpensTheInstaller() {
        // null keeps the download address the data already has.
        startTheUpdate(null);
        Intent install = TestSupport.waitStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file is written under Constant.DEFAULT_SAVE_FILE_PATH and is not empty.
        assertTrue(new File(Constant.DEFAULT_SAVE_FILE_PATH + "gamma.apk").length() > 0);
    }

    @Test
    public void aFailedUpdateDownloadIsReportedAndInstallsNoEarlierFile() throws Exception {
        new File(Constant.DEFAULT_SAVE_FILE_PATH).mkdirs();
        // An existing one-byte file, which must not be handed to the installer when the new
        // download fails.
        Files.write(Paths.get(Constant.DEFAULT_SAVE_FILE_PATH + "gamma.apk"), new byte[]{1}); // an earlier download
        // Points the download at a file name on the test backend for which the download fails.
        startTheUpdate(RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "gone.apk");

        TestSupport.waitFor(() -> "文件下载失败，请重试!".equals(ShadowToast.getTextOfLatestToast()));
        // No activity is started after the failure, so the installer never opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A newer version is offered (from the given address, or the data's), the user agrees and the download service runs. */
    private static void startTheUpdate(String address) {
        TestSupport.startBackendWith(data -> {
            // A raised versionCode makes the served version newer than the app's.
            data.getAsJsonObject("clientVersion").addProperty("versionCode", "1.1.7");
            if (address != null) {
                data.getAsJsonObject("clientVersion").addProperty("download", address);
            }
        });
        TestSupport.saveRegion("浙江省", "杭州市", "西湖区");
        Application app = RuntimeEnvironment.getApplication();
        // Storage permission and permission to request package installs let the flow go on to the
        // download without prompting.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // A phone's storage root stays put; Robolectric's moves with each test, while Constant keeps the first one.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(Constant.DEFAULT_SAVE_FILE_PATH).getParent().getParent());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String title = main.getString(R.string.app_update);
        // The update dialog is found by its title, and tapping its confirm button starts
        // DownloadService.
        TestSupport.waitFor(() -> shownTips(R.id.tvTitle, title) != null);
        shownTips(R.id.tvTitle, title).findViewById(R.id.tvSure).performClick();

        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the test builds the service from
        // the recorded intent and delivers one start command, with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
    }

    @Test
    public void aCouponTakenAfterLoggingInFromItsDialogIsTaken() {
        TestSupport.saveRegion("浙江省", "杭州市", "西湖区");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> shownCoupon() != null);
        Dialog coupon = shownCoupon();
        // Without a session, taking the coupon opens LoginActivity instead.
        coupon.findViewById(R.id.btn_take).performClick();
        assertTrue(TestSupport.waitStarted().getComponent().getClassName().endsWith(".LoginActivity"));

        TestSupport.login("13800000031");
        // After logging in, the same dialog's take button now takes the coupon.
        coupon.findViewById(R.id.btn_take).performClick();

        assertFalse(coupon.isShowing());
        TestSupport.waitFor(() -> popupCoupon().getStatus() == 0); // taken: the server offers it no more
    }

    private static boolean isInside(View view, View ancestor) {
        // Climbs the parents until one is not a View. The view itself does not count as inside its
        // ancestor.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static Dialog shownCoupon() {
        // ShadowDialog also lists dismissed dialogs, so only one that is still showing is
        // returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CouponDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** The notice dialog, once it shows. */
    private static Dialog shownNotice() {
        return shownTips(R.id.tvContent, NOTICE);
    }

    /** The showing TipsDialog whose view of that id has that text. */
    private static Dialog shownTips(int id, String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.findViewById(id);
            // findViewById returns null for dialogs without that id, hence the check before
            // reading the text.
            if (dialog instanceof TipsDialog && dialog.isShowing() && view != null
                    && text.equals(view.getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    /** What the server offers as the pop-up coupon for the current session and region. */
    private static ApiResult<Coupon> popupCoupon() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> params = new HashMap<>();
        // Region and session are read from preferences as they are stored at the moment of the
        // call.
        for (String key : new String[]{"province", "city", "county"}) {
            params.put(key, SPUtil.getString(app, key));
        }
        params.put("sessionId", SPUtil.getString(app, "session_id"));
        // blockingFirst waits on the test thread for the first answer.
        return ApiClient.getService(HomeService.class).getCouponInfo(params).blockingFirst();
    }

    /** The host's geocoder: answers every position with the area the test sets. */
    @Implements(Geocoder.class)
    public static class AreaGeocoder {
        /**
         * Static, so it must be set before the activity starts, and it carries over into later
         * tests until set again.
         */
        static List<Address> answer;

        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
            // Answers at once on the calling thread, ignoring the position and maxResults.
            listener.onGeocode(answer);
        }
    }

    private static Address address(String province, String city, String county) {
        // Province, city and county go into the admin area, locality and sub-locality.
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(county);
        return address;
    }
}
