/*
 * Prints the list rows, the download dialog's last text and either the installer intent with the
 * saved file's size or the toast text, asserting nothing.
 */
package WelleNo;

import static WelleNo.WSWMoreAppsActivityEnTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenvetix.en.gm.ArrowDefenseUltimate.R;

import moreapps.DownloadServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The app's start here: Robolectric hosts the launcher activity against the download-server
 * stand-in, which serves the folder -Dmoreapps.dir (default target/moreapps). It prints the list,
 * taps the more button of row -Dmoreapps.row (default 0) and prints how the download ended.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsStart {

    @Test
    public void start() throws Exception {
        // The server starts listening in its constructor, so it is serving before the activity
        // exists.
        DownloadServer server = new DownloadServer(new File(System.getProperty("moreapps.dir", "target/moreapps")), 8080);
        try {
            final WSWMoreAppsActivityEn activity = Robolectric.buildActivity(WSWMoreAppsActivityEn.class).setup().get();
            ListView list = activity.findViewById(R.id.game_listview);
            View[] rows = new View[list.getCount()];
            for (int i = 0; i < rows.length; i++) {
                // Passing a null row makes getView inflate and bind a fresh row for every index,
                // without depending on the list's own layout.
                View row = rows[i] = list.getAdapter().getView(i, null, list);
                System.out.println(i + ". " + text(row, R.id.tvName) + " - " + text(row, R.id.tvRemark) + " [" + text(row, R.id.btnMore) + "]");
            }
            // A row index outside 0 to 5 throws an ArrayIndexOutOfBoundsException here.
            rows[Integer.getInteger("moreapps.row", 0)].findViewById(R.id.btnMore).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Both outcomes are posted with runOnUiThread, so the main looper is idled until one
            // of them arrives or ten seconds pass.
            WSWMoreAppsActivityEnTest.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null
                    || ShadowToast.getTextOfLatestToast() != null);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            System.out.println("download dialog: " + text(dialog.getWindow().getDecorView(), R.id.tv)
                    + (dialog.isShowing() ? ", still open" : ", closed"));
            // The intent's data is a file URI, so its path leads to the saved apk.
            System.out.println(intent != null ? "installer: " + intent.getData() + " " + intent.getType()
                    + ", " + new File(intent.getData().getPath()).length() + " bytes" : "toast: " + ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping in finally frees port 8080 even when a step above throws.
            server.stop();
        }
    }
}
