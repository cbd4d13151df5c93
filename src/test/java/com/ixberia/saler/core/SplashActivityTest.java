/*
 * Drives SplashActivity through three exits: the countdown running out, a tap on the countdown
 * label, and back pressed before the countdown ends. The first two must start MainActivity and
 * finish the splash. The third must start nothing even after the looper is advanced past the
 * countdown. Time moves by advancing the main looper with idleFor, not by real waiting.
 */
package com.ixberia.saler.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixberia.saler.MainActivity;
import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** J1: the launcher screen counts down and hands over to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void countdownEndOpensTheMainScreenWithItsFiveTabs() {
        TestSupport.startBackend();
        TestSupport.saveRegion("浙江省", "杭州市", "西湖区");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The regex accepts 5 or 6 after the label, so the check does not depend on which tick
        // setup has already reached.
        assertTrue(((TextView) splash.findViewById(R.id.timeTV)).getText().toString().matches("跳过 [56]"));

        // Six seconds outlasts a countdown that starts at 6 at most, as the check above allows.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building MainActivity from the captured intent shows that the hand-over intent alone
        // brings up the five-item bottom navigation.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(5, ((BottomNavigationView) main.findViewById(R.id.navigation)).getMenu().size());
    }

    @Test
    public void tappingTheCountdownSkipsTheWait() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        splash.findViewById(R.id.timeTV).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheCountdownOpensNothingLater() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();

        controller.get().onBackPressed();
        // Destroying after back mirrors a real exit. Idling six seconds afterwards would expose
        // any countdown callback still scheduled.
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
