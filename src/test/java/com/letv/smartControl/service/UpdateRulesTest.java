/*
 * Runs UpdateService against WebServer's version answer and checks what the service broadcasts and
 * toasts. runCheck sets the static isAutoUpdate flag and starts the service. It then pumps the
 * main looper for at most 200 turns of 50 ms, about 10 s, until the service stops itself. Finally
 * it returns every broadcast the application has recorded so far. Because that list keeps growing,
 * autoCheckOnlyRaisesTheDot clears it before the second, same-version check.
 */
package com.letv.smartControl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.WebServer;

/**
 * The automatic update check at start: a newer version only raises the menu's red dot (the
 * broadcast), without a toast; the same version says nothing. A check asked for when the server
 * cannot be reached says that it failed.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateRulesTest {

	private static List<Intent> runCheck(Application app, boolean auto) throws Exception {
		// isAutoUpdate is static, so it must be set before the service starts, and it keeps its
		// value for later checks.
		UpdateService.isAutoUpdate = auto;
		UpdateService service = Robolectric.buildService(UpdateService.class).create().startCommand(0, 1).get();
		// The check ends with stopSelf once the answer is handled.
		for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(shadowOf(service).isStoppedBySelf());
		return shadowOf(app).getBroadcastIntents();
	}

	@Test
	public void autoCheckOnlyRaisesTheDot() throws Exception {
		WebServer.start();
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
		// One above the installed versionCode makes the server's version newer. The finally block
		// restores the installed code and name, so the second check sees the same version.
		WebServer.setLatestVersion(info.versionCode + 1, "9.9.9");
		try {
			List<Intent> sent = runCheck(app, true);
			assertTrue(sent.stream().anyMatch(i -> UpdateService.UPDATE_ACTION.equals(i.getAction())));
			assertNull(ShadowToast.getTextOfLatestToast());
		} finally {
			WebServer.setLatestVersion(info.versionCode, info.versionName);
		}
		shadowOf(app).clearBroadcastIntents();
		List<Intent> none = runCheck(app, true);
		assertEquals(0, none.stream().filter(i -> UpdateService.UPDATE_ACTION.equals(i.getAction())).count());
	}

	@Test
	public void checkAskedForWithNoServerSaysItFailed() throws Exception {
		// With WebServer stopped the request cannot connect; restarting it in finally keeps it up
		// for any test that follows.
		WebServer.stop();
		try {
			// asked for, as the "more" menu's update item does
			List<Intent> sent = runCheck(RuntimeEnvironment.getApplication(), false);
			assertEquals("检查更新失败", ShadowToast.getTextOfLatestToast());
			assertEquals(0, sent.stream().filter(i -> UpdateService.UPDATE_ACTION.equals(i.getAction())).count());
		} finally {
			WebServer.start();
		}
	}
}
