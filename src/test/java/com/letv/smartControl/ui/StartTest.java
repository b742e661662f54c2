/*
 * Drives the app's start-up under Robolectric and checks what the screen and the tracker show.
 * Phone.startStandIns runs once for the class. Each test first calls Phone.setUp on the
 * application, then builds a fresh UpnpSearchActivity and waits with Phone.settle before asserting
 * anything. The controller and activity fields are the only state shared between a test and its
 * tear-down. close() pauses, stops and destroys whatever the test left alive.
 */
package com.letv.smartControl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import cn.com.daldenia.util.HostInfo;

import com.letv.player.record.fragment.PlayRecordFragment_hull;
import com.letv.remotecontrol.fragments.BaseFragment;
import com.letv.remotecontrol.fragments.Letv_DeviceFinder;
import com.letv.remotecontrol.fragments.Letv_smb_discovery_hull;
import com.letv.remotecontrol.fragments.Main_menu;
import com.letv.remotecontrol.fragments.apprecommended.Letv_appRecommended_hull;
import com.letv.remotecontrol.fragments.control.Letv_control_panel_hull;
import com.letv.remotecontrol.fragments.downloader.Letv_download_manager_hull;
import com.letv.remotecontrol.fragments.liveshow.Letv_liveShow_hull;
import com.letv.remotecontrol.fragments.locate.Letv_locate_hull;
import com.letv.remotecontrol.fragments.more.Letv_More_Menu_hull;
import com.letv.remotecontrol.fragments.olinevideo.Letv_onlineVideo_hull;
import com.letv.remotecontrol.fragments.siteguide.letv_site_guide_hull;
import com.letv.remotecontrol.fragments.videosearch.Letv_video_search_hull;
import com.letv.smartControl.R;
import com.letv.tracker.msg.proto.AppRequestProto.AppRequest;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import start.Phone;

/**
 * The start's jobs, through the app's own code, as the start runner (start.StartApp) starts it:
 * HostInfo and UpnpSearchActivity on a phone on Wi-Fi, with the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartTest {

	/**
	 * Kept so close() can drive the same activity through pause, stop and destroy; act is the
	 * instance this controller built.
	 */
	private ActivityController<UpnpSearchActivity> controller;
	private UpnpSearchActivity act;

	@BeforeClass
	public static void standIns() throws Exception {
		// Runs once before the first test; stopStandIns undoes it after the last, so every test in
		// the class shares what it starts.
		Phone.startStandIns();
	}

	@AfterClass
	public static void stopStandIns() throws Exception {
		Phone.stopStandIns();
	}

	@Before
	public void start() throws Exception {
		// Runs before the activity is built, so whatever Phone.setUp configures on the application
		// is already in place when the activity's onCreate runs.
		Phone.setUp(RuntimeEnvironment.getApplication());
		// setup() takes the activity through create, start, postCreate, resume and visible, so the
		// menu fragment can already be resumed when the test body starts.
		controller = Robolectric.buildActivity(UpnpSearchActivity.class).setup();
		act = controller.get();
		// Gives start-up work time to finish before any assertion; every test depends on this
		// wait.
		Phone.settle(1000);
	}

	@After
	public void close() throws Exception {
		// Tear-down is skipped only for an activity already destroyed. A test that exits leaves
		// the activity finishing but not destroyed, so it is still paused, stopped and destroyed
		// here.
		if (!act.isDestroyed()) {
			controller.pause().stop().destroy();
			Phone.settle(200);
		}
	}

	/** HostInfo starts CDE and registers with the tracker; the sliding menu holds Main_menu, which opens the control panel. */
	@Test
	public void startsWithSlidingMenuAndControlPanel() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof HostInfo);
		// The sliding menu must hang directly under the window's content view.
		assertSame(act.findViewById(android.R.id.content), act.getSlidingMenu().getParent());
		Main_menu menu = act.getMemu_fgment();
		assertTrue(menu.isResumed());
		// Main_menu's view is three parents below the sliding menu, which shows it sits inside the
		// menu's own container.
		assertSame(act.getSlidingMenu(), menu.getView().getParent().getParent().getParent());
		assertNotNull(act.getSlidingMenu().findViewById(R.id.content_frame));
		assertTrue(act.getCurrentFragment() instanceof Letv_control_panel_hull);
		assertTrue(act.findViewById(R.id.back_btn).isShown());
		assertFalse(act.getSlidingMenu().isMenuShowing());
		// Waits up to 10000 ms for the first AppRequest the report server receives; null means
		// nothing arrived in that time.
		AppRequest reg = Phone.report().await(AppRequest.class, 10000);
		assertNotNull("no registration reached the tracker", reg);
		assertEquals("LetvDpkk", reg.getAppId());
		// Checked after the wait, so CDE start-up has had the same up to 10 s to finish.
		assertTrue("CDE not ready", HostInfo.IsCDEReady);
	}

	/** Each menu item opens its screen. */
	@Test
	public void menuItemsOpenTheirScreens() throws Exception {
		// Pairs of menu view id and expected fragment class. The remote-screen and
		// device-connection items both lead to Letv_DeviceFinder. menu_control is last, so the
		// loop ends back on the control panel.
		Object[][] items = { { R.id.menu_hot_recommond, Letv_onlineVideo_hull.class },
				{ R.id.menu_live_show, Letv_liveShow_hull.class }, { R.id.menu_search_video, Letv_video_search_hull.class },
				{ R.id.menu_site_guide, letv_site_guide_hull.class }, { R.id.menu_locate, Letv_locate_hull.class },
				{ R.id.menu_homeplay, Letv_smb_discovery_hull.class }, { R.id.menu_play_record, PlayRecordFragment_hull.class },
				{ R.id.menu_remoteScreen, Letv_DeviceFinder.class }, { R.id.menu_device_conn, Letv_DeviceFinder.class },
				{ R.id.menu_download, Letv_download_manager_hull.class },
				{ R.id.menu_app_recommend, Letv_appRecommended_hull.class }, { R.id.menu_more, Letv_More_Menu_hull.class },
				{ R.id.menu_control, Letv_control_panel_hull.class } };
		for (Object[] item : items) {
			// The menu is reopened before every click because each item is expected to close it,
			// as checked at the end of the loop.
			act.getSlidingMenu().showMenu();
			View v = act.findViewById((Integer) item[0]);
			assertTrue(v.performClick());
			Phone.settle(1000);
			BaseFragment shown = act.getCurrentFragment();
			// The view's resource entry name labels every failure, so a bad item is named in the
			// message.
			String name = v.getResources().getResourceEntryName(v.getId());
			assertNotNull(name + " opened nothing", shown);
			assertEquals(name, item[1], shown.getClass());
			assertTrue(name, shown.isResumed() && shown.getView().isShown());
			assertFalse(name + ": menu still open", act.getSlidingMenu().isMenuShowing());
		}
	}

	/** Back once shows a hint and the menu; Back again within 5 s exits, after 5 s it only hints again. */
	@Test
	public void backTwiceWithinFiveSecondsExits() throws Exception {
		back();
		assertEquals("再按一次返回键回到桌面", ShadowToast.getTextOfLatestToast());
		assertTrue(act.getSlidingMenu().isMenuShowing());
		// Advances the main looper clock 6 s, past the 5-second window, so the next Back counts as
		// a first press again.
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		back();
		// The first Back after the wait may only hint; only the press that follows within the
		// window exits.
		assertFalse("exited after more than 5 s", act.isFinishing());
		back();
		assertTrue("Back twice within 5 s did not exit", act.isFinishing());
	}

	private void back() {
		// Dispatches both down and up, as a real key press does, in case the activity acts on
		// either one.
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Idling 100 ms lets posted work run, such as the toast and the menu opening, before
		// callers assert.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
	}
}
