/*
 * Exercises the boost screen against an activity manager that reports fixed per-process memory and
 * records kill requests. Setup installs two ordinary apps and one system app, gives them four
 * running service processes, and sets 1 GB free of 4 GB. The tests check how the list is built,
 * how rows toggle, what the report dialog says after a boost, which packages get kill requests,
 * and that the list is rescanned. A separate test checks that an icon loaded late lands on its own
 * App object and not on a row view that has since been rebound.
 */
package com.mellador.sercurity.feature.boost;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellador.sercurity.Host;
import com.mellador.sercurity.R;
import com.mellador.sercurity.data.object.child.App;
import com.mellador.sercurity.feature.boost.adapter.BoostCategory;
import com.mellador.sercurity.feature.boost.adapter.BoostCategoryAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostTest.PhoneActivityManager.class)
public class BoostTest {
    /**
     * One gibibyte, 1 << 30 = 1073741824 bytes.
     */
    private static final long GB = 1L << 30;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The phone's answers that Robolectric lacks: each process's memory (PSS in kB by pid), and a
     * record of the packages whose background processes the app asked to kill.
     */
    @Implements(ActivityManager.class)
    public static class PhoneActivityManager extends ShadowActivityManager {
        /**
         * Dalvik PSS in kB keyed by pid. Any pid passed to getProcessMemoryInfo must be registered
         * here, since unboxing a missing entry into the int field throws NullPointerException.
         */
        static final Map<Integer, Integer> pssKb = new HashMap<>();
        /**
         * Wrapped with synchronizedList so that adds from the code under test and reads by the
         * test go through one lock.
         */
        static final List<String> killed = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] out = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                out[i] = new Debug.MemoryInfo();
                // Only dalvikPss is filled in, so that is the sole memory figure each process
                // reports.
                out[i].dalvikPss = pssKb.get(pids[i]);
            }
            return out;
        }

        @Override
        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            // Only records the package name; no process is affected.
            killed.add(packageName);
        }
    }

    @Before
    public void setUp() throws Exception {
        Host.fresh();
        // These maps are static and outlive a test, so they are emptied before the new processes
        // are registered.
        PhoneActivityManager.pssKb.clear();
        PhoneActivityManager.killed.clear();
        Host.install("com.acme.music", "Music", false);
        Host.install("com.acme.maps", "Maps", false);
        Host.install("com.acme.system.ui", "System UI", true);
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        // Music runs two processes, pid 101 at 20480 kB and pid 102 at 10240 kB. Maps has one
        // process at 40960 kB, and the system app has one at 1024 kB.
        services.add(service("com.acme.music", 101, 20480));
        services.add(service("com.acme.music", 102, 10240));
        services.add(service("com.acme.maps", 201, 40960));
        services.add(service("com.acme.system.ui", 301, 1024));
        activityManager().setServices(services);
        setAvailable(GB);
    }

    private static ActivityManager.RunningServiceInfo service(String pkg, int pid, int kb) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(pkg, pkg + ".Sync" + pid);
        info.pid = pid;
        // Registering the PSS here keeps every service's pid answerable by getProcessMemoryInfo.
        PhoneActivityManager.pssKb.put(pid, kb);
        return info;
    }

    private ShadowActivityManager activityManager() {
        return shadowOf(context.getSystemService(ActivityManager.class));
    }

    private void setAvailable(long available) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4 * GB;
        memory.availMem = available;
        activityManager().setMemoryInfo(memory);
    }

    private static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Starts at child 1 because child 0 is the category header. The cast to TextView also
        // covers CheckBox, which is a TextView subclass.
        for (int i = 1; i < list.getChildCount(); i++) {
            TextView field = list.getChildAt(i).findViewById(id);
            out.add(field instanceof CheckBox ? String.valueOf(((CheckBox) field).isChecked()) : field.getText().toString());
        }
        return out;
    }

    /** Boosts, and returns the message of the report dialog once the rescan has replaced the list. */
    private static String boost(BoostOptimalActivity boost, RecyclerView list) throws Exception {
        RecyclerView.Adapter<?> before = list.getAdapter();
        Host.click(boost.findViewById(R.id.btnBoost));
        // Waits for both conditions: a report AlertDialog has appeared, and the adapter is no
        // longer the one present before the tap, which shows the rescan has replaced the list.
        Host.waitFor(10000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && list.getAdapter() != before);
        // Runs main-thread work queued up to one second ahead, so the rebuilt rows are laid out
        // before the dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog report = ShadowDialog.getLatestDialog();
        String message = ((TextView) report.findViewById(android.R.id.message)).getText().toString().trim();
        report.dismiss();
        return message;
    }

    @Test
    public void aLateIconGoesToItsAppNotToTheRowNowShowingAnother() throws Exception {
        BoostCategoryAdapter.BoostChildViewHolder row =
                new BoostCategoryAdapter(new ArrayList<>()).onCreateChildViewHolder(new FrameLayout(context));
        // Gives Music a real icon resource, so the row has something to load for it.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.acme.music").applicationInfo.icon = android.R.drawable.sym_def_app_icon;
        App music = new App("com.acme.music", "Music", 0L);
        App maps = new App("com.acme.maps", "Maps", 0L);
        Drawable mapsIcon = new ColorDrawable(Color.BLUE);
        maps.setAppIcon(mapsIcon);
        // Music has no icon yet, so binding it starts a load. Maps is bound right after with its
        // own drawable, and the row must keep showing that drawable once Music's icon arrives.
        row.bind(music);
        row.bind(maps);
        Host.waitFor(5000, () -> music.getAppIcon() != null);
        assertSame(mapsIcon, ((ImageView) row.itemView.findViewById(R.id.imgDrawable)).getDrawable());
    }

    @Test
    public void listsRunningAppsAndBoostKillsClearsSelectedAndRescans() throws Exception {
        BoostOptimalActivity boost = Robolectric.buildActivity(BoostOptimalActivity.class,
                Host.tapHomeTile(R.id.llBoost)).setup().get();
        RecyclerView list = boost.findViewById(R.id.rvRunningApps);
        Host.waitFor(10000, () -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Music appears once, sized at pid 101's 20480 kB rather than the sum of its two
        // processes. The system app is left out.
        assertEquals(Arrays.asList("Music", "Maps"), rows(list, R.id.tvItemName));
        assertEquals(Arrays.asList(Formatter.formatFileSize(context, 20480 * 1024L),
                Formatter.formatFileSize(context, 40960 * 1024L)), rows(list, R.id.tvSize));
        assertEquals(Arrays.asList("GB", "Freeable"), Host.drawn(boost.findViewById(R.id.txtStatus)));
        // "1.0" matches the 1 GB set as available. The RAM line shows 4 GB minus 1 GB, that is 3
        // GB used, over 4 GB.
        assertEquals("1.0", ((TextView) boost.findViewById(R.id.txtStatus)).getText().toString());
        assertEquals(Formatter.formatFileSize(context, 3 * GB) + " / " + Formatter.formatFileSize(context, 4 * GB),
                ((TextView) boost.findViewById(R.id.txtRam)).getText().toString());

        // Every running app starts selected; a tap toggles its row.
        assertEquals(Arrays.asList("true", "true"), rows(list, R.id.checkbox));
        Host.click(list.getChildAt(1).findViewById(R.id.container));
        assertEquals(Arrays.asList("false", "true"), rows(list, R.id.checkbox));
        // Two more taps on Music's row cancel each other, so Music stays unchecked.
        Host.click(list.getChildAt(1).findViewById(R.id.container));
        Host.click(list.getChildAt(1).findViewById(R.id.container));
        assertEquals(Arrays.asList("false", "true"), rows(list, R.id.checkbox));

        BoostCategoryAdapter scanned = (BoostCategoryAdapter) list.getAdapter();
        List<App> scannedRows = ((BoostCategory) scanned.getParentItemList().get(0)).getChildItemList();
        // Raising available memory by 80,000,000 bytes makes the boost report 80000000 / 1048576 ≈
        // 76.3, shown as "Cleared 76MB".
        setAvailable(GB + 80000000L);
        assertEquals("Cleared 76MB", boost(boost, list));
        // The list the scan produced lost the checked Maps row and kept the unchecked Music row.
        assertEquals(1, scannedRows.size());
        assertEquals("com.acme.music", scannedRows.get(0).getPackageName());
        HashSet<String> expectedKilled = new HashSet<>();
        // Kill requests went to every installed package except the app itself, including the
        // unchecked Music and the system app, not just the checked rows.
        for (android.content.pm.ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if (!app.packageName.equals(context.getPackageName())) expectedKilled.add(app.packageName);
        }
        assertEquals(expectedKilled, new HashSet<>(PhoneActivityManager.killed));
        assertNotSame(scanned, list.getAdapter());
        // The rescanned category opens collapsed: a tap on its header shows the rows.
        assertEquals(1, list.getChildCount());
        Host.click(list.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Music", "Maps"), rows(list, R.id.tvItemName));

        // The rescanned list takes taps too, and a boost that frees nothing says so.
        Host.click(list.getChildAt(2).findViewById(R.id.container));
        assertEquals(Arrays.asList("true", "false"), rows(list, R.id.checkbox));
        // Available memory is unchanged since the last boost, so nothing counts as freed, yet kill
        // requests are still sent.
        assertEquals("Everything looks good", boost(boost, list));
        assertTrue(PhoneActivityManager.killed.size() > expectedKilled.size());
    }
}
