/*
 * Exercises the home and brand tabs of MainActivity against the stub backend: feed sections,
 * tickets and ads, banner and address taps, adding to the cart, buying a ticket, and the brand
 * list. openHome optionally saves a region, builds MainActivity and waits for the HomeFragment
 * view; when a region was saved, it also waits for the five feed rows. Requests and interceptors
 * finish off the main thread, so checks go through TestSupport.waitFor or nextStarted, which polls
 * the activity's started intents. The main field is set by openHome and read by the other helpers,
 * so openHome runs first in each test.
 */
package com.ixberia.saler.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixberia.saler.MainActivity;
import com.ixberia.saler.MyApplication;
import com.ixberia.saler.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.base.bean.Product;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.brand.BrandActivity;
import com.ixberia.saler.brand.BrandListFragment;
import com.ixberia.saler.mine.activity.LoginActivity;
import com.ixberia.saler.mine.activity.PoiSearchActivity;
import com.ixberia.service.http.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import java.time.Duration;
import java.util.List;

/** The home and brand tabs of MainActivity (J1-J4, J6-J8) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set by openHome. tab, nextStarted callers and assertNothingOpens all read it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A fragment whose view is null is skipped. Null comes back until a matching fragment
            // has a view, and that is what the waitFor in openHome polls on.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** Opens the app's main screen in Shenzhen and waits for the home feed. */
    private View openHome(boolean region) {
        if (region) TestSupport.saveRegion("广东省", "深圳市", "南山区");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> tab(HomeFragment.class) != null);
        View home = tab(HomeFragment.class).getView();
        // With no region the feed never fills, so the five-row wait runs only when a region was
        // saved; five is the recommend section plus four brands.
        if (region) TestSupport.waitFor(() -> ((RecyclerView) home.findViewById(R.id.home_recycler_view)).getChildCount() == 5);
        return home;
    }

    /** The index-th card of the feed's row-th section. */
    private View card(View home, int row, int index) {
        RecyclerView feed = home.findViewById(R.id.home_recycler_view);
        // getChildAt only returns laid-out views, so row and index must point at cards already on
        // screen; other positions give null.
        return ((RecyclerView) feed.getChildAt(row).findViewById(R.id.rv_product)).getChildAt(index);
    }

    private Intent nextStarted(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        Intent[] found = new Intent[1];
        // skips intents with no component, such as the location-permission request made with no region
        TestSupport.waitFor(() -> (found[0] = shadow.getNextStartedActivity()) != null && found[0].getComponent() != null);
        return found[0];
    }

    @Test
    public void homeFeedShowsRecommendBrandsTicketsAndAds() {
        View home = openHome(true);
        RecyclerView feed = home.findViewById(R.id.home_recycler_view);
        // recommend + the four brands; the brand with a code the feed has no list for stays empty
        assertEquals(5, feed.getAdapter().getItemCount());
        // Rows 0 and 1 each hold three cards. The first card of row 1 shows a price and a visible
        // source-price view.
        assertEquals(3, ((RecyclerView) feed.getChildAt(0).findViewById(R.id.rv_product)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) feed.getChildAt(1).findViewById(R.id.rv_product)).getAdapter().getItemCount());
        assertEquals("¥28.00", ((TextView) card(home, 1, 0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, card(home, 1, 0).findViewById(R.id.tvSrcPrice).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ticketLL).getVisibility());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.waterRecyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_pager_avd).getVisibility());
    }

    @Test
    public void withNoRegionSavedNothingLoads() throws Exception {
        View home = openHome(false);
        // There is no condition to wait for here, so the loop gives background requests about one
        // second (50 times 20 ms) to post back before the test asserts that nothing arrived.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.home_recycler_view)).getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.ticketLL).getVisibility());
    }

    @Test
    public void addressRowOpensTheAreaPicker() {
        View home = openHome(true);
        home.findViewById(R.id.layout_address).performClick();
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        TestSupport.waitFor(() -> (found[0] = shadow.getNextStartedActivityForResult()) != null);
        // 100 is the request code the address row is expected to use when starting the picker for
        // a result.
        assertEquals(100, found[0].requestCode);
        assertEquals(PoiSearchActivity.class.getName(), found[0].intent.getComponent().getClassName());
    }

    @Test
    public void bannerTapOpensTheArticlePage() {
        View home = openHome(true);
        // The banner's first child is taken as the view group holding its pages. Its children
        // appear only after banner data arrives, hence the wait.
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.view_pager_banner)).getChildAt(0);
        TestSupport.waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent intent = nextStarted(main);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("健康饮水小知识", intent.getStringExtra("title"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("健康饮水小知识", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The page opened from the banner keeps buy visible; the next test shows show_buy false
        // hiding it.
        assertEquals(View.VISIBLE, web.findViewById(R.id.btn_buy).getVisibility());
    }

    @Test
    public void webPageHidesBuyWhenTheCallerSaysSo() {
        Intent intent = new Intent(MyApplication.getInstance(), WebActivity.class)
                .putExtra("title", "协议").putExtra("url", "about:blank").putExtra("show_buy", false);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(View.GONE, web.findViewById(R.id.btn_buy).getVisibility());
    }

    @Test
    public void addToCartFromAHomeCardFliesToTheCart() {
        // Logging in before openHome lets the home screen use the session. The id is kept so the
        // cart can be queried straight from the server afterwards.
        String session = TestSupport.login("13800000003").getSessionId();
        View home = openHome(true);
        View add = card(home, 0, 1).findViewById(R.id.layout_put_to_car);
        add.performClick();
        assertFalse(add.isEnabled());
        TestSupport.waitFor(add::isEnabled);
        // Advances the main looper one second so delayed UI work after the add, such as the count
        // badge, runs before tv_count is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_count)).getText().toString());
        List<Product> cart = ApiClient.getService(UserService.class).getShoppingCarList(session)
                .blockingFirst().getContent().getCartInfo();
        // Card 1 of row 0 is product 201, so the server-side cart proves the click sent that
        // product.
        assertEquals("201", cart.get(0).getId());
    }

    @Test
    public void addToCartWhenNotLoggedInFreesTheButtonAgain() {
        View home = openHome(true);
        View add = card(home, 0, 0).findViewById(R.id.layout_put_to_car);
        add.performClick();
        assertFalse(add.isEnabled());
        TestSupport.waitFor(add::isEnabled);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Without login the add does not count, so the badge stays hidden even after the button is
        // re-enabled.
        assertEquals(View.GONE, main.findViewById(R.id.tv_count).getVisibility());
    }

    @Test
    public void buyingATicketMakesAnUnpaidOrderAndTriesWeChat() {
        String session = TestSupport.login("13800000004").getSessionId();
        View home = openHome(true);
        ((RecyclerView) home.findViewById(R.id.waterRecyclerView)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBuy).performClick();
        // No WeChat app is installed under Robolectric, so paying stops with the not-supported
        // toast. The server still lists one order, showing that the order was created before
        // payment was tried.
        TestSupport.waitFor(() -> main.getString(R.string.not_support_wechat).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ApiClient.getService(OrderService.class).getOrderList(session, 1)
                .blockingFirst().getContent().getData().size());

        // Posting PAY_SUCCESS after the flow has ended checks that no listener left over from the
        // purchase opens a screen.
        LiveEventBus.get("PAY_SUCCESS").post(true); // a later payment elsewhere
        assertNothingOpens();
    }

    private void assertNothingOpens() {
        // Intents without a component, such as permission requests, are allowed here, but any
        // explicit activity start fails the test.
        TestSupport.settle();
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }

    @Test
    public void buyingATicketWhenNotLoggedInOpensLogin() {
        View home = openHome(true);
        ((RecyclerView) home.findViewById(R.id.waterRecyclerView)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBuy).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // The dialog is dismissed first, so the later post tests only listeners that remain after
        // it closes.
        ShadowDialog.getLatestDialog().dismiss();
        LiveEventBus.get("PAY_SUCCESS").post(true);
        assertNothingOpens();
    }

    @Test
    public void ticketLinksGoThroughLogin() {
        View home = openHome(true);
        // The ticket row leads to login. Then the more-tickets link on the same home view is
        // expected to start the ticket purchase page, matched by class-name suffix.
        home.findViewById(R.id.layout_ticket).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        home.findViewById(R.id.moreTicketTV).performClick();
        Intent intent = nextStarted(main);
        assertTrue(intent.getComponent().getClassName().endsWith("BuyTicketActivity"));
    }

    @Test
    public void brandTabListsBrandsAndOpensTheBrandPage() {
        openHome(true);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_brand);
        TestSupport.waitFor(() -> tab(BrandListFragment.class) != null);
        RecyclerView list = tab(BrandListFragment.class).getView().findViewById(R.id.recycler_brand);
        // More than one laid-out child is required because the click below uses row 1.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 1);
        list.getChildAt(1).findViewById(R.id.iv_brand).performClick();
        Intent intent = nextStarted(main);
        assertEquals(BrandActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 is brand 2. Its id, code and name are the same extras BrandPageTest passes when it
        // opens the page directly.
        assertEquals("2", intent.getStringExtra("brand_id"));
        assertEquals("jingtian", intent.getStringExtra("brand_code"));
        assertEquals("景山泉", intent.getStringExtra("brand_name"));
    }

    @Test
    public void aFailedBrandListIsToasted() {
        // Stopping the server before opening makes the brand list request fail, which the tab
        // reports with the load_failed toast.
        StubServer.stop();
        openHome(false);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_brand);
        TestSupport.waitFor(() -> tab(BrandListFragment.class) != null);
        TestSupport.waitFor(() -> main.getString(R.string.load_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void brandPageNeedsARegionFirst() {
        openHome(false);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_brand);
        TestSupport.waitFor(() -> tab(BrandListFragment.class) != null);
        RecyclerView list = tab(BrandListFragment.class).getView().findViewById(R.id.recycler_brand);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 1);
        // With no region saved, tapping a brand starts the area picker instead of the brand page.
        list.getChildAt(0).findViewById(R.id.iv_brand).performClick();
        assertEquals(PoiSearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
