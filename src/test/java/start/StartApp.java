/*
 * Runs the app from launch through a scripted series of steps in one Robolectric test, playing the
 * launcher, the system and the user. start sets up the phone, services and media, opens the launch
 * activity, then applies view, launch or stream and each tap in turn. After every step it runs
 * requested services, follows started and finished activities and settles the looper in rounds,
 * then prints and draws the screen. The stack field is the test's own back stack of activity
 * controllers: tap acts on its top, follow keeps it in step with what the app asks, and show reads
 * it. Activities are built only through open, so each one settles, runs its services and gets its
 * media prepared.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The start (README): runs the app in Robolectric, its host, with the stand-ins. HostInfo (the
 * manifest's application) and the launcher UpnpSearchActivity start on a phone on Wi-Fi at
 * 127.0.0.1 (a 360x640 dp xhdpi screen); the screen's texts are printed and drawn to target/start-0.png; then each view named
 * in -Dtap=id,id,... (R.id names, "id#n" for the n-th one shown, "text:..." for the view showing that text, as a list row; "back"
 * presses Back (to a dialog first); "notification" taps the newest notification; "id=text" types text into that field; "hold:id[:ms]" presses it
 * for a second or ms; "swipe:id[:fx,fy]:dx,dy" drags across it) is tapped in a dialog or popup over the top activity, else in the top activity, following
 * the activities it starts (a finished one's result goes to the one below), with the screen printed and drawn (start-1.png, ...) after each.
 * -Dheard=phrase is what the stand-in microphone hears (voice input); -Dview=file hands that file
 * to the app as another app would (ACTION_VIEW); -Dlaunch=class opens that screen (-Dextras=k=v;k=v),
 * -Dstream=uri shares that stream (ACTION_SEND). A video view given a file, and a media player, is prepared as the
 * phone's decoder would; only what lies on the screen is printed and tapped.
 * Not in the default test run (the name matches no surefire pattern):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dtap=show_slidemenu,menu_device_conn
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@LazyApplication(LazyLoad.ON)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {Services.PackageSizes.class, Media.Pages.class, Media.Player.class}) // a common phone screen
public class StartApp {

	// Newest first, since push and peek use the head; the only record of which screens exist.
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

	@BeforeClass
	public static void standIns() throws Exception {
		Phone.startStandIns();
	}

	@AfterClass
	public static void stopStandIns() throws Exception {
		Phone.stopStandIns();
	}

	@Test
	public void start() throws Exception {
		long t0 = System.currentTimeMillis();
		// The application loads lazily, so this call creates it.
		Application app = RuntimeEnvironment.getApplication(); // HostInfo.onCreate runs here
		// Wi-Fi comes first, since Services.setUp expects a phone already on it.
		Phone.setUp(app);
		Services.setUp(app);
		Media.setUp();
		standin.PhoneLibrary.samples(); // the phone's pictures, music and videos
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		open(launch);
		// Covers set-up and the first open with its 500 ms settle, not the longer settle after it.
		long started = System.currentTimeMillis() - t0;
		// -Dsettle sets each step's settle time, 3000 ms unless given.
		Phone.settle(Long.getLong("settle", 3000));
		Services.run(app);
		follow(app);
		show(0, app.getClass().getName() + " and the launcher started in " + started + " ms");
		String view = System.getProperty("view", "");
		if (!view.isEmpty()) { // another app hands a file over
			java.io.File f = new java.io.File(view).getAbsoluteFile();
			// The content type is guessed from the file name, and is null when the name gives no
			// type.
			app.startActivity(new Intent(Intent.ACTION_VIEW)
					.setDataAndType(android.net.Uri.fromFile(f), java.net.URLConnection.guessContentTypeFromName(f.getName()))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			follow(app);
			show(0, "view " + f);
		}
		String screen = System.getProperty("launch", ""), stream = System.getProperty("stream", "");
		if (!screen.isEmpty() || !stream.isEmpty()) { // a screen by its class (as "am start -n"), a stream shared (ACTION_SEND)
			// No action when only a class is named, ACTION_SEND when a stream is shared.
			Intent i = new Intent(stream.isEmpty() ? null : Intent.ACTION_SEND).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (!screen.isEmpty()) {
				i.setClassName(app, screen);
			}
			if (!stream.isEmpty()) {
				android.net.Uri uri = android.net.Uri.parse(stream);
				String type = app.getContentResolver().getType(uri), named = java.net.URLConnection.guessContentTypeFromName(uri.getPath());
				i.setType(type != null ? type : named != null ? named : "*/*").putExtra(Intent.EXTRA_STREAM, uri);
			}
			// Extras are strings split at the first equals sign, so a=b=c gives key a and value
			// b=c; entries without one are skipped.
			for (String kv : System.getProperty("extras", "").split(";")) {
				if (kv.contains("=")) {
					i.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
				}
			}
			app.startActivity(i);
			follow(app);
			show(0, "launch " + (screen + " " + stream).trim());
		}
		String taps = System.getProperty("tap", "");
		int n = 0;
		// A comma splits only when no number follows, so swipe:list:0,-300 stays one tap while
		// id1,id2 makes two.
		for (String name : taps.split(",(?!-?[0-9.])")) { // a swipe's "dx,dy" stays whole
			if (name.trim().isEmpty()) {
				continue;
			}
			tap(app, name.trim());
			// Rounds of 500 ms up to the settle time, six for 3000 ms, each running services and
			// following screens, so chains of screens the app opens are caught.
			for (long t = 0; t < Long.getLong("settle", 3000); t += 500) { // the step settles; what the app
				Services.run(app); // starts runs, and the screens it opens and finishes come and go, as it asks
				follow(app);
				Phone.settle(500);
			}
			// A last round picks up what the final sleep let through before the screen is shown.
			Services.run(app);
			follow(app);
			show(++n, "tap " + name.trim());
		}
	}

	private void tap(Application app, String name) throws Exception {
		// For hold, part[2] is the time; for swipe, part[2] is the start point only when four
		// parts are given, and the last part is the move.
		String[] part = name.split(":"); // hold:id[:ms] (press-to-talk), swipe:id[:fx,fy]:dx,dy
		boolean hold = part[0].equals("hold"), swipe = part[0].equals("swipe");
		// Other names keep their colons, so text:... is still matched as text below.
		name = hold || swipe ? part[1] : name;
		if (name.equals("notification")) {
			notification(app);
			return;
		}
		// With no activity left, only a notification can be tapped.
		if (stack.isEmpty()) {
			return;
		}
		Activity top = stack.peek().get();
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		if (name.equals("back")) { // to a dialog over the activity first
			// Back goes, as a down and up pair, to a showing dialog, else to the top activity.
			android.view.Window.Callback to = d != null && d.isShowing() ? d : top;
			to.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			to.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			return;
		}
		// the views on screen: the activity, then a dialog and a popup over it
		java.util.List<View> roots = new java.util.ArrayList<>();
		roots.add(top.getWindow().getDecorView());
		if (d != null && d.isShowing()) {
			// Popup, then dialog, then activity, so a view in the topmost window wins over one
			// with the same id beneath.
			roots.add(0, d.getWindow().getDecorView());
		}
		android.widget.PopupWindow p = shadowOf(app).getLatestPopupWindow();
		if (p != null && p.isShowing()) {
			roots.add(0, p.getContentView());
		}
		for (View root : roots) {
			// After = is text to type: field=hello types hello into field. #n picks the n-th
			// match, e.g. row#2 the second shown row; it is 1 otherwise.
			String typed = name.contains("=") ? name.substring(name.indexOf('=') + 1) : null;
			String idName = typed == null ? name : name.substring(0, name.indexOf('='));
			int nth = idName.matches(".+#[0-9]+") ? Integer.parseInt(idName.substring(idName.lastIndexOf('#') + 1)) : 1;
			java.util.List<View> found = new java.util.ArrayList<>(); // shown views only
			if (name.startsWith("text:")) { // the exact text, else one that starts with it
				shown(root, 0, name.substring(5), true, found);
				if (found.isEmpty()) {
					shown(root, 0, name.substring(5), false, found);
				}
			} else {
				// getIdentifier gives 0 for an unknown name, which in shown means matching text,
				// and with null text finds nothing.
				shown(root, app.getResources().getIdentifier(idName.replaceAll("#[0-9]+$", ""), "id", app.getPackageName()),
						null, false, found);
			}
			// Fewer matches than asked for means not found here, and the next root is tried.
			View v = found.size() < nth ? null : found.get(nth - 1);
			// Typing sets the text directly, with no key events; a typed name that matches no
			// TextView falls through and is clicked.
			if (v != null && typed != null && v instanceof android.widget.TextView) {
				((android.widget.TextView) v).setText(typed);
				return;
			}
			if (v != null && (hold || swipe)) {
				// Defaults are the view's centre, no move, and 1000 ms for hold or 0 for swipe:
				// hold:mic:2500 presses 2.5 s, swipe:pager:-300,0 drags 300 px left from the
				// centre.
				touch(v, swipe && part.length > 3 ? part[2] : "0.5,0.5", swipe ? part[part.length - 1] : "0,0",
						hold && part.length > 2 ? Long.parseLong(part[2]) : hold ? 1000 : 0);
				return;
			}
			if (v != null) {
				click(v);
				return;
			}
		}
		// Reached only when no root had the view; the step still settles and prints.
		System.out.println("START no view " + name + " in " + top.getClass().getSimpleName());
	}

	/** Clicks v, or the nearest clickable view or list row that holds it. */
	private static void click(View v) {
		// Climbs while the parent is a View, stopping at the first view with a click listener or
		// at a row of an AdapterView, which gets performItemClick with the row's position and id.
		for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
			if (c.hasOnClickListeners()) {
				c.performClick();
				return;
			}
			if (c.getParent() instanceof android.widget.AdapterView) {
				android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) c.getParent();
				int pos = list.getPositionForView(c);
				list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
				return;
			}
		}
		v.performClick();
	}

	/** Adds the shown views in v (on the screen) with that id, or (id 0) showing that text (exactly, or at its start), in screen order. */
	private static void shown(View v, int id, String text, boolean exact, java.util.List<View> found) {
		// Depth-first, a parent before its children, which is the order the n-th pick counts in.
		if (!Phone.onScreen(v)) {
			return;
		}
		String t = v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : null;
		// A non-zero id matches by id alone; id 0 matches TextViews by text, never when text is
		// null.
		if (id != 0 ? v.getId() == id : text != null && t != null && (exact ? t.equals(text) : t.startsWith(text))) {
			found.add(v);
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				shown(((android.view.ViewGroup) v).getChildAt(i), id, text, exact, found);
			}
		}
	}

	/**
	 * A finger on v (at "fx,fy" of its size), moved by "dx,dy" pixels in ten steps, held ms and
	 * lifted; its window gets the touches as from the screen.
	 */
	private static void touch(View v, String at, String by, long ms) throws InterruptedException {
		// The start point is a fraction of the view's size (0.5,0.5 is its centre); the move is in
		// pixels.
		String[] f = at.split(","), d = by.split(",");
		int[] xy = new int[2];
		// Coordinates are in the window, since the events go to the root: a 200x100 view at (40,
		// 300) with 0.5,0.5 gets its down at (140, 350).
		v.getLocationInWindow(xy);
		float x = xy[0] + v.getWidth() * Float.parseFloat(f[0]), y = xy[1] + v.getHeight() * Float.parseFloat(f[1]);
		float dx = Float.parseFloat(d[0]), dy = Float.parseFloat(d[1]);
		long down = android.os.SystemClock.uptimeMillis();
		View root = v.getRootView();
		root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves 50 ms apart, each a tenth farther: dx -300 from x 140 goes to 110, 80, down to
		// -160. With no move, only down, wait and up are sent.
		for (int i = 1; i <= 10 && (dx != 0 || dy != 0); i++) {
			Phone.settle(50);
			root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
					android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
		}
		// The hold runs after the last move, so a swipe takes about 500 ms plus ms.
		Phone.settle(ms);
		// The up keeps the down time, so the gesture reads as one press.
		root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
				android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	/** Taps the newest notification: its intent goes out as the system sends it, and an auto-cancel one goes away. */
	private static void notification(Application app) throws Exception {
		android.app.NotificationManager nm = app.getSystemService(android.app.NotificationManager.class);
		android.service.notification.StatusBarNotification newest = null;
		// The latest post time wins; on a tie the one listed later does, since >= is used.
		for (android.service.notification.StatusBarNotification s : nm.getActiveNotifications()) {
			newest = newest == null || s.getPostTime() >= newest.getPostTime() ? s : newest;
		}
		if (newest == null) {
			System.out.println("START no notification");
			return;
		}
		// Auto-cancel removes it before the intent is sent; other notifications stay posted.
		if ((newest.getNotification().flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
			nm.cancel(newest.getTag(), newest.getId());
		}
		// contentIntent must be set; an activity it starts is picked up by the next follow.
		newest.getNotification().contentIntent.send();
	}

	/** Builds each activity the app started (the newest on top) and drops the finished ones. */
	private void follow(Application app) throws Exception {
		// Drains every activity started since the last call, oldest first.
		for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null;) {
			// Only an intent with no component is resolved; one naming a class in another package
			// still fails the check below.
			android.content.pm.ResolveInfo to = next.getComponent() != null ? null
					: app.getPackageManager().resolveActivity(next, 0);
			if (to != null) { // an implicit intent that one of the app's screens takes
				next.setClassName(to.activityInfo.packageName, to.activityInfo.name);
			}
			if (next.getComponent() == null
					|| !next.getComponent().getPackageName().equals(app.getPackageName())) {
				System.out.println("START not followed (outside the app): " + next);
				continue;
			}
			ActivityController<? extends Activity> task = null; // a singleTask screen already running
			// Iterating from the top and keeping the last match picks the deepest running screen
			// of that class.
			for (ActivityController<? extends Activity> c : stack) {
				task = c.get().getClass().getName().equals(next.getComponent().getClassName()) ? c : task;
			}
			// Only a singleTask screen is brought back; any other launch mode opens a new instance
			// on top.
			if (task != null && app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode
					== android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) { // the screens over it close, it gets the intent
				boolean top = stack.peek() == task;
				if (!top) {
					// The top was showing, so it is paused and stopped; the screens under it are
					// already stopped and are only destroyed.
					stack.pop().pause().stop().destroy();
				}
				while (stack.peek() != task) {
					stack.pop().destroy();
				}
				(top ? task.pause() : task.restart()).newIntent(next).resume();
				Phone.settle(500);
				continue;
			}
			open(next); // which lets it settle
		}
		// Index i lies under index i-1, and i+1 is the screen below it.
		List<ActivityController<? extends Activity>> under = new ArrayList<>(stack); // the top first
		// Starts at 1: the top is handled by the loop further down.
		for (int i = 1; i < under.size(); i++) { // a screen that finished under the one it opened ends now
			if (under.get(i).get().isFinishing()) {
				stack.remove(under.get(i));
				// Its result goes to the screen under it, or nowhere when it was the bottom.
				result(under.get(i).destroy().get(), i + 1 < under.size() ? under.get(i + 1) : null);
				Phone.settle(500);
			}
		}
		// Pops finished tops one by one, each handing its result to the new top, which restarts
		// and resumes; an empty stack means the app has exited.
		while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
			Activity done = stack.pop().pause().stop().destroy().get();
			Phone.settle(500);
			if (!stack.isEmpty()) {
				result(done, stack.peek());
				stack.peek().restart().resume();
				Phone.settle(500); // its pending layout runs
			}
		}
		// Recurses until no screen started while others were closing or resuming is left.
		if (shadowOf(app).peekNextStartedActivity() != null) { // a screen that started one as it closed
			follow(app);
		}
	}

	/** Hands a finished screen's result to the screen below it, if that one started it for one. */
	private static void result(Activity done, ActivityController<? extends Activity> to) {
		try {
			if (to != null) {
				// receiveResult finds the request by the finished screen's intent; a screen below
				// that never asked for one gets nothing.
				shadowOf(to.get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
						shadowOf(done).getResultIntent());
			}
		} catch (RuntimeException notForResult) {
			// started without asking for a result
		}
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The intent must name a class; follow resolves implicit ones before this.
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		if (!stack.isEmpty()) {
			// The screen underneath is paused and stopped, as when a new one covers it.
			stack.peek().pause().stop();
		}
		// setup creates, starts, post-creates and resumes the activity and makes its window
		// visible.
		stack.push(Robolectric.buildActivity(cls, intent).setup());
		Phone.settle(500);
		// Services it started run and its media is prepared before anything is tapped.
		Services.run(app);
		Media.prepare(stack.peek().get().getWindow().getDecorView());
	}

	private void show(int n, String what) throws Exception {
		if (stack.isEmpty()) {
			System.out.println("==== START " + n + ": " + what + " -> the app has exited");
			return;
		}
		Activity top = stack.peek().get();
		Media.prepare(top.getWindow().getDecorView()); // a page or video the step gave a shown view
		java.io.File png = Phone.png(top, "start-" + n); // drawn first: what scrolls (a pager's page) comes to rest
		System.out.println("==== START " + n + ": " + what + " -> " + top.getClass().getName());
		System.out.print(Phone.texts(top));
		System.out.println("==== PNG " + png);
	}
}
