/*
 * Tests the home activity's start-up work over a reset database. It checks that non-system apps
 * are stored on the first start only, that the pager holds a Home and a Settings tab, and that the
 * app asks for battery-optimisation settings unless the package is already exempt. startHome is
 * shared with the other home-screen tests.
 */
package com.mellador.sercurity.feature.home;

import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.mellador.sercurity.Host;
import com.mellador.sercurity.R;
import com.mellador.sercurity.data.dbhelper.Dbhelper;
import com.mellador.sercurity.data.object.child.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.fresh();
    }

    /**
     * Builds and sets up a fresh HomeActivity, then waits before handing it back.
     */
    static HomeActivity startHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.waitFor(1000, () -> true);
        return home;
    }

    @Test
    public void firstStartStoresEveryNonSystemAppAndLaterStartsStoreNoMore() throws Exception {
        Host.install("com.acme.notes", "Notes", false);
        // The system-flagged dialer must not be stored; only Notes is.
        Host.install("com.acme.system.dialer", "Dialer", true);
        startHome();
        List<App> apps = Dbhelper.getInstance(context).getAllAppInfo();
        assertEquals(1, apps.size());
        assertEquals("com.acme.notes", apps.get(0).getPackageName());
        assertEquals("Notes", apps.get(0).getmAppName());

        Host.install("com.acme.later", "Later", false);
        // A second start leaves the table at one row, so Later, installed after the first start,
        // is never stored.
        startHome();
        assertEquals(1, Dbhelper.getInstance(context).getAllAppInfo().size());
    }

    @Test
    public void pagerHoldsHomeAndSettingsTabsAndEachTabShowsItsPage() throws Exception {
        HomeActivity home = startHome();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        ViewPager pager = home.findViewById(R.id.vpHome);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("Settings", tabs.getTabAt(1).getText());
        // A view from the home page proves page 0 is shown; a view from the settings page does the
        // same for page 1.
        assertNotNull(home.findViewById(R.id.llJunk));

        tabs.getTabAt(1).select();
        Host.waitFor(1000, () -> true);
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(home.findViewById(R.id.btnSoundVirus));
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void asksForBatteryOptimisationSettingsUnlessAlreadyExempt() throws Exception {
        HomeActivity home = startHome();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, asked.intent.getAction());
        // The request goes out for a result with request code 20.
        assertEquals(20, asked.requestCode);

        shadowOf(context.getSystemService(PowerManager.class))
                .setIgnoringBatteryOptimizations(context.getPackageName(), true);
        // Once the package counts as exempt, a new home screen starts nothing for a result.
        assertNull(shadowOf(startHome()).getNextStartedActivityForResult());
    }
}
