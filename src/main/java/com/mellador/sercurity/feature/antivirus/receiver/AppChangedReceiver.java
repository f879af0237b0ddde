/*
 * Records package broadcasts in the database. For an added package it reads the package info and
 * writes an activity-log row titled as either an install or an update. For a first install it also
 * stores an App row, but only after the package size has been computed asynchronously.
 */
package com.mellador.sercurity.feature.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mellador.sercurity.data.dbhelper.Dbhelper;
import com.mellador.sercurity.data.object.child.App;
import com.mellador.sercurity.feature.antivirus.model.ActivityInfo;
import com.mellador.sercurity.util.AppUtils;

/**
 * Any action other than PACKAGE_ADDED is treated as a removal and deletes the app row, unless
 * the package is being replaced by an update, which the PACKAGE_ADDED that follows reports.
 */
public class AppChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The data string has the form "package:<name>", so substring(8) drops the eight-character
        // prefix; for example, "package:com.example.app" gives "com.example.app".
        String packageName = intent.getDataString().substring(8);//get package
        String action = intent.getAction();
        final Dbhelper db = Dbhelper.getInstance(context);
        if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                String versionName = info.versionName;
                long timeInstalled = info.lastUpdateTime;
                String appName = context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
                String title, subTitle;
                // Equal first-install and last-update times mean the package has never been
                // updated, so this is a fresh install rather than an update.
                if (timeInstalled == info.firstInstallTime) {
                    title = appName + ": New Installed";
                    subTitle = "Get more info about it by tapping here";

                    App app = new App(packageName, appName, 0, 0, System.currentTimeMillis());
                    insertApp(context, db, app);
                } else {
                    title = appName + ": New Update arrived";
                    subTitle = "New Update is safe, tap for details";
                }
                // Written for both installs and updates, using the last-update time as the event
                // time.
                db.insertActivityInfo(new ActivityInfo(title, subTitle, packageName, versionName, timeInstalled));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            db.deleteApp(packageName);
        }
    }

    private void insertApp(final Context context, final Dbhelper db, final App app) {
        try {
            AppUtils appUtils = new AppUtils();
            // The App row is inserted only inside the size callback, so it appears after the
            // computation finishes. If getPackageSize throws, the exception is logged and no App
            // row is written.
            appUtils.getPackageSize(context, app.getPackageName(), new AppUtils.PkgSizeObserver(new AppUtils.SizeComputationListener() {
                @Override
                public void sizeComputationCallback(Object obj) {
                    // The callback's object is cast to Long, so the observer must report the size
                    // as a Long.
                    app.setmTotalSize((Long) obj);
                    db.insertAppInfo(app);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
