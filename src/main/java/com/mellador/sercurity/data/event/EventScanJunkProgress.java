/*
 * Carries one integer progress value for a junk scan, set in the constructor.
 */
package com.mellador.sercurity.data.event;

public class EventScanJunkProgress {
    int progress;

    public EventScanJunkProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
