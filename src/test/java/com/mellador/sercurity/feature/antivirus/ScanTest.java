/*
 * Runs the antivirus scan screen end to end from the Home tile. setUp gives a fresh database, one
 * harmless installed app, a scanner sound the shadow player can load, and a listener that keeps
 * each MediaPlayer the screen creates. The tests cover a safe result with looping sound and a
 * rescan, the shield's drawing before any progress, and an at-risk result. In that case the
 * flagged apps go to the fix screen, and the status becomes SAFE once that screen returns
 * RESULT_OK.
 */
package com.mellador.sercurity.feature.antivirus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mellador.sercurity.Host;
import com.mellador.sercurity.R;
import com.mellador.sercurity.data.local.AppPref;
import com.mellador.sercurity.data.object.child.App;
import com.mellador.sercurity.widget.ShieldProgressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scan paces itself over about 25 s, as the app does; each test waits for it. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final List<MediaPlayer> sounds = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.fresh();
        Host.install("com.acme.notes", "Notes", false);
        // The shadow player can only prepare a source it has media info for; this gives the raw
        // resource a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.scanner),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        // Records every player the screen creates, so tests can count them and read their states.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            sounds.add(player);
            players.add(shadow);
        });
    }

    /**
     * Static and package-visible so RecordsTest opens the screen the same way.
     */
    static ActivityController<AntivirusScanActivity> openFromTile() throws Exception {
        return Robolectric.buildActivity(AntivirusScanActivity.class, Host.tapHomeTile(R.id.llAntivirus)).setup();
    }

    private static void awaitScan(AntivirusScanActivity scan) throws Exception {
        // The rescan button appears when the scan ends; 60 s leaves ample room for the roughly 25
        // s scan.
        Host.waitFor(60000, () -> scan.findViewById(R.id.btnRescan).getVisibility() == View.VISIBLE);
        // Advancing the looper two more seconds lets work the screen scheduled after the button
        // appeared run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String status(Activity scan) {
        return ((TextView) scan.findViewById(R.id.txtStatus)).getText().toString();
    }

    private static int header(Activity scan) {
        // Assumes the header background is a plain ColorDrawable; the cast fails otherwise.
        return ((ColorDrawable) scan.findViewById(R.id.headerWrapper).getBackground()).getColor();
    }

    @Test
    public void harmlessAppsScanSafeWithSoundAndRescanRunsAgain() throws Exception {
        // Sound plays only with this preference on; the at-risk test leaves it off and expects no
        // player at all.
        AppPref.toggleSoundScanning(context, true);
        AntivirusScanActivity scan = openFromTile().get();
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertTrue(sounds.get(0).isLooping());

        awaitScan(scan);
        assertEquals("Safe", status(scan));
        assertEquals(context.getResources().getColor(R.color.green), header(scan));
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertTrue(Host.texts(result.getWindow().getDecorView()).contains("Scan result"));
        // END is the state the shadow player reports after release(), so the sound was released
        // when the scan finished.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        result.dismiss();

        Host.click(scan.findViewById(R.id.btnRescan));
        assertEquals(context.getString(R.string.scanning), status(scan));
        assertEquals(View.GONE, scan.findViewById(R.id.btnRescan).getVisibility());
        // The rescan creates a second player rather than restarting the released one.
        assertEquals(2, players.size());
        awaitScan(scan);
        assertEquals("Safe", status(scan));
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shieldShowsItsWholeOutlineBeforeAnyProgress() {
        // Built without a layout, so it is measured and laid out at 200 x 200 by hand to give draw
        // a size.
        ShieldProgressView shield = new ShieldProgressView(context, null, 0);
        shield.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        shield.layout(0, 0, 200, 200);
        Bitmap drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        shield.draw(new Canvas(drawn));
        Bitmap outline = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_shield_empty);
        int middle = outline.getPixel(outline.getWidth() / 2, outline.getHeight() / 2);
        // The outline's centre must be non-transparent, or the equality below would also hold for
        // an empty drawing.
        assertTrue(Color.alpha(middle) > 0);
        // Before any progress, the view's centre pixel must match the outline's centre exactly.
        assertEquals(middle, drawn.getPixel(100, 100));
    }

    @Test
    public void knownSpywareIsFlaggedAtRiskAndFixedThroughTheUninstaller() throws Exception {
        // These labels differ from the titles FixTest expects, so fixFirstRow passes only if the
        // fix screen names the apps itself.
        Host.install("com.mcouple", "Couple", false);
        Host.install("com.mtf.d", "Tracker", false);
        Host.install("com.coopersoft.mobilespy", "Zeal", false);
        ActivityController<AntivirusScanActivity> controller = openFromTile();
        AntivirusScanActivity scan = controller.get();
        awaitScan(scan);
        assertEquals("AT RISK", status(scan));
        assertEquals(context.getResources().getColor(R.color.red), header(scan));
        assertTrue("no sound while the preference is off", players.isEmpty());

        // The scan starts the fix screen for a result, so the intent is taken from the for-result
        // queue.
        Intent fixIntent = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(FixVirusActivity.class.getName(), fixIntent.getComponent().getClassName());
        List<App> flagged = fixIntent.getParcelableArrayListExtra(context.getString(R.string.extra));
        HashSet<String> flaggedNames = new HashSet<>();
        for (App app : flagged) flaggedNames.add(app.getPackageName());
        assertEquals(new HashSet<>(Arrays.asList("com.mcouple", "com.mtf.d", "com.coopersoft.mobilespy")), flaggedNames);

        // Stopping the scan screen here plays out the fix screen covering it.
        controller.pause().stop();
        ActivityController<FixVirusActivity> fixController = Robolectric.buildActivity(FixVirusActivity.class, fixIntent).setup();
        FixVirusActivity fix = fixController.get();
        // Three rounds, one per flagged package; each removes the current first row.
        for (int left = 3; left > 0; left--) {
            FixTest.fixFirstRow(fixController, true);
        }
        assertTrue(fix.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fix).getResultCode());

        // The result arrives while the scan screen is stopped; start and resume then bring it
        // forward.
        shadowOf(scan).receiveResult(fixIntent, Activity.RESULT_OK, null);
        controller.start().resume();
        // The status is now "SAFE" in capitals, unlike the "Safe" of a clean scan.
        assertEquals("SAFE", status(scan));
    }
}
