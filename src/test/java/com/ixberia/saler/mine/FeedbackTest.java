/*
 * Drives the feedback screen opened from the mine tab by a logged-in user. The submit helper fills
 * the suggestion and contact fields, clicks submit and runs queued main-thread work, so local
 * refusals have shown their toast before the next assertion. A sent text closes the screen with a
 * thanks toast. A blank or short text is refused with a string resource and leaves the screen
 * open. The title's back arrow closes the screen directly.
 */
package com.ixberia.saler.mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.mine.activity.FeedbackActivity;
import com.ixberia.saler.mine.adapter.ServiceAdapter.ServiceItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private FeedbackActivity feedback;

    @Before
    public void openFeedbackFromTheMineTab() {
        TestSupport.startBackend();
        TestSupport.login("13800000401");
        feedback = Robolectric.buildActivity(FeedbackActivity.class, MineTab.open().tap(ServiceItem.TYPE_FEEDBACK)).setup().get();
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    private void submit(String text) {
        ((EditText) feedback.findViewById(R.id.edtSuggestion)).setText(text);
        ((EditText) feedback.findViewById(R.id.edtContactWay)).setText("13800000401");
        feedback.findViewById(R.id.btnSubmit).performClick();
        // Idling here lets the work queued by the click finish, so the refusal tests can read the
        // toast immediately without waiting.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        submit("送水很及时，谢谢");

        // The accepted case depends on the backend's reply, so it polls for finishing instead of
        // asserting right after the click.
        TestSupport.waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankFeedbackIsRefused() {
        // Three spaces count as no feedback at all, not as a three-character text.
        submit("   ");

        assertEquals(feedback.getString(R.string.msg_feedback_null), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void feedbackUnderFiveCharactersIsRefused() {
        // This three-character text is not blank, so it draws the too-short message rather than
        // the empty one.
        submit("太慢了");

        assertEquals(feedback.getString(R.string.msg_feedback_less), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void titleBackArrowCloses() {
        feedback.findViewById(R.id.imgLeft).performClick();

        assertTrue(feedback.isFinishing());
    }
}
