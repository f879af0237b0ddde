/*
 * Child row for a running process, identified by pid and package name, with a display name, an
 * advice text and a size. Everything except the selection flag and size is fixed at construction;
 * rows start selected and report TYPE_APP_RUNNING.
 */
package com.mellador.sercurity.data.object.child;

public class AppRunning implements IChild {

    private int mPid;
    private String mPackageName;
    private String mAppName;
    private String mAdviceText;
    private long mSize;
    private boolean mIsSelected;

    /**
     * Starts selected, so a new row is included by default.
     */
    public AppRunning(int mPid, String mPackageName, String mAppName, String mAdviceText, long mSize) {
        this.mPid = mPid;
        this.mPackageName = mPackageName;
        this.mAppName = mAppName;
        this.mAdviceText = mAdviceText;
        this.mSize = mSize;
        this.mIsSelected = true;
    }

    public int getmPid() {
        return mPid;
    }

    public String getmPackageName() {
        return mPackageName;
    }

    public String getmAppName() {
        return mAppName;
    }

    public String getmAdviceText() {
        return mAdviceText;
    }

    @Override
    public int getType() {
        return IChild.TYPE_APP_RUNNING;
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

}
