/*
 * Exercises the remote-screen job on top of JobsBase, which provides startApp, menu, pickTv,
 * waitFor, idle and act. Each test opens the remote screen from the menu and picks the TV. It then
 * builds RtouchActivity from the intent that the flow started, and checks what TvStandIn recorded:
 * mirroring state, commands, touch lines and keys. Touch lines give positions as fractions of
 * mWidthClnt and mHeightClnt with three decimals. Each test destroys its activity through its
 * controller.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.letv.remotecontrol.JobsBase;
import com.letv.smartControl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.TvStandIn;

/** Job: remote screen from the menu; mirroring, touches and the bottom menu's keys reach the TV; Back twice leaves. */
@RunWith(RobolectricTestRunner.class)
public class RemoteScreenJobsTest extends JobsBase {

	/** Menu "remote screen", the device finder in remote mode, the TV picked: the screen it starts. */
	private org.robolectric.android.controller.ActivityController<RtouchActivity> openRemoteScreen() throws Exception {
		startApp();
		menu(R.id.menu_remoteScreen);
		pickTv();
		Intent i;
		// Drops every started intent that is not for RtouchActivity and stops at the first that
		// is. The activity is then built from that same intent, so it gets whatever the flow put
		// into it.
		while ((i = shadowOf(act).getNextStartedActivity()) != null
				&& !RtouchActivity.class.getName().equals(i.getComponent().getClassName())) {
			// other screens started on the way
		}
		return Robolectric.buildActivity(RtouchActivity.class, i).setup();
	}

	@Test
	public void mirrorsTouchesKeysAndBackTwiceLeaves() throws Exception {
		org.robolectric.android.controller.ActivityController<RtouchActivity> c = openRemoteScreen();
		RtouchActivity r = c.get();
		// Touches are sent only after mirroring is up and the PLAY command has reached the TV.
		waitFor(() -> TvStandIn.isMirroring() && TvStandIn.commands().contains("rtsp PLAY rtsp://127.0.0.2:8555/aacAudioTest"));
		idle(300);
		View pad = r.findViewById(R.id.linear_glview);
		long t = android.os.SystemClock.uptimeMillis();
		// Half width and a quarter height, so the TV must get "down 0.500,0.250" and then a
		// matching up.
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.mWidthClnt / 2, r.mHeightClnt / 4, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.mWidthClnt / 2, r.mHeightClnt / 4, 0));
		assertEquals(java.util.List.of("down 0.500,0.250", "up 0.500,0.250"), TvStandIn.touches());
		// The five buttons, in this order, must send back, home, menu, volume_up and volume_down;
		// keysArrive checks that order.
		r.findViewById(R.id.btn_back).performClick();
		r.findViewById(R.id.btn_home).performClick();
		r.findViewById(R.id.btn_recent).performClick();
		r.findViewById(R.id.btn_gyro_left).performClick();
		r.findViewById(R.id.btn_gyro).performClick();
		keysArrive("back", "home", "menu", "volume_up", "volume_down");
		// The first Back only arms the exit; the second one finishes the activity.
		r.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(r.isFinishing());
		r.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(r.isFinishing());
		// Destroying the activity must end the mirroring, which is checked next.
		c.pause().stop().destroy(); // leaving stops the mirroring and its sound
		assertFalse(TvStandIn.isMirroring());
	}

	@Test
	public void secondFingerKeepsMovingAfterFirstLifts() throws Exception {
		org.robolectric.android.controller.ActivityController<RtouchActivity> c = openRemoteScreen();
		RtouchActivity r = c.get();
		waitFor(() -> TvStandIn.isMirroring());
		idle(300);
		View pad = r.findViewById(R.id.linear_glview);
		float w = r.mWidthClnt, h = r.mHeightClnt;
		long t = android.os.SystemClock.uptimeMillis();
		// Finger 0 goes down at a quarter width. Finger 1 then joins at three quarters, with
		// pointer index 1 shifted into the action bits.
		pad.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_DOWN, new int[] {0}, w / 4, h / 2));
		pad.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				new int[] {0, 1}, w / 4, h / 2, w * 3 / 4, h / 2));
		// ACTION_POINTER_UP without index bits means pointer index 0, so finger 0 lifts and finger
		// 1 stays.
		pad.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_UP, new int[] {0, 1}, w / 4, h / 2, w * 3 / 4, h / 2));
		// Earlier touches are cleared, so only the move below is compared.
		TvStandIn.touches().clear();
		// Only id 1 is left, moving to the middle, and "move 0.500,0.500" must follow. That shows
		// the pad keeps tracking finger 1 after finger 0 lifts.
		pad.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, new int[] {1}, w / 2, h / 2));
		assertEquals(java.util.List.of("move 0.500,0.500"), TvStandIn.touches());
		c.pause().stop().destroy();
	}

	/** A touch event with the given pointer ids and x,y pairs. */
	private static MotionEvent fingers(long t, int action, int[] ids, float... xy) {
		// Pointer i takes x from xy[2i] and y from xy[2i+1], so xy needs two values per id.
		MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			p[i] = new MotionEvent.PointerProperties();
			p[i].id = ids[i];
			c[i] = new MotionEvent.PointerCoords();
			c[i].x = xy[2 * i];
			c[i].y = xy[2 * i + 1];
		}
		// Down and event time are both t. The pointer count is ids.length; meta state, button
		// state, device, edge flags, source and flags are 0, and x and y precision are 1.
		return MotionEvent.obtain(t, t, action, ids.length, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void oneBackOnWaitDialogDoesNotLeave() throws Exception {
		org.robolectric.android.controller.ActivityController<RtouchActivity> c = openRemoteScreen();
		RtouchActivity r = c.get();
		waitFor(() -> TvStandIn.isMirroring());
		idle(300);
		// Called directly so the wait dialog is up before Back is sent.
		r.receiveServerInfo();
		android.app.Dialog wait = r.mWaitDlgServerInfo;
		// The key goes to the dialog, not the activity, so Back may only close the dialog.
		wait.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		wait.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(r.isFinishing());
		waitFor(() -> !wait.isShowing());
		c.pause().stop().destroy();
	}

	@Test
	public void silentTvShowsConnectPageNotDetected() throws Exception {
		startApp();
		menu(R.id.menu_remoteScreen);
		pickTv();
		// the TV is listed and picked, then stops answering the mirroring search
		TvStandIn.stop();
		Intent i;
		while ((i = shadowOf(act).getNextStartedActivity()) != null
				&& !RtouchActivity.class.getName().equals(i.getComponent().getClassName())) {
			// other screens started on the way
		}
		RtouchActivity r = Robolectric.buildActivity(RtouchActivity.class, i).setup().get();
		// Instead of mirroring, the screen must show a ConnectPageDialog and the
		// server_not_detected toast.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConnectPageDialog && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(r.getString(R.string.server_not_detected), ShadowToast.getTextOfLatestToast());
		assertFalse(TvStandIn.isMirroring());
	}
}
