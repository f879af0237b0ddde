/*
 * Holds a status message and an integer percentage for clean progress, both fixed at construction.
 */
package com.mellador.sercurity.data.event;

public class EventCleanInfo {
    private String mInfo;
    private int mPercent;

    public EventCleanInfo( String mInfo, int mPercent) {
        this.mInfo = mInfo;
        this.mPercent = mPercent;
    }

    public String getmInfo() {
        return mInfo;
    }

    public int getmPercent() {
        return mPercent;
    }
}
