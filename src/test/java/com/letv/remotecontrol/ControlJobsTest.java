/*
 * Checks that control-panel keys reach the TV through TvStandIn, which keeps the name of each key
 * it receives in TvStandIn.keys(). Most tests connect first through the JobsBase helpers, tap
 * views by id, idle for a time and assert arrivals. The last one stops TvStandIn first, so no key
 * can be received.
 */
package com.letv.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.letv.remotecontrol.fragments.Letv_DeviceFinder;
import com.letv.smartControl.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.TvStandIn;

/** Jobs 4, 5 and 8: the control panel's keys, number pad and hold-repeat reach the TV; unconnected, nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class ControlJobsTest extends JobsBase {

	@Test
	public void keysAndPanelKeysReachTvAndLongPressRepeats() throws Exception {
		connected();
		tap(R.id.iv_up, R.id.iv_left, R.id.iv_ok, R.id.back_btn, R.id.menu_btn, R.id.home_btn, R.id.setting_btn);
		keysArrive("up", "left", "ok", "return", "menu", "home", "setting");
		View down = act.findViewById(R.id.iv_down);
		// The long click starts the repeat; 1200 ms of idling lets it fire before the ACTION_UP
		// touch releases the key.
		down.performLongClick();
		idle(1200);
		touch(down, MotionEvent.ACTION_UP);
		// At least two "down" keys shows the key repeated; the count is then kept and compared
		// after 700 ms more, where any extra key would mean the repeat went on after the release.
		int n = Collections.frequency(TvStandIn.keys(), "down");
		assertTrue("down repeated " + n, n >= 2);
		idle(700);
		assertEquals("repeat stops on release", n, Collections.frequency(TvStandIn.keys(), "down"));
	}

	@Test
	public void numberPadMuteAndHeldVolume() throws Exception {
		connected();
		// popup is given the title and the number-pad indicator ids before the volume view is
		// waited for.
		popup(R.id.letv_suchcontent_title, R.id.numb_input_indicator);
		View vol = waitForView(() -> act.findViewById(R.id.control_vol_add));
		tap(R.id.numb_5, R.id.numb_0, R.id.control_mute);
		// Holding volume-up for 1000 ms between the down and the up must send it at least twice.
		touch(vol, MotionEvent.ACTION_DOWN);
		idle(1000);
		touch(vol, MotionEvent.ACTION_UP);
		keysArrive("num_5", "num_0", "mute", "volume_up");
		assertTrue(Collections.frequency(TvStandIn.keys(), "volume_up") >= 2);
	}

	@Test
	public void notConnectedKeysSendNothingAndTitleOpensFinder() throws Exception {
		TvStandIn.stop();
		startApp();
		tap(R.id.iv_up, R.id.home_btn);
		idle(300);
		// With TvStandIn stopped the taps must leave its key list empty, and the title then puts
		// Letv_DeviceFinder in content_frame.
		assertTrue(TvStandIn.keys().isEmpty());
		tap(R.id.letv_suchcontent_title);
		idle(300);
		assertTrue(act.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Letv_DeviceFinder);
	}
}
