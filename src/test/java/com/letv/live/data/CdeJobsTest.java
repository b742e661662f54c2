package com.letv.live.data;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.com.daldenia.util.HostInfo;

import com.letv.pp.func.CdeHelper;
import com.letv.pp.shadows.ShadowLeService;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The CDE jobs: the engine starts with the app, a channel's stream plays through the engine's
 * local URL, exiting the app stops the engine. Needs -Drobolectric.bindRealServices=true and
 * CdeService in the manifest, so that HostInfo's bind really creates the service.
 */
@RunWith(RobolectricTestRunner.class)
public class CdeJobsTest {

	@Before
	public void freshEngine() {
		// Statics outlive a test in Robolectric; this test's HostInfo has only queued its bind yet.
		ShadowLeService.reset();
		HostInfo.IsCDEReady = false;
	}

	@After
	public void endEngine() {
		ShadowLeService.reset();
	}

	@Test
	public void engineStartsWithApp() throws Exception {
		waitFor(() -> HostInfo.IsCDEReady);
		CdeHelper helper = CDEUtil.getInstance().getmCdeHelper();
		assertTrue(CDEUtil.getInstance().isCDEStarted());
		assertTrue(helper.isReady());
		assertTrue(helper.linkshellReady());
		assertEquals(6990, helper.getServicePort());
	}

	@Test
	public void channelStreamPlaysThroughLocalUrl() throws Exception {
		byte[] stream = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nseg1.ts\n".getBytes(UTF_8);
		HttpServer source = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		source.createContext("/live/", ex -> {
			ex.sendResponseHeaders(200, stream.length);
			ex.getResponseBody().write(stream);
			ex.close();
		});
		source.start();
		try {
			waitFor(() -> HostInfo.IsCDEReady);
			String streamUrl = "http://127.0.0.1:" + source.getAddress().getPort() + "/live/cctv1.m3u8?stream_id=cctv1&tm=1&key=k";
			// As Letv_LiveChannel does on a channel click.
			CdeHelper helper = CDEUtil.getInstance().getmCdeHelper();
			String linkShellUrl = helper.getLinkshellUrl(streamUrl);
			String playUrl = helper.getPlayUrl(linkShellUrl);
			assertTrue(playUrl, playUrl.startsWith("http://127.0.0.1:6990/play?enc=base64&url="));
			assertArrayEquals(stream, get(playUrl));
			assertTrue(ShadowLeService.isPlaying(streamUrl));
			get(helper.getStopUrl(linkShellUrl));
			assertFalse(ShadowLeService.isPlaying(streamUrl));
		} finally {
			source.stop(0);
		}
	}

	@Test
	public void exitStopsEngine() throws Exception {
		waitFor(() -> HostInfo.IsCDEReady);
		HostInfo app = (HostInfo) RuntimeEnvironment.getApplication();
		// As UpnpSearchActivity.onDestroy does.
		app.sendBroadcast(new Intent("LetvAction.CDEStop"));
		app.exitApp();
		// the engine stops off the main thread: it is given a few seconds
		for (long end = System.currentTimeMillis() + 5000;; Thread.sleep(100)) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				new Socket("127.0.0.1", 6990).close();
			} catch (ConnectException expected) {
				break;
			}
			if (System.currentTimeMillis() > end) {
				fail("the engine still listens on 6990");
			}
		}
		app.onTerminate(); // stops once more: must not unregister the receiver twice
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("CDE not ready (is -Drobolectric.bindRealServices=true set?)", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static byte[] get(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = conn.getInputStream()) {
			assertEquals(200, conn.getResponseCode());
			return in.readAllBytes();
		}
	}
}
