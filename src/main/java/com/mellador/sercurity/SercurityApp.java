/*
 * Application subclass whose startup runs only the default Application setup.
 */
package com.mellador.sercurity;

import android.app.Application;

public class SercurityApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
