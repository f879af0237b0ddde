/*
 * Stand-in for the ad service's set-up call: does nothing and reaches no network.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
