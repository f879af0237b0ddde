/*
 * Pairs an info string with a long size value for a junk-scan update; fields are package-private.
 */
package com.mellador.sercurity.data.event;

public class EventScanJunkInfo {
    String info;
    long size;

    public EventScanJunkInfo(String info, long size) {
        this.info = info;
        this.size = size;
    }

    public String getInfo() {
        return info;
    }

    public long getSize() {
        return size;
    }
}
