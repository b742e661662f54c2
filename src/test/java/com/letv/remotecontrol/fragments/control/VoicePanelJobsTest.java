/*
 * Press-to-talk test. After connecting, a touch-down on the panel's voice view must send start
 * commands on both of the TV's voice channels, and the touch-up must send the matching stop
 * commands. Recognition then returns WebServer's heard phrase, which must reach TvStandIn both as
 * a voice result and inside a lele result.
 */
package com.letv.remotecontrol.fragments.control;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.letv.remotecontrol.JobHost;
import com.letv.remotecontrol.JobsBase;
import com.letv.smartControl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.TvStandIn;
import standin.WebServer;

/** Job: press-to-talk on the control panel; press and release reach the TV, the heard text comes back. */
@RunWith(RobolectricTestRunner.class)
public class VoicePanelJobsTest extends JobsBase {

	@Test
	public void pressAndReleaseTalkAndTextComesBack() throws Exception {
		JobHost.startWeb();
		WebServer.setHeardPhrase("play the news");
		connected();
		View voice = act.findViewById(R.id.voice);
		long down = SystemClock.uptimeMillis();
		voice.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
		waitFor(() -> TvStandIn.commands().contains("voice talk start") && TvStandIn.commands().contains("lele talk start"));
		// The button is held for 800 ms so the talk lasts a while before release.
		idle(800);
		// The UP event keeps the DOWN's down time, so the view treats it as the end of the same
		// press.
		voice.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
		waitFor(() -> TvStandIn.commands().contains("voice talk stop") && TvStandIn.commands().contains("lele talk stop"));
		// the phone's recognisers hear it; the text goes back to the TV on both channels
		waitFor(() -> TvStandIn.commands().contains("voice result play the news"));
		waitFor(() -> TvStandIn.commands().stream().anyMatch(c -> c.startsWith("lele result") && c.contains("play the news")));
	}
}
