/*
 * Reads device memory figures from ActivityManager and estimates how much RAM non-system apps with
 * running services hold. Each getter fills a fresh MemoryInfo, while getRamStats returns {total,
 * available, used} from one snapshot. queryServiceRunning packages its findings as a boost IClean
 * list, and killProcess asks the system to stop a package's background processes.
 */
package com.mellador.sercurity.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.mellador.sercurity.data.object.IClean;
import com.mellador.sercurity.data.object.child.AppRunning;

import java.util.ArrayList;
import java.util.List;

public class RamUtils {
    private static final String TAG = "RamUtils";

    public static long getUsed(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Used memory is total minus available, e.g. 4,000,000,000 total and 1,500,000,000
        // available gives 2,500,000,000 bytes.
        return memoryInfo.totalMem - memoryInfo.availMem;
    }

    public static long getFree(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }
    public static long getTotal(Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    public static long[] getRamStats(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Reading all three values from one MemoryInfo keeps them consistent, unlike calling
        // getTotal, getFree and getUsed separately.
        return new long[]{memoryInfo.totalMem, memoryInfo.availMem, memoryInfo.totalMem - memoryInfo.availMem};
    }

    public static IClean queryServiceRunning(Context context) {
        List runningApps = new ArrayList<>();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE places no practical cap on how many service records come back.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        long freeableSize = 0;
        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            try {
                PackageManager packageManager = context.getPackageManager();
                String pkg = runningServiceInfo.service.getPackageName();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkg, 0);
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    String name = applicationInfo.loadLabel(context.getPackageManager()).toString();
                    // The app's own package is skipped so it never lists itself as freeable.
                    if (pkg.equalsIgnoreCase(context.getPackageName())) {
                        continue;
                    }
                    // getTotalPss is in kilobytes, so it is multiplied by 1024; a PSS of 51200 KB
                    // adds 52,428,800 bytes. A package with two running services gets two entries
                    // and contributes twice to the total.
                    Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(new int[]{runningServiceInfo.pid});
                    for (Debug.MemoryInfo mi : memoryInfos) {
                        long pss = mi.getTotalPss();
                        freeableSize += pss * 1024;
                        runningApps.add(new AppRunning(runningServiceInfo.pid, pkg, name, "Freeable", pss * 1024));
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return new IClean(IClean.TYPE_BOOST, "Boost", runningApps, freeableSize, true, false);
    }

    public static void killProcess(Context context, String pkg) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // This needs the KILL_BACKGROUND_PROCESSES permission and only stops processes the system
        // treats as background.
        activityManager.killBackgroundProcesses(pkg);
    }

}
