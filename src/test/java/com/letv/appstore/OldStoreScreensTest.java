/*
 * Drives three older app-store activities under Robolectric: the category grids, the hot-keyword
 * search and the app detail page. Each test first brings up the web server through JobHost, and
 * the detail test also a connected TV. It then waits until the screen's background load shows
 * data, taps an item, and checks either the next started intent or what the TV was pushed. The
 * @After method stops TvStandIn and resets the shared Engine singleton.
 */
package com.letv.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.letv.remotecontrol.JobHost;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.Engine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.TvStandIn;
import standin.WebServer;

/** The older app-store screens, each launched by its intent, against the web stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OldStoreScreensTest {

	@After
	public void tvOff() {
		TvStandIn.stop();
		// Engine is a process-wide singleton, so its connection state and device data are cleared
		// here; otherwise the next test would begin already connected to a TV.
		Engine.getInstance().setConnectStat(Engine.ConnectStat.UN_CONNECTED);
		Engine.getInstance().setCtrlDeviceData(null);
	}

	/**
	 * Starts the web server, then puts the phone on Wi-Fi, so screens built afterwards load their
	 * lists from that server.
	 */
	private static void phone() throws Exception {
		JobHost.startWeb();
		JobHost.phoneOnWifi();
	}

	@Test
	public void categoryGridsOpenAnAppsDetail() throws Exception {
		phone();
		AppStoreActivity act = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
		GridView games = (GridView) act.findViewById(R.id.gridView_game);
		// The category load runs in the background, and until it finishes the grid has no adapter,
		// so a non-null adapter marks the data as arrived.
		JobHost.waitFor("the categories", () -> games.getAdapter() != null);
		assertEquals(2, games.getAdapter().getCount()); // 极速赛车, 飞刀达人
		assertEquals(1, ((GridView) act.findViewById(R.id.gridView_education)).getAdapter().getCount());
		// Position 1 of the game grid is the second game, and its detail intent must carry appId
		// 306 as a string extra.
		games.performItemClick(null, 1, 1);
		assertEquals("306", JobHost.nextStarted(AppDetailActivity.class, false).getStringExtra("appId"));
	}

	@Test
	public void hotKeywordFindsAppsAndOpensOne() throws Exception {
		phone();
		AppSearchActivity act = Robolectric.buildActivity(AppSearchActivity.class).setup().get();
		ViewGroup keywords = (ViewGroup) act.findViewById(R.id.app_point);
		JobHost.waitFor("hot keywords", () -> JobHost.withText(keywords, "象棋大师") != null);
		JobHost.withText(keywords, "象棋大师").performClick();
		JobHost.waitFor("results", () -> act.appListView.getAdapter() != null);
		assertTrue(WebServer.requests().stream().anyMatch(r -> r.contains("appsearch?query=%E8%B1%A1%E6%A3%8B")));
		assertEquals(1, act.appListView.getAdapter().getCount());
		act.appListView.performItemClick(null, 0, 0);
		assertEquals("302", JobHost.nextStarted(AppDetailActivity.class, false).getStringExtra("appId"));
	}

	@Test
	public void appDetailShowsTheAppAndTheTvInstallsIt() throws Exception {
		// This test needs a connected TV, because the install button sends its work to the TV
		// rather than doing it on the phone.
		JobHost.connectTv(JobHost.startApp());
		Intent open = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class).putExtra("appId", "301");
		AppDetailActivity act = Robolectric.buildActivity(AppDetailActivity.class, open).setup().get();
		JobHost.waitFor("the detail", () -> JobHost.screen(act).contains("极速赛车"));
		assertTrue(JobHost.screen(act).containsAll(java.util.List.of("18.2M", "2.1.0", "赛道工作室")));
		act.findViewById(R.id.install_layout).performClick();
		// The install reaches the TV as a push whose text starts with install_package and whose
		// JSON names the APK under the web server's media path.
		JobHost.waitFor("the TV installs", () -> TvStandIn.pushes().stream().anyMatch(p -> p.startsWith("install_package ")
				&& p.contains("\"apk_url\":\"" + WebServer.MEDIA + "com.example.racing.apk\"")));
	}
}
