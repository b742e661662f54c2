/*
 * Shared setup for the app's job tests. Before each test the phone's network is set up and
 * TvStandIn is started; after each test TvStandIn is stopped. Subclasses drive the app through
 * startApp, or through connected, which opens the device menu, taps the TV's row and waits for the
 * engine to report a connection. All waiting goes through idle and waitFor: they advance the main
 * looper in small real-time steps so the app's delayed tasks and its network threads both make
 * progress, and waitFor fails after 25 seconds. The act and controller fields are set only by
 * startApp, so the view helpers need it to be called first.
 */
package com.letv.remotecontrol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.letv.smartControl.R;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.TvStandIn;

/** The phone on Wi-Fi 127.0.0.1/8 with the TV stand-in on 127.0.0.2, and the app started. */
public abstract class JobsBase {

	/**
	 * Set by startApp together with act; both are null until a test calls it, so tap, menu and
	 * pickTv would throw before then.
	 */
	protected ActivityController<UpnpSearchActivity> controller;
	protected UpnpSearchActivity act;

	@Before
	public void phoneOnWifi() throws Exception {
		start.Phone.setUp(RuntimeEnvironment.getApplication());
		tvOn();
	}

	/** Starts the TV stand-in, waiting while another test run holds its ports. */
	protected static void tvOn() throws InterruptedException {
		whenFree(TvStandIn::start);
	}

	/** Starts a stand-in, waiting while another test run holds its ports. */
	protected static void whenFree(Runnable start) throws InterruptedException {
		// The deadline is two minutes after the first try. Each start that throws
		// IllegalStateException sleeps one second and tries again, which gives at most about 120
		// tries. Once the deadline has passed, the assertion fails with the exception's message.
		// Any other exception ends the wait at once and reaches the test.
		for (long end = System.currentTimeMillis() + 120000;;) {
			try {
				start.run();
				break;
			} catch (IllegalStateException busy) {
				// another test run holds the TV's ports: wait for it
				assertTrue(busy.getMessage(), System.currentTimeMillis() < end);
				Thread.sleep(1000);
			}
		}
	}

	@After
	public void tvAway() {
		// Stopping after every test frees the ports for the next test's tvOn, in this run or in
		// another one.
		TvStandIn.stop();
	}

	protected UpnpSearchActivity startApp() throws Exception {
		// setup() takes the activity through create, start and resume. The 300 ms idle then lets
		// its delayed start-up work run before the test looks at views.
		controller = Robolectric.buildActivity(UpnpSearchActivity.class).setup();
		act = controller.get();
		idle(300);
		return act;
	}

	protected void connected() throws Exception {
		startApp();
		menu(R.id.menu_device_conn);
		pickTv();
		// Connected means both that the engine state is CONNECTED (checked in pickTv) and that a
		// view with id iv_up is in the activity.
		waitForView(() -> act.findViewById(R.id.iv_up));
	}

	protected void tap(int... ids) {
		for (int id : ids) {
			// Ids are clicked in the order given. An id that is not in act gives null, and the
			// click then throws NullPointerException.
			act.findViewById(id).performClick();
		}
	}

	/** Opens the panel's popup (title: sub panels, shortcut: shortcuts) and taps its item. */
	protected void popup(int opener, int item) {
		tap(opener);
		idle(100);
		// The popup is the application's most recently shown PopupWindow, so the opener tap must
		// have shown one. The 100 ms idle before this line gives it time to appear, and the 200 ms
		// idle after it lets the item's action start.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
		idle(200);
	}

	protected static void touch(View v, int action) {
		touch(v, action, 5, 5);
	}

	protected static void keysArrive(String... keys) {
		java.util.List<String> want = java.util.List.of(keys);
		// Passes once every wanted key is in TvStandIn.keys(), in any order and with other keys
		// allowed; otherwise it fails through waitFor's 25 s limit.
		waitFor(() -> TvStandIn.keys().containsAll(want));
	}

	protected static void touch(View v, int action, float x, float y) {
		long t = android.os.SystemClock.uptimeMillis();
		// The down time and the event time are both now, so each call is a single event with meta
		// state 0. An UP event needs the same down time as its DOWN to count as the same gesture.
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/** The user picks a menu item. */
	protected void menu(int id) {
		act.getMemu_fgment().performCheckMenu(id);
		idle(100);
	}

	/** Device finder: waits for the TV in the list and taps it. */
	protected void pickTv() throws Exception {
		// The whole window is searched for a visible TextView whose text starts with
		// TvStandIn.NAME, again on every waitFor step, until the device list shows the TV.
		View row = waitForView(() -> findText(act.getWindow().getDecorView(), TvStandIn.NAME));
		row.performClick();
		// A tap alone is not enough: the test goes on only after the engine itself reports
		// CONNECTED.
		waitFor(() -> Engine.getInstance().checkConnectStat(Engine.ConnectStat.CONNECTED));
		idle(200);
	}

	protected interface Find {
		View get();
	}

	protected View waitForView(Find f) throws Exception {
		View[] v = new View[1];
		// The one-element array carries the found view out of the lambda, because a lambda cannot
		// assign a local variable. When the loop ends it holds the first non-null result.
		waitFor(() -> (v[0] = f.get()) != null);
		return v[0];
	}

	/** The first shown CheckedTextView or TextView whose text starts with s. */
	protected static View findText(View v, String s) {
		return findText(v, s, android.widget.TextView.class);
	}

	protected static View findText(View v, String s, Class<? extends android.widget.TextView> type) {
		// A view that is not VISIBLE hides its whole subtree, so the search skips all of it.
		// INVISIBLE and GONE views both stop the search here.
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Matching tests the text's prefix and is case-sensitive. The type check means, for
		// example, that a Button class only matches buttons, while TextView matches every
		// subclass.
		if (type.isInstance(v) && ((android.widget.TextView) v).getText().toString().startsWith(s)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			// Depth-first search in child order; the first match wins and ends the search.
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View r = findText(((ViewGroup) v).getChildAt(i), s, type);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	protected static void idle(int ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			// the app's clock runs with the real one, so its delayed work and redraws happen
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// The interrupt flag is set again rather than dropped, so later code on this
				// thread can still see it.
				Thread.currentThread().interrupt();
			}
		} while (System.currentTimeMillis() < end);
	}

	protected static void waitFor(BooleanSupplier c) {
		long end = System.currentTimeMillis() + 25000;
		// The condition is checked before each 20 ms idle step, so a condition that already holds
		// costs no idling. A condition that throws ends the wait with its exception.
		while (!c.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle(20);
		}
	}
}
