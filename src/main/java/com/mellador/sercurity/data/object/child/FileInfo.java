/*
 * Child row for a single file, holding name, path and size. It reports TYPE_FILE_INFO and starts
 * selected; only selection and size can change afterwards.
 */
package com.mellador.sercurity.data.object.child;

public class FileInfo implements IChild {
    private String mName;
    private String mPath;
    private long mSize;
    private boolean mIsSelected;

    public FileInfo(String mName, String mPath, long mSize) {
        this.mName = mName;
        this.mPath = mPath;
        this.mSize = mSize;
        this.mIsSelected = true;
    }

    public String getmName() {
        return mName;
    }

    public String getmPath() {
        return mPath;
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

    @Override
    public int getType() {
        return IChild.TYPE_FILE_INFO;
    }

}
