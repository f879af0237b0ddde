package com.mellador.sercurity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellador.sercurity.data.dbhelper.Dbhelper;
import com.mellador.sercurity.feature.home.HomeActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: waiting on the app's background work, and reading a screen's texts. */
public final class Host {
    private Host() {
    }

    /** An app as a phone would hold it. */
    public static PackageInfo app(String pkg, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        return info;
    }

    /** Tells the host that an app is installed. */
    public static PackageInfo install(String pkg, String label, boolean system) {
        return install(app(pkg, label, system));
    }

    public static PackageInfo install(PackageInfo info) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    /**
     * Each test starts with its own database (the helper is a process-wide singleton) and with
     * ButterKnife's double-tap guard open (a looper reset between tests can leave it shut).
     */
    public static Dbhelper fresh() throws Exception {
        Field instance = Dbhelper.class.getDeclaredField("mDbHelper");
        instance.setAccessible(true);
        if (instance.get(null) != null) ((Dbhelper) instance.get(null)).getDb().close();
        instance.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        return Dbhelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Taps a view and lets the main looper run what the tap posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts Home, taps one of its tiles, and returns the screen that the tile asked for. */
    public static Intent tapHomeTile(int tile) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(1000, () -> true);
        shadowOf(home).getNextStartedActivity(); // the battery-optimisation request
        click(home.findViewById(tile));
        return shadowOf(home).getNextStartedActivity();
    }

    /** Runs the main looper, as the phone would, until the condition holds or the time is up. */
    public static void waitFor(long millis, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out after " + millis + " ms");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What a view draws: each text it writes, and "arc <sweep>" for each arc. */
    public static List<String> drawn(View view) {
        final List<String> out = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.add(text);
            }

            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                out.add("arc " + Math.round(sweepAngle));
            }
        });
        return out;
    }

    /** The texts of every shown TextView (buttons and tabs too) under a view, in screen order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
