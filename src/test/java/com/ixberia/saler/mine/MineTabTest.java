/*
 * Checks the mine tab of the main screen through MineTab, which opens MainActivity, selects the
 * tab and finds rows by their ServiceItem type. Each test starts the backend. Some tests log in
 * first with TestSupport.login, which also returns the User whose session id later requests reuse.
 * The tests cover the header and rows while logged out and logged in, and the screens started by
 * the rows and by the invite route. They also cover logging out, the quiz refusal after today's
 * answers were posted straight to the backend, and the service phone and online service entries.
 */
package com.ixberia.saler.mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.saler.MyApplication;
import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.base.Constant;
import com.ixberia.saler.base.bean.User;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.mine.activity.ExchangeCodeActivity;
import com.ixberia.saler.interceptor.LoginInterceptor;
import com.ixberia.saler.mine.activity.FeedbackActivity;
import com.ixberia.saler.mine.activity.InviteActivity;
import com.ixberia.saler.mine.activity.LoginActivity;
import com.ixberia.saler.mine.adapter.ServiceAdapter.ServiceItem;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.udesk.UdeskSDKManager;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private static final String PHONE = "13800000201";

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void loggedOutTabListsTheRowsAndOpensLoginFromTheHeader() {
        MineTab tab = MineTab.open();

        assertEquals(tab.activity.getString(R.string.not_login), tab.header());
        int[] types = new int[tab.adapter().getItemCount()];
        for (int i = 0; i < types.length; i++) types[i] = tab.adapter().getItem(i).type;
        // Row types appear in display order, not numeric order: 9 and 11 sit between 4 and 5, and
        // 8 comes before 7, so any reordering of the list fails here.
        assertEquals("[0, 1, 2, 3, 4, 9, 11, 5, 6, 8, 7]", java.util.Arrays.toString(types));
        // The logout row exists while logged out but is hidden; the logged-in test expects it to
        // be visible.
        assertEquals(View.GONE, tab.row(ServiceItem.TYPE_LOGOUT).getVisibility());

        Intent login = tab.tap(ServiceItem.TYPE_PORTRAIT);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void rowsOpenFeedbackAndExchangeCode() {
        MineTab tab = MineTab.open();

        // No one is logged in here, so both screens open without a login step.
        assertEquals(FeedbackActivity.class.getName(), tab.tap(ServiceItem.TYPE_FEEDBACK).getComponent().getClassName());
        assertEquals(ExchangeCodeActivity.class.getName(), tab.tap(ServiceItem.TYPE_EXCHANGE_CODE).getComponent().getClassName());
    }

    @Test
    public void inviteRouteAsksForLoginUntilLoggedIn() {
        MineTab tab = MineTab.open();
        // With no session, navigating to the invite route starts the login screen instead of the
        // invite one.
        ARouter.getInstance().build("/mine/invite").navigation(tab.activity, new LoginInterceptor.LoginNavigationCallback(tab.activity));
        assertEquals(LoginActivity.class.getName(), TestSupport.waitStarted().getComponent().getClassName());

        TestSupport.login(PHONE);
        // After TestSupport.login the same navigation reaches the invite screen, and the started
        // intent is built into a real InviteActivity so its back arrow can be checked.
        ARouter.getInstance().build("/mine/invite").navigation(tab.activity, new LoginInterceptor.LoginNavigationCallback(tab.activity));
        Intent intent = TestSupport.waitStarted();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        invite.findViewById(R.id.imgLeft).performClick();
        assertTrue(invite.isFinishing());
    }

    @Test
    public void loggedInHeaderShowsTheProfileFromTheBackend() {
        TestSupport.login(PHONE);

        MineTab tab = MineTab.open();

        // The cached phone shows at once; the backend's profile brings the avatar.
        TestSupport.waitFor(() -> PHONE.equals(tab.header()) && !tab.adapter().getItem(0).portrait.isEmpty());
        String avatar = tab.adapter().getItem(0).portrait;
        assertTrue(avatar.endsWith(".png"));
        // The avatar URL from the profile is also stored under "portrait" in preferences.
        assertEquals(avatar, SPUtil.getString(MyApplication.getInstance(), "portrait"));
        // Once logged in, the header row shows its question entry and the logout row is visible.
        assertEquals(View.VISIBLE, tab.row(ServiceItem.TYPE_PORTRAIT).findViewById(R.id.questionTV).getVisibility());
        assertEquals(View.VISIBLE, tab.row(ServiceItem.TYPE_LOGOUT).getVisibility());
    }

    @Test
    public void logoutRowEndsTheSessionOnTheBackendAndResetsTheHeader() {
        User user = TestSupport.login(PHONE);
        MineTab tab = MineTab.open();
        TestSupport.waitFor(() -> PHONE.equals(tab.header()));

        tab.row(ServiceItem.TYPE_LOGOUT).performClick();
        // Tapping logout asks for confirmation first; the session ends only through the positive
        // button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        TestSupport.waitFor(() -> "已退出登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Constant.logined());
        assertEquals(tab.activity.getString(R.string.not_login), tab.header());
        // The request carried the session: the backend no longer knows it.
        assertEquals(-1, ApiClient.getService(UserService.class).getUserInfo(user.getSessionId()).blockingFirst().getStatus());
    }

    @Test
    public void quizEntryIsRefusedOnceAnsweredToday() throws Exception {
        User user = TestSupport.login(PHONE);
        // The answers are posted directly to the backend with the user's session, so the quiz
        // already counts as answered today when the tab opens.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(StubServer.baseUrl() + "/buyer/qa/answer")
                .post(new FormBody.Builder().add("sessionId", user.getSessionId()).add("answer", answers(user)).build())
                .build()).execute().body().string();
        // Passing the body as the failure message shows the backend's reply if it did not accept
        // the answers.
        assertTrue(answer, answer.contains("\"status\":1"));
        MineTab tab = MineTab.open();
        TestSupport.waitFor(() -> PHONE.equals(tab.header()));
        TestSupport.settle(); // the answered-today check runs beside the profile load

        tab.row(ServiceItem.TYPE_PORTRAIT).findViewById(R.id.questionTV).performClick();

        assertEquals("您今天已参加答题，请明天再来", ShadowToast.getTextOfLatestToast());
        // The refusal is only a toast: no quiz screen is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void servicePhoneDialsAndOnlineServiceCarriesTheMember() {
        User user = TestSupport.login(PHONE);
        // A dialer activity with an ACTION_DIAL tel: filter is registered so that the dial intent
        // resolves to an activity in the test's package manager.
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        ComponentName dialer = new ComponentName("com.example.dialer", "Dialer");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, dial);
        MineTab tab = MineTab.open();

        tab.row(ServiceItem.TYPE_SERVICE_PHONE).performClick();
        // The service phone row opens a confirmation dialog; tvSure is the button that leads to
        // the dial intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        Intent call = TestSupport.waitStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + tab.activity.getString(R.string.service_phone_number), call.getDataString());

        tab.fragment.getView().findViewById(R.id.llOnlineService).performClick();
        // Opening online service hands the member's id to the Udesk SDK as its token, and the
        // phone number as the default cellphone.
        assertEquals(user.getMemberInfo().getId(), UdeskSDKManager.getInstance().getSdkToken());
        assertEquals(PHONE, UdeskSDKManager.getInstance().getUdeskConfig().defaultUserInfo.get("cellphone"));
    }

    /** Today's questions answered with their first choice: "qid-aid,...". */
    private static String answers(User user) throws Exception {
        // Fetches today's question list with the same session, so the answer string refers to the
        // questions the answer post belongs to.
        String json = new OkHttpClient().newCall(new Request.Builder().url(StubServer.baseUrl()
                + "/buyer/qa/getQuestionList?sessionId=" + user.getSessionId()).build()).execute().body().string();
        StringBuilder out = new StringBuilder();
        // Suppose questions 7 and 9 have first choices with ids 21 and 30: the loop then builds
        // "7-21,9-30". A comma is added before every pair except the first.
        for (com.google.gson.JsonElement q : new com.google.gson.JsonParser().parse(json).getAsJsonObject().getAsJsonArray("content")) {
            if (out.length() > 0) out.append(',');
            out.append(q.getAsJsonObject().get("question_id").getAsString()).append('-')
                    .append(q.getAsJsonObject().getAsJsonArray("answer_list").get(0).getAsJsonObject().get("id").getAsString());
        }
        return out.toString();
    }
}
