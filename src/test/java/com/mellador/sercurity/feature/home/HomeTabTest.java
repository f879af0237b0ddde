/*
 * Tests the home tab: the device title, tile navigation, and the two arc gauges. The storage gauge
 * combines the host machine's RAM total with a registered external-storage filesystem. Each gauge
 * draws its full 270-degree track, a sweep of 2.7 degrees per percent, the percentage, and an info
 * line, and the RAM gauge is read again after a pause and resume.
 */
package com.mellador.sercurity.feature.home;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.TextView;

import com.mellador.sercurity.Host;
import com.mellador.sercurity.R;
import com.mellador.sercurity.feature.antivirus.AntivirusScanActivity;
import com.mellador.sercurity.feature.appmanager.AppManagerActivity;
import com.mellador.sercurity.feature.boost.BoostOptimalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private static final long GB = 1L << 30;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.fresh();
    }

    @Test
    public void titleShowsTheDeviceNameWithoutDoublingTheMaker() throws Exception {
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("X1");
        TextView title = HomeTest.startHome().findViewById(R.id.titleBar);
        assertEquals("Acme X1", title.getText().toString());

        ShadowBuild.setModel("acme x1 pro");
        assertEquals("Acme X1 Pro", FragmentHome.getDeviceName());
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        HomeActivity home = HomeTest.startHome();
        // Drops the activity the home screen starts on its own, so the loop reads only the
        // launches caused by tile taps.
        shadowOf(home).getNextStartedActivity();
        int[] tiles = {R.id.llJunk, R.id.llAntivirus, R.id.llApp, R.id.llBoost};
        Class<?>[] screens = {RootCheck.class, AntivirusScanActivity.class, AppManagerActivity.class,
                BoostOptimalActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Host.click(home.findViewById(tiles[i]));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void gaugesShowStorageAndRamPercentAndAreRecomputedOnResume() throws Exception {
        setRam(4 * GB, GB);
        // 1000 blocks in total, 400 of them free and available, so 600 are used. The expected
        // values below take each block as 4096 bytes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 400);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        Host.waitFor(1000, () -> true);
        HomeActivity home = controller.get();

        long memTotal = hostMemTotal();
        // Used is host RAM minus the 1 GB available, plus 600 used blocks; total is host RAM plus
        // 1000 blocks.
        long used = memTotal - GB + 600 * 4096L;
        long total = memTotal + 1000 * 4096L;
        String usedText = Formatter.formatFileSize(context, used);
        // The used size is shown with its last two characters cut off, then a slash and the full
        // total.
        String info = usedText.substring(0, usedText.length() - 2) + "/" + Formatter.formatFileSize(context, total);
        int storage = (int) (100.0 * used / total);
        assertEquals(Arrays.asList("arc 270", "arc " + Math.round(2.7 * storage), storage + "%", info),
                Host.drawn(home.findViewById(R.id.arcProgressStorage)));
        // 3 GB of 4 GB used is 75%, and 2.7 × 75 = 202.5, which rounds to 203.
        assertEquals(Arrays.asList("arc 270", "arc 203", "75%", ""), Host.drawn(home.findViewById(R.id.arcProgressRam)));

        // With 3 GB free of 4, the resume recomputes the RAM gauge to 25% used.
        setRam(4 * GB, 3 * GB);
        controller.pause().resume();
        assertEquals("25%", Host.drawn(home.findViewById(R.id.arcProgressRam)).get(2));
    }

    private void setRam(long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        shadowOf(context.getSystemService(ActivityManager.class)).setMemoryInfo(info);
    }

    /** The storage gauge counts the machine's own RAM total, read as the app reads it. */
    private static long hostMemTotal() throws Exception {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // The first line of /proc/meminfo carries MemTotal; its second token is in kB, so
            // multiplying by 1024 gives bytes.
            return Long.parseLong(reader.readLine().split("\\s+")[1]) * 1024;
        }
    }
}
