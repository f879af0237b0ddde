/*
 * Empty marker object with no fields, signalling that a boost finished.
 */
package com.mellador.sercurity.data.event;

public class EventBoostComplete {

    public EventBoostComplete() {
    }
}
