/*
 * Starts the web server with whenFree and the app with startApp, then builds LoginActivity with an
 * intent from act and fills in the name and password fields before clicking login. Each test
 * follows one outcome: a good login, a login whose TV list request finds the server gone, and a
 * wrong password. The checks cover the result code, the Engine's type and connect state, the
 * dialog, the toast and the Back key. The server is stopped after every test, so each test starts
 * its own.
 */
package com.letv.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.letv.smartControl.R;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.ui.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.WebServer;

/** Job 3: account login from the device finder: the account stand-in checks name and password; a wrong one shows the failure; Back closes. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends JobsBase {

	@After
	public void webAway() {
		WebServer.stop();
	}

	private LoginActivity login(String name, String pwd) throws Exception {
		whenFree(WebServer::start);
		startApp();
		// as the device finder's "log in" row opens it
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class, new Intent(act, LoginActivity.class)).setup().get();
		((EditText) a.findViewById(R.id.lv_name)).setText(name);
		((EditText) a.findViewById(R.id.lv_pwd)).setText(pwd);
		a.findViewById(R.id.login_login_btn).performClick();
		return a;
	}

	@Test
	public void accountLoginListsOnlineTvs() throws Exception {
		// The name is typed as "Tester", while the header check further down looks for "tester".
		LoginActivity a = login("Tester", "secret");
		waitFor(a::isFinishing);
		// GO_LISTPANEL is the result code the device finder receives after a good login.
		assertEquals(LoginActivity.GO_LISTPANEL, shadowOf(a).getResultCode());
		assertTrue(Engine.getInstance().checkEgType(Engine.EngineType.SERVER_OLINE_Instance));
		assertTrue(Engine.getInstance().checkConnectStat(Engine.ConnectStat.CONNECTED));
		menu(R.id.menu_device_conn); // the device list's header names the signed-in account
		waitForView(() -> findText(act.getWindow().getDecorView(), "tester"));
	}

	@Test
	public void failedTvListAfterLoginEndsTheWait() throws Exception {
		// Requests from earlier tests are counted first, so that only this test's requests are
		// scanned for loginWithInfo.
		int before = WebServer.requests().size();
		LoginActivity a = login("tester", "secret");
		// the account answers, then the cloud is gone when the TV list is asked
		for (long end = System.currentTimeMillis() + 10000;
				WebServer.requests().stream().skip(before).noneMatch(r -> r.contains("loginWithInfo")); Thread.sleep(20)) {
			assertTrue(System.currentTimeMillis() < end);
		}
		// The server is stopped only once loginWithInfo has arrived, so the account check succeeds
		// and the TV list request that follows fails.
		WebServer.stop();
		// A dialog that exists but no longer shows means the wait was ended, while the login
		// screen itself stays open.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(!a.isFinishing());
	}

	@Test
	public void wrongPasswordShowsFailureAndBackCloses() throws Exception {
		LoginActivity a = login("tester", "wrong");
		waitFor(() -> ShadowToast.getLatestToast() != null && "登录名或密码不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!a.isFinishing());
		// A Back key down alone must finish the activity.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}
}
