/*
 * Runs the my-tickets list screen. Each test starts a backend, logs a member in, saves a region
 * and opens the list by its route. Rows are read through Screens.row, or data is pushed into the
 * screen through onGetTickets. When a tap should open another screen, the test checks the intent
 * that TestSupport.waitStarted returns and does not open that screen. One test builds a second
 * screen with the stored user cleared to reach the failed state, then logs in and retries.
 */
package com.ixberia.saler.ticket;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.saler.MyApplication;
import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.mine.activity.BuyTicketActivity;
import com.ixberia.saler.mine.activity.TicketDetailsActivity;
import com.ixberia.saler.mine.activity.TicketListActivity;
import com.ixberia.saler.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** My water tickets ("/mine/tickets"): the list, its details link, and the empty and failed states. */
@RunWith(RobolectricTestRunner.class)
public class TicketListTest {
    private TicketListActivity screen;
    private RecyclerView list;

    @Before
    public void openMyTickets() {
        TestSupport.startBackend();
        TestSupport.login("13800001201");
        TestSupport.saveRegion("广东省", "深圳市", "南山区");
        screen = Screens.open("/mine/tickets", TicketListActivity.class);
        list = screen.findViewById(R.id.mXRecyclerView);
    }

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theNewMembersTicketIsListedAndOpensItsDetails() {
        View row = Screens.row(list, 0);
        assertEquals("百泉山桶装水 5桶水票", ((TextView) row.findViewById(R.id.tvWaterTicketDesc)).getText().toString());
        assertEquals("剩余5张", ((TextView) row.findViewById(R.id.tvWaterTicketAvailable)).getText().toString());

        // Tapping check-details must start the details screen. getLongExtra returns the default 0
        // when the extra is absent, so the "> 0" check also proves the ticketId was set.
        row.findViewById(R.id.tvCheckDetails).performClick();
        Intent details = TestSupport.waitStarted();
        assertEquals(TicketDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getLongExtra("ticketId", 0) > 0);
    }

    @Test
    public void noTicketsOffersBuyingTickets() {
        // Waits for the real list first, so the empty list given below is the last data the screen
        // receives.
        Screens.row(list, 0);
        // An empty list is a load that succeeded with no tickets, which must show the empty view
        // rather than the failed one.
        screen.onGetTickets(Collections.emptyList());

        View empty = screen.findViewById(R.id.viewNonContent);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("您还没有水票", ((TextView) empty.findViewById(R.id.tvTips)).getText().toString());
        empty.findViewById(R.id.btnSure).performClick();
        assertEquals(BuyTicketActivity.class.getName(), TestSupport.waitStarted().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadRetriesFromTheEmptyView() {
        // Clearing the stored user makes the screen built next load without a session, and the
        // test expects that load to end in the failed-load text.
        SPUtil.clearUser(MyApplication.getInstance());
        // Built directly rather than through the route, so it is a separate instance from the
        // screen opened in setup.
        TicketListActivity loggedOut = Robolectric.buildActivity(TicketListActivity.class).setup().get();
        View empty = loggedOut.findViewById(R.id.viewNonContent);
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("加载失败", ((TextView) empty.findViewById(R.id.tvTips)).getText().toString());

        // Logging in again before tapping retry lets the second load succeed. The wait then needs
        // both the empty view hidden and exactly one row, the member's single ticket.
        TestSupport.login("13800001201");
        empty.findViewById(R.id.btnSure).performClick();
        RecyclerView retried = loggedOut.findViewById(R.id.mXRecyclerView);
        TestSupport.waitFor(() -> empty.getVisibility() == View.GONE && retried.getAdapter().getItemCount() == 1);
    }

    @Test
    public void titleBackArrowCloses() {
        screen.findViewById(R.id.imgLeft).performClick();
        assertTrue(screen.isFinishing());
    }
}
