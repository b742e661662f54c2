/*
 * Runs the tracker's reporting jobs against a local report server and a local HTTPS config server,
 * started once for the class and shared by all tests. Before each test, the test sets a connected
 * Wi-Fi network, clears what the report server received and hands the Agnes singleton the
 * application context. App and VideoPlay reports then go through Agnes.report. Results are checked
 * by polling the report server, or the request file on disk, with a 10 s limit. Because Agnes is a
 * singleton, state such as configuration readiness carries over from one test to the next.
 */
package com.letv.tracker.agnes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.letv.tracker.enums.AppType;
import com.letv.tracker.enums.PlayStart;
import com.letv.tracker.enums.PlayType;
import com.letv.tracker.msg.proto.AppRequestProto.AppRequest;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;
import com.letv.tracker.msg.proto.PlayRequestProto.PlayRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.TrackerConfigServer;
import standin.TrackerReportServer;

/**
 * The tracker's jobs, through Agnes' own API as HostInfo.initAnges and Letv_LiveChannel /
 * VideoPlayerActivity call it: the app's registration (run, ready) reaches the report server; a
 * live play's VideoPlay report reaches it; with the server down the request is kept on disk and
 * sent when the server is back. Needs -Djdk.net.hosts.file=stubs/hosts (root, for port 80/443).
 * Conscrypt off: with Robolectric's Conscrypt as first provider the JDK's TLS (the config
 * stand-in's HttpsServer) fails to initialise (Conscrypt's EC parameters reject the JDK's binary
 * curves), so the config fetch got "Connection reset".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TrackerJobsTest {

	private static TrackerReportServer report;
	private static TrackerConfigServer config;

	@BeforeClass
	public static void startServers() throws Exception {
		// A trust store given on the command line wins; otherwise the JVM trusts
		// TrackerConfigServer.KEYSTORE, so the HTTPS config fetch accepts the config server's
		// certificate.
		if (System.getProperty("javax.net.ssl.trustStore") == null) {
			System.setProperty("javax.net.ssl.trustStore", TrackerConfigServer.KEYSTORE);
			System.setProperty("javax.net.ssl.trustStorePassword", "standin");
		}
		report = new TrackerReportServer();
		report.start();
		config = new TrackerConfigServer();
		config.start();
	}

	@AfterClass
	public static void stopServers() throws Exception {
		report.stop();
		config.stop();
	}

	/** Wi-Fi up, then the tracker started as HostInfo.initAnges starts it. */
	@Before
	public void startTracker() {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Background data on and an active, connected Wi-Fi network, so any connectivity check the
		// tracker makes sees a usable network.
		shadowOf(cm).setBackgroundDataSetting(true);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// The server and the Agnes singleton outlive each test, so messages from earlier tests are
		// dropped before this one reports.
		report.received().clear();
		Agnes.getInstance().setContext(app);
		Agnes.getInstance().getConfig().enableLog();
	}

	@Test
	public void registrationReachesReportServer() throws Exception {
		Agnes agnes = Agnes.getInstance();
		App app = agnes.getApp(AppType.LetvDpkk);
		// run then ready are recorded in call order, and the report must carry them in that order,
		// as the list comparison below checks.
		app.run();
		app.ready();
		agnes.report(app);

		AppRequest got = report.await(AppRequest.class, 10000);
		assertNotNull("no AppRequest reached the report server", got);
		assertEquals("LetvDpkk", got.getAppId());
		assertEquals(List.of("run", "ready"), names(got.getActionsList()));
	}

	@Test
	public void livePlayReachesReportServer() throws Exception {
		VideoPlay vp = reportLivePlay();
		// Matches on the play id rather than taking the first PlayRequest, so a report left over
		// from another test cannot satisfy it.
		PlayRequest got = awaitPlay(vp.getId());
		assertNotNull("no PlayRequest reached the report server", got);
		assertEquals("LetvDpkk", got.getAppId());
		assertEquals("live", got.getType());
		assertEquals(List.of("start_play"), names(got.getActionsList()));
	}

	@Test
	public void keptOnDiskWhileServerDownAndSentWhenBack() throws Exception {
		// The server is down before anything is reported, so the send fails and the request has to
		// be kept.
		report.stop();
		VideoPlay vp;
		// The file the unsent PlayRequest is written to under the app's files directory; a
		// non-zero length shows it was kept.
		File kept = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Sent/PlayRequest/2/2/Requests.log.0");
		try {
			vp = reportLivePlay();
			waitFor(() -> kept.length() > 0);
			assertTrue(report.received(PlayRequest.class).isEmpty());
		} finally {
			// In finally so the server comes back even when an assertion above fails, and later
			// tests still have it.
			report.start();
		}
		// What the network receiver does when the network comes back: flush the queues.
		Agnes.getInstance().sendMessage();
		assertNotNull("the kept PlayRequest was not sent", awaitPlay(vp.getId()));
		// The file is emptied once the kept request has been sent.
		waitFor(() -> kept.length() == 0);
	}

	/** As Letv_LiveChannel (channel click) and VideoPlayerActivity (onPrepared) report a live play. */
	private static VideoPlay reportLivePlay() {
		Configuration conf = Agnes.getInstance().getConfig();
		// As on a network change: fetch the configuration while it is not ready.
		if (!conf.isCfgReady()) {
			conf.getConfigInfo();
		}
		assertTrue("configuration not ready", conf.isCfgReady());
		App app = Agnes.getInstance().getApp(AppType.LetvDpkk);
		VideoPlay vp = app.createVideoPlay();
		vp.setType(PlayType.Live);
		// The version is set before startPlay and the report, so it is in place when the play is
		// recorded.
		app.getVersion().setVersion("1.0");
		vp.startPlay(PlayStart.Auto);
		Agnes.getInstance().report(vp);
		return vp;
	}

	private static PlayRequest awaitPlay(String playId) throws InterruptedException {
		// Polls every 50 ms for up to 10000 ms and returns null on timeout, so callers fail with
		// their own message.
		long end = System.currentTimeMillis() + 10000;
		do {
			for (PlayRequest p : report.received(PlayRequest.class)) {
				if (p.getPlayId().equals(playId)) {
					return p;
				}
			}
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
		return null;
	}

	private static List<String> names(List<CommonMsg.Action> acts) {
		// Keeps the actions' order, so List.equals compares the sequence and not just the set.
		List<String> out = new ArrayList<String>();
		for (CommonMsg.Action a : acts) {
			out.add(a.getActionName());
		}
		return out;
	}

	private static void waitFor(BooleanSupplier cond) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// The condition is tested before any sleep, so one already true returns at once. Unlike
		// awaitPlay, a timeout fails the test here instead of returning.
		while (!cond.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}
}
