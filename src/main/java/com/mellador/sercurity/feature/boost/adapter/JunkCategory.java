/*
 * Parent item for the expandable lists. It holds a type code, a display name, the child App list
 * and a total size, and can be written to a Parcel and rebuilt from one. writeToParcel and the
 * Parcel constructor must use the same order: int type, string name, typed App list, long size.
 */
package com.mellador.sercurity.feature.boost.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.mellador.sercurity.data.object.child.App;

import java.util.List;

public class JunkCategory implements ParentListItem, Parcelable {

    /**
     * Category codes that can be stored in mType.
     */
    public static final int CATEGORY_CACHE = 0;
    public static final int CATEGORY_RESIDUAL = 1;
    public static final int CATEGORY_ADS = 2;

    public static final int CATEGORY_APKS = 3;



    private String mName;
    private int mType;
    private long mSize;

    private List<App> mApp;

    public JunkCategory(int type, String name, List<App> childs, long size){
        mType = type;
        mName = name;
        mApp = childs;
        mSize = size;
    }

    public static final Creator<JunkCategory> CREATOR = new Creator<JunkCategory>() {
        @Override
        public JunkCategory createFromParcel(Parcel in) {
            return new JunkCategory(in);
        }

        @Override
        public JunkCategory[] newArray(int size) {
            return new JunkCategory[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeString(mName);
        // Writes each App through its own Parcelable code, which App.CREATOR reads back in the
        // Parcel constructor.
        dest.writeTypedList(mApp);
        dest.writeLong(mSize);
    }

    /**
     * Leaves name and list null, so getChildItemList returns null until setmChildItemList is
     * called.
     */
    public JunkCategory(){

    }

    public JunkCategory(Parcel in){
        mType = in.readInt();
        mName = in.readString();
        mApp = in.createTypedArrayList(App.CREATOR);
        mSize = in.readLong();
    }

    public long getmSize() {
        return mSize;
    }

    public int getmType() {
        return mType;
    }

    public String getmName() {
        return mName;
    }

    @Override
    public List<App> getChildItemList() {
        return mApp;
    }

    public void setmChildItemList(List<App> childs) {
        this.mApp = childs;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Categories always start collapsed.
        return false;
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
