/*
 * Common contract for list children: a type tag from the three constants, a selection flag and a
 * long size.
 */
package com.mellador.sercurity.data.object.child;

public interface IChild {

    int TYPE_APP = 1;
    int TYPE_APP_RUNNING = 2;
    int TYPE_FILE_INFO = 3;

    int getType();

    boolean isSelected();

    void setSelected(boolean selected);

    long getmSize();

    void setmSize(long mSize);

}
