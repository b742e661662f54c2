package com.letv.remotecontrol.fragments.liveshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.VideoView;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import cn.com.daldenia.util.HostInfo;
import cn.com.daldenia.util.ReportUtil;

import com.letv.live.data.ChannelList;
import com.letv.player.videoplayer.VideoPlayerActivity;
import com.letv.tracker.agnes.Agnes;
import com.letv.tracker.agnes.Configuration;
import com.letv.tracker.msg.proto.PlayRequestProto.PlayRequest;
import com.letv.pp.shadows.ShadowLeService;
import com.letv.remotecontrol.JobHost;
import com.letv.remotecontrol.fragments.liveshow.subfgm.Letv_LiveChannel;
import com.letv.smartControl.R;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.TrackerConfigServer;
import standin.TrackerReportServer;

/** Job: live channels — three tabs from the channel list; a tap plays the signed stream through the CDE, reported to the tracker. */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelJobTest {

	/**
	 * Collects the tracker messages the app sends; the play test looks in it for PlayRequest
	 * entries.
	 */
	private static TrackerReportServer report;
	private static TrackerConfigServer config;

	@BeforeClass
	public static void trackerServers() throws Exception {
		report = new TrackerReportServer();
		report.start();
		config = new TrackerConfigServer();
		config.start();
	}

	@AfterClass
	public static void trackerServersOff() throws Exception {
		report.stop();
		config.stop();
	}

	@Before
	public void freshEngine() throws Exception {
		JobHost.awaitFreePort("127.0.0.1", 6990); // another copy's engine may hold it
		ShadowLeService.reset(); // as CdeJobsTest: this test's app starts its own engine
		// Set back to false so the first test's wait for readiness only passes once this run's
		// engine has started.
		HostInfo.IsCDEReady = false;
	}

	@After
	public void endEngine() {
		ShadowLeService.reset();
	}

	@Test
	public void channelTabsAndPlayThroughCde() throws Exception {
		UpnpSearchActivity act = JobHost.startApp();
		JobHost.waitFor("CDE ready", () -> HostInfo.IsCDEReady);
		JobHost.openMenu(act, R.id.menu_live_show);
		// Passes only when there are exactly three pages and every grid has at least one item.
		JobHost.waitFor("three channel pages", () -> pages(act).size() == 3 && pages(act).stream().allMatch(g -> g.getCount() > 0));
		List<List<String>> tabs = new ArrayList<List<String>>();
		for (GridView g : pages(act)) {
			List<String> names = new ArrayList<String>();
			for (int i = 0; i < g.getCount(); i++) {
				// Each grid item is a ChannelList.ChannelInfo, and its channelName is the name
				// shown on the tab.
				names.add(((ChannelList.ChannelInfo) g.getItemAtPosition(i)).channelName);
			}
			tabs.add(names);
		}
		// List.equals compares order, so one tab must hold exactly these three channels in this
		// order.
		assertTrue(tabs.toString(), tabs.contains(List.of("CCTV综合", "CCTV体育", "CCTV电影")));
		assertTrue(tabs.toString(), tabs.stream().anyMatch(t -> t.containsAll(List.of("浙江卫视", "江苏卫视"))));
		assertTrue(tabs.toString(), tabs.stream().anyMatch(t -> t.containsAll(List.of("北京卡酷少儿", "炫动卡通"))));

		// indexOf gives the tab's place in the earlier pages call, which assumes pages returns the
		// grids in the same order on every call.
		GridView cctv = pages(act).get(tabs.indexOf(List.of("CCTV综合", "CCTV体育", "CCTV电影")));
		cctv.performItemClick(cctv.getChildAt(0), 0, 0);
		Intent play = JobHost.awaitStarted(VideoPlayerActivity.class, false);
		String url = play.getStringExtra("itemLocation");
		// The player's URL must go through the local engine with the stream address
		// base64-encoded.
		assertTrue(url, url.startsWith("http://127.0.0.1:6990/play?enc=base64&url="));
		assertEquals("CCTV综合", play.getStringExtra("itemTitle"));
		// the engine hands the signed stream on: the source answers only a valid signature
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = conn.getInputStream()) {
			assertEquals(200, conn.getResponseCode());
			// Reads exactly 188 bytes; readNBytes returns fewer only if the stream ends first.
			assertEquals(188, in.readNBytes(188).length);
		}

		// The player reports the live play to the tracker once the stream is prepared.
		Configuration conf = Agnes.getInstance().getConfig();
		if (!conf.isCfgReady()) {
			conf.getConfigInfo(); // as the tracker's network receiver does while it is not ready
		}
		JobHost.waitFor("tracker configuration", () -> conf.isCfgReady());
		VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
		VideoView vv = (VideoView) player.findViewById(R.id.vv);
		// Robolectric's VideoView never prepares a stream, so the test calls the registered
		// onPrepared listener itself with a new MediaPlayer.
		shadowOf(vv).getOnPreparedListener().onPrepared(new MediaPlayer());
		JobHost.idle();
		// The play id is read after onPrepared, from the same report object whose message the
		// report server must receive.
		String playId = ReportUtil.getInstance().getVp().getId();
		JobHost.waitFor("the live play reported", () -> report.received(PlayRequest.class).stream()
				.anyMatch(p -> p.getPlayId().equals(playId) && p.getType().equals("live")));
	}

	@Test
	public void streamUrlEndingAtStreamIdShowsError() throws Exception {
		UpnpSearchActivity act = JobHost.startApp();
		JobHost.openMenu(act, R.id.menu_live_show);
		JobHost.waitFor("three channel pages", () -> pages(act).size() == 3 && pages(act).stream().allMatch(g -> g.getCount() > 0));
		GridView g = pages(act).get(0);
		// a channel whose stream URL ends right after "stream_id="
		((ChannelList.ChannelInfo) g.getItemAtPosition(0)).streamUrl = "http://127.0.0.1/live?stream_id=";
		g.performItemClick(g.getChildAt(0), 0, 0);
		JobHost.idle();
		assertEquals(act.getString(R.string.live_tv_request_error), ShadowToast.getTextOfLatestToast());
		// In that case the app shows the request-error toast and starts no player.
		assertEquals(null, JobHost.nextStarted(VideoPlayerActivity.class, false));
	}

	private static List<GridView> pages(UpnpSearchActivity act) {
		List<GridView> out = new ArrayList<GridView>();
		// If the live show fragment is not attached, show is null and the list comes back empty,
		// which the callers' waits keep retrying.
		Fragment show = act.getCurrentFragment().getFragmentManagerInParnent().findFragmentByTag(Lev_LiveShow.class.getSimpleName());
		if (show != null) {
			for (Fragment f : show.getChildFragmentManager().getFragments()) {
				// Only live-channel fragments whose views exist are included, so a page that has
				// not been built yet is left out.
				if (f instanceof Letv_LiveChannel && f.getView() != null) {
					out.add((GridView) f.getView().findViewById(R.id.gridview));
				}
			}
		}
		return out;
	}
}
