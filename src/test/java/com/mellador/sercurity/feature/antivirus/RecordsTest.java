/*
 * Seeds the database with history records and the package manager with a launchable app. It then
 * opens the scan screen through the Home tile and checks the record list and the details screen a
 * record opens. On that screen it checks the texts, that Open starts the app's launcher activity,
 * and that Uninstall asks the system to remove the package. A package's records go only once the
 * package is really gone. Each test starts from an empty database.
 */
package com.mellador.sercurity.feature.antivirus;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mellador.sercurity.Host;
import com.mellador.sercurity.R;
import com.mellador.sercurity.data.dbhelper.Dbhelper;
import com.mellador.sercurity.feature.antivirus.model.ActivityInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The install and update records listed on the scan screen, and the details screen they open. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Time of the newer record; the older one is set 86400000 ms, one day, earlier.
     */
    private static final long MARCH_5_2024 = 1709640000000L;
    private final Context context = RuntimeEnvironment.getApplication();
    private Dbhelper db;

    @Before
    public void setUp() throws Exception {
        db = Host.fresh();
    }

    /** Opens the scan screen from its tile, and stops its scan once the test has read the list. */
    private AntivirusScanActivity openScan() throws Exception {
        // Reuses ScanTest's path through the Home tile, so the scan screen receives the same
        // intent the app gives it.
        AntivirusScanActivity scan = ScanTest.openFromTile().get();
        // Runs the main looper once so the record list is bound before titles are read.
        Host.waitFor(1000, () -> true);
        return scan;
    }

    /**
     * Reads only laid-out children, so only rows the RecyclerView has bound are returned.
     */
    private static List<String> titles(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvItemName)).getText().toString());
        }
        return out;
    }

    @Test
    public void withoutRecordsOnePlaceholderRowOpensNothing() throws Exception {
        AntivirusScanActivity scan = openScan();
        RecyclerView rows = scan.findViewById(R.id.rvScanVirus);
        // With no records the list still shows exactly one placeholder row.
        assertEquals(Arrays.asList("No activities found, everything is safe"), titles(rows));
        Host.click(rows.getChildAt(0).findViewById(R.id.container));
        // The placeholder row must start no screen when tapped.
        assertNull(shadowOf(scan).getNextStartedActivity());
        Host.click(scan.findViewById(R.id.btnCancel));
    }

    @Test
    public void recordsAreListedNewestFirstAndATapOpensItsDetails() throws Exception {
        PackageInfo camera = Host.app("com.acme.cam", "Camera Plus", false);
        camera.versionName = "2.0";
        // The requested permission gets its label through addPermissionInfo below, and the details
        // screen prints that label.
        camera.requestedPermissions = new String[]{"android.permission.CAMERA"};
        Host.install(camera);
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PermissionInfo permission = new PermissionInfo();
        permission.name = "android.permission.CAMERA";
        permission.nonLocalizedLabel = "take pictures and videos";
        pm.addPermissionInfo(permission);
        ComponentName main = new ComponentName("com.acme.cam", "com.acme.cam.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN/LAUNCHER filter on this component gives the package a launch activity, which Open
        // is later checked to start.
        pm.addIntentFilterForActivity(main, launcher);
        // The older record is inserted first, yet the list must still show the newer one on top.
        db.insertActivityInfo(new ActivityInfo("Notes: New Installed", "Get more info about it by tapping here",
                "com.acme.notes", "1.0", MARCH_5_2024 - 86400000L));
        db.insertActivityInfo(new ActivityInfo("Camera Plus: New Update arrived", "New Update is safe, tap for details",
                "com.acme.cam", "2.0", MARCH_5_2024));

        AntivirusScanActivity scan = openScan();
        RecyclerView rows = scan.findViewById(R.id.rvScanVirus);
        // Ordered by time, newest first: the update at the later time comes before the install one
        // day earlier.
        assertEquals(Arrays.asList("Camera Plus: New Update arrived", "Notes: New Installed"), titles(rows));
        Host.click(rows.getChildAt(0).findViewById(R.id.container));
        Intent details = shadowOf(scan).getNextStartedActivity();
        // Stops the scan before the assertion below, so a failing check does not leave it running.
        Host.click(scan.findViewById(R.id.btnCancel));
        assertEquals(InfoDetailActivity.class.getName(), details.getComponent().getClassName());

        ActivityController<InfoDetailActivity> controller = Robolectric.buildActivity(InfoDetailActivity.class, details).setup();
        InfoDetailActivity detail = controller.get();
        int[] ids = {R.id.txtAppName, R.id.txtAppStatus, R.id.txtVersion, R.id.txtUpdateDate, R.id.txtPermission};
        List<String> shown = new ArrayList<>();
        for (int id : ids) shown.add(((TextView) detail.findViewById(id)).getText().toString());
        // The date is the record time formatted as yyyy/MM/dd in the default time zone; the
        // permission line is its label after "+ " and ends with a newline.
        assertEquals(Arrays.asList("Camera Plus", "Safe", "Version: 2.0",
                "Updated: " + new SimpleDateFormat("yyyy/MM/dd").format(new Date(MARCH_5_2024)),
                "+ take pictures and videos\n"), shown);

        Host.click(detail.findViewById(R.id.btnOpen));
        assertEquals(main, shadowOf(detail).getNextStartedActivity().getComponent());

        Host.click(detail.findViewById(R.id.btnUninstall));
        Intent uninstall = shadowOf(detail).getNextStartedActivity();
        // This action string is the value of Intent.ACTION_UNINSTALL_PACKAGE, not the
        // ACTION_DELETE the fix screen sends.
        assertEquals("android.intent.action.UNINSTALL_PACKAGE", uninstall.getAction());
        assertEquals("package:com.acme.cam", uninstall.getDataString());
        // A cancelled uninstall keeps the records; they go once the system has removed the app.
        controller.pause().resume();
        // The package is still installed, so both records stay.
        assertEquals(2, db.getAllActivities().size());
        shadowOf(context.getPackageManager()).deletePackage("com.acme.cam");
        controller.pause().resume();
        List<ActivityInfo> left = db.getAllActivities();
        // Only the removed package's record goes; the other package's record remains.
        assertEquals(1, left.size());
        assertEquals("com.acme.notes", left.get(0).getPkgName());
    }
}
