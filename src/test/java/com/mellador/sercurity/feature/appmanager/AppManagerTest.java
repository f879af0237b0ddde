/*
 * Drives the app-manager screen over a reset database holding three installed apps. It checks that
 * the list shows the two listed apps sorted by name, and that tapping a row toggles its checkbox.
 * Uninstall then asks the system to delete the checked packages one per resume: each pause and
 * resume either drops the row of a package that has gone or moves on to the next checked one. The
 * stored app table is checked against what is still installed.
 */
package com.mellador.sercurity.feature.appmanager;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mellador.sercurity.Host;
import com.mellador.sercurity.R;
import com.mellador.sercurity.data.dbhelper.Dbhelper;
import com.mellador.sercurity.data.object.child.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * Reads one field from every visible row, in order: a checkbox yields "true" or "false", and
     * any other view is read as its text.
     */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View field = list.getChildAt(i).findViewById(id);
            out.add(field instanceof CheckBox ? String.valueOf(((CheckBox) field).isChecked())
                    : ((TextView) field).getText().toString());
        }
        return out;
    }

    /**
     * Takes the next intent the screen started and requires it to be a delete request. It returns
     * the request's data string, for example "package:com.acme.alpha".
     */
    private static String uninstallAsked(AppManagerActivity screen) {
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, asked.getAction());
        return asked.getDataString();
    }

    @Test
    public void listsStoredAppsByNameAndUninstallsTheCheckedOnesInTurn() throws Exception {
        Dbhelper db = Host.fresh();
        Host.install("com.acme.zeta", "Zeta", false);
        Host.install("com.acme.alpha", "Alpha", false);
        Host.install("com.google.maps", "Maps", false);
        ActivityController<AppManagerActivity> controller =
                Robolectric.buildActivity(AppManagerActivity.class, Host.tapHomeTile(R.id.llApp)).setup();
        AppManagerActivity screen = controller.get();
        Host.waitFor(1000, () -> true);
        RecyclerView list = screen.findViewById(R.id.rvAppManager);
        // Only the two com.acme apps appear, sorted by name with Alpha before Zeta, although Zeta
        // was installed first; com.google.maps is not listed.
        assertEquals(Arrays.asList("Alpha", "Zeta"), rows(list, R.id.tvItemName));
        assertEquals(Arrays.asList("false", "false"), rows(list, R.id.checkbox));

        Host.click(list.getChildAt(0).findViewById(R.id.container));
        // A second tap on the same row unchecks it again, so both boxes read false.
        Host.click(list.getChildAt(0).findViewById(R.id.container));
        assertEquals(Arrays.asList("false", "false"), rows(list, R.id.checkbox));
        Host.click(list.getChildAt(0).findViewById(R.id.container));
        Host.click(list.getChildAt(1).findViewById(R.id.container));
        assertEquals(Arrays.asList("true", "true"), rows(list, R.id.checkbox));

        // With both rows checked, one tap asks to delete only the first, Alpha. The database still
        // holds both apps, because nothing has been removed yet.
        Host.click(screen.findViewById(R.id.btnUninstall));
        assertEquals("package:com.acme.alpha", uninstallAsked(screen));
        assertEquals(2, db.getAllAppInfo().size());

        // The system removes Alpha, and its row goes; the user then cancels Zeta's uninstall.
        shadowOf(screen.getPackageManager()).deletePackage("com.acme.alpha");
        // Pausing and resuming lets the screen see that Alpha is gone. It then drops Alpha's row
        // and issues the next request, for Zeta.
        controller.pause().resume();
        Host.waitFor(1000, () -> true);
        assertEquals(Arrays.asList("Zeta"), rows(list, R.id.tvItemName));
        assertEquals("package:com.acme.zeta", uninstallAsked(screen));
        // No deletion of Zeta happens here, so this resume keeps its row. The table ends with Zeta
        // as its single entry.
        controller.pause().resume();
        Host.waitFor(1000, () -> true);
        assertEquals(Arrays.asList("Zeta"), rows(list, R.id.tvItemName));
        List<App> stored = db.getAllAppInfo();
        assertEquals(1, stored.size());
        assertEquals("com.acme.zeta", stored.get(0).getPackageName());
    }
}
