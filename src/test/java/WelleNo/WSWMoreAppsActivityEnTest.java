/*
 * Tests the English more-apps activity against a local download server shared by all tests: the
 * list content, a successful download ending in the installer intent, and a 404 ending in the
 * failed-tip toast. Download results arrive through runOnUiThread, so tests drive the paused main
 * looper with idleUntil before checking them.
 */
package WelleNo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvetix.en.gm.ArrowDefenseUltimate.R;

import moreapps.DownloadServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WSWMoreAppsActivityEnTest {

    private static File root;
    private static DownloadServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        root = Files.createTempDirectory("moreapps").toFile();
        // The download test places blade.apk in this ch folder, which the activity's requests
        // reach.
        new File(root, "ch").mkdir();
        // One server on port 8080 serves every test in the class and is stopped once after them.
        server = new DownloadServer(root, 8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs the paused main looper until the condition holds, for ten seconds at most.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is fixed at entry; on timeout the loop just ends and the caller's
        // assertions report the failure.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end;) {
            // Runs the runnables the download thread posted with runOnUiThread.
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives the worker thread time to read between idles.
            Thread.sleep(20);
        }
    }

    private static WSWMoreAppsActivityEn launch() {
        return Robolectric.buildActivity(WSWMoreAppsActivityEn.class).setup().get();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheSixGamesWithIconNameRemarkAndButton() {
        ListView list = launch().findViewById(R.id.game_listview);
        String[] names = new String[list.getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) list.getItemAtPosition(i);
        }
        assertArrayEquals(new String[] { "Blade", "Barstory", "Enemy At The Gates", "Chibi War 2", "Archer Master",
                "Riding Hero" }, names);

        // Index 3 is Chibi War 2, so its icon must be the resource given by getChibiWar2.
        View row = list.getChildAt(3);
        assertEquals("Chibi War 2", text(row, R.id.tvName));
        assertFalse(text(row, R.id.tvRemark).isEmpty());
        assertEquals("More", text(row, R.id.btnMore));
        ImageView icon = row.findViewById(R.id.imgIco);
        assertEquals(R.drawable.chibiwar2, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void moreButtonDownloadsTheGameAndStartsTheInstaller() throws Exception {
        // Seed 1 makes the bytes repeatable, and 50000 bytes span seven 8192-byte reads, so
        // progress updates several times.
        byte[] apk = new byte[50000];
        new Random(1).nextBytes(apk);
        Files.write(new File(root, "ch/blade.apk").toPath(), apk);
        final WSWMoreAppsActivityEn activity = launch();
        ListView list = activity.findViewById(R.id.game_listview);
        list.getChildAt(0).findViewById(R.id.btnMore).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(intent.getData().getPath()).toPath()));
        assertFalse(dialog.isShowing());
        // The bar ends at the full 50000 and the text at 50000 * 100 / 50000 = 100%.
        assertEquals(apk.length, ((ProgressBar) dialog.findViewById(R.id.progress)).getProgress());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void missingGameFileClosesTheDialogAndShowsTheFailedTip() throws Exception {
        WSWMoreAppsActivityEn activity = launch();
        ListView list = activity.findViewById(R.id.game_listview);
        // Row 1 is Barstory; no barstory.apk is written, so the server answers 404 and fetch
        // throws an IOException.
        list.getChildAt(1).findViewById(R.id.btnMore).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.downfailed), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // No installer intent is started when the download fails.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
