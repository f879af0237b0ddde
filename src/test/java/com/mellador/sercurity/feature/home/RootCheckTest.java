/*
 * Tests the root-check screen opened from the home tile, once without root and once with it. Root
 * is toggled by creating or deleting the file the host's su checks. One helper asserts the image,
 * the status colour, four texts in order, and the device and OS lines.
 */
package com.mellador.sercurity.feature.home;

import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellador.sercurity.Host;
import com.mellador.sercurity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host's su (src/test/bin/su) answers as root only while the file SU_ROOT_FILE exists. */
@RunWith(RobolectricTestRunner.class)
public class RootCheckTest {
    /**
     * The path comes from the environment, so SU_ROOT_FILE must be set before this class is
     * instantiated.
     */
    private final File rootFile = new File(System.getenv("SU_ROOT_FILE"));

    @Before
    public void setUp() throws Exception {
        Host.fresh();
    }

    @After
    public void tearDown() {
        // Deleting the file returns su to its non-root answer for the next test.
        rootFile.delete();
    }

    private static RootCheck openFromTile() throws Exception {
        return Robolectric.buildActivity(RootCheck.class, Host.tapHomeTile(R.id.llJunk)).setup().get();
    }

    @Test
    public void deviceWithoutRootShowsNotRootedInGreen() throws Exception {
        RootCheck screen = openFromTile();
        assertShows(screen, R.drawable.checkroot, R.color.green, R.string.not_rooted, R.string.no_access,
                R.string.not_found, R.string.check_root_note_safe);
    }

    @Test
    public void deviceWithRootShowsRootedInRed() throws Exception {
        // createNewFile returns false if the file already exists, so the assert also checks that
        // no earlier test left root switched on.
        assertTrue(rootFile.createNewFile());
        RootCheck screen = openFromTile();
        assertShows(screen, R.drawable.checkrooted, R.color.red, R.string.rooted, R.string.access,
                R.string.found, R.string.root_check_bad);
    }

    private static void assertShows(RootCheck screen, int image, int color, int... texts) {
        TextView status = screen.findViewById(R.id.Status_CheckRoot);
        // The image is identified by the resource it was created from, not by comparing drawables.
        assertEquals(image, shadowOf(((ImageView) screen.findViewById(R.id.img_CheckRoot)).getDrawable()).getCreatedFromResId());
        assertEquals(screen.getResources().getColor(color), status.getCurrentTextColor());
        String[] expected = new String[texts.length];
        for (int i = 0; i < texts.length; i++) expected[i] = screen.getString(texts[i]);
        // The expected texts map in order onto status, access, found and note.
        int[] ids = {R.id.Status_CheckRoot, R.id.txtNoAccess_CheckRoot, R.id.txtNotFound_CheckRoot, R.id.txtNote_CheckRoot};
        String[] shown = new String[ids.length];
        for (int i = 0; i < ids.length; i++) shown[i] = ((TextView) screen.findViewById(ids[i])).getText().toString();
        assertEquals(Arrays.asList(expected), Arrays.asList(shown));
        assertEquals("Device: " + FragmentHome.getDeviceName(),
                ((TextView) screen.findViewById(R.id.NameDevice_CheckRoot)).getText().toString());
        // The SDK number is expected as the literal 35, while the release name comes from
        // Build.VERSION.RELEASE.
        assertEquals("OS: Android " + Build.VERSION.RELEASE + " (SDK: 35)",
                ((TextView) screen.findViewById(R.id.OS_CheckRoot)).getText().toString());
    }
}
