package com.letv.live.data;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.com.daldenia.util.HostInfo;

import com.letv.pp.func.Func;
import com.letv.pp.shadows.ShadowLeService;

import java.io.IOException;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The CDE job: the app's start (HostInfo) starts the engine, its exit stops it. Needs
 * -Drobolectric.bindRealServices=true and CdeService in the manifest, so that HostInfo's bind
 * really creates the service.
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
	public void engineRunsFromStartToExit() throws Exception {
		awaitEngine(true, "the engine does not answer on 6990 after the start");
		HostInfo app = (HostInfo) RuntimeEnvironment.getApplication();
		// As UpnpSearchActivity.onDestroy does.
		app.sendBroadcast(new Intent("LetvAction.CDEStop"));
		app.exitApp();
		// the engine stops off the main thread: it is given a few seconds
		awaitEngine(false, "the engine still listens on 6990 after the exit");
		app.onTerminate(); // stops once more: must not unregister the receiver twice
	}

	@Test
	public void upgradeComparesVersionsPartByPart() {
		assertTrue(Func.getVersionNum("2.0.0") > Func.getVersionNum("1.10.0"));
	}

	/** Idles the app until the engine's local port answers (or no longer does). */
	private static void awaitEngine(boolean answers, String fault) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000;; Thread.sleep(100)) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				new Socket("127.0.0.1", 6990).close();
				if (answers) {
					return;
				}
			} catch (IOException refused) {
				if (!answers) {
					return;
				}
			}
			assertTrue(fault, System.currentTimeMillis() < end);
		}
	}
}
