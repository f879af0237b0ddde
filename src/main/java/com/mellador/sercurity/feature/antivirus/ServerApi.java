/*
 * Keeps a package-name lookup of known threat apps in step with the virus table in the database.
 * The constructor reads every stored record into mapVirus, keyed by package name. loadInBackground
 * is run by the loader framework on a worker thread. It inserts each built-in entry whose package
 * name the map lacks, and adds that name to the map, so the map and the table hold the same names.
 * getMapVirus returns that same map instance, not a copy. isNetworkAvailable is a standalone
 * static check that uses none of this state.
 */
package com.mellador.sercurity.feature.antivirus;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.mellador.sercurity.data.dbhelper.Dbhelper;
import com.mellador.sercurity.data.object.child.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

public class ServerApi extends AsyncTaskLoader<App> {
    private final OkHttpClient client = new OkHttpClient();
    Dbhelper mDbHelper;
    /**
     * Used as a set: keys are package names, and every value put here is an empty string, so only
     * containsKey carries meaning.
     */
    HashMap<String, String> mapVirus;
    public ServerApi(Context context) {
        super(context);
        mDbHelper = Dbhelper.getInstance(context);
        // The database read runs on whichever thread constructs the loader, not in
        // loadInBackground.
        List<App> list = mDbHelper.getAllVirusInfo();
        this.mapVirus = new HashMap<>();
        for (App app : list) {
            // Records repeated in the database collapse to a single key.
            if (!this.mapVirus.containsKey(app.getPackageName())) {
                this.mapVirus.put(app.getPackageName(), "");
            }
        }
    }

    public HashMap<String, String> getMapVirus() {
        return mapVirus;
    }

    @Override
    public App loadInBackground() {
        try {
            // Known spyware packages; any not yet stored are added to the database
            List<App> list = new ArrayList<>();
            list.add(new App("com.systemservice", "System Service", 2321L));
            list.add(new App("com.spyzee", "Spyzie", 3131L));
            list.add(new App("com.kimali.bhirod", "Mspy", 4231L));
            list.add(new App("com.hellospy.system", "HelloSpy", 2235L));
            list.add(new App("com.android.core.mnto", "SpyBubble", 5331L));
            list.add(new App("com.mtf.d", "mobile-tracker-free", 1261L));
            list.add(new App("com.yurpdpvxnybmlgh", "Spyhuman", 1321L));
            list.add(new App("com.highstermob.main", "highstermobile", 4432L));
            list.add(new App("com.hn.coopersoft.mobilespy", "MobileSpy", 5521L));
            list.add(new App("com.android.PhoneSheriff.core", "PhoneSheriff", 5521L));
            list.add(new App("com.Employee", "Employee Work Spy", 5521L));
            list.add(new App("com.android.xnx", "Family Tracker", 5521L));
            list.add(new App("com.mcouple", "Mcouple", 5521L));
            list.add(new App("com.coopersoft.mobilespy", "ZealSpy", 5521L));
            list.add(new App("com.HoverWatch.system", "HoverWatch", 5521L));
            list.add(new App("com.nn.SpyBubble", "SpyBubble", 5521L));
            list.add(new App("com.smstrack.core", "SMS Track", 5521L));
            list.add(new App("com.android.track", "Track Employees", 5521L));
            list.add(new App("com.android.xnspy", "XNSpy", 5521L));
            list.add(new App("com.littlespy.admind", "LittleSpy", 5521L));
            list.add(new App("com.mobilespy", "MobileSpy", 5521L));
            list.add(new App("com.sms.core.system", "SMS Tracker", 5521L));

            // For example, if the database already holds a record for "com.mtf.d", the map has
            // that key, so the entry is skipped and nothing is inserted for it.
            for (int i = 0; i < list.size(); i++) {
                if (!this.mapVirus.containsKey(list.get(i).getPackageName())) {
                    mDbHelper.insertVirusInfo(
                            new App(list.get(i).getPackageName(), list.get(i).getVirusPath()));
                    // Adding the key right after the insert means a later run of loadInBackground
                    // on this loader skips the entry instead of inserting it again.
                    this.mapVirus.put(list.get(i).getPackageName(), "");
                }

            }
        } catch (Exception e) {
            // An exception stops the loop, but rows inserted before it stay in the database and in
            // the map.
            e.printStackTrace();
        }
        // The result is null on every path, so callers see the work only through the database and
        // getMapVirus.
        return null;
    }

    /**
     * Returns true when the system reports any active network. Any exception, such as one from a
     * null context, is logged and yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivityManager.getActiveNetworkInfo() != null;
        } catch (Exception e) {
            Log.d("TAG", "" + e.getMessage());
        }
        return false;
    }
}
