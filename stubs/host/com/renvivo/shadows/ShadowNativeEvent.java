// Stand-in for the touch channel of the native mirroring library (libNativePlayer) behind
// NativeEvent: Open connects to the TV stand-in at RtouchActivity.mServerIP, touches (the first of
// each pair; the second, channel 1, only closes the frame) and sensor values go to it.
package com.renvivo.shadows;

import com.renvivo.RemoTouch.TVController.cast.NativeEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.TvStandIn;

@Implements(NativeEvent.class)
public class ShadowNativeEvent {

	@Implementation
	protected static boolean Open() {
		return TvStandIn.mirrorOpen("touch", ShadowNativeSetup.serverIp());
	}

	@Implementation
	protected static boolean Close() {
		TvStandIn.mirrorClose("touch");
		return true;
	}

	/** Called as (touch id, action, x, y, pointer index, pointer count, channel); x and y are 0..1 of the view. */
	@Implementation
	protected static void TouchInput(int id, int action, float x, float y, int index, int count, int channel) {
		if (channel == 0) {
			TvStandIn.touch(id, action, x, y);
		}
	}

	@Implementation
	protected static void SensorInput(int eventid, float values0, float values1, float values2) {
		TvStandIn.sensor(eventid, values0, values1, values2);
	}
}
