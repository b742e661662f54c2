/*
 * Follows one download from start to finish without JobsBase. It prepares storage and an empty
 * task store, runs DownloadService by hand, binds it to the download manager fragment, starts a
 * task, and watches it move through the manager's tabs until it is done. Robolectric neither runs
 * nor binds started services, so the test finds the start intent the activity issued, creates that
 * service itself, and registers its binder for bindService. WebServer.setMediaRate slows the media
 * stream so progress can be watched, and tearDown sets it back to 0. State shared between tests,
 * DownloadService.loadHander and the task database, is cleared before the test starts.
 */
package com.letv.remotecontrol.fragments.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.downloader.DownInfo;
import com.letv.downloader.InfoDao;
import com.letv.smartControl.R;
import com.letv.smartControl.service.DownloadService;
import com.letv.smartControl.ui.UpnpSearchActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import standin.WebServer;

/**
 * The download views: the menu's "download" page binds DownloadService; a task started as a
 * detail page starts it shows in the "downloading" tab with its name, growing progress and speed
 * (the menu's badge counts it), its valve pauses and resumes it, and once finished it is listed
 * under "done" and notified.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerJobsTest {

	@After
	public void tearDown() {
		WebServer.setMediaRate(0);
	}

	/** The tab's list: "downloading" (page 1) is the one whose empty text says all are done. */
	private static ListView list(ViewPager pager, int page) {
		// Pages are matched by their list's empty text rather than by child index, because a
		// ViewPager's child order need not follow page order. Page 1 takes the list whose empty
		// text is the all-done text; any other page takes the first list whose empty text differs.
		// Returns null if no child matches.
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView lv = pager.getChildAt(i).findViewById(R.id.downlist);
			TextView empty = lv == null ? null : (TextView) lv.getEmptyView();
			if (empty != null && (page == 1) == "下载已全部完成".contentEquals(empty.getText())) {
				return lv;
			}
		}
		return null;
	}

	@Test
	public void downloadingTabShowsProgressPausesAndMovesToDone() throws Exception {
		WebServer.start();
		// 128 << 10 is 131072.
		WebServer.setMediaRate(128 << 10);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers stats for the storage path: 100000 blocks in total, 50000 free and 50000
		// available, so the SD-card line has space to show.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory().getPath(), 100000, 50000, 50000);
		// loadHander is static and lasts across tests, so it is emptied first; the wait below
		// expects exactly one handler.
		DownloadService.loadHander.clear();
		// The task database is held open in a static and outlives a test: start from no tasks.
		InfoDao tasks = new InfoDao(RuntimeEnvironment.getApplication());
		tasks.deleteAll();
		tasks.deleteAllFinished();

		UpnpSearchActivity act = Robolectric.buildActivity(UpnpSearchActivity.class).setup().get();
		// The shell started DownloadService in onCreate; run it, as the system would, so the
		// manager's bind (flag 0: only a running service) reaches it.
		Intent started = shadowOf(act).getNextStartedService();
		// Skips every other started service until DownloadService's start. If there is none,
		// getNextStartedService returns null and the loop throws.
		while (started.getComponent() == null
				|| !DownloadService.class.getName().equals(started.getComponent().getClassName())) {
			started = shadowOf(act).getNextStartedService();
		}
		// Only create() runs, so the service is live for onBind and the later onStartCommand
		// without a start call from the system.
		DownloadService running = Robolectric.buildService(DownloadService.class, started).create().get();
		shadowOf(act.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(act, DownloadService.class), running.onBind(started));
		act.findViewById(R.id.menu_download).performClick();
		// Running the main looper lets the menu tap's fragment changes finish, so the manager
		// fragment can be found by its tag.
		shadowOf(Looper.getMainLooper()).idle();
		Letv_download_manager manager = (Letv_download_manager) act.getCurrentFragment().getChildFragmentManager()
				.findFragmentByTag(Letv_download_manager.class.getSimpleName());
		// downservice is set once the manager's bind reaches the binder registered above.
		com.letv.remotecontrol.JobHost.waitFor("the bound service", () -> manager.downservice != null);

		// As Letv_movie_detail starts it; the system hands the start to the running service.
		Intent start = new Intent(act, DownloadService.class);
		start.putExtra("name", "星际归途");
		start.putExtra("html_path", "http://www.video-portal.example/ptv/vplay/20011.html");
		start.putExtra("pic_url", "http://xxx");
		// The start is handed straight to the running service, with flags 0 and start id 1.
		manager.downservice.onStartCommand(start, 0, 1);

		ViewPager pager = manager.getView().findViewById(R.id.pager_download);
		// Without measure and layout the pager builds no pages and the storage line never gets a
		// width, so the checks below would never pass.
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 800);
		TextView storage = manager.getView().findViewById(R.id.blockinfo); // the page opens on the SD card's line
		com.letv.remotecontrol.JobHost.waitFor("the SD card's line", () -> storage.isShown() && storage.getWidth() > 0
				&& storage.getText().toString().startsWith("剩余空间"));
		ListView downloading = list(pager, 1);
		ListView done = list(pager, 0);
		assertNotNull(downloading);
		assertNotNull(done);

		// Waits until the one handler is working and has received at least one byte.
		com.letv.remotecontrol.JobHost.waitFor("the task downloading", () -> DownloadService.loadHander.size() == 1
				&& DownloadService.loadHander.get(0).info.getState() == DownInfo.DOWNLOAD_WORKING
				&& DownloadService.loadHander.get(0).info.getDone() > 0);
		assertEquals(1, downloading.getAdapter().getCount());
		// A fresh row is built from the adapter at position 0, so it reflects the adapter's
		// current data.
		View row = downloading.getAdapter().getView(0, null, downloading);
		assertEquals("星际归途", ((TextView) row.findViewById(R.id.down_name)).getText().toString());
		ProgressBar bar = row.findViewById(R.id.ddprogressBar);
		int first = bar.getProgress();
		com.letv.remotecontrol.JobHost.waitFor("progress", () -> bar.getProgress() > first); // progress bundles carry the task's name
		// the row shows the speed, the menu's badge the count of downloads
		TextView speed = row.findViewById(R.id.down_info);
		com.letv.remotecontrol.JobHost.waitFor("the speed", () -> speed.getText().toString().endsWith("kb/s"));
		// The badge count is read from BeNotifyMenuView's private field "text" by reflection.
		java.lang.reflect.Field badge = BeNotifyMenuView.class.getDeclaredField("text");
		badge.setAccessible(true);
		assertEquals("1", badge.get(act.findViewById(R.id.menu_download)));

		row.findViewById(R.id.download_valve).performClick();
		// The state is checked right after the click, so the pause must take effect within the
		// click itself.
		assertEquals(DownInfo.DOWNLOAD_PAUSE, DownloadService.loadHander.get(0).info.getState());
		// Sets the media rate back to 0, the value tearDown also uses, before the download is
		// resumed.
		WebServer.setMediaRate(0);
		// The row is built again, since the earlier view shows the state from when it was made.
		row = downloading.getAdapter().getView(0, null, downloading);
		assertEquals("暂停", ((TextView) row.findViewById(R.id.down_info)).getText().toString());
		row.findViewById(R.id.download_valve).performClick();
		// A finished task leaves loadHander, so an empty handler list marks the end of the
		// download.
		com.letv.remotecontrol.JobHost.waitFor("the task done", () -> DownloadService.loadHander.isEmpty());

		assertEquals(0, downloading.getAdapter().getCount());
		// The task moves from the downloading tab to the done tab, and the badge drops back to "0"
		// below.
		assertEquals(1, done.getAdapter().getCount());
		// the finish is notified
		android.app.NotificationManager nm = (android.app.NotificationManager) act.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		assertEquals("0", badge.get(act.findViewById(R.id.menu_download)));
	}
}
