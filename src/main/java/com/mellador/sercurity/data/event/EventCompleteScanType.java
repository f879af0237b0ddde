/*
 * Wraps a single IClean category result, given at construction and returned unchanged.
 */
package com.mellador.sercurity.data.event;

import com.mellador.sercurity.data.object.IClean;

public class EventCompleteScanType {
    private IClean mClean;

    public EventCompleteScanType(IClean mClean) {
        this.mClean = mClean;
    }

    public IClean getmClean() {
        return mClean;
    }
}
