/*
 * Drives the side menu's "more" page and the app-recommend page on a directly built
 * UpnpSearchActivity. The file has its own idle and polling waitFor instead of a shared base. The
 * update check starts UpdateService; the test takes that intent from the started-service queue and
 * runs the service itself, while WebServer serves the latest version. PreferencesUtil keeps one
 * instance across tests, so tests read or force the vibration setting first and put the start page
 * back at the end.
 */
package com.letv.remotecontrol.fragments.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.letv.remotecontrol.fragments.act.AppAboutFragment;
import com.letv.remotecontrol.fragments.act.QAHelperActivity;
import com.letv.remotecontrol.fragments.apprecommended.Letv_appRecommended;
import com.letv.remotecontrol.fragments.control.Letv_control_panel_hull;
import com.letv.remotecontrol.fragments.olinevideo.Letv_onlineVideo_hull;
import com.letv.smartControl.R;
import com.letv.smartControl.service.UpdateService;
import com.letv.smartControl.tools.PreferencesUtil;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.WebServer;

/**
 * The "more" menu job (cache clean, update check against the update stand-in, vibration toggle,
 * help, about) and the app-recommend page, both opened from the side menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuJobsTest {

	/**
	 * Runs everything queued on the main looper now.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls up to 200 times with 50 ms sleeps, about ten seconds, running the main looper each
	 * time so posted work moves on; the final assert fails if the condition never held.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * The looper run lets the menu's fragment transaction commit before the child is looked up; a
	 * missing child fails the test.
	 */
	private static Fragment open(UpnpSearchActivity act, int menuId, String childTag) {
		act.findViewById(menuId).performClick();
		idle();
		Fragment child = act.getCurrentFragment().getChildFragmentManager().findFragmentByTag(childTag);
		assertNotNull(child);
		return child;
	}

	/** Runs the UpdateService the menu started, as the system would. */
	private static void runStartedUpdate(UpnpSearchActivity act) {
		// Each getNextStartedService call takes one intent off the queue, so other services are
		// skipped until UpdateService; an empty queue leaves null and fails below.
		Intent started = shadowOf(act).getNextStartedService();
		while (started != null && !UpdateService.class.getName().equals(started.getComponent().getClassName())) {
			started = shadowOf(act).getNextStartedService();
		}
		assertNotNull(started);
		// Robolectric does not run started services, so the test creates it from the same intent
		// and calls onStartCommand with flags 0 and start id 1.
		Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);
	}

	@Test
	public void moreMenuCleansCacheChecksUpdateAndTogglesVibration() throws Exception {
		WebServer.start();
		UpnpSearchActivity act = Robolectric.buildActivity(UpnpSearchActivity.class).setup().get();
		PackageInfo info = act.getPackageManager().getPackageInfo(act.getPackageName(), 0);
		Fragment more = open(act, R.id.menu_more, Letv_More_Menu.class.getSimpleName());
		// Must run after the page opens and before the update clicks, so runStartedUpdate only
		// sees what those clicks start.
		while (shadowOf(act).getNextStartedService() != null) {
			// drop the services the shell started on its own
		}

		// Cache clean empties the cache directory's files.
		File junk = new File(act.getCacheDir(), "junk.bin");
		// A 4096-byte file gives the clean something to remove; the wait below passes once it is
		// gone.
		new java.io.FileOutputStream(junk).write(new byte[4096]);
		more.getView().findViewById(R.id.rl_cleancache).performClick();
		waitFor(() -> !junk.exists());

		// Same version on the server: "up to date", no red dot.
		WebServer.setLatestVersion(info.versionCode, info.versionName);
		more.getView().findViewById(R.id.rl_update).performClick();
		runStartedUpdate(act);
		waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		// With equal versions the red-dot flag stays false.
		assertFalse(act.isNeedUpdate());

		// A newer version: the shell's receiver marks the update (red dot) and the offer is shown.
		WebServer.setLatestVersion(info.versionCode + 1, "9.9.9");
		more.getView().findViewById(R.id.rl_update).performClick();
		runStartedUpdate(act);
		waitFor(act::isNeedUpdate);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("9.9.9"));
		TextView moreItem = act.findViewById(R.id.menu_more2);
		// Index 2 is the right-hand drawable of the side menu item, where the red dot is drawn.
		assertNotNull(moreItem.getCompoundDrawables()[2]);
		// Puts the served version back to the installed one, so any later check here sees no newer
		// version.
		WebServer.setLatestVersion(info.versionCode, info.versionName);

		// Vibration toggles and is kept.
		ToggleButton vibrate = more.getView().findViewById(R.id.changeNumerals);
		// Read first rather than assumed, since the stored value can carry over from another test;
		// two clicks must flip it and flip it back.
		boolean before = PreferencesUtil.getInstantiate(act).getShake();
		vibrate.performClick();
		assertEquals(!before, PreferencesUtil.getInstantiate(act).getShake());
		vibrate.performClick();
		assertEquals(before, PreferencesUtil.getInstantiate(act).getShake());

		// Help opens the QA page, about shows the about page.
		more.getView().findViewById(R.id.rl_qa).performClick();
		// The QA page is a separate activity; the about page is a child fragment, checked after
		// the looper runs.
		assertEquals(QAHelperActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		more.getView().findViewById(R.id.rl_about).performClick();
		idle();
		assertNotNull(act.getCurrentFragment().getChildFragmentManager()
				.findFragmentByTag(AppAboutFragment.class.getSimpleName()));
	}

	@Test
	public void startPageChoiceIsReadAtNextStart() {
		WebServer.start();
		UpnpSearchActivity act = Robolectric.buildActivity(UpnpSearchActivity.class).setup().get();
		// Without a stored choice the app starts on the control panel.
		assertTrue(act.getCurrentFragment() instanceof Letv_control_panel_hull);
		Fragment more = open(act, R.id.menu_more, Letv_More_Menu.class.getSimpleName());
		more.getView().findViewById(R.id.pre_firstEnter).performClick();
		ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// Item 1 of the dialog picks the online-video page, and the more page's label changes to
		// match.
		choices.performItemClick(choices.getChildAt(1), 1, 1);
		assertEquals("在线影视", ((TextView) more.getView().findViewById(R.id.enterPageName)).getText().toString());

		// A new activity reads the stored choice when it starts, which is what this checks.
		UpnpSearchActivity next = Robolectric.buildActivity(UpnpSearchActivity.class).setup().get();
		assertTrue(next.getCurrentFragment() instanceof Letv_onlineVideo_hull);
		// PreferencesUtil keeps its first context across tests: put the default start page back.
		PreferencesUtil.getInstantiate(next).setEnterPanel(true);
	}

	@Test
	public void keysVibrateOnlyWhenVibrationIsOn() {
		WebServer.start();
		UpnpSearchActivity act = Robolectric.buildActivity(UpnpSearchActivity.class).setup().get();
		idle();
		Fragment more = open(act, R.id.menu_more, Letv_More_Menu.class.getSimpleName());
		ToggleButton vibrate = more.getView().findViewById(R.id.changeNumerals);
		// Turns vibration off first if it is on, so the next click always turns it on.
		if (PreferencesUtil.getInstantiate(act).getShake()) {
			vibrate.performClick();
		}
		vibrate.performClick(); // on
		assertTrue(PreferencesUtil.getInstantiate(act).getShake());
		Vibrator vibrator = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);

		act.findViewById(R.id.menu_control).performClick();
		idle();
		// A key on the control panel; with vibration on it starts the vibrator.
		act.findViewById(R.id.iv_ok).performClick();
		assertTrue(shadowOf(vibrator).isVibrating());

		// A second of main-looper time passes so the first press's vibration is over before the
		// off case is checked.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		more = open(act, R.id.menu_more, Letv_More_Menu.class.getSimpleName());
		((ToggleButton) more.getView().findViewById(R.id.changeNumerals)).performClick(); // off
		assertFalse(PreferencesUtil.getInstantiate(act).getShake());
		act.findViewById(R.id.menu_control).performClick();
		idle();
		act.findViewById(R.id.iv_ok).performClick();
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void appRecommendationsLeadBackToTheMenu() {
		// WebServer is not started here; the recommend page is only checked for hiding the side
		// menu.
		UpnpSearchActivity act = Robolectric.buildActivity(UpnpSearchActivity.class).setup().get();
		Fragment wall = open(act, R.id.menu_app_recommend, Letv_appRecommended.class.getSimpleName());
		// The recommend page hides the side menu's more item, and its back button shows it again.
		assertFalse(act.findViewById(R.id.menu_more).isShown());
		wall.getView().findViewById(R.id.back_menu).performClick();
		assertTrue(act.findViewById(R.id.menu_more).isShown());
	}
}
