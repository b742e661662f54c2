// Stand-in for the setup channel of the native mirroring library (libNativePlayer) behind
// NativeSetup: Open connects to the TV stand-in at RtouchActivity.mServerIP; the display info,
// mirroring start/stop, soft keys (back, home), server id and jpeg quality go through it.
package com.renvivo.shadows;

import com.renvivo.RemoTouch.TVController.cast.NativeSetup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.TvStandIn;

@Implements(NativeSetup.class)
public class ShadowNativeSetup {

	/** The TV address RtouchActivity has settled on (its static mServerIP). */
	static String serverIp() {
		try {
			return (String) Class.forName("com.renvivo.RemoTouch.TVController.rtouch.RtouchActivity", true,
					ShadowNativeSetup.class.getClassLoader()).getField("mServerIP").get(null);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	@Implementation
	protected static boolean Open() {
		return TvStandIn.mirrorOpen("setup", serverIp());
	}

	@Implementation
	protected static boolean Close() {
		TvStandIn.mirrorClose("setup");
		return true;
	}

	/** The id comes from the UDP answer's 40-byte buffer, NUL padding included. */
	@Implementation
	protected static void SetServerID(String id) {
		TvStandIn.mirror("server id " + (id == null ? null : id.replace("\u0000", "")));
	}

	@Implementation
	protected static void RequestMirroringStart() {
		TvStandIn.mirroring(true);
	}

	@Implementation
	protected static void RequestMirroringStop() {
		TvStandIn.mirroring(false);
	}

	@Implementation
	protected static void RequestMirroringJpegQuality(int quality) {
		TvStandIn.mirror("jpeg quality " + quality);
	}

	@Implementation
	protected static void RequestSoftKeyHome() {
		TvStandIn.softKey("home");
	}

	@Implementation
	protected static void RequestSoftKeyBack() {
		TvStandIn.softKey("back");
	}

	@Implementation
	protected static int GetGyroEnableStatus() {
		return TvStandIn.mirrorAlive() && TvStandIn.gyro ? 1 : 0;
	}

	@Implementation
	protected static void RequestShootMe() {
		// asks the TV for a frame; the picture itself is not drawn
	}

	@Implementation
	protected static void RequestDisplayInfo() {
		TvStandIn.askDisplayInfo();
	}

	@Implementation
	protected static boolean GetDisplayInfoFlag() {
		return TvStandIn.displayInfoReady();
	}

	@Implementation
	protected static float[] GetDisplayInfo() {
		return TvStandIn.displayInfoReady() ? TvStandIn.DISPLAY.clone() : new float[0];
	}
}
