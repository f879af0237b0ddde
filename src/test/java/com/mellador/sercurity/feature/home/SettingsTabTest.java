/*
 * Tests the settings tab reached through the home pager. Each test opens a fresh home screen,
 * discards the activity it starts on its own, and selects tab 1. The tests check that the sound
 * button and the switch follow the stored sound-scanning preference, and that the About and
 * Privacy rows each launch their screen, whose back arrow finishes it.
 */
package com.mellador.sercurity.feature.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.Switch;

import com.mellador.sercurity.Host;
import com.mellador.sercurity.R;
import com.mellador.sercurity.data.local.AppPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.fresh();
    }

    private static HomeActivity openSettings() throws Exception {
        HomeActivity home = HomeTest.startHome();
        // Drops the activity the home screen starts on its own, so later reads see only launches
        // caused by taps.
        shadowOf(home).getNextStartedActivity();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Host.waitFor(1000, () -> true);
        return home;
    }

    @Test
    public void soundButtonFlipsThePreferenceAndTheSwitchFollows() throws Exception {
        HomeActivity home = openSettings();
        Switch sound = home.findViewById(R.id.switchSoundScanning);
        // The preference starts off after the reset, so the switch starts unchecked.
        assertFalse(sound.isChecked());

        // Each press flips the stored preference, and the switch shows the new value straight
        // away.
        Host.click(home.findViewById(R.id.btnSoundVirus));
        assertTrue(AppPref.isEnableSoundScanning(context));
        assertTrue(sound.isChecked());

        Host.click(home.findViewById(R.id.btnSoundVirus));
        assertFalse(AppPref.isEnableSoundScanning(context));
        assertFalse(sound.isChecked());
    }

    @Test
    public void switchShowsTheStoredPreferenceWhenTheTabOpens() throws Exception {
        // The preference is stored before the tab is built, so the switch must read it when the
        // tab opens.
        AppPref.toggleSoundScanning(context, true);
        assertTrue(((Switch) openSettings().findViewById(R.id.switchSoundScanning)).isChecked());
    }

    @Test
    public void aboutAndPrivacyRowsOpenTheirScreensAndBackArrowsClose() throws Exception {
        HomeActivity home = openSettings();
        int[] rows = {R.id.ln_About, R.id.ln_Privacy_Policy};
        int[] backs = {R.id.imgBackNavigation_Abouts, R.id.imgBackNavigation_Policy};
        Class<?>[] screens = {About_US.class, Privacy_Policy.class};
        for (int i = 0; i < rows.length; i++) {
            Host.click(home.findViewById(rows[i]));
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Builds the target screen from the intent that was actually launched, then taps its
            // back arrow, which must finish it.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get();
            Host.click(screen.findViewById(backs[i]));
            assertTrue(screen.isFinishing());
        }
    }
}
