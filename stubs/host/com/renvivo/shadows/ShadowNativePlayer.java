// Stand-in for the native GL player (libNativePlayer) behind NativePlayer: Render draws nothing and
// reports the picture channel as RviewerRenderer reads it: 2 when the TV's frames start (mirroring on
// the setup channel), 0 when they stop, 1 (nothing to report) otherwise.
package com.renvivo.shadows;

import com.renvivo.RemoTouch.TVController.cast.NativePlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.TvStandIn;

@Implements(NativePlayer.class)
public class ShadowNativePlayer {

	private static boolean lastUp;

	@Implementation
	protected static synchronized int Render() {
		boolean up = TvStandIn.mirrorAlive() && TvStandIn.isMirroring();
		int r = up == lastUp ? 1 : up ? 2 : 0;
		lastUp = up;
		return r;
	}
}
