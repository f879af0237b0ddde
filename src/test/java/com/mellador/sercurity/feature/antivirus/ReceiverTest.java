/*
 * Checks what the package receiver writes over an install, an update and a removal of one app. An
 * install stores a history record and an app row whose total size comes from the package stats. An
 * update adds a second record and keeps one app row. A removal deletes the row but keeps both
 * records. installNotes() prepares the package info and stats the receiver reads, and broadcast()
 * delivers each intent.
 */
package com.mellador.sercurity.feature.antivirus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.mellador.sercurity.Host;
import com.mellador.sercurity.data.dbhelper.Dbhelper;
import com.mellador.sercurity.data.object.child.App;
import com.mellador.sercurity.feature.antivirus.model.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The package broadcasts reach AppChangedReceiver through the manifest, as the system sends them.
 * Robolectric registers manifest receivers by their actions alone and drops the "package" data
 * scheme, so sendBroadcast would miss it: here the test resolves the receiver as the system does,
 * from the manifest's full filter, and hands the broadcast to the instance the host made.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
    /**
     * Used as both install and update time, so the stored record time can be compared exactly.
     */
    private static final long INSTALLED = 1709640000000L;
    private final Context context = RuntimeEnvironment.getApplication();

    private void broadcast(String action, boolean replacing) throws Exception {
        Intent intent = new Intent(action, Uri.parse("package:com.acme.notes"))
                .putExtra(Intent.EXTRA_REPLACING, replacing);
        // Exactly one match is required, so the test fails here if the manifest filter stops
        // matching the package scheme or a second receiver matches.
        List<ResolveInfo> resolved = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, resolved.size());
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // The resolved entry gives only a class name, so the registered instance is picked by
            // that name and called directly on this thread.
            if (registered.broadcastReceiver.getClass().getName().equals(resolved.get(0).activityInfo.name)) {
                registered.broadcastReceiver.onReceive(context, intent);
            }
        }
        // Runs the main looper once so any work the receiver posted has finished before the
        // database is read.
        Host.waitFor(1000, () -> true);
    }

    private void installNotes() {
        PackageInfo notes = Host.app("com.acme.notes", "Notes", false);
        notes.versionName = "3.1";
        notes.firstInstallTime = INSTALLED;
        notes.lastUpdateTime = INSTALLED;
        // Code, data and cache sizes add up to 5000 + 2000 + 1000 = 8000, the total the app row
        // must report.
        PackageStats stats = new PackageStats("com.acme.notes");
        stats.codeSize = 5000;
        stats.dataSize = 2000;
        stats.cacheSize = 1000;
        Host.install(notes);
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        // Re-adds the package together with its stats so size queries return them; the mutable
        // info keeps the version and times set above.
        pm.addPackage(pm.getInternalMutablePackageInfo("com.acme.notes"), stats);
    }

    @Test
    public void installStoresRecordAndSizedAppRowUpdateStoresRecordRemovalDeletesRow() throws Exception {
        Dbhelper db = Host.fresh();
        installNotes();
        // EXTRA_REPLACING false marks a fresh install.
        broadcast(Intent.ACTION_PACKAGE_ADDED, false);
        List<ActivityInfo> records = db.getAllActivities();
        assertEquals(1, records.size());
        assertEquals("Notes: New Installed", records.get(0).getTitle());
        assertEquals("Get more info about it by tapping here", records.get(0).getSubtitle());
        assertEquals("3.1", records.get(0).getVersionName());
        assertEquals(INSTALLED, records.get(0).getTime());
        List<App> apps = db.getAllAppInfo();
        assertEquals(1, apps.size());
        assertEquals("Notes", apps.get(0).getmAppName());
        assertEquals(8000, apps.get(0).getmTotalSize());

        // An update: the system first reports the old version's removal as replaced.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.acme.notes").lastUpdateTime += 60000;
        // With replacing true the removal must leave the app row in place; the add that follows is
        // reported as the update.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, true);
        broadcast(Intent.ACTION_PACKAGE_ADDED, true);
        records = db.getAllActivities();
        assertEquals(2, records.size());
        // Index 0 is the update, so the later record is listed ahead of the install.
        assertEquals("Notes: New Update arrived", records.get(0).getTitle());
        assertEquals(1, db.getAllAppInfo().size());

        broadcast(Intent.ACTION_PACKAGE_REMOVED, false);
        assertTrue(db.getAllAppInfo().isEmpty());
        // Removal clears the app row but leaves both history records.
        assertEquals(2, db.getAllActivities().size());
    }
}
