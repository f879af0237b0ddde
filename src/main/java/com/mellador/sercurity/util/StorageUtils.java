/*
 * Reports storage and memory sizes in bytes. The phone-storage methods measure the path in the
 * SECONDARY_STORAGE environment variable, while the SD-card methods and getSDCardStat measure the
 * primary external storage directory, all through StatFs block counts. getMemoryStat and
 * getUsageStat return arrays ordered {total, available, used}, the last being the first minus the
 * second.
 */
package com.mellador.sercurity.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class StorageUtils {
    private static final String TAG = "StorageUtils";

    public static File getInternalStorage() {
        // Returns the platform's primary shared storage directory, the same one the SD-card
        // methods measure.
        return Environment.getExternalStorageDirectory();
    }

    public static File getExternalStorage() {
        // SECONDARY_STORAGE may be unset, in which case null is returned and the phone-storage
        // methods report 0.
        final String ex_storage = System.getenv("SECONDARY_STORAGE");
        return ((ex_storage != null) ? new File(ex_storage) : null);
    }

    public static File getPublicDirectory(String type) {
        return Environment.getExternalStoragePublicDirectory(type);
    }

    public static long getPhoneStorageFree() {
        File file = getExternalStorage();
        if (file == null) return 0;
        StatFs statFs = new StatFs(file.getAbsolutePath());
        // The long getters exist from API 18; older releases use int getters cast to long before
        // multiplying, since 4096-byte blocks times 1,000,000 blocks is 4,096,000,000, above the
        // int maximum of 2,147,483,647.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? (statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong()) : ((long) statFs.getBlockSize() * statFs.getAvailableBlocks());
    }

    public static long getPhoneStorageUsed() {
        File file = getExternalStorage();
        if (file == null) return 0;
        StatFs statFs = new StatFs(file.getAbsolutePath());
        // Used space is total blocks minus available blocks, times block size.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? ((statFs.getBlockCountLong() - statFs.getAvailableBlocksLong()) * statFs.getBlockSizeLong()) : ((long) (statFs.getBlockCount() - statFs.getAvailableBlocks()) * statFs.getBlockSize());
    }

    public static long getPhoneStorageTotal() {
        File file = getExternalStorage();
        if (file == null) return 0;
        StatFs statFs = new StatFs(file.getAbsolutePath());
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? ((statFs.getBlockCountLong()) * statFs.getBlockSizeLong()) : ((long) (statFs.getBlockCount()) * statFs.getBlockSize());
    }

    public static long getSDCardStorageFree() {
        // Returns 0 unless shared storage is mounted, read-only counting as mounted, so StatFs is
        // only built on mounted storage.
        if (!isHasInternalStorage()) return 0;
        File file = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(file.getAbsolutePath());
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? (statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong()) : ((long) statFs.getBlockSize() * statFs.getAvailableBlocks());
    }

    public static long getSDCardStorageUsed() {
        if (!isHasInternalStorage()) return 0;
        File file = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(file.getAbsolutePath());
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? ((statFs.getBlockCountLong() - statFs.getAvailableBlocksLong()) * statFs.getBlockSizeLong()) : ((long) (statFs.getBlockCount() - statFs.getAvailableBlocks()) * statFs.getBlockSize());
    }

    public static long getSDCardStorageTotal() {
        if (!isHasInternalStorage()) return 0;
        File file = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(file.getAbsolutePath());
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? ((statFs.getBlockCountLong()) * statFs.getBlockSizeLong()) : ((long) (statFs.getBlockCount()) * statFs.getBlockSize());
    }

    public static boolean isHasInternalStorage() {
        String status = Environment.getExternalStorageState();
        return (status.equals(Environment.MEDIA_MOUNTED) || status.equals(Environment.MEDIA_MOUNTED_READ_ONLY));
    }



    public static long[] getMemoryStat(Context context) {
        long[] stat = new long[3];
        try {
            // The first line of /proc/meminfo is the MemTotal line, e.g. "MemTotal: 3882204 kB";
            // splitting on whitespace makes token 1 the kilobyte count, multiplied by 1024 for
            // bytes.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/meminfo")),
                    1000);
            String mem_info = bufferedReader.readLine();
            bufferedReader.close();
            String[] mem_info_ae = mem_info.split("\\s+");
            stat[0] = Long.parseLong(mem_info_ae[1]) * 1024;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Available memory comes from ActivityManager rather than the file, and used is total
            // minus that.
            stat[1] = memoryInfo.availMem;
            stat[2] = stat[0] - stat[1];
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return stat;
    }

    public static long[] getSDCardStat() {
        String sdcard = Environment.getExternalStorageDirectory().getPath();
        return getUsageStat(sdcard);
    }

    public static long[] getUsageStat(String filePath) {
        long[] stat = new long[3];
        StatFs statFs = new StatFs(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            stat[0] = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
            // Available blocks count only space usable by an app, which can be less than the file
            // system's free blocks.
            stat[1] = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        } else {
            stat[0] = (long) statFs.getBlockSize() * (long) statFs.getBlockCount();
            stat[1] = (long) statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
        }
        // Used is total minus available, e.g. 64 GB total and 20 GB available gives 44 GB.
        stat[2] = stat[0] - stat[1];
        return stat;
    }


}
