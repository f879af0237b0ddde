/*
 * Checks that the splash activity is still open right after setup, then finishes by itself, starts
 * the home activity, and does so no sooner than three seconds after it was built.
 */
package com.mellador.sercurity;

import android.content.Intent;

import com.mellador.sercurity.feature.antivirus.receiver.WellComeMellaDor;
import com.mellador.sercurity.feature.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashOpensHomeAfterAboutThreeSecondsAndFinishes() throws Exception {
        long started = System.currentTimeMillis();
        WellComeMellaDor splash = Robolectric.buildActivity(WellComeMellaDor.class).setup().get();
        // The condition is already true, so this only runs the main looper once and returns.
        Host.waitFor(500, () -> true);
        assertFalse(splash.isFinishing());

        Host.waitFor(10000, splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        long waited = System.currentTimeMillis() - started;
        // The clock starts before the activity is built, so the three-second floor counts setup
        // time as well.
        assertFalse("handed over after " + waited + " ms", waited < 3000);
    }
}
