/*
 * Launches the older screens one at a time with Robolectric and checks their effect on TvStandIn,
 * RoomServer and WebServer. Those start once per class, and Phone.setUp prepares the app before
 * each test. leave resets the shared Engine singleton afterwards. launch builds and shows an
 * activity, until pumps the main looper in real time until a condition holds, and tapRow and tap
 * press list rows and views. holdDown and touch send raw touches, and receive reads one JSON
 * datagram. remoteForTv is the common start: it connects through the search list and opens
 * ControlActivity.
 */
package com.letv.smartControl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.letv.appstore.AppDetailActivity;
import com.letv.appstore.AppStoreActivity;
import com.letv.downloader.DownloadActivity;
import com.letv.remotecontrol.JobHost;
import com.letv.remotecontrol.widget.WebBrowser;
import com.letv.search.TopRecommendActivity;
import com.letv.smartControl.AppSettings;
import com.letv.smartControl.R;
import com.letv.smartControl.service.BackgroundService;
import com.letv.smartControl.service.UpdateService;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.MD5;
import com.letv.smartControl.tools.PreferencesUtil;

import cn.com.daldenia.music.MediaFileActivity;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RoomServer;
import standin.TvStandIn;
import standin.WebServer;
import start.Phone;

/**
 * The older version's screens, which nothing in today's menu opens: each launched by its intent,
 * doing its main job against the TV stand-in (UPnP) or the room stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

	private Application app;

	@BeforeClass
	public static void standIns() throws Exception {
		Phone.startStandIns();
	}

	@AfterClass
	public static void stopStandIns() throws Exception {
		Phone.stopStandIns();
	}

	@Before
	public void phone() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Phone.setUp(app);
	}

	@After
	public void leave() {
		// A test may leave the singleton Engine connected, in three-screen mode or holding device
		// data; these calls return it to an unconnected default so the next test starts from
		// scratch.
		Engine.getInstance().exitThreeScreen();
		Engine.getInstance().setCtrlDeviceData(null);
		Engine.getInstance().setConnectStat(Engine.ConnectStat.UN_CONNECTED);
		Engine.getInstance().setUpnpDeviceFlag(false);
		Engine.getInstance().setEgType(Engine.EngineType.DEFAULT_Instance);
		Engine.closeUPNPDevices();
	}

	private static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(app, cls));
	}

	/** Runs the main looper, its clock in step with the real one, until c holds (20 s at most). */
	private static void until(String what, BooleanSupplier c) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		// Each turn advances the looper 50 ms with Phone.settle; the deadline is wall time, so a
		// condition that never holds fails after 20 s instead of hanging.
		while (!c.getAsBoolean()) {
			assertTrue("timed out: " + what, System.currentTimeMillis() < end);
			Phone.settle(50);
		}
	}

	private static int rowWithText(ListView list, String text) {
		// Only rows currently laid out as children are searched, so the result is a child index,
		// which equals the adapter position while the list is at its top.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (JobHost.withText(list.getChildAt(i), text) != null) {
				return i;
			}
		}
		return -1;
	}

	/** Waits for a row showing text in list and taps it. */
	private static void tapRow(ListView list, String text) throws InterruptedException {
		until(text + " in the list", () -> rowWithText(list, text) >= 0);
		int row = rowWithText(list, text);
		// The child index is passed as the position, with the adapter's item id at that position
		// as the id.
		list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
	}

	private static void tap(Activity a, int id) {
		// The assertion requires that the view has a click listener, since performClick returns
		// false when none was called.
		assertTrue(a.findViewById(id).performClick());
		JobHost.idle();
	}

	/** Holds the down arrow until it repeats, then ends the touch with the given action; returns the downs sent. */
	private static long holdDown(ControlActivity c, int end) throws InterruptedException {
		View down = c.findViewById(R.id.iv_down);
		touch(down, MotionEvent.ACTION_DOWN, 5, 5);
		// Holding for 1.8 s lets the key repeat; the 200 ms after the ending event lets the last
		// sends reach TvStandIn before they are counted.
		Phone.settle(1800);
		touch(down, end, 5, 5);
		Phone.settle(200);
		long held = TvStandIn.keys().stream().filter("down"::equals).count();
		// At least two downs prove the hold repeated beyond the first press; the count is returned
		// so callers can check that no more arrive later.
		assertTrue("a held key repeats", held >= 2);
		return held;
	}

	private static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	private static JsonObject receive(DatagramSocket s) throws java.io.IOException {
		// The 1024-byte buffer holds one message; only getLength bytes are decoded as UTF-8 and
		// parsed as a JSON object.
		DatagramPacket p = new DatagramPacket(new byte[1024], 1024);
		s.receive(p);
		return JsonParser.parseString(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** The TV search list finds the TV; tapping it opens the remote for that TV. */
	@Test
	public void searchListFindsTvAndOpensRemote() throws Exception {
		SmartControlActivity search = launch(SmartControlActivity.class);
		tapRow((ListView) search.findViewById(R.id.listview_device), TvStandIn.NAME);
		Intent remote = JobHost.nextStarted(ControlActivity.class, false);
		assertNotNull("the remote did not open", remote);
		// The remote intent marks a UPnP device with upnp_device 1, and Engine already holds the
		// chosen TV's UDN before the remote is launched.
		assertEquals(1, remote.getIntExtra("upnp_device", 0));
		assertEquals(TvStandIn.UDN, Engine.getInstance().getCtrlDeviceData().devUdn);
		// Robolectric only records started activities, so the remote is launched by hand from the
		// captured intent.
		ControlActivity control = launch(ControlActivity.class, remote);
		tap(control, R.id.iv_ok);
		until("ok on the TV", () -> TvStandIn.keys().contains("ok"));
	}

	/** The dialog now showing holds text. */
	private static boolean dialogSays(String text) {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// Only the latest dialog is checked, and it must still be showing.
		return d != null && d.isShowing() && JobHost.withText(d.getWindow().getDecorView(), text) != null;
	}

	/** Without Wi-Fi the search screen says so; with no TV answering it says none was found; Back asks before it exits. */
	@Test
	public void searchScreenSaysNoWifiNoTvAndAsksBeforeExit() throws Exception {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo wifi = cm.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI);
		// Wi-Fi is reported disconnected before the screen starts, and TvStandIn is stopped so
		// that no TV answers; the original NetworkInfo is kept for restoring.
		org.robolectric.Shadows.shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI,
				org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
						android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED));
		TvStandIn.stop();
		try {
			org.robolectric.android.controller.ActivityController<SmartControlActivity> c = Robolectric.buildActivity(SmartControlActivity.class).setup();
			assertTrue(dialogSays(app.getString(R.string.not_connect_to_wifi)));
			org.robolectric.Shadows.shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wifi);
			c.pause().resume(); // back from the Wi-Fi settings
			until("not found", () -> {
				// Each poll also moves the looper clock 2 s ahead, so delayed work on the screen
				// comes due without waiting for it in real time.
				org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
				return dialogSays(app.getString(R.string.devices_not_found));
			});
			c.get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
			assertTrue(dialogSays(app.getString(R.string.ok)));
			JobHost.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
					app.getString(R.string.ok)).performClick();
			assertTrue(c.get().isFinishing());
		} finally {
			// TvStandIn is restarted even when the test fails, since the other tests of the class
			// expect it to answer.
			TvStandIn.start();
		}
	}

	/** The UPnP device list (flags 1) lists the TV; picking it opens the remote. */
	@Test
	public void deviceListPicksTvForRemote() throws Exception {
		Engine.initUPNPDevices();
		DeviceListActivity list = launch(DeviceListActivity.class,
				new Intent(app, DeviceListActivity.class).setFlags(1));
		tapRow((ListView) list.findViewById(R.id.deviceListView), TvStandIn.NAME);
		Intent remote = JobHost.nextStarted(ControlActivity.class, false);
		assertNotNull("the remote did not open", remote);
		assertTrue(list.isFinishing());
		ControlActivity control = launch(ControlActivity.class, remote);
		tap(control, R.id.iv_up);
		until("up on the TV", () -> TvStandIn.keys().contains("up"));
	}

	private ControlActivity remoteForTv() throws Exception {
		// The UPnP devices are set up before the search screen opens, so the TV can appear in its
		// list.
		Engine.initUPNPDevices();
		SmartControlActivity search = launch(SmartControlActivity.class);
		tapRow((ListView) search.findViewById(R.id.listview_device), TvStandIn.NAME);
		// nextStarted returns the captured remote intent, which launch turns into a live
		// ControlActivity.
		return launch(ControlActivity.class, JobHost.nextStarted(ControlActivity.class, false));
	}

	/** The TV picked in the search list is the one the old app store installs onto. */
	@Test
	public void tvPickedInSearchInstallsFromOldStore() throws Exception {
		remoteForTv();
		AppDetailActivity detail = launch(AppDetailActivity.class, new Intent(app, AppDetailActivity.class).putExtra("appId", "301"));
		until("the detail", () -> JobHost.screen(detail).contains("极速赛车"));
		tap(detail, R.id.install_layout);
		// The install shows as a push whose text begins with install_package and a space, sent to
		// the TV picked in the search list.
		until("the TV installs", () -> TvStandIn.pushes().stream().anyMatch(p -> p.startsWith("install_package ")));
	}

	/** Keys, a held key, the number pad, the mouse pad and wheel and typed text reach the TV. */
	@Test
	public void remoteKeysMouseAndTextReachTv() throws Exception {
		ControlActivity c = remoteForTv();
		tap(c, R.id.home_btn);
		long held = holdDown(c, MotionEvent.ACTION_UP);
		tap(c, R.id.control_turn_arroud);
		// The 800 ms lets the pad finish turning to the number keys before isShown is checked.
		Phone.settle(800);
		assertTrue("the pad turns to the number keys", c.findViewById(R.id.numb_layout).isShown());
		tap(c, R.id.numb_5);
		until("keys on the TV", () -> TvStandIn.keys().containsAll(List.of("home", "num_5")));
		// Equal counts prove no down key was sent after the release, even though later taps went
		// on.
		assertEquals("release stops the repeat", held, TvStandIn.keys().stream().filter("down"::equals).count());

		tap(c, R.id.button_mouse);
		View pad = c.findViewById(R.id.imageButton_mouse);
		// A down, then a move 30 pixels right and 20 down, then an up; the 100 ms settle between
		// them lets the motion reach TvStandIn.
		touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
		touch(pad, MotionEvent.ACTION_MOVE, 40, 30);
		Phone.settle(100);
		touch(pad, MotionEvent.ACTION_UP, 60, 40);
		View wheel = c.findViewById(R.id.wheel);
		touch(wheel, MotionEvent.ACTION_DOWN, 5, 5);
		// A 195-pixel downward drag on the wheel, from y 5 to 200, must arrive as
		// mouse_wheel_down.
		touch(wheel, MotionEvent.ACTION_MOVE, 5, 200);
		until("mouse on the TV", () -> !TvStandIn.mouse().isEmpty() && TvStandIn.keys().contains("mouse_wheel_down"));

		tap(c, R.id.pc_button_input);
		((EditText) c.findViewById(R.id.editText)).setText("hello tv");
		tap(c, R.id.inputSend);
		until("text on the TV", () -> TvStandIn.texts().contains("hello tv"));
	}

	/** A held key whose touch is cancelled (a parent takes the gesture) stops repeating, as on release. */
	@Test
	public void cancelledHoldStopsTheRepeat() throws Exception {
		long held = holdDown(remoteForTv(), MotionEvent.ACTION_CANCEL);
		// 1.5 s more would have allowed further repeats, so an unchanged count shows the cancel
		// stopped them.
		Phone.settle(1500);
		assertEquals("cancel stops the repeat", held, TvStandIn.keys().stream().filter("down"::equals).count());
	}

	/** Input left for another page opens again from the keys page. */
	@Test
	public void inputOpensAgainAfterAnotherPage() throws Exception {
		ControlActivity c = remoteForTv();
		tap(c, R.id.pc_button_input);
		assertNotNull("the input page", c.findViewById(R.id.editText));
		tap(c, R.id.button_push);
		tap(c, R.id.button_key);
		tap(c, R.id.pc_button_input);
		assertNotNull("the input page opens again", c.findViewById(R.id.editText));
	}

	/** The push page opens local media, the browser, the hot list and the app store; the more page toggles vibration, checks for updates, opens help and about, and exits. */
	@Test
	public void pushAndMorePagesOpenTheirScreens() throws Exception {
		ControlActivity c = remoteForTv();
		tap(c, R.id.button_push);
		Object[][] push = { { R.id.local_resources, MediaFileActivity.class }, { R.id.web_resources, WebBrowser.class },
				{ R.id.push_hot, TopRecommendActivity.class }, { R.id.app_resources, AppStoreActivity.class } };
		for (Object[] p : push) {
			// Tiles are checked one at a time, so each start is matched to the tile just tapped.
			tap(c, (Integer) p[0]);
			assertNotNull(((Class<?>) p[1]).getSimpleName(), JobHost.nextStarted((Class<?>) p[1], false));
		}

		tap(c, R.id.button_other);
		// The toggle is compared with the value read before tapping, so the test holds whichever
		// way vibration starts.
		boolean vibrate = AppSettings.vibrateEnabled;
		tap(c, R.id.vibrate_frame);
		assertEquals(!vibrate, AppSettings.vibrateEnabled);
		tap(c, R.id.update_frame);
		// true asks nextStarted for a started service rather than an activity, as the update item
		// starts UpdateService.
		assertNotNull(JobHost.nextStarted(UpdateService.class, true));
		tap(c, R.id.help_frame);
		assertNotNull(JobHost.nextStarted(HelpActivity.class, false));
		tap(c, R.id.about_frame);
		assertNotNull(JobHost.nextStarted(AboutNewActivity.class, false));
		tap(c, R.id.user_exit_btn);
		assertNotNull("logout returns to the TV search", JobHost.nextStarted(SmartControlActivity.class, false));
		assertTrue(c.isFinishing());
	}

	/** The room login enters the room (Engine.init) and signs in to the user centre (BackgroundService); the server list opens. */
	@Test
	public void loginDialogEntersRoomAndListsDevices() throws Exception {
		SmartControlActivity search = launch(SmartControlActivity.class);
		LoginDialog login = new LoginDialog(search);
		login.show();
		((EditText) login.findViewById(R.id.lv_name)).setText("tester");
		((EditText) login.findViewById(R.id.lv_pwd)).setText("secret");
		((EditText) login.findViewById(R.id.lv_device_name)).setText("my phone");
		login.findViewById(R.id.login_login_btn).performClick();
		// The login completes in the background; until waits for Engine to report it.
		until("logged in to the room", () -> Engine.getInstance().isLogin());
		JsonObject init = RoomServer.received().stream().filter(m -> m.get("act").getAsString().equals("init"))
				.findFirst().get();
		assertEquals("tester", init.get("room").getAsString());
		// The password travels as its MD5 form in key, and the device name travels in data.name.
		assertEquals(MD5.toMd5("secret"), init.get("key").getAsString());
		assertEquals("my phone", init.getAsJsonObject("data").get("name").getAsString());
		until("heartbeat", () -> RoomServer.received().stream().anyMatch(m -> m.get("act").getAsString().equals("heart")));

		// the TV's side enters the room: the phone greets it over UDP and answers its heartbeat
		try (DatagramSocket tv = new DatagramSocket(0, InetAddress.getByName(TvStandIn.ADDRESS));
				Socket room = new Socket(RoomServer.ADDRESS, RoomServer.PORT)) {
			tv.setSoTimeout(10000);
			// A newline ends the message. The TV uses the same room and MD5 key as the phone's
			// login, so it joins that room.
			room.getOutputStream().write(("{\"seq\":\"1\",\"act\":\"init\",\"key\":\"" + MD5.toMd5("secret")
					+ "\",\"room\":\"tester\",\"data\":{\"type\":\"tv\",\"id\":\"tv-1\",\"name\":\"TV\",\"ip\":\""
					+ TvStandIn.ADDRESS + "\",\"port\":\"" + tv.getLocalPort() + "\"}}\n").getBytes(StandardCharsets.UTF_8));
			JsonObject hello = receive(tv);
			assertEquals("heart", hello.get("act").getAsString());
			assertEquals("tv-1", hello.get("toid").getAsString());
			// The phone's UDP port comes from its own init data; the reply must be r_heart
			// carrying the same seq t1.
			byte[] heart = "{\"seq\":\"t1\",\"act\":\"heart\"}".getBytes(StandardCharsets.UTF_8);
			tv.send(new DatagramPacket(heart, heart.length, InetAddress.getByName(RoomServer.ADDRESS),
					init.getAsJsonObject("data").get("port").getAsInt()));
			JsonObject answer = receive(tv);
			assertEquals("r_heart", answer.get("act").getAsString());
			assertEquals("t1", answer.get("seq").getAsString());
		}

		Intent service = JobHost.nextStarted(BackgroundService.class, true);
		assertNotNull("BackgroundService not started", service);
		// The service is built from the captured intent, so it starts with the extras the login
		// put on it.
		Robolectric.buildService(BackgroundService.class, service).create().startCommand(0, 1);
		until("server device list", () -> JobHost.nextStarted(DeviceListActivity.class, false) != null);
		DeviceListActivity list = launch(DeviceListActivity.class);
		until("the TV in the server list", () -> JobHost.withText(list.getWindow().getDecorView(), "Letv TV") != null);
	}

	/** The old download page's sample file, at a fixed address that the run's setting points at the web stand-in, downloads. */
	@Test
	public void downloadPageFetchesItsSampleFile() throws Exception {
		DownloadActivity page = launch(DownloadActivity.class);
		android.os.StrictMode.setVmPolicy(android.os.StrictMode.VmPolicy.LAX); // the page's would end this JVM
		android.os.StrictMode.setThreadPolicy(android.os.StrictMode.ThreadPolicy.LAX);
		tap(page, R.id.down);
		// rootLayout is static on DownloadActivity; its first child is the sample file's row, and
		// the row's second child starts the download.
		android.view.ViewGroup row = (android.view.ViewGroup) DownloadActivity.rootLayout.getChildAt(0);
		row.getChildAt(1).performClick();
		until("download done", () -> JobHost.texts(row).contains("下载完成"));
		// The logged request shows the fixed address was answered by WebServer.
		assertTrue(WebServer.requests().contains("GET 203.0.113.10/videos/v/20131224/dcc63d4ff6b2824fe210f341da17add0.mp4"));
	}

	/** The first-run screen's next step remembers the first run and opens the TV search. */
	@Test
	public void firstLoginGoesOnToSearch() throws Exception {
		FirstLoginActivity first = launch(FirstLoginActivity.class);
		tap(first, R.id.next_step);
		assertNotNull(JobHost.nextStarted(SmartControlActivity.class, false));
		assertTrue(first.isFinishing());
		// The first-run flag is cleared by the next step.
		assertFalse(PreferencesUtil.getInstantiate(first).isFirstLogin());
	}

	/** The about screen flips to its second page with a fling and closes with a tap there. */
	@Test
	public void aboutFlipsPagesAndCloses() throws Exception {
		AboutNewActivity about = launch(AboutNewActivity.class);
		android.widget.ViewFlipper flipper = about.findViewById(R.id.about_flipper);
		assertEquals(0, flipper.getDisplayedChild());
		long t = SystemClock.uptimeMillis();
		// A move from x 400 to 100 within 40 ms is a leftward fling, which turns to page 1.
		about.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
		about.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 300, 0));
		about.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 300, 0));
		assertEquals(1, flipper.getDisplayedChild());
		t = SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart is a tap, which closes the screen from
		// its second page.
		about.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
		about.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 300, 0));
		assertTrue(about.isFinishing());
	}

	/** The IP-link help shows its steps and closes. */
	@Test
	public void helpShowsStepsAndCloses() throws Exception {
		HelpActivity help = launch(HelpActivity.class);
		List<String> shown = JobHost.screen(help);
		// The title and at least four more strings must be shown; the list is printed if the check
		// fails.
		assertTrue(shown.toString(), shown.contains("IP连接帮助") && shown.size() >= 5);
		JobHost.withText(help.getWindow().getDecorView(), "返回").performClick();
		assertTrue(help.isFinishing());
	}

	/** The search shows the guide at the first start of this version only; later starts check for updates. */
	@Test
	public void guideShowsOnceThenStartsCheckForUpdates() throws Exception {
		launch(SmartControlActivity.class);
		// The first launch may or may not start GuideActivity; only the second launch's lack of it
		// is asserted.
		JobHost.nextStarted(GuideActivity.class, false); // shown unless an earlier test started this version
		launch(SmartControlActivity.class);
		assertNull(JobHost.nextStarted(GuideActivity.class, false));
		// The second start asks UpdateService to check instead.
		assertNotNull(JobHost.nextStarted(UpdateService.class, true));
	}

	/** The first-run guide pages through its hints; the last button closes it. */
	@Test
	public void guidePagesThroughHints() throws Exception {
		GuideActivity guide = launch(GuideActivity.class);
		TextView next = JobHost.withText(guide.getWindow().getDecorView(), "下一步");
		// The first visible string stands for the current hint; it must change after next is
		// pressed.
		String first = JobHost.screen(guide).get(0);
		next.performClick();
		assertFalse(first.equals(JobHost.screen(guide).get(0)));
		next.performClick();
		// After two steps the button's text changes to the final label, so the third press closes
		// the guide.
		assertEquals("开始使用", next.getText().toString());
		next.performClick();
		assertTrue(guide.isFinishing());
	}
}
