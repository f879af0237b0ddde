/*
 * Gathers package data: APK file paths from the media store, non-system installed apps copied into
 * the local database, an app's storage size through hidden reflective APIs, launcher-density
 * icons, and the system uninstall screen. The size lookup is asynchronous: getPackageSize hands a
 * PkgSizeObserver to the package manager, which later sums the stats and passes the total to a
 * SizeComputationListener. Icon loading runs from getAppIcon through both getFullResIcon
 * overloads, and each level turns a lookup failure into null.
 */
package com.mellador.sercurity.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.os.UserHandle;
import android.provider.MediaStore;
import android.util.Log;

import com.mellador.sercurity.data.dbhelper.Dbhelper;
import com.mellador.sercurity.data.object.child.App;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    public AppUtils() {
    }

    public interface NotifyCallback {
        void onCompleted(List<App> s);
    }

    public ArrayList<String> queryApkFile(Context context) {
        ArrayList<String> apk = new ArrayList<>();
        // Asks the external media store files table for only the DATA column of rows whose path
        // ends in .apk; the list is empty if the query returns null or no rows.
        Cursor c = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{MediaStore.Files.FileColumns.DATA},
                MediaStore.Files.FileColumns.DATA + " LIKE '%.apk'",
                null,
                null);
        if (c != null && c.moveToFirst()) {
            do {
                apk.add(c.getString(0));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return apk;
    }

    public void getInstalledApp(Context context) {
        PackageManager pm = context.getPackageManager();
        Dbhelper helper = Dbhelper.getInstance(context);
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        Log.d("ZZZ", "onPostCreate");
        for (int i = 0, l = packages.size(); i < l; i++) {
            ApplicationInfo applicationInfo = packages.get(i);
            // Only packages without FLAG_SYSTEM are stored, so preinstalled system apps are left
            // out.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                String pkg = applicationInfo.packageName;
                String name = applicationInfo.loadLabel(pm).toString();
                // A failure for one package is printed and the loop moves on, so the remaining
                // packages are still inserted.
                try {
                    PackageInfo packageInfo = pm.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
                    long firstInstallTime = packageInfo.firstInstallTime;
                    helper.insertAppInfo(new App(pkg, name, 0, 15, firstInstallTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Receives the total computed by PkgSizeObserver, boxed as a Long inside the Object argument.
     */
    public interface SizeComputationListener {
        void sizeComputationCallback(Object o);
    }

    /**
     * Calls the hidden PackageManager size lookup through reflection. The size comes back
     * later on the observer's binder callback, not from this method. Any reflection failure is
     * thrown to the caller.
     */
    public void getPackageSize(Context con, String pkgName, PkgSizeObserver pkgSizeObserver) throws Exception {
        PackageManager pManager = con.getPackageManager();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            // UserHandle.myUserId is static, so the receiver passed to invoke is ignored and the
            // current user's id comes back.
            Method myUserIdMethod = UserHandle.class.getDeclaredMethod("myUserId");
            int myUserId = (int) myUserIdMethod.invoke(pManager);
            // From API 24 the platform names this method getPackageSizeInfoAsUser.
            Method mGetSizeInfo = pManager.getClass().getDeclaredMethod(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? "getPackageSizeInfoAsUser" : "getPackageSizeInfo", String.class, int.class, IPackageStatsObserver.class);
            mGetSizeInfo.invoke(pManager, pkgName, myUserId, pkgSizeObserver);
        } else {
            Method mGetSizeInfo = pManager.getClass().getDeclaredMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            mGetSizeInfo.invoke(pManager, pkgName, pkgSizeObserver);
        }
    }

    /**
     * Binder stub handed to the hidden size call; it adds cache, data and code bytes, e.g. 10 MB
     * cache plus 40 MB data plus 25 MB code forwards 75 MB.
     */
    public static class PkgSizeObserver extends IPackageStatsObserver.Stub {
        SizeComputationListener mCallback;

        public PkgSizeObserver(SizeComputationListener callback) {
            mCallback = callback;

        }

        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
            long cacheSize = pStats.cacheSize;
            long dataSize = pStats.dataSize;
            long codeSize = pStats.codeSize;
            long totalSize = cacheSize + dataSize + codeSize;
            // With no listener the computed size is dropped.
            if (mCallback != null) {
                mCallback.sizeComputationCallback(totalSize);
            }

        }

    }

    /**
     * Returns null instead of throwing when the package is not installed, its resources cannot be
     * loaded or it declares no icon.
     */
    public Drawable getAppIcon(Context context, String packageName) {
        try {
            return getFullResIcon(context, packageName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    public Drawable getFullResIcon(Context context, String packageName) throws PackageManager.NameNotFoundException {
        // An unknown package throws NameNotFoundException to the caller here; the resource lookup
        // below prints its own failure and leaves resources null.
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        Resources resources = null;
        try {
            resources = context.getPackageManager().getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An icon id of 0 means the app has no icon resource, so there is nothing to load.
        if (resources == null || appInfo.icon == 0)
            return null;
        return getFullResIcon(context, resources, appInfo.icon);
    }

    @SuppressLint("NewApi")
    public static Drawable getFullResIcon(Context context, Resources resources, int iconId) {
        Drawable icon = null;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int iconDpi = activityManager.getLauncherLargeIconDensity();
            // getDrawableForDensity exists only from API 15, which is why NewApi is suppressed on
            // this method; older releases get the default-density drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                icon = resources.getDrawableForDensity(iconId, iconDpi);
            } else {
                icon = resources.getDrawable(iconId);
            }
        } catch (Resources.NotFoundException e) {
        }
        return icon;
    }

    public static void startIntentUninstall(Context context, String packageURI) {
        // The delete intent needs a package URI, e.g. "com.example.app" becomes
        // "package:com.example.app".
        Uri packageUri = Uri.parse("package:" + packageURI);
        Intent uninstallIntent =
                new Intent(Intent.ACTION_DELETE, packageUri);
        // NEW_TASK lets this start from a non-Activity context such as a service or the
        // application context.
        uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(uninstallIntent);
    }

    public static boolean isPackageExisted(Context context, String targetPackage) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }


}
