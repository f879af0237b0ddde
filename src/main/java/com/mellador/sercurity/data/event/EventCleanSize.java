/*
 * Holds one long size value for a clean, set once in the constructor.
 */
package com.mellador.sercurity.data.event;

public class EventCleanSize {
    private long mSize;

    public EventCleanSize(long mSize) {
        this.mSize = mSize;
    }

    public long getmSize() {
        return mSize;
    }
}
