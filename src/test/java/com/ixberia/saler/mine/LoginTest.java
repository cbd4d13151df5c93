/*
 * Exercises the login screen reached by tapping the mine tab's header row while logged out,
 * against the local backend. The helpers type into a field and click a view, idling the main
 * looper after each click so that synchronous reactions are visible. The tests follow the captcha
 * countdown, the rules that enable the login button, refusals without agreement or with a wrong
 * code, and the agreement link. A successful login must finish with RESULT_OK and leave the user
 * and the session id in preferences.
 */
package com.ixberia.saler.mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixberia.saler.MyApplication;
import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.home.WebActivity;
import com.ixberia.saler.mine.activity.LoginActivity;
import com.ixberia.saler.mine.adapter.ServiceAdapter.ServiceItem;
import com.ixberia.saler.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String PHONE = "13800000301";
    private LoginActivity login;

    @Before
    public void openLoginFromTheMineTab() {
        TestSupport.startBackend();
        // Setup logs no one in, so tapping the header row starts the login screen.
        Intent intent = MineTab.open().tap(ServiceItem.TYPE_PORTRAIT);
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void captchaThenLoginSavesTheSessionAndReturnsOk() {
        type(R.id.et_telephone, PHONE);
        click(R.id.tv_count_down);
        TextView countDown = login.findViewById(R.id.tv_count_down);
        // The label switches to its seconds-left text only after the code request is sent, and the
        // view stays disabled while it counts.
        TestSupport.waitFor(() -> countDown.getText().toString().endsWith("秒后重新获取"));
        assertFalse(countDown.isEnabled());

        // Reads back the code the backend issued for this number, so the login request is
        // accepted.
        type(R.id.et_captcha_code, StubServer.captcha(PHONE));
        click(R.id.cb_agree);
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        click(R.id.btn_login);

        TestSupport.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(PHONE, SPUtil.getUser(MyApplication.getInstance()).getMemberInfo().getPhone_num());
        assertFalse(SPUtil.getString(MyApplication.getInstance(), "session_id").isEmpty());
    }

    @Test
    public void aFailedCodeRequestLetsTheUserAskAgain() {
        type(R.id.et_telephone, PHONE);
        // Stopping the server after the phone is typed makes the code request fail; the label must
        // then become clickable again instead of staying locked.
        StubServer.stop();
        click(R.id.tv_count_down);

        TestSupport.waitFor(() -> login.findViewById(R.id.tv_count_down).isEnabled());
    }

    @Test
    public void emptyPhoneShowsAnErrorInsteadOfRequestingACaptcha() {
        // With the phone field empty, the click is refused locally: the error lands on the
        // TextInputLayout and the countdown never starts.
        click(R.id.tv_count_down);

        TextInputLayout layout = login.findViewById(R.id.input_layout_telephone);
        assertEquals(login.getString(R.string.error_empty_phone), layout.getError().toString());
        assertTrue(login.findViewById(R.id.tv_count_down).isEnabled());
    }

    @Test
    public void loginIsEnabledOnlyWithPhoneCodeAndAgreement() {
        CheckBox agree = login.findViewById(R.id.cb_agree);
        agree.setChecked(true);
        // A five-digit phone keeps the button off even with a four-digit code and the box ticked.
        // An eleven-digit phone with a three-digit code also keeps it off. Only the eleven-digit
        // phone together with a four-digit code turns it on.
        type(R.id.et_telephone, "13800");
        type(R.id.et_captcha_code, "1234");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(R.id.et_telephone, PHONE);
        type(R.id.et_captcha_code, "123");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(R.id.et_captcha_code, "1234");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        agree.setChecked(false);
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void loginWithoutAgreementIsRefused() {
        type(R.id.et_telephone, PHONE);
        type(R.id.et_captcha_code, "123456");

        // performClick calls the listener even on a disabled button, which is how the missing
        // agreement gets reported as a toast here.
        click(R.id.btn_login);

        assertEquals(login.getString(R.string.tips_agree_ment), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // The refusal leaves no user saved in preferences.
        assertNull(SPUtil.getUser(MyApplication.getInstance()));
    }

    @Test
    public void wrongCodeIsRefusedByTheBackend() {
        type(R.id.et_telephone, PHONE);
        type(R.id.et_captcha_code, "000000");
        click(R.id.cb_agree);

        click(R.id.btn_login);

        // The backend rejects this made-up code and its message comes back as a toast; the button
        // stays enabled for another try.
        TestSupport.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertNull(SPUtil.getUser(MyApplication.getInstance()));
    }

    @Test
    public void agreementOpensTheWebPage() {
        click(R.id.tv_agreement);

        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.example/user.html", web.getStringExtra("url"));
        // getBooleanExtra is given true as its default here, so false proves show_buy was put as
        // false rather than left out.
        assertFalse(web.getBooleanExtra("show_buy", true));
    }
}
