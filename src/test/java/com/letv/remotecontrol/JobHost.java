/*
 * Static helpers the screen tests share. They start the web server and TvStandIn with retries, set
 * up the phone's network, start the launcher activity, connect to the TV through the device finder
 * and search the shown view tree. waitFor alternates main-looper idling with short sleeps, so
 * answers arriving on other threads get posted and handled. The tree walks skip any view that is
 * not VISIBLE together with its whole subtree, and search depth first in child order.
 */
package com.letv.remotecontrol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.smartControl.ui.UpnpSearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.TvStandIn;
import standin.WebServer;

/**
 * The host side of the screen jobs' tests: the stand-ins, a phone on Wi-Fi 127.0.0.1, and the app
 * started as the user starts it. Another copy of the tests may hold the stand-ins' ports for a while.
 */
public final class JobHost {

	/**
	 * Only static helpers; no instances are made.
	 */
	private JobHost() {
	}

	public static void startWeb() throws InterruptedException {
		retry(WebServer::start);
	}

	public static void startTv() throws InterruptedException {
		retry(TvStandIn::start);
	}

	/**
	 * A start that throws IllegalStateException is retried every second for up to 180 seconds,
	 * after which that exception is rethrown; any other exception ends the call at once.
	 */
	private static void retry(Runnable start) throws InterruptedException {
		long end = System.currentTimeMillis() + 180000;
		while (true) {
			try {
				start.run();
				return;
			} catch (IllegalStateException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				Thread.sleep(1000);
			}
		}
	}

	/** Waits (up to 3 min) until nothing listens on host:port, e.g. another copy's CDE engine. */
	public static void awaitFreePort(String host, int port) throws InterruptedException {
		// A bind only succeeds when nothing is listening, so the first success returns;
		// try-with-resources closes the socket at once. If the port stays busy for 180 seconds the
		// method returns anyway, without throwing.
		long end = System.currentTimeMillis() + 180000;
		while (System.currentTimeMillis() < end) {
			try (java.net.ServerSocket s = new java.net.ServerSocket()) {
				// SO_REUSEADDR lets the bind succeed while an earlier socket on the port lingers
				// in TIME_WAIT, so only a live listener counts as busy.
				s.setReuseAddress(true);
				s.bind(new java.net.InetSocketAddress(host, port));
				return;
			} catch (java.io.IOException busy) {
				Thread.sleep(1000);
			}
		}
	}

	/** Wi-Fi connected with the address 127.0.0.1, the manifest's permissions: the start's setup. */
	public static void phoneOnWifi() throws Exception {
		start.Phone.setUp(RuntimeEnvironment.getApplication());
	}

	/** Starts the launcher activity as the user does, on Wi-Fi, with the web stand-in up. */
	public static UpnpSearchActivity startApp() throws Exception {
		// The web server and network are ready before the activity is built, so requests made by
		// the first screen find them.
		startWeb();
		phoneOnWifi();
		// setup() brings the activity to resumed, and the idle then runs what its creation posted.
		ActivityController<UpnpSearchActivity> c = Robolectric.buildActivity(UpnpSearchActivity.class).setup();
		idle();
		return c.get();
	}

	/** Picks the TV stand-in in the device finder, as the user does, and waits for the connection. */
	public static void connectTv(UpnpSearchActivity act) throws Exception {
		// TvStandIn is started only here, so tests that call just startApp run with no TV unless
		// they start one.
		startTv();
		openMenu(act, com.letv.smartControl.R.id.menu_device_conn);
		// The row is found once to wait until it shows and again to click the view shown at that
		// moment.
		waitFor("the TV in the device list", () -> withText(act.getWindow().getDecorView(), TvStandIn.NAME) != null);
		withText(act.getWindow().getDecorView(), TvStandIn.NAME).performClick();
		waitFor("connected", () -> com.letv.smartControl.tools.Engine.getInstance()
				.checkConnectStat(com.letv.smartControl.tools.Engine.ConnectStat.CONNECTED));
	}

	/** Taps the side menu's item id. */
	public static void openMenu(UpnpSearchActivity act, int id) {
		// The menu ids live in the side-menu fragment's view, so the click is looked up there and
		// not under the activity's root.
		act.getMemu_fgment().getView().findViewById(id).performClick();
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until condition holds (web answers come on other threads). */
	public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// The condition is checked after each idle, so values set by posted work are seen; after
		// 20 seconds the assertion fails with the given description.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out: " + what, System.currentTimeMillis() < end);
			Thread.sleep(30);
		}
	}

	/** The texts (trimmed) of the shown TextViews under v, in order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only non-blank texts are added, trimmed; an invisible parent hides all its children from
		// the list even when they are VISIBLE themselves.
		if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
			out.add(((TextView) v).getText().toString().trim());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** The next started activity or service (after those before) whose component is cls, or null. */
	public static android.content.Intent nextStarted(Class<?> cls, boolean service) {
		// The shadow application records intents started from every context; each call takes
		// intents off its queue, so intents for other classes read along the way are consumed and
		// not seen by later calls.
		org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		for (android.content.Intent i; (i = service ? app.getNextStartedService() : app.getNextStartedActivity()) != null;) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
				return i;
			}
		}
		return null;
	}

	/** Waits until an activity or service of cls is started; its intent. */
	public static android.content.Intent awaitStarted(Class<?> cls, boolean service) throws InterruptedException {
		// A one-element array carries the found intent out of the lambda, which can only capture
		// effectively final locals; every poll consumes intents just as nextStarted does.
		android.content.Intent[] got = new android.content.Intent[1];
		waitFor(cls.getSimpleName() + " started", () -> (got[0] = nextStarted(cls, service)) != null);
		return got[0];
	}

	/** The first shown view under v whose text is text, or null. */
	public static TextView withText(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Text is compared after trimming, so a label padded with spaces still matches; the first
		// match in depth-first order wins.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				TextView t = withText(g.getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** The texts now on the activity's screen. */
	public static List<String> screen(android.app.Activity act) {
		return texts(act.getWindow().getDecorView());
	}

	/** Waits until the screen shows text. */
	public static void waitForText(android.app.Activity act, String text) throws InterruptedException {
		// Needs a whole trimmed text equal to text; a text that only contains it does not count.
		waitFor(text + " on " + "screen", () -> screen(act).contains(text));
	}

	/** The first shown view under v that is an instance of type, or null. */
	public static <T extends View> T find(View v, Class<T> type) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		// isInstance also matches subclasses, and a matching ViewGroup is returned before its
		// children are searched.
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				T t = find(g.getChildAt(i), type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
