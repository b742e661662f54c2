/*
 * Launches three older screens directly with Robolectric and checks what each hands on.
 * FlvCDActivity resolves a page URL to a media file for VideoPlayerActivity, or passes an unknown
 * page to PlayByWebViewActivity. WebBrowser loads the page and starts the player with whatever its
 * LetvFish bridge reports. PreEnterDialogFrag stores the start-page choice and installs Main_menu.
 * Before each test, phone starts WebServer and puts the phone on Wi-Fi. page builds the shared
 * launch intent with the URL and title extras.
 */
package com.letv.remotecontrol.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.letv.player.videoplayer.VideoPlayerActivity;
import com.letv.remotecontrol.JobHost;
import com.letv.remotecontrol.PreEnterDialogFrag;
import com.letv.remotecontrol.fragments.Main_menu;
import com.letv.search.PlayByWebViewActivity;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.PreferencesUtil;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.WebServer;

/** The older web-play screens and the start-page dialog, each launched as their code allows. */
@RunWith(RobolectricTestRunner.class)
public class OldWidgetScreensTest {

	private static final String PAGE = "http://www.video-portal.example/ptv/vplay/20041.html";

	@Before
	public void phone() throws Exception {
		JobHost.startWeb();
		JobHost.phoneOnWifi();
	}

	private static Intent page(Class<?> cls, String url) {
		return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("playurl", url).putExtra("name", "海港往事");
	}

	/** The next activity of cls started, the main looper's clock kept in step (the screen waits 1 s). */
	private static Intent started(Class<?> cls) throws Exception {
		// A one-element array because the loop condition both assigns and tests the result, and
		// the value is needed again after the loop.
		Intent[] got = new Intent[1];
		// Polls nextStarted, advancing the looper 50 ms per turn, until the activity is seen or 20
		// s of wall time pass; the assert then fails the test instead of looping forever.
		for (long end = System.currentTimeMillis() + 20000; (got[0] = JobHost.nextStarted(cls, false)) == null;) {
			assertTrue("timed out: " + cls.getSimpleName(), System.currentTimeMillis() < end);
			start.Phone.settle(50);
		}
		return got[0];
	}

	@Test
	public void flvcdResolvesThePageAndPlaysItsVideo() throws Exception {
		FlvCDActivity act = Robolectric.buildActivity(FlvCDActivity.class, page(FlvCDActivity.class, PAGE)).setup().get();
		assertEquals(WebServer.MEDIA + "20041.mp4", started(VideoPlayerActivity.class).getStringExtra("itemLocation"));
		// Runs the looper past the screen's one-second delay so that it can finish itself.
		start.Phone.settle(1100);
		assertTrue(act.isFinishing());

		// a page the resolver does not know plays in the web view
		String other = "http://www.video-portal.example/ptv/vplay/99999.html";
		Robolectric.buildActivity(FlvCDActivity.class, page(FlvCDActivity.class, other)).setup();
		assertEquals(other, started(PlayByWebViewActivity.class).getStringExtra("url"));
	}

	@Test
	public void webBrowserPlaysTheVideoThePageReports() throws Exception {
		ActivityController<WebBrowser> c = Robolectric.buildActivity(WebBrowser.class, page(WebBrowser.class, PAGE)).create();
		WebBrowser act = c.get();
		WebView web = (WebView) act.findViewById(R.id.webview);
		assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
		c.start().resume().visible();
		// the page's script reports its video through the "LetvFish" bridge (Robolectric runs no scripts)
		Object bridge = shadowOf(web).getJavascriptInterface("LetvFish");
		Method report = bridge.getClass().getMethod("getPlayUrl", String.class);
		report.setAccessible(true);
		report.invoke(bridge, WebServer.MEDIA + "20041.mp4");
		Intent play = JobHost.awaitStarted(VideoPlayerActivity.class, false);
		assertEquals(WebServer.MEDIA + "20041.mp4", play.getStringExtra("itemLocation"));
		// The title comes from the name extra that page put on the launch intent.
		assertEquals("海港往事", play.getStringExtra("itemTitle"));
		assertTrue(act.isFinishing());
	}

	@Test
	public void startPageChoiceIsSavedAndTheMenuSet() throws Exception {
		UpnpSearchActivity act = JobHost.startApp();
		PreEnterDialogFrag dialog = new PreEnterDialogFrag();
		dialog.show(act.getSupportFragmentManager(), "pre_enter");
		JobHost.idle();
		// The choice is saved as soon as it is tapped, before the confirm button is pressed.
		dialog.getView().findViewById(R.id.guid_right).performClick(); // the remote control
		assertTrue(PreferencesUtil.getInstantiate(act).isEnterControlPanel());
		dialog.getView().findViewById(R.id.pre_entersure).performClick();
		JobHost.idle();
		assertNull(act.getSupportFragmentManager().findFragmentByTag("pre_enter"));
		// After confirming, the dialog is gone and the fragment tagged menu_tag is the same object
		// the activity reports as its menu.
		assertEquals(act.getMemu_fgment(), act.getSupportFragmentManager().findFragmentByTag("menu_tag"));
		assertTrue(act.getMemu_fgment() instanceof Main_menu);
	}
}
