package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayDeque;
import java.util.Deque;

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
 * 127.0.0.1; the screen's texts are printed and drawn to target/start-0.png; then each view named
 * in -Dtap=id,id,... (R.id names, "text:..." for the view showing that text, as a list row; "back"
 * presses Back; "id=text" types text into that field; "hold:id" presses it for a second) is tapped in a dialog or popup over the top activity, else in the top activity, following
 * the activities it starts (a finished one's result goes to the one below), with the screen printed and drawn (start-1.png, ...) after each.
 * -Dheard=phrase is what the stand-in microphone hears (voice input); -Dview=file hands that file
 * to the app as another app would (ACTION_VIEW). A video view given a file is prepared as the
 * phone's decoder would.
 * Not in the default test run (the name matches no surefire pattern):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dtap=menu_device_conn
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@LazyApplication(LazyLoad.ON)
public class StartApp {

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
		Application app = RuntimeEnvironment.getApplication(); // HostInfo.onCreate runs here
		Phone.setUp(app);
		Services.setUp(app);
		standin.PhoneLibrary.samples(); // the phone's pictures, music and videos
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		open(launch);
		long started = System.currentTimeMillis() - t0;
		Phone.settle(Long.getLong("settle", 3000));
		Services.run(app);
		follow(app);
		show(0, app.getClass().getName() + " and the launcher started in " + started + " ms");
		String view = System.getProperty("view", "");
		if (!view.isEmpty()) { // another app hands a file over
			java.io.File f = new java.io.File(view).getAbsoluteFile();
			app.startActivity(new Intent(Intent.ACTION_VIEW)
					.setDataAndType(android.net.Uri.fromFile(f), java.net.URLConnection.guessContentTypeFromName(f.getName()))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			follow(app);
			show(0, "view " + f);
		}
		String taps = System.getProperty("tap", "");
		int n = 0;
		for (String name : taps.split(",")) {
			if (name.trim().isEmpty()) {
				continue;
			}
			tap(app, name.trim());
			Phone.settle(Long.getLong("settle", 3000));
			Services.run(app);
			follow(app);
			show(++n, "tap " + name.trim());
		}
	}

	private void tap(Application app, String name) throws Exception {
		boolean hold = name.startsWith("hold:"); // press, hold a second, release (press-to-talk)
		name = hold ? name.substring(5) : name;
		if (stack.isEmpty()) {
			return;
		}
		Activity top = stack.peek().get();
		if (name.equals("back")) {
			top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			return;
		}
		// the views on screen: the activity, then a dialog and a popup over it
		java.util.List<View> roots = new java.util.ArrayList<>();
		roots.add(top.getWindow().getDecorView());
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			roots.add(0, d.getWindow().getDecorView());
		}
		android.widget.PopupWindow p = shadowOf(app).getLatestPopupWindow();
		if (p != null && p.isShowing()) {
			roots.add(0, p.getContentView());
		}
		for (View root : roots) {
			View v;
			String typed = name.contains("=") ? name.substring(name.indexOf('=') + 1) : null;
			if (name.startsWith("text:")) {
				v = withText(root, name.substring(5));
			} else {
				String idName = typed == null ? name : name.substring(0, name.indexOf('='));
				int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
				v = id == 0 ? null : root.findViewById(id);
			}
			if (v != null && typed != null && v instanceof android.widget.TextView) {
				((android.widget.TextView) v).setText(typed);
				return;
			}
			if (v != null && hold) {
				long down = android.os.SystemClock.uptimeMillis();
				v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
				Phone.settle(1000);
				v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
						android.view.MotionEvent.ACTION_UP, 5, 5, 0));
				return;
			}
			if (v != null) {
				click(v);
				return;
			}
		}
		System.out.println("START no view " + name + " in " + top.getClass().getSimpleName());
	}

	/** Clicks v, or the nearest clickable view or list row that holds it. */
	private static void click(View v) {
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

	/** The first shown text view whose text starts with text. */
	private static View withText(View v, String text) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith(text)) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				View r = withText(((android.view.ViewGroup) v).getChildAt(i), text);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	/** Builds each activity the app started (the newest on top) and drops the finished ones. */
	private void follow(Application app) throws Exception {
		for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null;) {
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
			open(next); // which lets it settle
		}
		while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
			Activity done = stack.pop().pause().stop().destroy().get();
			Phone.settle(500);
			if (!stack.isEmpty()) {
				try { // its result, to the screen that started it for one
					shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
							shadowOf(done).getResultIntent());
				} catch (RuntimeException notForResult) {
					// started without asking for a result
				}
				stack.peek().restart().resume();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		if (!stack.isEmpty()) {
			stack.peek().pause().stop();
		}
		stack.push(Robolectric.buildActivity(cls, intent).setup());
		Phone.settle(500);
		Services.run(app);
		Media.prepare(stack.peek().get().getWindow().getDecorView());
	}

	private void show(int n, String what) throws Exception {
		if (stack.isEmpty()) {
			System.out.println("==== START " + n + ": " + what + " -> the app has exited");
			return;
		}
		Activity top = stack.peek().get();
		System.out.println("==== START " + n + ": " + what + " -> " + top.getClass().getName());
		System.out.print(Phone.texts(top));
		System.out.println("==== PNG " + Phone.png(top, "start-" + n));
	}
}
