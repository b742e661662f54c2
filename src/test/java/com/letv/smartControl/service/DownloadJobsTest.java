/*
 * Drives DownloadService directly through a ServiceController, with WebServer serving pages and
 * media and Robolectric shadows faking mounted storage, free space, toasts and notifications.
 * setUp clears the static task lists and the task database, registers storage stats, and
 * subscribes to the service's first Observable to record progress bundles. tearDown pauses any
 * Downloader still running and destroys the service. startFromDetail hands the service a page to
 * resolve (html_path), while startFromPlayer hands it a stream URL (path). The tests then watch
 * loadHander, finishedList and the task states.
 */
package com.letv.smartControl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.letv.downloader.DownInfo;
import com.letv.downloader.InfoDao;

import java.io.File;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import standin.WebServer;

/**
 * The download job: a detail page's download starts DownloadService with the page URL, the page
 * resolves to the stand-in's mp4, the file lands in download/, the progress names the task and
 * the finished task moves to the done list with a notification; pause, resume and delete act on
 * the queue; a page that does not resolve drops the task.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

	static final String PAGE = "http://www.video-portal.example/ptv/vplay/20011.html";

	private ServiceController<DownloadService> controller;
	private DownloadService service;
	/**
	 * The observer may add bundles while the test reads them, so a copy-on-write list keeps size
	 * and get calls consistent.
	 */
	private final List<Bundle> progress = new CopyOnWriteArrayList<>();

	@Before
	public void setUp() {
		WebServer.start();
		DownloadService.loadHander.clear();
		// The task database is held open in a static and outlives a test: start from no tasks.
		InfoDao tasks = new InfoDao(RuntimeEnvironment.getApplication());
		tasks.deleteAll();
		tasks.deleteAllFinished();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String sd = Environment.getExternalStorageDirectory().getPath();
		// registerStats takes the path, block count, free blocks and available blocks. 50000 free
		// here is ample for the file, unlike the 10 free that tooLittleSpaceDropsTask registers.
		ShadowStatFs.registerStats(sd, 100000, 50000, 50000);
		controller = Robolectric.buildService(DownloadService.class).create();
		service = controller.get();
		// As Letv_download_manager does once bound.
		Observable[] observables = ((DownloadService.LocalBinder) service.onBind(new Intent())).getService().getObservable();
		// Each notification from the first Observable carries a Bundle; the tests later read the
		// task name from the last one.
		observables[0].addObserver((o, arg) -> progress.add((Bundle) arg));
	}

	@After
	public void tearDown() {
		// A rate of 0 lifts the throttle a test set, as the resumed download in the first test
		// relies on to finish.
		WebServer.setMediaRate(0);
		// The task lists are static and outlive the test's service: stop what still runs.
		for (com.letv.downloader.Downloader d : DownloadService.loadHander) {
			d.pause();
		}
		DownloadService.loadHander.clear();
		controller.destroy();
	}

	private void startFromDetail(String name, String page) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class);
		intent.putExtra("name", name);
		intent.putExtra("html_path", page);
		intent.putExtra("pic_url", "http://xxx");
		controller.withIntent(intent).startCommand(0, 1);
	}

	@Test
	public void downloadRunsToFilePausesResumesAndDeletes() throws Exception {
		// 256 << 10 is 262144; throttling the media keeps the task running long enough to be
		// paused.
		WebServer.setMediaRate(256 << 10);
		startFromDetail("星际归途", PAGE);
		com.letv.remotecontrol.JobHost.waitFor("the task downloading", () -> DownloadService.loadHander.size() == 1
				&& DownloadService.loadHander.get(0).info.getDone() > 0);
		DownInfo task = DownloadService.loadHander.get(0).info;
		assertEquals(WebServer.MEDIA + "20011.mp4", task.getPath());
		assertEquals("星际归途", progress.get(progress.size() - 1).getString("name"));

		// Pause and resume are checked at once through the task state; the throttle is lifted
		// between them so the resumed download completes quickly.
		service.pauseTask(0);
		assertEquals(DownInfo.DOWNLOAD_PAUSE, task.getState());
		WebServer.setMediaRate(0);
		service.resumeTask(0);
		assertEquals(DownInfo.DOWNLOAD_WORKING, task.getState());
		com.letv.remotecontrol.JobHost.waitFor("the task done", () -> DownloadService.loadHander.isEmpty());

		File file = new File(Environment.getExternalStorageDirectory(), "download/星际归途.mp4");
		// 1 << 20 is 1048576 bytes, the whole media body written to download/ under the task name.
		assertEquals(1 << 20, file.length());
		assertEquals(1, DownloadService.finishedList.size());
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("星际归途", shadowOf(nm).getNotification(1).extras.getString("android.title"));

		// The only finished task is selected by 0; deleting it empties finishedList and removes
		// the file from storage.
		service.deleteFinishedTask(new long[] { 0 });
		assertTrue(DownloadService.finishedList.isEmpty());
		assertFalse(file.exists());
	}

	@Test
	public void pageWithoutStreamDropsTask() throws Exception {
		startFromDetail("nothing", "http://www.video-portal.example/ptv/vplay/99999.html");
		com.letv.remotecontrol.JobHost.waitFor("the task dropped", () -> DownloadService.loadHander.isEmpty());
		assertTrue(DownloadService.finishedList.isEmpty());
	}

	@Test
	public void twoPagesAddedBeforeEitherResolvesBothDownload() throws Exception {
		// two detail pages' downloads, the second before the first page resolves
		for (String[] task : new String[][] { { "星际归途", PAGE }, { "第二集", "http://www.video-portal.example/ptv/vplay/20012.html" } }) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class);
			intent.putExtra("name", task[0]);
			intent.putExtra("html_path", task[1]);
			// onStartCommand is called on the service itself, so both tasks are queued in the same
			// turn; the size check right after proves both were accepted before either page
			// resolved.
			service.onStartCommand(intent, 0, 1);
		}
		assertEquals(2, DownloadService.loadHander.size());
		com.letv.remotecontrol.JobHost.waitFor("both done", () -> DownloadService.loadHander.isEmpty()
				&& DownloadService.finishedList.size() == 2);
	}

	/** As the player's download button starts it: the stream's own URL. */
	private void startFromPlayer(String name, String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class);
		intent.putExtra("name", name);
		intent.putExtra("path", url);
		intent.putExtra("pic_url", "http://xxx");
		controller.withIntent(intent).startCommand(0, 1);
	}

	@Test
	public void sameTaskTwiceIsRefused() {
		// A slow rate keeps the first task in the queue when the second identical start arrives.
		WebServer.setMediaRate(64 << 10);
		startFromPlayer("twice", WebServer.MEDIA + "20011.mp4");
		startFromPlayer("twice", WebServer.MEDIA + "20011.mp4");
		assertEquals(1, DownloadService.loadHander.size());
		assertEquals("此任务已被添加", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tooLittleSpaceDropsTask() throws Exception {
		// Only 10 free blocks of 100 are reported, too few for the file, so the task must leave
		// the queue.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory().getPath(), 100, 10, 10);
		startFromPlayer("big", WebServer.MEDIA + "20011.mp4");
		com.letv.remotecontrol.JobHost.waitFor("the task dropped", () -> DownloadService.loadHander.isEmpty());
		assertEquals("空间不足，删除任务", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void badUrlStopsTaskAsPaused() throws Exception {
		startFromPlayer("gone", WebServer.MEDIA + "nosuch.mp4");
		// The task is read at once because it is queued synchronously; a missing file leaves it in
		// loadHander, paused, and never moves it to finishedList.
		DownInfo task = DownloadService.loadHander.get(0).info;
		com.letv.remotecontrol.JobHost.waitFor("the task paused", () -> task.getState() == DownInfo.DOWNLOAD_PAUSE);
		assertTrue(DownloadService.finishedList.isEmpty());
	}
}
