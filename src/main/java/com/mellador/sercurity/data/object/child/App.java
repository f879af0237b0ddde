/*
 * Child row for an installed application, keyed by package name, carrying a size plus optional
 * total size, install time, icon and a path string. It implements IChild for the expandable list
 * and Parcelable, so an instance can be flattened and rebuilt through CREATOR. Only package name,
 * app name and size go into the parcel; every other field comes back at its default. Equality is
 * decided by package name alone.
 */
package com.mellador.sercurity.data.object.child;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class App implements IChild, Parcelable {
    private String mPackageName;
    private String mAppName;
    private long mSize;
    private boolean mIsSelected;
    private long mTotalSize;
    private long mInstalledTime;
    private Drawable mAppIcon;
    private String mVirusPath;

    /**
     * Sets only package name and path; mIsSelected stays false, unlike the sized constructors.
     */
    public App(String mPackageName, String mVirusPath) {
        this.mPackageName = mPackageName;
        this.mVirusPath = mVirusPath;
    }

    /**
     * Starts selected, matching the other IChild types.
     */
    public App(String mPackageName, String mAppName, long mSize) {
        this.mSize = mSize;
        this.mPackageName = mPackageName;
        this.mAppName = mAppName;
        this.mIsSelected = true;
    }

    public App(String mPackageName, String mAppName, long mSize, long mTotalSize, long mInstalledTime) {
        this(mPackageName, mAppName, mSize);
        this.mTotalSize = mTotalSize;
        this.mInstalledTime = mInstalledTime;
    }


    @Override
    public int getType() {
        return IChild.TYPE_APP;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.mIsSelected = selected;
    }

    @Override
    public long getmSize() {
        return mSize;
    }

    @Override
    public void setmSize(long mSize) {
        this.mSize = mSize;
    }

    /**
     * Reads and writes the same mSize field as getmSize, so cache size and size are one value.
     */
    public long getmCacheSize() {
        return mSize;
    }


    public void setmCacheSize(long mCacheSize) {
        this.mSize = mCacheSize;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setmPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    public String getmAppName() {
        return mAppName;
    }

    /**
     * Queries PackageManager live instead of returning mAppName, so the label matches what is
     * currently installed.
     */
    public String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(mPackageName, 0);
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package is not installed; the caller gets an empty string.
        return "";
    }

    public void setmAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    public long getmTotalSize() {
        return mTotalSize;
    }

    public void setmTotalSize(long mTotalSize) {
        this.mTotalSize = mTotalSize;
    }

    public long getInstalledTime() {
        return mInstalledTime;
    }

    public void setmInstalledTime(long mInstalledTime) {
        this.mInstalledTime = mInstalledTime;
    }

    public Drawable getAppIcon() {
        return mAppIcon;
    }

    public void setAppIcon(Drawable mAppIcon) {
        this.mAppIcon = mAppIcon;
    }

    public String getVirusPath() {
        return mVirusPath;
    }

    public void setVirusPath(String mVirusPath) {
        this.mVirusPath = mVirusPath;
    }

    /**
     * hashCode is the same for every instance, so the second test always passes and only
     * getPackageName decides.
     */
    @Override
    public boolean equals(Object o) {
        final App app = (App) o;
        return this.getPackageName().equals(app.getPackageName()) && this.hashCode() == app.hashCode();
    }

    /**
     * Returning a constant keeps equal apps in the same hash bucket, as equals requires.
     */
    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the read order in App(Parcel): package name, app name, size.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mPackageName);
        dest.writeString(this.mAppName);
        dest.writeLong(this.mSize);
    }

    public App() {
    }

    /**
     * Fields not written to the parcel stay at defaults here, including mIsSelected, which ends up
     * false.
     */
    public App(Parcel in) {
        this.mPackageName = in.readString();
        this.mAppName = in.readString();
        this.mSize = in.readLong();
    }

    /**
     * Standard Parcelable factory that Android uses to rebuild App objects from a parcel.
     */
    public static final Parcelable.Creator<App> CREATOR = new Parcelable.Creator<App>() {
        @Override
        public App createFromParcel(Parcel source) {
            return new App(source);
        }

        @Override
        public App[] newArray(int size) {
            return new App[size];
        }
    };
}
