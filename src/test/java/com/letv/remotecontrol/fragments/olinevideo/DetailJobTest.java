/*
 * Tests an album's detail page in the online video hall, from the hot recommend tabs through
 * JobHost helpers. openDetail starts the app, picks the film or series tab, taps an album in the
 * grid found by HotRecommendJobTest.grid, and waits for a director line and the play-settings
 * request to WebServer. From there the play button starts the video player with the media URL, the
 * web page for a source set to play in the page, and the control screen once pushed to a connected
 * TV; the download button starts DownloadService. tvOff resets TvStandIn and the media rate after
 * every test.
 */
package com.letv.remotecontrol.fragments.olinevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.VideoView;
import android.widget.GridView;
import android.widget.ListView;

import com.letv.player.videoplayer.VideoPlayerActivity;
import com.letv.remotecontrol.JobHost;
import com.letv.search.PlayByWebViewActivity;
import com.letv.smartControl.R;
import com.letv.smartControl.service.DownloadService;
import com.letv.smartControl.ui.UpnpSearchActivity;

import cn.com.daldenia.music.VideoPushCtrlActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.TvStandIn;
import standin.WebServer;

/** Job: movie and series detail — sources, episodes; play as the settings decide, then on the TV; download. */
@RunWith(RobolectricTestRunner.class)
public class DetailJobTest {

	@After
	public void tvOff() {
		// Both are shared between tests, so they are reset after each one.
		TvStandIn.stop();
		WebServer.setMediaRate(0);
	}

	@Test
	public void filmPlaysOnPhoneBySourceAndDownloads() throws Exception {
		// no tasks from before: the task database outlives a test
		com.letv.downloader.InfoDao tasks = new com.letv.downloader.InfoDao(org.robolectric.RuntimeEnvironment.getApplication());
		tasks.deleteAll();
		tasks.deleteAllFinished();
		UpnpSearchActivity act = openDetail(1, 0, "导演：林远");
		act.findViewById(R.id.play_btn).performClick();
		// awaitStarted takes false for an activity here and true for a service below.
		Intent play = JobHost.awaitStarted(VideoPlayerActivity.class, false);
		assertEquals(WebServer.MEDIA + "20011.mp4", play.getStringExtra("itemLocation"));
		assertEquals("星际归途", play.getStringExtra("itemTitle"));

		act.findViewById(R.id.enterDowninfo).performClick();
		Intent down = JobHost.awaitStarted(DownloadService.class, true);
		// Any DownloadService start without an html_path extra is skipped until the one this tap
		// made.
		while (down.getStringExtra("html_path") == null) { // the one the app's start made
			down = JobHost.awaitStarted(DownloadService.class, true);
		}
		assertEquals("星际归途", down.getStringExtra("name"));
		assertEquals("http://www.video-portal.example/ptv/vplay/20011.html", down.getStringExtra("html_path"));
		// The system runs the start: the detail's download view then shows the task.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory().getPath(), 100000, 50000, 50000);
		// 16 << 10 is 16384, the media rate for this download.
		WebServer.setMediaRate(16 << 10);
		// loadHander is static, so it is cleared first and get(0) below is this task.
		DownloadService.loadHander.clear();
		DownloadService service = org.robolectric.Robolectric.buildService(DownloadService.class, down).create().get();
		// Robolectric does not deliver the start, so the test calls onStartCommand with the same
		// intent.
		service.onStartCommand(down, 0, 1);
		android.widget.TextView state = act.findViewById(R.id.moviedownloadinfo);
		JobHost.waitFor("download view", () -> "正在下载".contentEquals(state.getText()));
		// The task is paused and the handlers and tasks cleared so nothing keeps downloading into
		// later steps or tests.
		DownloadService.loadHander.get(0).pause();
		DownloadService.loadHander.clear();
		tasks.deleteAll();

		// The second source is played in the web page, as its play setting says.
		act.findViewById(R.id.laiyuan_layout).performClick();
		// The source dialog lists both sources, with 搜狐 second.
		AlertDialog sites = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ListView list = sites.getListView();
		assertEquals(2, list.getCount());
		assertEquals("搜狐", list.getItemAtPosition(1));
		list.performItemClick(list.getChildAt(1), 1, 1);
		// Choosing a source reloads the detail, so the test waits for the director line again
		// before pressing play.
		JobHost.waitFor("sohu source", () -> JobHost.withText(act.findViewById(R.id.layout1), "导演：林远") != null);
		act.findViewById(R.id.play_btn).performClick();
		Intent web = JobHost.awaitStarted(PlayByWebViewActivity.class, false);
		assertEquals("http://tv.sohu.com/20011.shtml", web.getStringExtra("url"));
	}

	@Test
	public void filmWithoutPosterStillPlays() throws Exception {
		// The third film in the grid, played like the first.
		UpnpSearchActivity act = openDetail(1, 2, "导演：佚名");
		act.findViewById(R.id.play_btn).performClick();
		Intent play = JobHost.awaitStarted(VideoPlayerActivity.class, false);
		assertEquals(WebServer.MEDIA + "20031.mp4", play.getStringExtra("itemLocation"));
	}

	@Test
	public void seriesShowsItsEpisodes() throws Exception {
		UpnpSearchActivity act = openDetail(2, 0, "导演：赵青");
		// Waits for the last episode number, then checks all three are on screen.
		JobHost.waitForText(act, "3");
		assertTrue(JobHost.screen(act).toString(), JobHost.screen(act).containsAll(java.util.List.of("1", "2", "3")));
	}

	@Test
	public void filmPlaysOnTvFromThePlayer() throws Exception {
		UpnpSearchActivity act = JobHost.startApp();
		JobHost.connectTv(act);
		openDetail(act, 1, 0, "导演：林远");
		act.findViewById(R.id.play_btn).performClick();
		Intent play = JobHost.awaitStarted(VideoPlayerActivity.class, false);
		VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
		VideoView vv = (VideoView) player.findViewById(R.id.vv);
		// 5820000 ms is 5820 s, 97 minutes, so 01:37:00, the length the end-time check expects.
		shadowOf(vv).setDuration(5820000);
		shadowOf(vv).getOnPreparedListener().onPrepared(new MediaPlayer());
		JobHost.idle();
		player.findViewById(R.id.push_btn).performClick();
		// The TV plays the catalogue's media URL directly, not a URL on the phone.
		JobHost.waitFor("TV plays the film", () -> (WebServer.MEDIA + "20011.mp4").equals(TvStandIn.playingUrl()));
		VideoPushCtrlActivity ctrl = Robolectric.buildActivity(VideoPushCtrlActivity.class,
				JobHost.awaitStarted(VideoPushCtrlActivity.class, false)).setup().get();
		JobHost.waitFor("the catalogue's length shown", () -> JobHost.texts(ctrl.findViewById(R.id.play_end_time)).contains("01:37:00"));
	}

	/** Hot recommend, the category tab of code, its position-th album: its detail page. */
	private static UpnpSearchActivity openDetail(int code, int position, String shown) throws Exception {
		// A fresh app with no TV connected.
		return openDetail(JobHost.startApp(), code, position, shown);
	}

	private static UpnpSearchActivity openDetail(UpnpSearchActivity act, int code, int position, String shown) throws Exception {
		JobHost.openMenu(act, R.id.menu_hot_recommond);
		JobHost.waitForText(act, "热点");
		// Code 1 taps the film tab and any other code the series tab.
		JobHost.withText(act.getWindow().getDecorView(), code == 1 ? "电影" : "电视剧").performClick();
		// Waits until the grid for that code has more items than position, so the tap has a child
		// to hit.
		JobHost.waitFor("the grid", () -> HotRecommendJobTest.grid(act, code) != null && HotRecommendJobTest.grid(act, code).getCount() > position);
		GridView g = HotRecommendJobTest.grid(act, code);
		g.performItemClick(g.getChildAt(position), position, position);
		JobHost.waitForText(act, shown);
		// the play settings are fetched with the detail
		assertNotNull(WebServer.await("getPadPlayUrlList", 10000));
		Thread.sleep(300);
		JobHost.idle();
		return act;
	}
}
