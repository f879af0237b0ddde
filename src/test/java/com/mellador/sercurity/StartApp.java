package com.mellador.sercurity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the launcher activity that the packaged manifest names,
 * lets the splash hand over, and prints each screen reached with the texts it shows. Its name is
 * outside surefire's test patterns, so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final Activity splash = open(launch);
        Host.waitFor(10000, splash::isFinishing);
        Activity next = open(shadowOf(splash).getNextStartedActivity());
        Intent asked = shadowOf(next).getNextStartedActivity();
        if (asked != null) System.out.println("  and asks the system for " + asked.getAction());
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Host.waitFor(1000, () -> true);
        System.out.println("Screen: " + type.getSimpleName());
        for (String text : Host.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        return activity;
    }
}
