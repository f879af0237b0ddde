/*
 * Wraps the list of IClean categories produced by a junk scan. The caller's list itself is stored,
 * not a copy.
 */
package com.mellador.sercurity.data.event;

import com.mellador.sercurity.data.object.IClean;

import java.util.ArrayList;

public class EventScanJunkComplete {
    private ArrayList<IClean> mICleen;
    /**
     * Later changes to the passed list show through getmICleen, since only the reference is kept.
     */
    public EventScanJunkComplete(ArrayList<IClean> cleans) {
        this.mICleen = cleans;
    }

    public ArrayList<IClean> getmICleen() {
        return mICleen;
    }
}
