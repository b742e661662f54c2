/*
 * Tests linking to a TV by a typed address through IPLinkActivity. type sets the input field and
 * clicks the login button, and error reads the error label, so each test drives the form and reads
 * its message. The "tv" system property is set to "hidden" in the first test and cleared after
 * each one.
 */
package com.letv.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.smartControl.R;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.ui.IPLinkActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.TvStandIn;

/** Job 2: link by typed IP over UDP 9900; a malformed address is refused; an address where no TV answers fails after its wait. */
@RunWith(RobolectricTestRunner.class)
public class IpLinkJobsTest extends JobsBase {

	private static void type(IPLinkActivity a, String ip) {
		((EditText) a.findViewById(R.id.input_ip)).setText(ip);
		a.findViewById(R.id.iplink_login_btn).performClick();
	}

	private static String error(IPLinkActivity a) {
		return ((TextView) a.findViewById(R.id.error_name)).getText().toString();
	}

	@After
	public void tvOnThisSubnet() {
		// Cleared after every test so the hidden setting never reaches the next test in the same
		// JVM.
		System.clearProperty("tv");
	}

	@Test
	public void typedAddressLinksAndKeysReachTv() throws Exception {
		System.setProperty("tv", "hidden"); // on another subnet: the device finder finds no TV
		startApp();
		menu(R.id.menu_device_conn);
		waitForView(() -> act.findViewById(R.id.ip_link)).performClick();
		// The ip_link click starts IPLinkActivity, and that intent is used to build it so it runs
		// as opened from the finder.
		Intent open = shadowOf(act).getNextStartedActivity();
		IPLinkActivity link = Robolectric.buildActivity(IPLinkActivity.class, open).setup().get();
		type(link, TvStandIn.ADDRESS);
		waitFor(link::isFinishing);
		// TvStandIn must have received a verify command for the typed address, and the activity
		// must finish with GO_LIST and leave Engine connected.
		assertTrue(TvStandIn.commands().contains("verify ip " + TvStandIn.ADDRESS));
		assertEquals(IPLinkActivity.GO_LIST, shadowOf(link).getResultCode());
		assertTrue(Engine.getInstance().checkConnectStat(Engine.ConnectStat.CONNECTED));
		// The result is delivered back to the finder by hand, after which it must list the linked
		// TV as its first, checked row.
		shadowOf(act).receiveResult(open, IPLinkActivity.GO_LIST, null);
		// back in the finder, the linked TV is listed and checked
		CheckedTextView row = (CheckedTextView) waitForView(() -> act.findViewById(R.id.firstcheckitem));
		assertEquals(Engine.getInstance().getCtrlDeviceData().displayName, row.getText().toString());
		assertTrue(row.isChecked());
		menu(R.id.menu_control);
		waitForView(() -> act.findViewById(R.id.iv_up)).performClick();
		keysArrive("up");
	}

	@Test
	public void malformedAddressRefusedAndSilentAddressFailsAfterWait() throws Exception {
		IPLinkActivity link = Robolectric.buildActivity(IPLinkActivity.class).setup().get();
		// The last part, 256, is out of range for an address, so the form must refuse it at once
		// with the format message.
		type(link, "127.0.0.256");
		assertEquals("IP地址格式不正确", error(link));
		// Nothing answers at this address. The loop idles and sleeps in 100 ms steps until the
		// timeout message shows, collecting each message it sees so that a failure can report
		// them.
		type(link, "127.0.0.3");
		long t0 = System.currentTimeMillis();
		java.util.Set<String> seen = new java.util.LinkedHashSet<>();
		while (!error(link).equals("连接超时请重新尝试")) {
			seen.add(error(link));
			assertTrue("no failure shown: " + seen + " net " + cn.com.daldenia.util.NetUtil.isNetworkAvailable(link), System.currentTimeMillis() - t0 < 20000);
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// The failure must take at least 10 seconds, so the activity waits before giving up, and
		// it must stay open for another try.
		assertTrue(System.currentTimeMillis() - t0 >= 10000);
		assertFalse(link.isFinishing());
		// nothing but earlier tests' voice clients, which reconnect when the TV stand-in restarts
		assertTrue(TvStandIn.commands().stream().allMatch("lele connect"::equals));
	}
}
