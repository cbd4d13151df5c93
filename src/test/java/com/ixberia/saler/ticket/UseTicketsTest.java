/*
 * Runs the dialog for spending water tickets. Setup logs a member in, opens the my-tickets list by
 * route, taps the first ticket's need-water button, and waits until a new BuyWaterByTicketDialog
 * is the latest dialog and its number shows the expected minimum. Tests click the dialog's views
 * through tap, then check the number, the tips texts, the buy button, the cart read back through
 * the user service, and the screen started next. One test starts the backend again with the ticket
 * minimum set to 7 and opens the dialog a second time.
 */
package com.ixberia.saler.ticket;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.base.bean.CartInfo;
import com.ixberia.saler.base.dialog.BuyWaterByTicketDialog;
import com.ixberia.saler.base.dialog.TipsDialog;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.mine.activity.TicketListActivity;
import com.ixberia.service.http.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Using tickets for water: "I need water" on a ticket opens the dialog; the number stays within its bounds; buying checks out. */
@RunWith(RobolectricTestRunner.class)
public class UseTicketsTest {
    /**
     * Session of the member who opened the dialog, kept so the buy test can read that member's
     * cart directly. openTheDialog sets it again on each call.
     */
    private String sid;
    private Dialog dialog;

    @Before
    public void openTheDialogFromMyTickets() {
        TestSupport.startBackend();
        openTheDialog("2");
    }

    private void openTheDialog(String minimum) {
        // The latest dialog before the tap is recorded so the wait accepts only a dialog this tap
        // opened. When the dialog is opened a second time, an older BuyWaterByTicketDialog is
        // already the latest.
        Dialog before = ShadowDialog.getLatestDialog();
        sid = TestSupport.login("13800001203").getSessionId();
        TestSupport.saveRegion("广东省", "深圳市", "南山区");
        TicketListActivity screen = Screens.open("/mine/tickets", TicketListActivity.class);
        RecyclerView list = screen.findViewById(R.id.mXRecyclerView);
        Screens.row(list, 0).findViewById(R.id.tvINeedWater).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof BuyWaterByTicketDialog);
        dialog = ShadowDialog.getLatestDialog();
        // The minimum is the text the number view should show. Waiting for it keeps every test
        // from tapping before the dialog holds that starting value.
        TestSupport.waitFor(() -> minimum.equals(number()));
    }

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private String number() {
        return ((TextView) dialog.findViewById(R.id.tvNumber)).getText().toString();
    }

    /**
     * Idles the main looper after each click so the work one click posts runs before the next
     * click.
     */
    private void tap(int id, int times) {
        for (int i = 0; i < times; i++) {
            dialog.findViewById(id).performClick();
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void buyingPutsTheWaterAloneInTheCartAndChecksOut() {
        tap(R.id.btnBuy, 1);
        TestSupport.waitFor(() -> !dialog.isShowing());

        // Reads the cart straight from the service with the saved session. Buying must leave one
        // cart line, product 101, holding the dialog's number 2.
        CartInfo cart = ApiClient.getService(UserService.class).getShoppingCarList(sid).blockingFirst().getContent();
        assertEquals(1, cart.getCartInfo().size());
        assertEquals("101", cart.getCartInfo().get(0).getId());
        assertEquals(2, cart.getCartInfo().get(0).getNum());
        String started = TestSupport.waitStarted().getComponent().getClassName();
        // Matches the started screen by the end of its class name. The full name is the assertion
        // message if it fails.
        assertTrue(started, started.endsWith(".OrderPreviewActivity"));
    }

    @Test
    public void theNumberStaysBetweenTheMinimumAndTheUnusedUnits() {
        // With the minimum of 2 taken from the 5 unused units, the text reports 2 used and 3 left.
        assertEquals("本次使用2张，剩余3张", ((TextView) dialog.findViewById(R.id.tvWaterTicketAvailable)).getText().toString());
        // Four adds from 2 would reach 6, but the number stops at 5, the count of unused units.
        tap(R.id.imgAdd, 4);
        assertEquals("5", number());

        // Four removes from 5 would reach 1, but the number stops at the minimum of 2. Trying to
        // go lower leaves a TipsDialog as the latest dialog.
        tap(R.id.imgRemove, 4);
        assertEquals("2", number());
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipsDialog);
    }

    @Test
    public void aMinimumAboveTheUnusedUnitsShowsTheShortageAndLeavesBuyOff() {
        // Sets config.minGoods.ticket to 7, above the member's 5 unused units.
        TestSupport.startBackendWith(data -> data.getAsJsonObject("config").getAsJsonObject("minGoods").addProperty("ticket", 7));
        openTheDialog("7");

        // 7 needed minus 5 unused gives a shortage of 2 in the tips, and buy stays disabled.
        assertEquals("至少使用7张水票，还差2张", ((TextView) dialog.findViewById(R.id.tvSmallestTips)).getText().toString());
        assertFalse(dialog.findViewById(R.id.btnBuy).isEnabled());
    }
}
