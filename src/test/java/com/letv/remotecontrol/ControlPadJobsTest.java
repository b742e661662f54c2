/*
 * Tests the gesture pad and the mouse pad against the keys and mouse moves that TvStandIn records.
 * drag sends a down, four evenly spaced moves and an up, idling in between, so the pads see a
 * short, fast stroke. The pads are opened through the title popup and waited for with JobsBase
 * helpers.
 */
package com.letv.remotecontrol;

import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import android.view.View;

import com.letv.smartControl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.TvStandIn;

/** Job 5: gestures (fling = arrows, tap = OK, side strips = channel/volume) and the mouse pad and wheel reach the TV. */
@RunWith(RobolectricTestRunner.class)
public class ControlPadJobsTest extends JobsBase {

	/** A finger drawn from (x0,y0) to (x1,y1) in 40 ms. */
	private static void drag(View v, float x0, float y0, float x1, float y1) {
		long t = android.os.SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		// Each move lies i quarters of the way along; for example, from x0 = cx+80 to x1 = cx-80
		// the moves land at cx+40, cx, cx-40 and cx-80, 10 ms apart.
		for (int i = 1; i <= 4; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4,
					y0 + (y1 - y0) * i / 4, 0));
			idle(20);
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y1, 0));
		// The trailing idle lets the pad finish its handling of the up before the next stroke
		// begins.
		idle(100);
	}

	@Test
	public void gestureFlingsAndTapReachTv() throws Exception {
		connected();
		popup(R.id.letv_suchcontent_title, R.id.gestrue_control_indicator);
		View pad = waitForView(() -> act.findViewById(R.id.gestureControl));
		// Strokes start from the pad's centre, away from the side strips: right to left gives
		// left, bottom to top gives up, and a still down and up gives ok.
		float cx = pad.getWidth() / 2f, cy = pad.getHeight() / 2f;
		drag(pad, cx + 80, cy, cx - 80, cy);
		drag(pad, cx, cy + 80, cx, cy - 80);
		touch(pad, MotionEvent.ACTION_DOWN, cx, cy);
		touch(pad, MotionEvent.ACTION_UP, cx, cy);
		keysArrive("left", "up", "ok");
		// the side strips: channel on the left edge, volume on the right
		drag(pad, 10, cy + 60, 10, cy - 60);
		drag(pad, pad.getWidth() - 10, cy - 60, pad.getWidth() - 10, cy + 60);
		keysArrive("channel_up", "volume_down");
	}

	@Test
	public void mousePadMovesClicksAndWheelScrolls() throws Exception {
		connected();
		popup(R.id.letv_suchcontent_title, R.id.mouse_control_indicator);
		View pad = waitForView(() -> act.findViewById(R.id.imageButton_mouse));
		// The drag across the mouse pad must produce at least one mouse entry before the tap,
		// which must send mouse_press.
		drag(pad, 10, 10, 60, 40);
		waitFor(() -> !TvStandIn.mouse().isEmpty());
		touch(pad, MotionEvent.ACTION_DOWN, 30, 30);
		touch(pad, MotionEvent.ACTION_UP, 30, 30);
		keysArrive("mouse_press");
		View wheel = act.findViewById(R.id.wheel);
		int[] at = new int[2];
		// The wheel's screen position gives the stroke's start, which runs from one pixel inside
		// its top to one inside its bottom and must send mouse_wheel_down.
		wheel.getLocationOnScreen(at);
		float x = at[0] + wheel.getWidth() / 2f;
		drag(wheel, x, at[1] + 1, x, at[1] + wheel.getHeight() - 1);
		keysArrive("mouse_wheel_down");
		// The first mouse entry must not begin with "0,0", so the drag moved the pointer by a
		// non-zero amount.
		assertFalse(TvStandIn.mouse().get(0).startsWith("0,0"));
	}
}
