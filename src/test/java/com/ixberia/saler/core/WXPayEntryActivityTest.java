/*
 * Feeds WXPayEntryActivity a pay response built the way the WeChat app returns one, and checks
 * what it posts on the LiveEventBus key PAY_SUCCESS. answer fills an intent with a PayResp bundle
 * plus the message extras the SDK reads, starts the activity, and drains the main looper so posts
 * arrive. observePaySuccess is called first so its list captures the single posted value. A
 * success posts true and finishes the activity; an error code posts false and shows a toast.
 */
package com.ixberia.saler.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.ixberia.saler.wxapi.WXPayEntryActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J7: WeChat hands its pay answer to WXPayEntryActivity, which turns it into LiveEventBus "PAY_SUCCESS". */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void paidAnswerPostsTrueAndCloses() {
        List<Boolean> posted = observePaySuccess();

        WXPayEntryActivity activity = answer(BaseResp.ErrCode.ERR_OK);

        assertEquals(1, posted.size());
        assertTrue(posted.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedPayPostsFalseWithAToast() {
        List<Boolean> posted = observePaySuccess();

        answer(BaseResp.ErrCode.ERR_COMM);

        assertTrue(ShadowToast.showedToast("支付失败！"));
        assertEquals(1, posted.size());
        assertEquals(Boolean.FALSE, posted.get(0));
    }

    private static List<Boolean> observePaySuccess() {
        List<Boolean> posted = new ArrayList<>();
        // observeForever needs no lifecycle owner, so values are collected even though no activity
        // is active when the observer is registered.
        LiveEventBus.get("PAY_SUCCESS", Boolean.class).observeForever(posted::add);
        return posted;
    }

    /** Starts the activity with the intent WeChat sends back after a pay request (PayResp, signed as the SDK checks). */
    private static WXPayEntryActivity answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes the response, errCode included, into the extras in the SDK's own key
        // format.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 1, "com.tencent.mm"));
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // setup alone may leave the bus post queued on the main looper; idling delivers it before
        // the caller inspects the list.
        shadowOf(getMainLooper()).idle();
        return activity;
    }
}
