/*
 * Runs the ticket-details screen against a backend started for each test. Setup logs a member in,
 * fetches that member's tickets through the order service, follows the details route with the
 * first ticket's id and keeps the opened screen and its list. Tests either read rows through
 * Screens.row or hand the screen data directly through onGetTicketDetails and
 * onGetTicketDetailsFailed. The teardown idles the main looper so work a test posted still runs.
 */
package com.ixberia.saler.ticket;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.base.bean.TicketDetails;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.mine.activity.TicketDetailsActivity;
import com.ixberia.service.http.ApiClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ticket details ("/mine/tickets/details", long "ticketId"): the header, one row per unit, and each unit's state. */
@RunWith(RobolectricTestRunner.class)
public class TicketDetailsTest {
    private TicketDetailsActivity screen;
    private RecyclerView list;

    @Before
    public void openTheGiftTicketsDetails() {
        TestSupport.startBackend();
        String sid = TestSupport.login("13800001202").getSessionId();
        // blockingFirst holds the test thread until the call emits, so the id exists before the
        // route is built. get(0) takes the member's first ticket. The id arrives as a String, and
        // Long.parseLong throws NumberFormatException if it is not numeric.
        String id = ApiClient.getService(OrderService.class).getMyTickets(sid).blockingFirst().getContent().get(0).getId();
        // Screens.open builds a route from a path only, so the route is built here to attach the
        // long ticketId extra, and the started screen is then opened the same way.
        ARouter.getInstance().build("/mine/tickets/details").withLong("ticketId", Long.parseLong(id)).navigation();
        screen = TestSupport.open(TicketDetailsActivity.class);
        list = screen.findViewById(R.id.xRecyclerView);
    }

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Brings the row at a position into view through Screens.row, then reads one of its views. The
     * cast fails if that id is not a TextView.
     */
    private String text(int position, int id) {
        return ((TextView) Screens.row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void headerAndFiveUnusedUnitsAreShown() {
        assertEquals("百泉山天然矿泉水 18.9L", text(0, R.id.tvWaterTicketDesc));
        assertEquals("剩余5张", text(0, R.id.tvWaterTicketAvailable));
        // Asking for position 5 waits until at least six rows exist, so the count check sees the
        // finished list rather than a partly filled one.
        Screens.row(list, 5);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("状态: 未使用", text(1, R.id.tvTicketStatus));
        assertEquals(View.GONE, Screens.row(list, 1).findViewById(R.id.imgState).getVisibility());
    }

    @Test
    public void expiredAndUsedUnitsAreMarked() {
        // Waits for the first unit row so the details injected below arrive after the screen's
        // initial load.
        Screens.row(list, 1);
        // expire_time is in seconds: one value is a minute ago, the other a day (86400 s) ahead.
        // Both come from the clock at run time, so the result does not rest on a fixed date.
        long past = System.currentTimeMillis() / 1000 - 60;
        long future = System.currentTimeMillis() / 1000 + 86400;
        // Unit 1 is unused (use_status 1) but already expired, unit 2 is unused and in date, and
        // unit 3 is used (use_status 2). They become rows 1 to 3 after the header.
        screen.onGetTicketDetails(new Gson().fromJson("{\"minGoods\":2,\"ticketInfo\":{\"id\":\"1\",\"name\":\"T\",\"not_used_num\":1,"
                + "\"productInfo\":{\"id\":\"101\",\"name\":\"水\"}},\"ticketList\":["
                + "{\"id\":1,\"use_status\":1,\"expire_time\":" + past + ",\"productInfo\":{\"name\":\"水\"}},"
                + "{\"id\":2,\"use_status\":1,\"expire_time\":" + future + ",\"productInfo\":{\"name\":\"水\"}},"
                + "{\"id\":3,\"use_status\":2,\"expire_time\":" + future + ",\"productInfo\":{\"name\":\"水\"}}]}", TicketDetails.class));

        // An unused unit past its expire_time is shown as expired and gets the state image, so
        // expiry outranks use_status 1.
        assertEquals("状态: 已过期", text(1, R.id.tvTicketStatus));
        assertEquals(View.VISIBLE, Screens.row(list, 1).findViewById(R.id.imgState).getVisibility());
        assertEquals("状态: 未使用", text(2, R.id.tvTicketStatus));
        assertEquals("状态: 已使用", text(3, R.id.tvTicketStatus));
    }

    @Test
    public void pullingAfterAFailedLoadFetchesTheDetails() {
        Screens.row(list, 5);
        // Keeps the adapter that is shown now, so the wait below can tell when a reload has set a
        // new one.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        screen.onGetTicketDetailsFailed("加载失败"); // as the presenter reports a failed fetch

        ((XRecyclerView) list).refresh();

        // Relies on the reload setting a fresh adapter. The six rows then prove the details came
        // back after the failure.
        TestSupport.waitFor(() -> list.getAdapter() != shown);
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void titleBackArrowCloses() {
        screen.findViewById(R.id.imgLeft).performClick();
        assertTrue(screen.isFinishing());
    }
}
