/*
 * Parent row of an expandable list, grouping one category of cleanable items under a name and
 * total size. It implements the library's ParentListItem, so the adapter reads its children from
 * getChildItemList and its first open or closed state from isInitiallyExpanded. Selection flag and
 * child counters sit beside the data and are updated only through the setters.
 */
package com.mellador.sercurity.data.object;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.mellador.sercurity.data.object.child.IChild;

import java.util.List;

public class IClean implements ParentListItem {

    /**
     * Category tags for the type field; any int is accepted, as nothing checks the value.
     */
    public static final int TYPE_ADS = 1;
    public static final int TYPE_APK = 2;
    public static final int TYPE_BOOST = 3;
    public static final int TYPE_CACHE = 4;
    public static final int TYPE_BIG_FILE = 5;

    private boolean isExpanded;
    private int type;
    private String name;
    private List<?> data;
    private boolean isSelected;
    private long size;
    private int childCount;
    private int childSelectedCount;

    /**
     * Leaves isSelected and isExpanded false and both child counters 0, whatever the list holds.
     */
    public IClean(int type, String name, List<?> data, long size) {
        this.type = type;
        this.name = name;
        this.data = data;
        this.size = size;
    }

    /**
     * Sets both counters to data.size(), counting every child as selected; for a list of 4,
     * childCount and childSelectedCount both become 4. A null list throws NullPointerException
     * here.
     */
    public IClean(int type, String name, List<?> data, long size, boolean isSelected, boolean isExpanded) {
        this(type, name, data, size);
        this.isSelected = isSelected;
        this.isExpanded = isExpanded;
        setChildCount(data.size());
        setChildSelectedCount(data.size());
    }

    @Override
    public List<?> getChildItemList() {
        return data;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return isExpanded;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<?> getData() {
        return data;
    }

    /**
     * Accepts only List<IChild> though the field is List<?>; the child counters are not
     * recalculated.
     */
    public void setData(List<IChild> data) {
        this.data = data;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public int getChildSelectedCount() {
        return childSelectedCount;
    }

    public void setChildSelectedCount(int childSelectedCount) {
        this.childSelectedCount = childSelectedCount;
    }
}
