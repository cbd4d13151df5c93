/*
 * Opens ShopInfoActivity under Robolectric with a Shop parsed from fixed JSON, passed as the
 * "shop" extra. It then checks the header, details, map and the comment list paged from the local
 * backend. setUp starts the backend before building the activity because the first comment page
 * loads without any user action. The second test stops the server to make a load-more request
 * fail, then restarts it and checks that a later scroll still loads the remaining comments.
 */
package com.ixberia.saler.car;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.google.gson.Gson;
import com.ixberia.app.view.widget.MyViewPager;
import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.base.bean.Shop;
import com.ixberia.saler.car.shop.ShopInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.server.StubServer;

/** J12: the shop screen as the order screens open it, with the stand-in's shop 1 (12 comments). */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoTest {
    /**
     * Score 9 shows as 4.5 stars, half the score. avgTakingTime and shop_user_distance feed the
     * description line, and latitude sets the map camera.
     */
    private static final String SHOP = "{\"id\":\"1\",\"name\":\"南山科技园水站\",\"logo\":\"/img/shop/1.png\",\"score\":9,"
            + "\"sold_num\":1280,\"avgTakingTime\":\"30\",\"shop_user_distance\":\"1.2km\",\"latitude\":22.54,"
            + "\"longitude\":113.947,\"address\":\"深圳市南山区科技园南区示例路1号\",\"phone\":\"0755-00000001\","
            + "\"transportTime\":\"08:00-21:00\"}";
    private ShopInfoActivity activity;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class)
                .putExtra("shop", new Gson().fromJson(SHOP, Shop.class));
        activity = Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView comments() {
        return activity.findViewById(R.id.recycler_comment);
    }

    private int commentCount() {
        RecyclerView list = comments();
        // -1 means the list or its adapter does not exist yet, so waitFor keeps polling instead of
        // failing on null.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The user scrolls the comment list to its end and lets go. */
    private void scrollCommentsToEnd() {
        // Settles pending layout first. The large scrollBy reaches the last row, and the one-pixel
        // smooth scroll stopped at once takes the scroll state out of idle and back, as a lifted
        // finger would.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        comments().scrollBy(0, 100000);
        comments().smoothScrollBy(0, 1);
        comments().stopScroll();
    }

    @Test
    public void showsHeaderDetailMapAndFirstCommentPage() {
        // The first page holds 10 of the shop's 12 comments, while the tab label shows the full
        // total.
        TestSupport.waitFor(() -> commentCount() == 10);
        assertEquals("南山科技园水站", text(R.id.tv_shop_name));
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.rb_shop_level)).getRating(), 0.01);
        assertEquals("1280", text(R.id.tv_order_num));
        assertEquals("平均30分钟送达 | 距离1.2km | 每单约30分钟", text(R.id.tv_shop_description));
        assertEquals("评价(12)", text(R.id.rb_comment));
        assertEquals("南山科技园水站", text(R.id.tv_shop_net_address));
        assertEquals("0755-00000001", text(R.id.tv_shop_telephone));
        assertEquals("深圳市南山区科技园南区示例路1号", text(R.id.tv_shop_address));
        assertEquals("08:00-21:00", text(R.id.tv_send_time));
        // Expects one marker and a camera centred on the shop's latitude at zoom 19.
        AMap map = ((MapView) activity.findViewById(R.id.map_view)).getMap();
        assertEquals(1, map.getMapScreenMarkers().size());
        assertEquals(22.54, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(19f, map.getCameraPosition().zoom, 0.01);

        MyViewPager pager = activity.findViewById(R.id.view_pager_shop_comment);
        // Each tab click switches the pager page. Idling between the clicks lets each page change
        // finish.
        activity.findViewById(R.id.rb_comment).performClick();
        assertEquals(1, pager.getCurrentItem());
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.rb_shop).performClick();
        assertEquals(0, pager.getCurrentItem());
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadMoreAfterAFailedLoadMoreAppendsTheNextPage() {
        TestSupport.waitFor(() -> commentCount() == 10);
        activity.findViewById(R.id.rb_comment).performClick();

        StubServer.stop();
        scrollCommentsToEnd();
        // Fifty rounds of 10 ms looper time plus 10 ms real sleep give about half a second of
        // each. That is time for the refused request to fail on its background thread and its
        // callback to run on the main looper.
        for (int i = 0; i < 50; i++) { // the refused request comes back
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The failed page must append nothing.
        assertEquals(10, commentCount());

        TestSupport.startBackend();
        scrollCommentsToEnd();
        // With the server back, the next scroll to the end loads the last 2, so the earlier
        // failure does not block load-more. The label still shows the total of 12.
        TestSupport.waitFor(() -> commentCount() == 12);
        assertEquals("评价(12)", text(R.id.rb_comment));
    }
}
