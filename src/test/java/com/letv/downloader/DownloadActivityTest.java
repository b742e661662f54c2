/*
 * Seeds the download table through InfoDao with one unfinished entry pointing at the web server's
 * media, then opens DownloadActivity and works with the row it builds in the static rootLayout.
 * The row's second child starts the download. After the done text appears, the test checks the
 * file length against the progress bar and that the table holds no undone entry. A second start
 * must leave no DownloadItem thread running and the row still showing done.
 */
package com.letv.downloader;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.os.StrictMode;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.letv.remotecontrol.JobHost;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.WebServer;

/** The older download test page, launched by its intent: a row per unfinished download, which its start button finishes. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

	@Test
	public void unfinishedDownloadIsOfferedAndFinished() throws Exception {
		JobHost.startWeb();
		JobHost.phoneOnWifi();
		DownInfo info = new DownInfo();
		info.setName("20041");
		info.setPath(WebServer.MEDIA + "20041.mp4");
		info.setHtmlPath("null");
		new InfoDao(RuntimeEnvironment.getApplication()).insert(info);

		DownloadActivity act = Robolectric.buildActivity(DownloadActivity.class).setup().get();
		// The test page turns on StrictMode for the whole process, killing it on a leaked SQLite
		// object; in this JVM that would end every later test run, so it is turned off again.
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
		// rootLayout is a static field, so it is read from the class, and it holds one row per
		// undone entry in the table.
		assertEquals(1, DownloadActivity.rootLayout.getChildCount());
		ViewGroup row = (ViewGroup) DownloadActivity.rootLayout.getChildAt(0);
		// The row's first text shows the download's URL.
		assertEquals(info.getPath(), JobHost.texts(row).get(0));

		row.getChildAt(1).performClick();
		JobHost.waitFor("download done", () -> JobHost.texts(row).contains("下载完成"));
		File file = new File(Environment.getExternalStorageDirectory(), "download/20041.mp4");
		ProgressBar bar = (ProgressBar) ((ViewGroup) row.getChildAt(0)).getChildAt(0);
		// The file on external storage under download/ must be as long as the bar's max, and the
		// bar must be full.
		assertEquals(bar.getMax(), file.length());
		assertEquals(bar.getMax(), bar.getProgress());
		assertEquals(0, new InfoDao(act).queryUndone().size());
		// started again, the finished file is not fetched past its end
		row.getChildAt(1).performClick();
		// The download work runs on a thread named DownloadItem, so the wait ends when no such
		// thread is alive, and the main looper is then idled so the row's update lands.
		JobHost.waitFor("the start handled", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("DownloadItem")));
		JobHost.idle();
		assertEquals("下载完成", JobHost.texts(row).get(0));
	}
}
