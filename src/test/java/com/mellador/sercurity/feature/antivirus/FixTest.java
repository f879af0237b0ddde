/*
 * Drives the screen that lists flagged apps. It is opened with App parcelables under the extra
 * key. Each row's Fix Now asks the system to delete that package. On resume the screen drops rows
 * whose package is gone, and it finishes with RESULT_OK once none are left. ScanTest reuses
 * fixFirstRow on the list a real scan produced.
 */
package com.mellador.sercurity.feature.antivirus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mellador.sercurity.Host;
import com.mellador.sercurity.R;
import com.mellador.sercurity.data.object.child.App;
import com.mellador.sercurity.feature.antivirus.adapter.VirusAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FixTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Titles each row must show, keyed by package. open() installs every package under its own
     * name, and ScanTest uses other labels, so the row titles are not taken from the installed
     * label.
     */
    private static final Map<String, String> TITLES = new HashMap<>();
    static {
        TITLES.put("com.mcouple", "Mcouple");
        TITLES.put("com.mtf.d", "Mobile-tracker-free");
        TITLES.put("com.coopersoft.mobilespy", "ZealSpy");
    }

    /**
     * Taps Fix Now on the first row, checks the system is asked to uninstall it, and returns: the
     * row leaves the list only if the system removed the app.
     */
    static void fixFirstRow(ActivityController<FixVirusActivity> controller, boolean removedByTheSystem) throws Exception {
        FixVirusActivity fix = controller.get();
        RecyclerView rows = fix.findViewById(R.id.rvVirus);
        // Counted before the tap so the count after resume can be compared with it.
        int before = rows.getAdapter().getItemCount();
        // Reads the first laid-out child, so this assumes the RecyclerView has bound item 0 at the
        // top.
        String title = ((TextView) rows.getChildAt(0).findViewById(R.id.tvAppName)).getText().toString();
        Host.click(rows.getChildAt(0).findViewById(R.id.btnFixNow));
        Intent asked = shadowOf(fix).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, asked.getAction());
        // For a package: URI the scheme-specific part is the bare package name, which must map to
        // the title just tapped.
        String pkg = asked.getData().getSchemeSpecificPart();
        assertEquals(TITLES.get(pkg), title);
        // Only the shadow package manager changes here; the screen sees the removal when it checks
        // again on resume.
        if (removedByTheSystem) shadowOf(fix.getPackageManager()).deletePackage(pkg);
        // Pausing then resuming plays out the return from the system's uninstall dialog, which is
        // when the screen rechecks its rows.
        controller.pause().resume();
        // Runs the main looper once so work posted during resume is done before the count is read.
        Host.waitFor(1000, () -> true);
        assertEquals(removedByTheSystem ? before - 1 : before, rows.getAdapter().getItemCount());
    }

    private ActivityController<FixVirusActivity> open(String... packages) {
        ArrayList<App> apps = new ArrayList<>();
        for (String pkg : packages) {
            // Each package is installed first, so the screen finds it present and keeps its row
            // until the test removes it.
            Host.install(pkg, pkg, false);
            apps.add(new App(pkg, "", 0L));
        }
        Intent intent = new Intent(context, FixVirusActivity.class)
                .putParcelableArrayListExtra(context.getString(R.string.extra), apps);
        return Robolectric.buildActivity(FixVirusActivity.class, intent).setup();
    }

    @Test
    public void listsEachFlaggedAppAndFinishesOkOnceAllAreFixed() throws Exception {
        // Two rows, three fixes: the first is cancelled and both rows stay, each later removal
        // takes one row, and the screen finishes when the count reaches 0.
        ActivityController<FixVirusActivity> controller = open("com.mcouple", "com.mtf.d");
        FixVirusActivity fix = controller.get();
        Host.waitFor(1000, () -> true);
        assertEquals("We found 2 malware on your devices. Fix it now!!!",
                ((TextView) fix.findViewById(R.id.tvStatus)).getText().toString());
        RecyclerView rows = fix.findViewById(R.id.rvVirus);
        assertEquals(Arrays.asList("Mcouple", "Mobile-tracker-free"), Arrays.asList(
                ((TextView) rows.getChildAt(0).findViewById(R.id.tvAppName)).getText().toString(),
                ((TextView) rows.getChildAt(1).findViewById(R.id.tvAppName)).getText().toString()));

        // A cancelled uninstall keeps the row; the system's removals take them.
        fixFirstRow(controller, false);
        fixFirstRow(controller, true);
        // One row is still listed, so the screen must stay open.
        assertFalse(fix.isFinishing());
        fixFirstRow(controller, true);
        assertTrue(fix.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fix).getResultCode());
    }

    @Test
    public void passingTheShownListAgainKeepsItsRows() {
        // Passes the very list the adapter already holds, now grown to two apps; both the caller's
        // list and the adapter must still count 2.
        VirusAdapter adapter = new VirusAdapter();
        List<App> apps = new ArrayList<>(Arrays.asList(new App("com.mcouple", "", 0L)));
        adapter.changeDataSet(apps);
        apps.add(new App("com.mtf.d", "", 0L));
        adapter.changeDataSet(apps);
        assertEquals(2, apps.size());
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void cancelFinishesWithoutOk() throws Exception {
        // Cancel ends the screen with RESULT_CANCELED even with a flagged app still listed, so the
        // caller can tell it apart from a full fix.
        FixVirusActivity fix = open("com.mcouple").get();
        Host.click(fix.findViewById(R.id.btnCancel));
        assertTrue(fix.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(fix).getResultCode());
    }
}
