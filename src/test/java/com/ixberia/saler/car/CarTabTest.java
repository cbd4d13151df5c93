/*
 * Drives the shopping-cart tab of MainActivity under Robolectric against a local backend. Each
 * test seeds the server cart through UserService, opens the tab, acts on the rendered list, and
 * checks both the views and the cart the server now holds. setUp must run first: it starts the
 * backend, logs in for the session every cart call passes, and saves a region. Conditions are
 * polled with TestSupport.waitFor, while settle advances the main looper so layout and posted UI
 * work run. Product 101 costs 28.00 a unit and 201 costs 18.00, and the expected totals follow
 * from that.
 */
package com.ixberia.saler.car;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixberia.saler.MainActivity;

import com.ixberia.saler.MyApplication;
import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.base.bean.Product;
import com.ixberia.saler.base.dialog.TipsDialog;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** J10: the cart tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CarTabTest {
    /**
     * Calls the backend directly to seed and read the cart, independent of the screen.
     */
    private final UserService service = ApiClient.getService(UserService.class);
    private String session;
    private MainActivity host;
    private View root;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        session = TestSupport.login("13800000071").getSessionId();
        TestSupport.saveRegion("广东省", "深圳市", "南山区");
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper so callbacks started by the test finish
        // before the next one begins.
        shadowOf(getMainLooper()).idle();
    }

    private void add(String productId, int num) {
        // The add call reports status 1 on success, so a failed seed stops the test here rather
        // than in the UI checks.
        assertEquals(1, service.addToCar(session, productId, num).blockingFirst().getStatus());
    }

    /** Opens the app's main screen and its cart tab. */
    private void openCarTab() {
        // setup() takes the activity through create, start and resume before the tab is switched.
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) host.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_car);
        // The cart fragment's view appears only after the tab switch is processed, so this polls
        // until one exists. It then keeps that view in root for the helpers below.
        TestSupport.waitFor(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShoppingCarFragment && f.getView() != null) {
                    root = f.getView();
                }
            }
            return root != null;
        });
    }

    private int badge() {
        TextView badge = host.findViewById(R.id.tv_count);
        // A hidden badge reads as 0, as after the last row is deleted. A visible badge must hold a
        // plain integer.
        return badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
    }

    private RecyclerView list() {
        return root.findViewById(R.id.xrl_shopping_car);
    }

    private View row(int position) {
        // Settles first because a view holder exists only for positions that have already been
        // laid out.
        settle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void settle() {
        // idleFor moves the looper clock forward and runs delayed tasks due within those 50 ms,
        // not only the ones already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private List<Product> serverCart() {
        return service.getShoppingCarList(session).blockingFirst().getContent().getCartInfo();
    }

    @Test
    public void listsTheCartWithTotalMinimumAndBadge() {
        add("101", 1);
        add("201", 2);
        openCarTab();

        // Also waiting on the minimum-order text makes sure the shop settings have loaded before
        // the assertions.
        TestSupport.waitFor(() -> list().getAdapter().getItemCount() == 2 && text(R.id.tv_free_send).length() > 0);
        // Both rows start checked: 1 × 28.00 + 2 × 18.00 = 64.00, and the badge counts units, 1 +
        // 2 = 3.
        assertEquals("64.00", text(R.id.tv_total));
        assertEquals(View.GONE, root.findViewById(R.id.layout_empty).getVisibility());
        assertTrue(((CheckBox) root.findViewById(R.id.cb_select_all)).isChecked());
        assertEquals("满2件起送", text(R.id.tv_free_send));
        assertEquals(3, badge());
        assertEquals("2", ((EditText) row(1).findViewById(R.id.et_number)).getText().toString());
    }

    @Test
    public void rowButtonsAndTypedNumberChangeTheCount() {
        add("101", 1);
        openCarTab();
        TestSupport.waitFor(() -> list().getAdapter().getItemCount() == 1);

        // Plus one gives 2 × 28.00 = 56.00, and minus one goes back to 28.00. Each step waits for
        // its total before the next click.
        row(0).findViewById(R.id.iv_add).performClick();
        TestSupport.waitFor(() -> "56.00".equals(text(R.id.tv_total)));
        row(0).findViewById(R.id.iv_remove).performClick();
        TestSupport.waitFor(() -> "28.00".equals(text(R.id.tv_total)));
        EditText number = row(0).findViewById(R.id.et_number);
        number.setText("4");
        // The typed 4 is submitted through the Done action as a keyboard would, giving 4 × 28.00 =
        // 112.00 and a badge of 4.
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestSupport.waitFor(() -> "112.00".equals(text(R.id.tv_total)));
        assertEquals(4, badge());
    }

    @Test
    public void uncheckingOneRowKeepsTheOthersSelectedAndSelectAllSelectsAll() {
        add("101", 1);
        add("201", 2);
        openCarTab();
        TestSupport.waitFor(() -> list().getAdapter().getItemCount() == 2);

        // Unchecking row 0 leaves only 2 × 18.00 = 36.00. The server then holds status 1 for the
        // unchecked product and 2 for the checked one.
        row(0).findViewById(R.id.cb_select).performClick();
        TestSupport.waitFor(() -> "36.00".equals(text(R.id.tv_total)));
        settle();
        assertFalse(((CheckBox) root.findViewById(R.id.cb_select_all)).isChecked());
        assertEquals(1, serverCart().get(0).getStatus());
        assertEquals(2, serverCart().get(1).getStatus());

        // Select all re-checks row 0 and brings the total back to 64.00.
        root.findViewById(R.id.cb_select_all).performClick();
        TestSupport.waitFor(() -> "64.00".equals(text(R.id.tv_total)));
        assertTrue(((CheckBox) row(0).findViewById(R.id.cb_select)).isChecked());
    }

    @Test
    public void scrollingALongCartChangesNoSelection() {
        for (String id : new String[]{"101", "102", "103", "201", "202", "301", "302"}) {
            add(id, 1);
        }
        // Gives the last of the seven products status 1 before the screen loads; the other six are
        // expected to stay at 2.
        assertEquals(1, service.updateStatus(session, "302", 1).blockingFirst().getStatus());
        openCarTab();
        TestSupport.waitFor(() -> list().getAdapter().getItemCount() == 7);

        for (int i = 0; i < 24; i++) {
            // i % 12 < 6 scrolls down 150 px for six steps and up for six, twice, so rows are
            // recycled and rebound and the list ends back at the top.
            list().scrollBy(0, i % 12 < 6 ? 150 : -150);
            settle();
        }
        assertNotNull(list().findViewHolderForAdapterPosition(0));
        // Twenty more 50 ms settles allow a full second for any status change caused by rebinding
        // to reach the server before it is read.
        for (int i = 0; i < 20; i++) {
            settle();
        }
        List<Product> cart = serverCart();
        for (int i = 0; i < 7; i++) {
            // Each product must keep its seeded status: the first six 2, the seventh 1. The
            // product id is the failure message.
            assertEquals(cart.get(i).getProduct_id(), i < 6 ? 2 : 1, cart.get(i).getStatus());
        }
    }

    @Test
    public void deletingEveryRowShowsTheEmptyLayout() {
        add("101", 1);
        openCarTab();
        TestSupport.waitFor(() -> list().getAdapter().getItemCount() == 1);

        // Deleting the only row must empty the list, hide the badge and clear the server cart.
        row(0).findViewById(R.id.iv_delete).performClick();
        TestSupport.waitFor(() -> root.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(0, badge());
        assertTrue(serverCart().isEmpty());
    }

    @Test
    public void nextStepWhenLoggedOutOpensLogin() {
        add("101", 2);
        openCarTab();
        TestSupport.waitFor(() -> list().getAdapter().getItemCount() == 1);
        // The user is cleared after the cart has loaded, so the rows stay on screen while the next
        // step sees no login.
        SPUtil.clearUser(MyApplication.getInstance());
        // Drains the activities the main screen started on its own, so the next read returns only
        // what the button started.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // what the main screen itself started
        }

        root.findViewById(R.id.btn_next_step).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("com.ixberia.saler.mine.activity.LoginActivity", started.getComponent().getClassName());
    }

    @Test
    public void nextStepBelowTheMinimumShowsTheTipsDialog() {
        add("101", 1);
        openCarTab();
        TestSupport.waitFor(() -> "满2件起送".equals(text(R.id.tv_free_send)));

        while (shadowOf(host).getNextStartedActivity() != null) {
            // what the main screen itself started
        }
        // One unit is below the minimum of 2, so a TipsDialog must show and no activity may start.
        root.findViewById(R.id.btn_next_step).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TipsDialog && dialog.isShowing());
        assertEquals("至少购买2件才能起送", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void nextStepWithEnoughUnitsOpensTheOrderPreview() {
        add("101", 2);
        openCarTab();
        TestSupport.waitFor(() -> "满2件起送".equals(text(R.id.tv_free_send)));

        while (shadowOf(host).getNextStartedActivity() != null) {
            // what the main screen itself started
        }
        root.findViewById(R.id.btn_next_step).performClick();
        Intent[] started = new Intent[1];
        // The preview starts after asynchronous work, so this polls. The one-element array lets
        // the lambda keep the intent it found.
        TestSupport.waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals("com.ixberia.saler.mine.activity.OrderPreviewActivity", started[0].getComponent().getClassName());
    }
}
