/*
 * Checks that the antivirus loader stores its known package list in a freshly reset database
 * exactly once. After one load, the store holds 22 rows with 22 distinct package names, and the
 * loader's map keys equal that set. A second loader, built afterwards, already holds the same keys
 * before it loads, and loading it adds no rows.
 */
package com.mellador.sercurity.feature.antivirus;

import com.mellador.sercurity.Host;
import com.mellador.sercurity.data.dbhelper.Dbhelper;
import com.mellador.sercurity.data.object.child.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

    @Test
    public void storesEachKnownPackageOnceAndASecondRunAddsNone() throws Exception {
        Dbhelper db = Host.fresh();
        ServerApi loader = new ServerApi(RuntimeEnvironment.getApplication());
        assertTrue(loader.getMapVirus().isEmpty());
        loader.loadInBackground();

        Set<String> stored = new HashSet<>();
        for (App app : db.getAllVirusInfo()) stored.add(app.getPackageName());
        // Comparing the row count with the size of the name set shows that no package name was
        // stored twice.
        assertEquals(22, db.getAllVirusInfo().size());
        assertEquals(22, stored.size());
        assertTrue(stored.contains("com.mcouple") && stored.contains("com.coopersoft.mobilespy"));
        assertEquals(stored, loader.getMapVirus().keySet());

        ServerApi again = new ServerApi(RuntimeEnvironment.getApplication());
        // This runs before loadInBackground, so the new loader's map matches the stored names as
        // soon as it is constructed.
        assertEquals(stored, again.getMapVirus().keySet());
        again.loadInBackground();
        assertEquals(22, db.getAllVirusInfo().size());
    }
}
