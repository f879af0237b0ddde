/*
 * Holds one entry of the app-activity log, such as an install or update event, and moves it
 * between components as a Parcelable. Six plain fields travel through writeToParcel and the Parcel
 * constructor. The launcher icon is looked up lazily from the package name through PackageManager
 * and kept only in memory. The static getFullResIcon pair first resolves the package's Resources
 * and icon id, then loads the drawable at the launcher's large-icon density. Labels and relative
 * times are computed on each call from the current package state and clock.
 */
package com.mellador.sercurity.feature.antivirus.model;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

public class ActivityInfo implements Parcelable {
    /**
     * Stays 0 when the five-argument constructor is used; only the six-argument constructor, setId
     * and the Parcel constructor assign it.
     */
    private long mId;
    private String mTitle;
    private String mSubtitle;
    private String mPkgName;
    private String mVersionName;
    private long mTime;
    /**
     * Cache for getActivityIcon. It is not written to the Parcel, so a copy rebuilt from a Parcel
     * starts with null and reloads the icon on first use.
     */
    private Drawable mAppIcon;

    public ActivityInfo(long mId, String title, String subtitle, String mPkgName, String mVersionName, long mTime) {
        this(title, subtitle, mPkgName, mVersionName, mTime);
        this.mId = mId;
    }

    public ActivityInfo(String mTitle, String mSubtitle, String mPkgName, String mVersionName, long mTime) {
        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
        this.mPkgName = mPkgName;
        this.mVersionName = mVersionName;
        this.mTime = mTime;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public void setSubtitle(String mSubtitle) {
        this.mSubtitle = mSubtitle;
    }

    public String getPkgName() {
        return mPkgName;
    }

    public void setPkgName(String mPkgName) {
        this.mPkgName = mPkgName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public Drawable getActivityIcon(Context context) {
        if (mAppIcon != null)
            return mAppIcon;
        try {
            mAppIcon = getFullResIcon(context, mPkgName);
            return mAppIcon;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Drawable getFullResIcon(Context context, String packageName) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException to the caller when the package is not installed; only the
        // later Resources lookup is caught here.
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        Resources resources = null;
        try {
            resources = context.getPackageManager().getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (resources != null) {
            int iconId = appInfo.icon;
            // An icon id of 0 means the package declares no icon, so the method falls through and
            // returns null.
            if (iconId != 0) {//如果图标存在，直接返回图标对象
                return getFullResIcon(context, resources, iconId);
            }
        }
        return null;
    }

    @SuppressLint("NewApi")
    public static Drawable getFullResIcon(Context context, Resources resources, int iconId) {
        Drawable d;
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            int iconDpi;

            // The drawable is loaded at the density the launcher uses for large icons rather than
            // at the screen's default density.
            iconDpi = activityManager.getLauncherLargeIconDensity();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                d = resources.getDrawableForDensity(iconId, iconDpi);
            } else {
                d = resources.getDrawable(iconId);
            }

        } catch (Resources.NotFoundException e) {
            d = null;

        }

        return d;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long mTime) {
        this.mTime = mTime;
    }

    public CharSequence getFormatTime() {
        // Recomputed against the current clock on every call, so the text ages each time the entry
        // is shown; 5000 is the minimum resolution in milliseconds.
        return DateUtils.getRelativeTimeSpanString(mTime, System.currentTimeMillis(), 5000);
    }

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String mVersionName) {
        this.mVersionName = mVersionName;
    }

    public String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(getPkgName(), 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An uninstalled package yields an empty label rather than null.
            return "";
        }
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (id, title, subtitle, package, version, time) must match the read order
        // in the Parcel constructor exactly, or values land in the wrong fields.
        dest.writeLong(this.mId);
        dest.writeString(this.mTitle);
        dest.writeString(this.mSubtitle);
        dest.writeString(this.mPkgName);
        dest.writeString(this.mVersionName);
        dest.writeLong(this.mTime);
    }

    protected ActivityInfo(Parcel in) {
        this.mId = in.readLong();
        this.mTitle = in.readString();
        this.mSubtitle = in.readString();
        this.mPkgName = in.readString();
        this.mVersionName = in.readString();
        this.mTime = in.readLong();
    }

    public static final Creator<ActivityInfo> CREATOR = new Creator<ActivityInfo>() {
        @Override
        public ActivityInfo createFromParcel(Parcel source) {
            return new ActivityInfo(source);
        }

        @Override
        public ActivityInfo[] newArray(int size) {
            return new ActivityInfo[size];
        }
    };
}
