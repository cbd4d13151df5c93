/*
 * Drives the exchange-code screen as reached from the mine tab. Setup starts the backend, logs a
 * user in and builds the activity from the intent that the row tap produced. The submit helper
 * fills the code field and clicks the button. One test takes the coupon offered in the resulting
 * dialog and expects the screen to close; the other submits a code the backend does not know and
 * expects its message as a toast, with the screen left open.
 */
package com.ixberia.saler.mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.base.dialog.ExchangeCodeDialog;
import com.ixberia.saler.mine.activity.ExchangeCodeActivity;
import com.ixberia.saler.mine.adapter.ServiceAdapter.ServiceItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExchangeCodeTest {
    private ExchangeCodeActivity exchange;

    @Before
    public void openExchangeCodeFromTheMineTab() {
        TestSupport.startBackend();
        TestSupport.login("13800000501");
        // The tap returns the started intent rather than an activity, so the activity is built
        // here and setup() runs it through its lifecycle to the resumed state.
        exchange = Robolectric.buildActivity(ExchangeCodeActivity.class, MineTab.open().tap(ServiceItem.TYPE_EXCHANGE_CODE)).setup().get();
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    private void submit(String code) {
        ((EditText) exchange.findViewById(R.id.exchangeCodeET)).setText(code);
        // Fails early if typing the code did not enable the button, rather than spending a click
        // on a disabled one.
        assertTrue(exchange.findViewById(R.id.btnSubmit).isEnabled());
        exchange.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void codeShowsItsCouponAndTakingItCloses() {
        // The spaces around the code are part of the input, so this also checks that padding does
        // not turn a known code into an unknown one.
        submit(" WATER2024 ");

        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExchangeCodeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_take).performClick();

        assertEquals("优惠券领取成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(exchange.isFinishing());
    }

    @Test
    public void unknownCodeShowsTheBackendsAnswer() {
        submit("NOSUCHCODE");

        TestSupport.waitFor(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(exchange.isFinishing());
    }
}
