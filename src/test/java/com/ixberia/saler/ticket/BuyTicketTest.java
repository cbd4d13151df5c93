/*
 * Opens the ticket purchase screen for a saved region, picks the first ticket and checks the buy
 * dialog. Buying asks for login first, then tries WeChat pay, which is missing on the test device;
 * a payment event or the back arrow closes the screen.
 */
package com.ixberia.saler.ticket;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.base.dialog.BuyTicketDialog;
import com.ixberia.saler.mine.activity.BuyTicketActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying tickets ("/mine/tickets/buy" with a saved region): the city's tickets, login first, then WeChat pay. */
@RunWith(RobolectricTestRunner.class)
public class BuyTicketTest {
    private BuyTicketActivity screen;
    private Dialog dialog;

    /**
     * Every test starts on the shown buy dialog of the city's first ticket.
     */
    @Before
    public void openTheFirstTicketOfShenzhen() {
        TestSupport.startBackend();
        TestSupport.saveRegion("广东省", "深圳市", "南山区");
        screen = Screens.open("/mine/tickets/buy", BuyTicketActivity.class);
        RecyclerView list = screen.findViewById(R.id.xRecyclerView);
        TextView name = Screens.row(list, 0).findViewById(R.id.tvWaterTicketDesc);
        assertEquals("百泉山桶装水 5桶水票", name.getText().toString());
        // Clicking the first row shows a BuyTicketDialog as the latest dialog.
        Screens.row(list, 0).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BuyTicketDialog);
    }

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void buyingLogsInFirstThenPaysThroughWeChat() {
        // With no logged-in user, buying starts LoginActivity instead of paying.
        dialog.findViewById(R.id.btnBuy).performClick();
        assertTrue(TestSupport.waitStarted().getComponent().getClassName().endsWith(".LoginActivity"));

        // Logging in through the API, then idling, lets the same dialog's next click go on to
        // payment.
        TestSupport.login("13800001204");
        shadowOf(getMainLooper()).idle();
        dialog.findViewById(R.id.btnBuy).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.not_support_wechat), ShadowToast.getTextOfLatestToast());
        // The failed payment leaves the dialog showing.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aPaymentResultClosesTheScreen() {
        // Posting true on PAY_SUCCESS and idling the looper delivers the event, which finishes the
        // screen.
        LiveEventBus.get("PAY_SUCCESS").post(true);
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void titleBackArrowCloses() {
        screen.findViewById(R.id.imgLeft).performClick();
        assertTrue(screen.isFinishing());
    }
}
