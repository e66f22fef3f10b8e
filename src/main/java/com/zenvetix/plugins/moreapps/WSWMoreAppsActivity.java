/*
 * Shows six games in a list whose rows take name, remark and icon by the same index, and turns a
 * tap on a row's more button into a download. A worker thread reads the file and reports progress
 * to a dialog through runOnUiThread; on success the dialog closes and the saved file goes out in
 * an ACTION_VIEW intent typed as an apk, on an IOException the dialog closes and a toast shows the
 * failed tip. The subclass supplies the layouts, view ids, icons, texts, language and server URL.
 */
package com.zenvetix.plugins.moreapps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Lists the maker's other games; a row's more button downloads that game's apk from the download
 * server and hands it to the installer. Layouts, ids, icons and texts come from the subclass.
 */
public abstract class WSWMoreAppsActivity extends Activity {

	/**
	 * NAMES, FILES and the icons array in onCreate are parallel: index i of each describes the
	 * same game, so all three must keep the same length and order.
	 */
	private static final String[] NAMES = { "Blade", "Barstory", "Enemy At The Gates",
			"Chibi War 2", "Archer Master", "Riding Hero" };

	/**
	 * The apk of each game on the server, named like its icon.
	 */
	private static final String[] FILES = { "blade", "barstory", "enemyatthegates", "chibiwar2",
			"archermaster", "ridinghero" };

	private static final String REMARK = "Free to download, tap More";

	protected abstract String getLanguage();

	protected abstract int getListivewLayout();

	protected abstract int getListviewId();

	protected abstract int getListivewItemLayout();

	protected abstract int getItemMoreId();

	protected abstract int getItemNameId();

	protected abstract int getItemRemardId();

	protected abstract int getItemIconId();

	public abstract int getBlade();

	public abstract int getBarstory();

	public abstract int getEnemyAtTheGates();

	public abstract int getChibiWar2();

	public abstract int getArcherMaster();

	public abstract int getRidingHero();

	public abstract String getDownloadServerUrl();

	public abstract int getDownloadDialogLayout();

	public abstract int getProgressId();

	public abstract int getTextviewId();

	public abstract String getFailedTips();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getListivewLayout());
		// Built in getBlade-to-getRidingHero order to match NAMES; getView indexes it by the row
		// position.
		final int[] icons = { getBlade(), getBarstory(), getEnemyAtTheGates(), getChibiWar2(),
				getArcherMaster(), getRidingHero() };
		ListView listView = (ListView) findViewById(getListviewId());
		listView.setAdapter(new BaseAdapter() {
			public int getCount() {
				return NAMES.length;
			}

			public Object getItem(int position) {
				return NAMES[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(final int position, View row, ViewGroup parent) {
				if (row == null) {
					row = getLayoutInflater().inflate(getListivewItemLayout(), parent, false);
				}
				((ImageView) row.findViewById(getItemIconId())).setImageResource(icons[position]);
				((TextView) row.findViewById(getItemNameId())).setText(NAMES[position]);
				((TextView) row.findViewById(getItemRemardId())).setText(REMARK);
				// The listener is replaced on each bind so a recycled row downloads the file of
				// its current position, e.g. position 3 gives chibiwar2.apk.
				row.findViewById(getItemMoreId()).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						download(FILES[position] + ".apk");
					}
				});
				return row;
			}
		});
	}

	/**
	 * Fetches the file on a background thread while the download dialog shows its progress.
	 */
	private void download(final String fileName) {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(getDownloadDialogLayout());
		final ProgressBar progress = (ProgressBar) dialog.findViewById(getProgressId());
		final TextView text = (TextView) dialog.findViewById(getTextviewId());
		dialog.show();
		// For language ch and file blade.apk the URL is the server URL followed by /ch/blade.apk.
		final String url = getDownloadServerUrl() + "/" + getLanguage() + "/" + fileName;
		// Saved under the app's own files directory with the same name, so a second download of
		// one game writes over the first.
		final File file = new File(getFilesDir(), fileName);
		new Thread() {
			public void run() {
				try {
					fetch(url, file, progress, text);
					runOnUiThread(new Runnable() {
						public void run() {
							dialog.dismiss();
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
							startActivity(intent);
						}
					});
				} catch (IOException e) {
					runOnUiThread(new Runnable() {
						public void run() {
							dialog.dismiss();
							Toast.makeText(WSWMoreAppsActivity.this, getFailedTips(), Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}.start();
	}

	private void fetch(String url, File file, final ProgressBar progress, final TextView text) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Any status other than 200 becomes an IOException, so download shows the failed tip
			// instead of saving an error page.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			// getContentLength gives -1 when the length is unknown, which switches the progress
			// text to kilobytes.
			final int total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int done = 0;
				int shown = -1;
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
					done += n;
					// The dialog is updated only when the percent (or, without a length, the KB
					// count) changes, not for every chunk.
					final int step = total > 0 ? (int) (done * 100L / total) : done / 1024;
					// With total 50000, the first 8192-byte chunk gives 819200 / 50000 = 16, shown
					// as 16%; without a length, 20480 bytes give 20 KB. The 100L keeps the
					// multiplication in long so it cannot overflow int.
					if (step != shown) {
						shown = step;
						// The Runnable needs an effectively final copy of done for this chunk.
						final int arrived = done;
						runOnUiThread(new Runnable() {
							public void run() {
								// With an unknown length total is -1, so the maximum becomes the
								// bytes arrived and the bar shows full.
								progress.setMax(Math.max(total, arrived));
								progress.setProgress(arrived);
								text.setText(step + (total > 0 ? "%" : " KB"));
							}
						});
					}
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
