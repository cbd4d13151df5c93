/*
 * Runs the points-mall flows against the stub backend and then checks the rules behind them. The
 * flows cover the mall tab's goods list and points header, goods detail, exchange with and without
 * cash, orders, the points log, the daily quiz, and a dropped session. Screens are reached either
 * by tapping through mallTab or by building the activity with the extras it reads, id or orderId.
 * Server state is prepared through MallService and OrderService calls with the logged-in session
 * id, as in addAddress and submit, so each screen then reads data the test itself created.
 */
package com.ixberia.saler.mall;

import static com.ixberia.saler.TestSupport.open;
import static com.ixberia.saler.TestSupport.row;
import static com.ixberia.saler.TestSupport.text;
import static com.ixberia.saler.TestSupport.waitStarted;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixberia.saler.MainActivity;
import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.base.Constant;
import com.ixberia.saler.base.dialog.QuestionConfirmDialog;
import com.ixberia.saler.base.service.MallService;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.mall.activity.GoodDetailActivity;
import com.ixberia.saler.mall.activity.MallOrderActivity;
import com.ixberia.saler.mall.activity.MallOrderDetailActivity;
import com.ixberia.saler.mall.activity.MallOrderPreViewActivity;
import com.ixberia.saler.mall.activity.PointLogActivity;
import com.ixberia.saler.mall.activity.QuestionListActivity;
import com.ixberia.service.http.ApiClient;
import com.jeremyliao.liveeventbus.LiveEventBus;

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

/** The points-mall jobs J1-J8 from the screens a user opens, against the backend stand-in, then their rules. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Before
    public void backend() {
        // Runs before each test. Tests that need another shop configuration call startBackendWith
        // afterwards to replace it.
        TestSupport.startBackend();
    }

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    // J1: the mall tab lists the goods and shows the member's points in its header.
    @Test
    public void mallTabListsGoodsAndTheMembersPoints() {
        TestSupport.login("13800000101");
        View host = mallTab();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // The tab lists five goods. Row 1 is the goods that costs 100 points plus cash with 30 in
        // stock, the same one the next test opens.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, host.findViewById(R.id.pointLL).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.loginLL).getVisibility());
        // 300 points matches the single sign-up grant that the points-log test finds for a new
        // member.
        assertEquals("300", text(host, R.id.pointTV));
        assertEquals("100积分+9.90元", text(row(list, 1), R.id.mallPriceTV));
        assertEquals("库存：30", text(row(list, 1), R.id.mallStockTV));
    }

    // J2: a row of the tab opens its goods detail.
    @Test
    public void goodsRowOpensItsDetail() {
        View host = mallTab();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        row(list, 1).performClick();
        GoodDetailActivity detail = open(GoodDetailActivity.class);
        // The title appears only after the detail request returns, so this wait gates the asserts
        // that follow.
        TestSupport.waitFor(() -> "家用压水器".equals(text(detail, R.id.titleTV)));
        assertEquals("库存：30", text(detail, R.id.stockTV));
        assertEquals("100积分+9.90元", text(detail, R.id.priceTV));
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.imageLayout)).getChildCount());
    }

    // J3: exchanging goods that cost cash goes to WeChat pay, which is not installed, so the order is closed unpaid.
    @Test
    public void exchangeWithCashClosesTheOrderWhenWeChatIsMissing() {
        String sid = TestSupport.login("13800000103").getSessionId();
        // The preview fills its address row from the first saved address, so one is saved on the
        // server before any screen opens.
        addAddress(sid);
        // Goods 2 needs cash, so its preview offers pay rather than placing the order directly.
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent().putExtra("id", "2")).setup().get();
        detail.findViewById(R.id.exchangeBT).performClick();
        MallOrderPreViewActivity preview = open(MallOrderPreViewActivity.class);
        Button buy = preview.findViewById(R.id.buyBT);
        TestSupport.waitFor(buy::isEnabled);
        assertEquals("立即支付", buy.getText().toString());
        assertEquals("张三 13800000009", text(preview, R.id.tv_name_phone));
        buy.performClick();
        String notInstalled = preview.getString(R.string.not_support_wechat);
        TestSupport.waitFor(() -> notInstalled.equals(ShadowToast.getTextOfLatestToast()));
        // Polls the server until the newest order's status becomes 100, instead of reading the
        // screen, because the order is closed after the failed pay attempt.
        TestSupport.waitFor(() -> "100".equals(mall().getOrderList(sid, "1").blockingFirst()
                .getContent().getData().get(0).getStatus()));
    }

    // J3 without payment, and the rule that virtual goods (type "2") need no address.
    @Test
    public void virtualGoodsHideTheAddressRowAndGoStraightToTheOrder() {
        TestSupport.login("13800000104");
        // No address is saved in this test; type 2 goods still enable buy and go straight to the
        // order detail.
        MallOrderPreViewActivity preview = preview("3");
        Button buy = preview.findViewById(R.id.buyBT);
        TestSupport.waitFor(buy::isEnabled);
        assertEquals(View.GONE, preview.findViewById(R.id.layout_address).getVisibility());
        buy.performClick();
        Intent started = waitStarted();
        assertEquals(MallOrderDetailActivity.class.getName(), started.getComponent().getClassName());
        // The orderId extra must be digits only, the id the server assigned.
        assertTrue(started.getStringExtra("orderId").matches("\\d+"));
    }

    // Rule: more points needed than held disables pay.
    @Test
    public void notEnoughPointsDisablesPay() {
        TestSupport.login("13800000105");
        Button buy = preview("4").findViewById(R.id.buyBT);
        // Goods 4 costs more than the member holds, so the button text switches and the button
        // stays disabled.
        TestSupport.waitFor(() -> "积分不足".equals(buy.getText().toString()));
        assertFalse(buy.isEnabled());
    }

    // J4: "my orders" from the tab lists the orders; a row opens its detail.
    @Test
    public void myOrdersListTheOrdersAndOpenOne() {
        String sid = TestSupport.login("13800000106").getSessionId();
        // Goods 3 is virtual and completes at once, which is why the row shows the completed
        // status.
        String orderId = submit(sid, "3");
        View host = mallTab();
        host.findViewById(R.id.mallOrderTV).performClick();
        MallOrderActivity orders = open(MallOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.xRecyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("订单完成", text(row(list, 0), R.id.orderStatusTV));
        assertEquals("5元优惠券", text(row(list, 0), R.id.orderContentTV));
        row(list, 0).findViewById(R.id.contentLL).performClick();
        Intent started = waitStarted();
        assertEquals(MallOrderDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(orderId, started.getStringExtra("orderId"));
    }

    // J5: a shipped order shows its carrier, copies the tracking number and confirms receipt.
    @Test
    public void shippedOrderCopiesTheNumberAndConfirmsReceipt() throws Exception {
        startBackendShippingAtOnce();
        String sid = TestSupport.login("13800000107").getSessionId();
        addAddress(sid);
        String orderId = submit(sid, "1");
        // With shipAfterSeconds at 0, the order only has to be older than zero seconds; a 5 ms
        // sleep makes that strictly true before the detail loads.
        Thread.sleep(5); // the shop ships an order once it is older than shipAfterSeconds
        MallOrderDetailActivity detail = detail(orderId);
        TestSupport.waitFor(() -> "等待收货".equals(text(detail, R.id.orderStatusTV)));
        assertTrue(text(detail, R.id.orderContentTV).matches("示例快递 : SF\\d+"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.confirmBT).getVisibility());
        detail.findViewById(R.id.orderButtonTV).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // substring(7) drops the carrier name and separator, which the regex above fixes at seven
        // characters, leaving the tracking number that the button copied.
        assertEquals(text(detail, R.id.orderContentTV).substring(7), clip.getPrimaryClip().getItemAt(0).getText().toString());
        detail.findViewById(R.id.confirmBT).performClick();
        TestSupport.waitFor(() -> "订单完成".equals(text(detail, R.id.orderStatusTV)));
        assertEquals(View.GONE, detail.findViewById(R.id.confirmBT).getVisibility());
        assertEquals("订单已完成!", ShadowToast.getTextOfLatestToast());
    }

    // Rule: the order header follows the status table; virtual goods send the user on to the mine tab.
    @Test
    public void orderHeaderFollowsTheStatusTable() {
        String sid = TestSupport.login("13800000108").getSessionId();
        addAddress(sid);
        String unpaid = submit(sid, "2");
        // Goods 2 stays unpaid and goods 1 waits for shipping. Closing the unpaid order through
        // MallService then changes its header. Each header is checked on a freshly built detail
        // screen.
        assertHeader(detail(unpaid), "待支付", "", "去支付");
        assertHeader(detail(submit(sid, "1")), "等待发货", "您的商品将在两个工作日内发货", "返回首页");
        mall().closeOrder(sid, unpaid).blockingFirst();
        assertHeader(detail(unpaid), "订单关闭", "", "已完成");

        MallOrderDetailActivity virtual = detail(submit(sid, "3"));
        assertHeader(virtual, "订单完成", "您的商品已经发放至个人中心,请注意查收", "前往个人中心");
        assertEquals(View.GONE, virtual.findViewById(R.id.addressLL).getVisibility());
        Boolean[] finish = {null};
        // Observing with virtual as the owner delivers only while that activity is active; the
        // idle below lets the post arrive.
        LiveEventBus.get("FINISH_ORDER", Boolean.class).observe(virtual, b -> finish[0] = b);
        virtual.findViewById(R.id.orderButtonTV).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(finish[0]);
        assertTrue(virtual.isFinishing());
    }

    // J6: the points log from the tab shows the total and each change.
    @Test
    public void pointsLogShowsTheTotalAndEachChange() {
        TestSupport.login("13800000109");
        View host = mallTab();
        host.findViewById(R.id.pointDetailTV).performClick();
        PointLogActivity log = open(PointLogActivity.class);
        RecyclerView list = log.findViewById(R.id.xRecyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is the total header and row 1 the first change, so two items mean exactly one
        // points change.
        assertEquals("总积分：300", text(row(list, 0), R.id.pointTV));
        assertEquals("+300积分", text(row(list, 1), R.id.pointTV));
        assertEquals("新用户注册赠送", text(row(list, 1), R.id.pointTitleTV));
    }

    // J7: the daily quiz takes one answer per question and shows the result, whose button closes the quiz.
    @Test
    public void dailyQuizShowsTheResultOfTheAnswers() {
        TestSupport.login("13800000110");
        // Navigating through the ARouter path, rather than building the activity, also checks that
        // MALL_QUESTION routes to the quiz screen.
        ARouter.getInstance().build(MallRouter.MALL_QUESTION).navigation();
        QuestionListActivity quiz = open(QuestionListActivity.class);
        RecyclerView list = quiz.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Tapping child 0 of each tag layout picks the first option for all three questions.
        for (int i = 0; i < 3; i++) {
            ((ViewGroup) row(list, i).findViewById(R.id.tagLayout)).getChildAt(0).performClick();
        }
        quiz.findViewById(R.id.submitBT).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof QuestionConfirmDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) result.findViewById(R.id.titleTV)).getText().toString().matches("恭喜！本次获得\\d+积分"));
        // The result text allows any score from 0 to 3, because the test does not fix which first
        // options are correct.
        assertTrue(((TextView) result.findViewById(R.id.answerTV)).getText().toString().matches("您答对[0-3]题"));
        result.findViewById(R.id.okBT).performClick();
        assertTrue(quiz.isFinishing());
    }

    // Rule: a question left unanswered stops the submit and names it.
    @Test
    public void unansweredQuestionStopsTheSubmit() {
        TestSupport.login("13800000111");
        QuestionListActivity quiz = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        RecyclerView list = quiz.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        ((ViewGroup) row(list, 0).findViewById(R.id.tagLayout)).getChildAt(1).performClick();
        quiz.findViewById(R.id.submitBT).performClick();
        assertEquals("请作答第2题", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // J8: a session the server no longer knows is dropped, LOGOUT is posted and the header asks to log in.
    @Test
    public void droppedSessionPostsLogout() {
        TestSupport.login("13800000112");
        // Restarting the backend after login leaves the app holding a session that the new server
        // does not know, which is what triggers the logout.
        TestSupport.startBackend();
        Boolean[] logout = {null};
        Observer<Boolean> observer = b -> logout[0] = b;
        LiveEventBus.get("LOGOUT", Boolean.class).observeForever(observer);
        View host = mallTab();
        TestSupport.waitFor(() -> logout[0] != null);
        // The observer is removed because observeForever would otherwise keep receiving posts
        // after this test.
        LiveEventBus.get("LOGOUT", Boolean.class).removeObserver(observer);
        assertTrue(logout[0]);
        assertFalse(Constant.logined());
        assertEquals(View.VISIBLE, host.findViewById(R.id.loginLL).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    private static MallService mall() {
        return ApiClient.getService(MallService.class);
    }

    private static void addAddress(String sid) {
        // The name and phone saved here are the ones the preview screen is expected to show in its
        // name-and-phone row.
        ApiClient.getService(OrderService.class).saveOrUpdateConsigneeAddress(sid, null, "北京市北京市朝阳区建国路1号",
                "2单元301", "国贸小区", "3", "张三", "13800000009", 116.46, 39.91, "家").blockingFirst();
    }

    /** Places an order as the preview screen sends it (with the first saved address); returns its id. */
    private static String submit(String sid, String productId) {
        Map<String, String> form = new HashMap<>();
        form.put("product_id", productId);
        form.put("num", "1");
        form.put("province", "北京市");
        form.put("city", "北京市");
        form.put("county", "朝阳区");
        form.put("address", "建国路1号国贸小区2单元301");
        form.put("phone", "13800000009");
        form.put("consignee", "张三");
        // blockingFirst waits for the server reply, so the order exists before the caller opens
        // any screen.
        return String.valueOf(mall().submitOrder(sid, form).blockingFirst().getContent().getOrderId());
    }

    private static MallOrderPreViewActivity preview(String productId) {
        return Robolectric.buildActivity(MallOrderPreViewActivity.class, new Intent().putExtra("id", productId)).setup().get();
    }

    private static MallOrderDetailActivity detail(String orderId) {
        return Robolectric.buildActivity(MallOrderDetailActivity.class, new Intent().putExtra("orderId", orderId)).setup().get();
    }

    private static void assertHeader(MallOrderDetailActivity detail, String status, String content, String button) {
        // Waiting on the status first lets the order load before the content, button, hidden
        // confirm button and blue header are checked.
        TestSupport.waitFor(() -> status.equals(text(detail, R.id.orderStatusTV)));
        assertEquals(content, text(detail, R.id.orderContentTV));
        assertEquals(button, text(detail, R.id.orderButtonTV));
        assertEquals(View.GONE, detail.findViewById(R.id.confirmBT).getVisibility());
        // The header must be a plain ColorDrawable in header_bg_blue for every status checked; any
        // other background type fails the cast.
        assertEquals(detail.getResources().getColor(R.color.header_bg_blue),
                ((ColorDrawable) detail.findViewById(R.id.headerLL).getBackground()).getColor());
    }

    /** The stand-in with its shop shipping mall orders at once (data.json with shipAfterSeconds 0). */
    private static void startBackendShippingAtOnce() {
        // The callback edits the parsed data before the server starts, so orders ship as soon as
        // they are older than zero seconds.
        TestSupport.startBackendWith(data -> data.getAsJsonObject("config").addProperty("shipAfterSeconds", 0));
    }

    /** The points-mall tab of the app's main screen. */
    private static View mallTab() {
        // The phone has granted the location permission, as MainActivity asks for it at start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_mall);
        // Idling lets the tab switch commit, so the MallFragment and its view exist for the loop
        // below.
        shadowOf(getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MallFragment) {
                return fragment.requireView();
            }
        }
        // Reached only when no MallFragment is attached after the idle.
        throw new AssertionError("no mall tab");
    }
}
