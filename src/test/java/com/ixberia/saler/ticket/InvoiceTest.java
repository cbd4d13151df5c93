/*
 * Checks the invoice flow from the bill menu: picking paid water orders, filling in the invoice
 * form, and listing and emailing the records. Each test starts from two ticket-paid orders that
 * setUp creates through the API. pickOrders and submitScreen reach the form either through the
 * screens or directly with an order id. Results are checked both on screen and, where the screen
 * hides them, through the UserService record list.
 */
package com.ixberia.saler.ticket;

import static com.ixberia.saler.TestSupport.text;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.base.bean.BillRecordInfo;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.mine.activity.BillActivity;
import com.ixberia.saler.mine.activity.BillRecordActivity;
import com.ixberia.saler.mine.activity.BillSubmitActivity;
import com.ixberia.saler.mine.activity.BuyWaterActivity;
import com.ixberia.service.http.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Invoices: menu ("/mine/bill") -> pick paid orders ("/mine/buy/water") -> submit ("/mine/bill/submit") -> records ("/mine/bill/record"). */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    /**
     * Session id of the user setUp logged in; the direct service calls use it.
     */
    private String sid;

    /** Two water orders paid with the new member's tickets (2 units each, 56.00 of goods each). */
    @Before
    public void twoPaidOrders() {
        // Each order is made from two units of product 101 paid with water tickets; each assert
        // confirms nothing is left to pay, so both orders can be invoiced.
        TestSupport.startBackend();
        sid = TestSupport.login("13800001205").getSessionId();
        UserService service = ApiClient.getService(UserService.class);
        for (int i = 0; i < 2; i++) {
            service.addToCar(sid, "101", 2).blockingFirst();
            Map<String, String> order = new HashMap<>();
            order.put("sessionId", sid);
            order.put("address", "科技园路1号");
            order.put("phone", "13800001205");
            order.put("consignee", "张三");
            order.put("longitude", "113.93");
            order.put("latitude", "22.533");
            order.put("useWaterTicket", "1");
            assertFalse(service.submitOrder(order).blockingFirst().getContent().isIsMustPay());
        }
    }

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private BuyWaterActivity pickOrders() {
        BillActivity menu = Screens.open("/mine/bill", BillActivity.class);
        // The water entry starts the order picker with type "order", which the submit screen also
        // expects.
        menu.findViewById(R.id.waterLL).performClick();
        Intent pick = TestSupport.waitStarted();
        assertEquals("order", pick.getStringExtra("type"));
        return Screens.start(pick, BuyWaterActivity.class);
    }

    private BillSubmitActivity submitScreen(String orderIds) {
        Intent intent = new Intent().putExtra("orderIds", orderIds).putExtra("type", "order");
        return Robolectric.buildActivity(BillSubmitActivity.class, intent).setup().get();
    }

    @Test
    public void pickedOrdersAreInvoicedAndListedInTheRecords() {
        BuyWaterActivity pick = pickOrders();
        RecyclerView rows = pick.findViewById(R.id.mXRecyclerView);
        Screens.row(rows, 1);
        // Selecting only row 0 counts one order and totals its 56.0 of goods.
        Screens.row(rows, 0).findViewById(R.id.selectIV).performClick();
        assertEquals("1份订单", text(pick.getWindow().getDecorView(), R.id.numberTV));
        assertEquals("共:￥56.0", text(pick.getWindow().getDecorView(), R.id.tv_total));
        pick.findViewById(R.id.btn_next_step).performClick();
        BillSubmitActivity submit = TestSupport.open(BillSubmitActivity.class);

        // The amount shows once the invoice info has loaded; the content starts at its first
        // option.
        TestSupport.waitFor(() -> text(submit.getWindow().getDecorView(), R.id.priceTV).equals("￥56.00"));
        assertEquals("饮用水", text(submit.getWindow().getDecorView(), R.id.contentET));
        submit.findViewById(R.id.selectIV).performClick();
        // The content picker lists three options; picking item 1 replaces the default.
        ListView contents = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(3, contents.getAdapter().getCount());
        shadowOf(contents).performItemClick(1);
        assertEquals("水费", text(submit.getWindow().getDecorView(), R.id.contentET));
        ((EditText) submit.findViewById(R.id.companyET)).setText("示例公司");
        ((EditText) submit.findViewById(R.id.codeET)).setText("91440300000000000X");
        ((EditText) submit.findViewById(R.id.contactNameET)).setText("张三");
        ((EditText) submit.findViewById(R.id.phoneET)).setText("13800001205");
        ((EditText) submit.findViewById(R.id.emailET)).setText("a@example.com");
        // Submitting with every field filled asks for confirmation; its positive button sends the
        // invoice and finishes the screen.
        submit.findViewById(R.id.submitBT).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(submit.isFinishing());

        // The new record shows the invoiced amount and the chosen content.
        BillRecordActivity records = Screens.open("/mine/bill/record", BillRecordActivity.class);
        View row = Screens.row(records.findViewById(R.id.mXRecyclerView), 0);
        assertEquals("56.00元", text(row, R.id.billRecordAmountTV));
        assertEquals("水费", text(row, R.id.billRecordContentTV));
    }

    @Test
    public void uncheckingOneRowAfterSelectAllKeepsTheOther() {
        BuyWaterActivity pick = pickOrders();
        RecyclerView rows = pick.findViewById(R.id.mXRecyclerView);
        Screens.row(rows, 1);
        // Select all counts both orders; unchecking row 0 leaves one order selected and the next
        // button still enabled.
        pick.findViewById(R.id.cb_select_all).performClick();
        assertEquals("2份订单", text(pick.getWindow().getDecorView(), R.id.numberTV));

        Screens.row(rows, 0).findViewById(R.id.selectIV).performClick();
        assertEquals("1份订单", text(pick.getWindow().getDecorView(), R.id.numberTV));
        assertTrue(pick.findViewById(R.id.btn_next_step).isEnabled());
        pick.findViewById(R.id.btn_next_step).performClick();
        // The orderIds extra is a comma-separated list, so one id means one selected order.
        assertEquals(1, TestSupport.waitStarted().getStringExtra("orderIds").split(",").length);
    }

    @Test
    public void submitIsEnabledOnlyWhenEveryFieldIsFilled() {
        // Takes the id of the first water order on page 1 to open the form without going through
        // the picker.
        String id = ApiClient.getService(com.ixberia.saler.base.service.OrderService.class)
                .getWaterOrderList(sid, 1).blockingFirst().getContent().getData().get(0).getOrderInfo().getId();
        BillSubmitActivity submit = submitScreen(id);
        TestSupport.waitFor(() -> text(submit.getWindow().getDecorView(), R.id.priceTV).equals("￥56.00"));
        View button = submit.findViewById(R.id.submitBT);
        ((EditText) submit.findViewById(R.id.companyET)).setText("李四");
        ((EditText) submit.findViewById(R.id.codeET)).setText("-");
        ((EditText) submit.findViewById(R.id.contactNameET)).setText("李四");
        ((EditText) submit.findViewById(R.id.phoneET)).setText("13800001205");
        // Four fields filled is not enough; the email enables the button, and clearing any field
        // such as the code turns it off again.
        assertFalse(button.isEnabled());
        ((EditText) submit.findViewById(R.id.emailET)).setText("b@example.com");
        assertTrue(button.isEnabled());
        ((EditText) submit.findViewById(R.id.codeET)).setText("");
        assertFalse(button.isEnabled());

        ((EditText) submit.findViewById(R.id.codeET)).setText("-");
        // After the person option is picked, submitting still reaches the confirm dialog, and one
        // record already exists at that point.
        submit.findViewById(R.id.personRB).performClick();
        button.performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        List<BillRecordInfo> records = ApiClient.getService(UserService.class).getBillRecordList(sid, 1).blockingFirst().getContent().getData();
        assertEquals(1, records.size());
    }

    @Test
    public void theContentPickerWaitsForTheInvoiceInfo() {
        // An unknown order id makes the invoice-info load fail with a toast.
        BillSubmitActivity submit = submitScreen("999999");
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("所选订单不能开票", ShadowToast.getTextOfLatestToast());

        submit.findViewById(R.id.selectIV).performClick();
        // Without loaded invoice info, the content picker opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRecordIsSentOnlyToAnEnteredEmail() {
        String id = ApiClient.getService(com.ixberia.saler.base.service.OrderService.class)
                .getWaterOrderList(sid, 1).blockingFirst().getContent().getData().get(0).getOrderInfo().getId();
        Map<String, String> apply = new HashMap<>();
        apply.put("sessionId", sid);
        apply.put("order_ids_str", id);
        // Applies for an invoice directly through the API, so a record exists before the records
        // screen opens.
        apply.put("type", "2");
        apply.put("title", "张三");
        apply.put("consignee", "张三");
        apply.put("phone", "13800001205");
        apply.put("email", "a@example.com");
        apply.put("content", "饮用水");
        ApiClient.getService(UserService.class).applyByOrderIds(apply).blockingFirst();
        BillRecordActivity records = Screens.open("/mine/bill/record", BillRecordActivity.class);
        View row = Screens.row(records.findViewById(R.id.mXRecyclerView), 0);
        // Clicking send expands the row's email form; row 0 is fetched again before it is checked.
        row.findViewById(R.id.sendEmailLL).performClick();
        View row0 = Screens.row(records.findViewById(R.id.mXRecyclerView), 0);
        assertEquals(View.VISIBLE, row0.findViewById(R.id.expandablelayout).getVisibility());

        row0.findViewById(R.id.submitBT).performClick();
        // The expanded form's email field starts empty, so a first submit only asks for an
        // address; after one is typed, the send succeeds.
        assertEquals("请输入邮箱地址！", ShadowToast.getTextOfLatestToast());
        ((EditText) row0.findViewById(R.id.emailET)).setText("c@example.com");
        row0.findViewById(R.id.submitBT).performClick();
        TestSupport.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
