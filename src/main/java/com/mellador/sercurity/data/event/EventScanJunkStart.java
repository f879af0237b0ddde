/*
 * Empty marker object with no fields, signalling that a junk scan began.
 */
package com.mellador.sercurity.data.event;

public class EventScanJunkStart {
    public EventScanJunkStart() {
    }
}
