/*
 * Drives the ordering and coupon screens under Robolectric against the test backend that setUp
 * starts. It checks both what the screens show and what the backend then reports. Each test first
 * calls login, which keeps the session id in sid; cart, address and submit build state through the
 * UserService and OrderService clients, so login must come before them. Screens are opened either
 * by ARouter path with TestSupport.open or directly with Robolectric.buildActivity, and the
 * helpers at the end read order list rows, the order detail header and the coupon pager pages.
 * Work that loads in the background is awaited with TestSupport.waitFor.
 */
package com.ixberia.saler.order;

import static com.ixberia.saler.TestSupport.open;
import static com.ixberia.saler.TestSupport.row;
import static com.ixberia.saler.TestSupport.text;
import static com.ixberia.saler.TestSupport.waitStarted;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.ixberia.app.view.widget.MyViewPager;
import com.ixberia.saler.MyApplication;
import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.base.bean.Consignee;
import com.ixberia.saler.base.bean.OrderDetail;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.base.widget.StarCommentView;
import com.ixberia.saler.mine.activity.CommentOrderActivity;
import com.ixberia.saler.mine.activity.CouponListActivity;
import com.ixberia.saler.mine.activity.OrderActivity;
import com.ixberia.saler.mine.activity.OrderCancelActivity;
import com.ixberia.saler.mine.activity.OrderListActivity;
import com.ixberia.saler.mine.activity.OrderPreviewActivity;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;
import com.weigan.loopview.LoopView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Orders and coupons (issue 11): checkout, my orders, order detail, cancel, confirm and comment, my coupons. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Service clients used to set up orders and to read back what the screens sent; every call
     * here blocks with blockingFirst.
     */
    private final UserService user = ApiClient.getService(UserService.class);
    private final OrderService orders = ApiClient.getService(OrderService.class);
    /**
     * Session id of the user that login signed in; it stays null until a test calls login, and
     * every service call passes it.
     */
    private String sid;

    @Before
    public void setUp() {
        // Each test starts from a fresh backend; tests that need other data call
        // TestSupport.startBackendWith afterwards.
        TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Runs main-looper work the test left queued, so it does not run into the next test.
        shadowOf(getMainLooper()).idle();
    }

    // Checkout: the cart's preview with coupon and totals; paying opens WeChat, which is missing, so the order opens unpaid.
    @Test
    public void checkoutSubmitsAndOpensTheUnpaidOrderWhenWeChatIsMissing() {
        login("13800000201");
        cart("201", 2);
        // Opens the preview by its route as the app does; open then returns the activity that
        // route started.
        ARouter.getInstance().build("/mine/order/preview").navigation();
        OrderPreviewActivity preview = open(OrderPreviewActivity.class);
        // The total stays empty until the preview has loaded, so waiting for any text gates every
        // assertion below.
        TestSupport.waitFor(() -> text(preview, R.id.tv_total_money).length() > 0);
        assertEquals("¥31.0", text(preview, R.id.tv_total_money));
        assertEquals("南山科技园水站", text(preview, R.id.tv_shop_name));
        assertEquals("新人专享券", text(preview, R.id.tv_coupon_spinner));
        // The new member's coupon is applied without a pick, and the 31.0 total already has its
        // 10.00 taken off.
        assertEquals("-￥10.00", text(preview, R.id.tv_coupon_money));
        assertEquals("完成订单可以获得36", text(preview, R.id.pointTV));
        assertEquals(View.GONE, preview.findViewById(R.id.layout_ticket_parent).getVisibility());
        assertEquals(2, ((ViewGroup) preview.findViewById(R.id.layout_product_list)).getChildCount());
        assertEquals(4, ((ViewGroup) preview.findViewById(R.id.layout_present_list)).getChildCount());

        // Delivers a saved consignee as the result for request code 10, as if the address picker
        // had returned it; the pay button is then awaited until enabled.
        shadowOf(preview).callOnActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("consignee", address()));
        assertEquals("张三 13800000009", text(preview, R.id.tv_name_phone));
        TestSupport.waitFor(() -> preview.findViewById(R.id.btn_pay).isEnabled());
        preview.findViewById(R.id.btn_pay).performClick();

        // With no WeChat on the test device, paying ends in this toast, yet the order has already
        // been created.
        TestSupport.waitFor(() -> preview.getString(R.string.not_support_wechat).equals(ShadowToast.getTextOfLatestToast()));
        // The next started activity is the order detail; its order_id is read back from the
        // backend to check status 1 (unpaid), the 31.0 amount and the consignee.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), started.getComponent().getClassName());
        long id = started.getLongExtra("order_id", 0);
        OrderDetail detail = orders.getOrderInfoById(sid, id).blockingFirst().getContent();
        assertEquals(1, detail.getOrderInfo().getStatus());
        assertEquals(31.0, detail.getOrderInfo().getAmount(), 0.001);
        assertEquals("张三", detail.getConsigneeInfo().getConsignee());
        assertTrue(preview.isFinishing());
    }

    // My orders: header, product and bottom rows per order; the bottom button opens the order.
    @Test
    public void myOrdersListsRowsAndTheButtonOpensTheOrder() {
        login("13800000202");
        // submit creates the order through the API, skipping the preview screen.
        long id = submit("201", 2).getOrderId();
        // One order with one product shows as three rows: 0 header, 1 product, 2 bottom with
        // count, total and button.
        RecyclerView rows = myOrders();
        assertEquals("南山科技园水站", text(row(rows, 0), R.id.tvStation));
        assertEquals("待付款", text(row(rows, 0), R.id.tvOrderState));
        assertEquals("x2", text(row(rows, 1), R.id.imgProductNum));
        assertEquals("共2件商品，实付￥31.0", text(row(rows, 2), R.id.tvOrderCount));
        assertEquals("立即支付", text(row(rows, 2), R.id.btnSubmit));

        row(rows, 2).findViewById(R.id.btnSubmit).performClick();
        assertOpensOrder(id);
    }

    // My orders: a paid order's row has no button; its header's state and arrow open the order.
    @Test
    public void paidOrderHeaderOpensTheOrder() {
        login("13800000211");
        // Product 101 is checked out with water tickets, so this order is already paid when it is
        // listed.
        long id = submit("101", 1).getOrderId();
        RecyclerView rows = myOrders();
        assertEquals("待接单", text(row(rows, 0), R.id.tvOrderState));
        assertEquals(View.GONE, row(rows, 2).findViewById(R.id.btnSubmit).getVisibility());

        // The header arrow opens the order just as the unpaid order's bottom button does.
        row(rows, 0).findViewById(R.id.imgArrow).performClick();
        assertOpensOrder(id);
    }

    // Order detail: body, copy the number, call the shop, and pay now through WeChat (missing: still unpaid).
    @Test
    public void orderDetailShowsTheOrderAndItsActions() {
        login("13800000203");
        long id = submit("201", 2).getOrderId();
        OrderActivity order = detail(id);
        // The detail header is inflated only after the order loads; until then header() returns
        // the empty container, so this lookup yields null and the wait goes on.
        TestSupport.waitFor(() -> header(order).findViewById(R.id.tv_pay_now) != null);
        // Lets the rest of the detail binding finish before the body is read.
        shadowOf(getMainLooper()).idle();
        String number = text(order, R.id.tv_order_num);
        // Only the suffix is checked: the shown number ends with the numeric order id.
        assertTrue(number.endsWith(String.valueOf(id)));
        assertEquals("张三 13800000009 广东省深圳市南山区科技园示例大厦1号楼", text(order, R.id.tv_order_address));
        assertEquals(1, ((ViewGroup) order.findViewById(R.id.layout_product_list)).getChildCount());
        // Child 1 of the coupon layout holds the applied coupon's name.
        assertEquals("新人专享券", ((TextView) ((ViewGroup) order.findViewById(R.id.layout_coupon)).getChildAt(1)).getText().toString());

        order.findViewById(R.id.tv_copy_num).performClick();
        ClipboardManager clip = (ClipboardManager) order.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts exactly the shown order number on the clipboard.
        assertEquals(number, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(order.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle(); // ButterKnife's debounce lets the next click through
        order.findViewById(R.id.btn_contact).performClick();
        Intent dial = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-00000001", dial.getDataString());

        // Paying from the header fails the same way as at checkout and leaves status 1.
        header(order).findViewById(R.id.tv_pay_now).performClick();
        TestSupport.waitFor(() -> order.getString(R.string.not_support_wechat).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, orders.getOrderInfoById(sid, id).blockingFirst().getContent().getOrderInfo().getStatus());
    }

    // Cancel: the paying header opens the cancel screen, whose reason cancels the order; the detail then shows it cancelled.
    @Test
    public void cancelOrderWithAReason() {
        login("13800000204");
        long id = submit("201", 2).getOrderId();
        OrderActivity order = detail(id);
        TestSupport.waitFor(() -> header(order).findViewById(R.id.tv_cancel_order) != null);
        // The cancel screen receives order_id as a string extra, while the detail screen takes it
        // as a long.
        header(order).findViewById(R.id.tv_cancel_order).performClick();
        Intent started = shadowOf(order).getNextStartedActivity();
        assertEquals(String.valueOf(id), started.getStringExtra("order_id"));
        // Robolectric does not launch the captured intent, so the cancel screen is built from it
        // here.
        OrderCancelActivity cancel = Robolectric.buildActivity(OrderCancelActivity.class, started).setup().get();
        // No reason is picked before submitting; once the screen finishes, the backend reports
        // status 100 (cancelled).
        cancel.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitFor(cancel::isFinishing);
        assertEquals(100, orders.getOrderInfoById(sid, id).blockingFirst().getContent().getOrderInfo().getStatus());

        // A fresh detail for the same id must reach the cancelled header with its reason.
        OrderActivity again = detail(id);
        TestSupport.waitFor(() -> header(again).findViewById(R.id.tv_reason) != null);
    }

    // Confirm receipt of a shipped order, then comment on it from the finished header (shop ships at once here).
    @Test
    public void confirmReceiptThenComment() {
        // Restarts the backend with shipping after zero seconds, so the paid order is shipped by
        // the time the detail loads and the confirm button shows.
        TestSupport.startBackendWith(data -> data.getAsJsonObject("config").addProperty("shipAfterSeconds", 0));
        login("13800000205");
        long id = submit("101", 1).getOrderId();
        OrderActivity order = detail(id);
        TestSupport.waitFor(() -> header(order).findViewById(R.id.tv_confirm_order) != null);
        header(order).findViewById(R.id.tv_confirm_order).performClick();
        // The comment button appearing shows that the confirm call succeeded; the credit label
        // gives the points commenting earns.
        TestSupport.waitFor(() -> header(order).findViewById(R.id.tv_comment_send) != null);
        assertEquals(View.VISIBLE, header(order).findViewById(R.id.tv_comment_send).getVisibility());
        assertEquals("+5积分", text(header(order), R.id.tv_credit_num));

        header(order).findViewById(R.id.tv_comment_send).performClick();
        // The comment screen receives the id as a long extra named orderId.
        Intent started = waitStarted();
        assertEquals(id, started.getLongExtra("orderId", 0));
        CommentOrderActivity comment = Robolectric.buildActivity(CommentOrderActivity.class, started).setup().get();
        assertEquals("南山科技园水站", text(comment, R.id.tvShopName));
        ((StarCommentView) comment.findViewById(R.id.starCommentSpeed)).setStar(3);
        ((EditText) comment.findViewById(R.id.edtContent)).setText("送得很快");
        // Submitted with three speed stars and a text; the toast gives the 5 points, and the
        // backend's comment_status then reads 3.
        comment.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitFor(comment::isFinishing);
        assertEquals("评价成功，获得5积分", ShadowToast.getTextOfLatestToast());
        assertEquals(3, orders.getOrderInfoById(sid, id).blockingFirst().getContent().getOrderInfo().getComment_status());
    }

    // My coupons: the not-used tab lists the new member's coupon; the tabs switch the pages.
    @Test
    public void myCouponsListsTheNotUsedCoupon() {
        login("13800000206");
        ARouter.getInstance().build("/mine/coupon").navigation();
        CouponListActivity coupons = open(CouponListActivity.class);
        RecyclerView list = page(coupons, 0);
        // Exactly one coupon means the new member's gift is the only unused one.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("10", text(row, R.id.tvPrice));
        assertEquals("满30元可用", text(row, R.id.tvMinimumAmount));
        assertEquals("新人专享券", text(row, R.id.tvCouponName));
        assertEquals("适用商品：桶装水、瓶装水", text(row, R.id.tvAvailableProduct));
        assertEquals(View.GONE, row.findViewById(R.id.imgEnable).getVisibility());

        // The out-of-date tab selects pager page 2; the title's back arrow then closes the screen.
        coupons.findViewById(R.id.tvOutDate).performClick();
        assertEquals(2, ((MyViewPager) coupons.findViewById(R.id.viewPager)).getCurrentItem());
        coupons.findViewById(R.id.imgLeft).performClick();
        assertTrue(coupons.isFinishing());
    }

    // Rule: paying without a consignee only asks for one.
    @Test
    public void payWithoutConsigneeAsksForOne() {
        login("13800000207");
        cart("201", 2);
        // Built directly with no consignee result delivered, so the consignee stays empty.
        OrderPreviewActivity preview = Robolectric.buildActivity(OrderPreviewActivity.class).setup().get();
        TestSupport.waitFor(() -> text(preview, R.id.tv_total_money).length() > 0);
        preview.findViewById(R.id.btn_pay).performClick();
        // The toast is checked at once after the click, with no wait, and no order is created: the
        // first page of the order list stays empty and the preview stays open.
        assertEquals(preview.getString(R.string.empty_consignee), ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        assertEquals(0, orders.getOrderList(sid, 1).blockingFirst().getContent().getData().size());
        assertFalse(preview.isFinishing());
    }

    // Rule: the coupon picker lists the coupons of the latest preview (the chosen one first), so two picks apply the picked ones.
    @Test
    public void twoCouponPicksInARowApplyThePickedCoupons() {
        // The new member receives coupons 1 and 3, so the picker has two coupons to switch
        // between.
        TestSupport.startBackendWith(data -> {
            JsonArray gift = new JsonArray();
            gift.add(1);
            gift.add(3);
            data.getAsJsonObject("newMember").add("coupons", gift);
        });
        login("13800000212");
        // With three units, 46.0 with 8 off and 44.0 with 10 off both come from 54.0 before the
        // discount.
        cart("201", 3);
        OrderPreviewActivity preview = Robolectric.buildActivity(OrderPreviewActivity.class).setup().get();
        TestSupport.waitFor(() -> "新人专享券".equals(text(preview, R.id.tv_coupon_spinner)));
        // Position 2 is used for both picks; as the picker lists the chosen coupon first, the same
        // position yields the other coupon each time.
        pickCoupon(preview, 2, "兑换码专享 满40减8", "¥46.0");
        pickCoupon(preview, 2, "新人专享券", "¥44.0");
    }

    // Rule: an unpaid order blocks checkout with a dialog that cannot be dismissed and opens that order.
    @Test
    public void unpaidOrderDialogOpensThatOrder() {
        login("13800000208");
        long id = submit("201", 2).getOrderId();
        // The earlier order is still unpaid when this new cart reaches the preview.
        cart("102", 1);
        OrderPreviewActivity preview = Robolectric.buildActivity(OrderPreviewActivity.class).setup().get();
        // The dialog shows only after the preview has asked the backend, hence the wait.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(preview.getString(R.string.have_no_pay_order), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens the earlier order by its long order_id and finishes the
        // preview.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(preview).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getLongExtra("order_id", 0));
        assertTrue(preview.isFinishing());
    }

    // Rule: the order header follows the status (1 pay/cancel, 2 back home/cancel without lottery, 100 cancelled).
    @Test
    public void orderHeaderFollowsTheStatus() {
        login("13800000209");
        // Three orders in three states: unpaid (product 201), paid with tickets (101), and
        // cancelled through the API (102).
        long unpaid = submit("201", 2).getOrderId();
        long paid = submit("101", 1).getOrderId();
        long cancelled = submit("102", 1).getOrderId();
        orders.cancelOrder(sid, cancelled, "不想买了").blockingFirst();

        // detailLoaded waits for the header child, so the null check on the cancelled header is
        // made against a loaded header.
        View header = header(detailLoaded(unpaid));
        assertNotNull(header.findViewById(R.id.tv_pay_now));
        assertNotNull(header.findViewById(R.id.tv_cancel_order));
        header = header(detailLoaded(paid));
        assertNotNull(header.findViewById(R.id.tv_back_home));
        assertNotNull(header.findViewById(R.id.tv_cancel_order));
        // The paid header offers back home and cancel, but keeps the lottery layout hidden.
        assertEquals(View.GONE, header.findViewById(R.id.layout_lucky).getVisibility());
        header = header(detailLoaded(cancelled));
        assertNotNull(header.findViewById(R.id.tv_reason));
        assertNull(header.findViewById(R.id.tv_cancel_order));
    }

    // Rule: coupons fall into not used / used (by an order) / out of date, with the greyed stamp on the last two.
    @Test
    public void couponsAreSortedByState() {
        // Coupons 1, 1 and 3 give two copies of one coupon and one of the other; zero valid days
        // on the third coupon entry puts that coupon out of date.
        TestSupport.startBackendWith(data -> {
            JsonArray gift = new JsonArray();
            gift.add(1);
            gift.add(1);
            gift.add(3);
            data.getAsJsonObject("newMember").add("coupons", gift);
            data.getAsJsonArray("coupons").get(2).getAsJsonObject().addProperty("valid_days", 0);
        });
        login("13800000210");
        // The auto coupon on this order uses one copy, leaving one coupon on each of the three
        // pages.
        submit("201", 2);
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        String[] names = {"新人专享券", "新人专享券", "兑换码专享 满40减8"};
        // Page 0 is not used, 1 used, 2 out of date; only page 0 hides the stamp and shows the
        // blue price, while the other two are grey.
        for (int i = 0; i < 3; i++) {
            RecyclerView list = page(coupons, i);
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
            View row = row(list, 0);
            assertEquals(names[i], text(row, R.id.tvCouponName));
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, row.findViewById(R.id.imgEnable).getVisibility());
            assertEquals(coupons.getColor(i == 0 ? R.color.color_75bae7 : R.color.color_cccccc),
                    ((TextView) row.findViewById(R.id.tvPrice)).getCurrentTextColor());
        }
    }

    // ------------------------------------------------------------------ helpers

    private void login(String phone) {
        // The session id is kept in the sid field for the service calls of the test.
        sid = TestSupport.login(phone).getSessionId();
        // The saved region and coordinates match the location that submit sends.
        TestSupport.saveRegion("广东省", "深圳市", "南山区");
        SPUtil.putString(MyApplication.getInstance(), "longitude", "113.947");
        SPUtil.putString(MyApplication.getInstance(), "latitude", "22.540");
    }

    private void cart(String productId, int num) {
        // Status 1 means the item went into the cart; any other status fails the test.
        assertEquals(1, user.addToCar(sid, productId, num).blockingFirst().getStatus());
    }

    private Consignee address() {
        // A null id saves a new address; the consignee is the "address" entry of the returned map.
        return orders.saveOrUpdateConsigneeAddress(sid, null, "广东省深圳市南山区科技园", "1号楼", "示例大厦", "5",
                "张三", "13800000009", 113.947, 22.540, "家").blockingFirst().getContent().get("address");
    }

    /** Checks out the cart rows of one product as the preview's pay button would (tickets used, coupon auto). */
    private OrderResult submit(String productId, int num) {
        // Each call adds to the cart and saves a new consignee before submitting; shop 1 and the
        // coordinates match login's settings.
        cart(productId, num);
        Consignee c = address();
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sid);
        params.put("shopId", "1");
        // The order address joins the consignee's address, name and detail with no separator.
        params.put("address", c.getAddress() + c.getName() + c.getDetail());
        params.put("phone", c.getPhone());
        params.put("consignee", c.getConsignee());
        params.put("longitude", "113.947");
        params.put("latitude", "22.540");
        params.put("memberGifts", "[]");
        params.put("memberQuanId", "auto");
        params.put("useWaterTicket", "1");
        params.put("note", "");
        return user.submitOrder(params).blockingFirst().getContent();
    }

    /** My orders, opened as the mine tab does, once its one order's three rows are listed. */
    private static RecyclerView myOrders() {
        ARouter.getInstance().build("/mine/orders").navigation();
        RecyclerView rows = open(OrderListActivity.class).findViewById(R.id.mXRecyclerView);
        // Exactly three rows means one order with one product; a user with more orders would keep
        // this wait going.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        return rows;
    }

    private static void assertOpensOrder(long id) {
        // waitStarted gives the next started activity, which must be the detail for this id.
        Intent started = waitStarted();
        assertEquals(OrderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getLongExtra("order_id", 0));
    }

    /** Takes the picker's entry at a position; the name it shows at once is the one the reloaded preview applies. */
    private static void pickCoupon(OrderPreviewActivity preview, int position, String name, String total) {
        // Idling first lets the coupon layout take a new click.
        shadowOf(getMainLooper()).idle(); // ButterKnife's debounce lets the next click through
        preview.findViewById(R.id.layout_coupon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((LoopView) sheet.findViewById(R.id.loop_view_floor)).setCurrentPosition(position);
        sheet.findViewById(R.id.tvSure).performClick();
        // The name is checked at once after the pick and again once the total has reloaded, so the
        // reloaded preview must keep the pick.
        assertEquals(name, text(preview, R.id.tv_coupon_spinner));
        TestSupport.waitFor(() -> total.equals(text(preview, R.id.tv_total_money)));
        assertEquals(name, text(preview, R.id.tv_coupon_spinner));
    }

    private static OrderActivity detail(long id) {
        // Built with the id as a long extra, the form the detail screen reads.
        return Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("order_id", id)).setup().get();
    }

    private static OrderActivity detailLoaded(long id) {
        OrderActivity order = detail(id);
        // The loaded header is the single child of the header layout.
        TestSupport.waitFor(() -> ((ViewGroup) order.findViewById(R.id.layout_header)).getChildCount() == 1);
        return order;
    }

    private static View header(OrderActivity order) {
        ViewGroup header = order.findViewById(R.id.layout_header);
        // Returning the empty container instead of a missing child keeps findViewById safe to
        // poll: it yields null until the header is inflated.
        return header.getChildCount() == 0 ? header : header.getChildAt(0);
    }

    /**
     * The page must already have been created by the pager; otherwise findFragmentByTag returns
     * null and getView throws a NullPointerException.
     */
    private static RecyclerView page(CouponListActivity coupons, int index) {
        // FragmentPagerAdapter tags each page with the pager's id and the page's position.
        return coupons.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index)
                .getView().findViewById(R.id.mXRecyclerView);
    }

}
