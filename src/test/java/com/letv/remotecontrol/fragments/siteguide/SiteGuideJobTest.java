package com.letv.remotecontrol.fragments.siteguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.letv.remotecontrol.JobHost;
import com.letv.remotecontrol.fragments.Letv_DeviceFinder;
import com.letv.smartControl.R;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.TvStandIn;
import standin.WebServer;

/**
 * Job: site guide — the grid of sites, the browser page, and pushing the page's video to the TV
 * once the page's bridge reports it (the test plays the page's part: Robolectric runs no page scripts).
 */
@RunWith(RobolectricTestRunner.class)
public class SiteGuideJobTest {

	private static final String VIDEO = WebServer.MEDIA + "20041.mp4";

	@After
	public void tvOff() {
		TvStandIn.stop();
	}

	@Test
	public void pageVideoGoesToTheDeviceFinderThenToTheTv() throws Exception {
		UpnpSearchActivity act = JobHost.startApp();
		WebView page = openSohu(act);
		pageReports(page, VIDEO);
		// no TV yet: the device finder opens in the site guide
		assertNotNull(act.getCurrentFragment().getFragmentManagerInParnent()
				.findFragmentByTag(Letv_DeviceFinder.class.getSimpleName()));

		JobHost.connectTv(act);
		page = openSohu(act);
		String next = WebServer.MEDIA + "20042.mp4";
		pageReports(page, next);
		JobHost.waitFor("TV plays the video", () -> next.equals(TvStandIn.playingUrl()));

		// the page's script finds its video is an ad: on the web view's own thread, it closes the push prompt
		WebView shown = page;
		PopupWindow prompt = promptFor(shown, VIDEO);
		assertTrue(prompt.isShowing());
		Throwable[] failed = new Throwable[1];
		Thread script = new Thread(() -> {
			try {
				call(shown, "isADUrl", VIDEO);
			} catch (Throwable e) {
				failed[0] = e;
			}
		});
		script.start();
		script.join();
		JobHost.idle();
		assertNull(failed[0]);
		assertFalse(prompt.isShowing());
	}

	/** Menu "site guide", the grid of 12 sites, the sohu tile: the browser page. */
	private static WebView openSohu(UpnpSearchActivity act) throws Exception {
		JobHost.openMenu(act, R.id.menu_site_guide);
		JobHost.waitFor("the sites", () -> act.findViewById(R.id.gridview) instanceof GridView);
		GridView sites = (GridView) act.findViewById(R.id.gridview);
		assertEquals(12, sites.getCount());
		sites.performItemClick(sites.getChildAt(4), 4, 4);
		JobHost.idle();
		WebView page = (WebView) act.findViewById(R.id.webview);
		assertEquals("http://tv.sohu.com", shadowOf(page).getLastLoadedUrl());
		return page;
	}

	/** The page's script reports its video through the "LetvFish" bridge; the user taps push. */
	private static void pageReports(WebView page, String url) throws Exception {
		PopupWindow prompt = promptFor(page, url);
		assertEquals(url, prompt.getContentView().findViewById(R.id.btn_ok).getTag());
		prompt.getContentView().findViewById(R.id.btn_ok).performClick();
		JobHost.idle();
	}

	/** The push prompt that shows once the page's script reports its video. */
	private static PopupWindow promptFor(WebView page, String url) throws Exception {
		call(page, "getPlayUrl", url);
		JobHost.idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Calls a method of the page's "LetvFish" bridge, as the page's script does. */
	private static void call(WebView page, String method, String url) throws Exception {
		Object bridge = shadowOf(page).getJavascriptInterface("LetvFish");
		Method m = bridge.getClass().getMethod(method, String.class);
		m.setAccessible(true);
		m.invoke(bridge, url);
	}
}
