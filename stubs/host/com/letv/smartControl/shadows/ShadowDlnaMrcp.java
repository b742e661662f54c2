// Stand-in for the native DLNA renderer control point (libmrcp and the UPnP libraries) behind
// com.letv.DlnaMrcp.DlnaMrcp.
package com.letv.smartControl.shadows;

import com.letv.DlnaMrcp.DlnaMrcp;

import java.lang.reflect.Method;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.TvStandIn;

/**
 * While the UPnP stack runs (nativeMrcpStartAll, or the control point's
 * TvCtrlPointStart) it lists the TV stand-in's renderer and drives it: url set (= set and play),
 * play/pause/stop/seek, volume, position info, exit push. dmr_state: 1 transitioning, 2 playing,
 * 3 stopped, 4 paused. Calls for another uuid, or with the TV away, return -1 (info: null). Calls
 * back DlnaMrcp.newaddrenderUuid when the renderer appears, renderchangestate when its state
 * changes, RefreshDeviceCallback.mrcpPlayResultNotify after a url is set.
 */
@Implements(DlnaMrcp.class)
public class ShadowDlnaMrcp {

	private static volatile boolean started;
	private static boolean announced;
	private static String lastState;

	static {
		TvStandIn.addListener(ShadowDlnaMrcp::tvChanged);
	}

	private static boolean present() {
		return (started || ShadowUpnpSearchActivity.started) && TvStandIn.isRunning();
	}

	private static boolean tv(String uuid) {
		return present() && TvStandIn.DMR_UUID.equals(uuid);
	}

	/** The TV's part of a call for uuid: 0, or -1 when uuid is not the TV's renderer or the TV is away. */
	private static int onTv(String uuid, Runnable part) {
		if (!tv(uuid)) {
			return -1;
		}
		part.run();
		return 0;
	}

	static int code(String state) {
		return TvStandIn.PLAYING.equals(state) ? 2 : TvStandIn.PAUSED.equals(state) ? 4
				: TvStandIn.TRANSITIONING.equals(state) ? 1 : 3;
	}

	@Implementation
	protected static int nativeMrcpStartAll() {
		started = true;
		tvChanged();
		return 0;
	}

	@Implementation
	protected static int nativeMrcpStopAll() {
		started = false;
		tvChanged();
		return 0;
	}

	@Implementation
	protected static int nativeMrcpRefreshdevies() {
		synchronized (ShadowDlnaMrcp.class) {
			announced = false;
		}
		tvChanged();
		return 0;
	}

	@Implementation
	protected static String nativedlnaMrcpgetMrList() {
		if (!present() || !TvStandIn.searchable()) {
			return "{\"dmr_count\":0,\"devices\":[]}";
		}
		return "{\"dmr_count\":1,\"devices\":[{\"dmr_uuid\":\"" + TvStandIn.DMR_UUID + "\",\"dmr_name\":\""
				+ TvStandIn.NAME + "\",\"dmr_M_volume\":\"" + TvStandIn.volume() + "\"}]}";
	}

	@Implementation
	protected static int nativedlnaMrcpurlInfoSet(String uuid, String url, String didl, int vol) {
		if (!tv(uuid)) {
			return -1;
		}
		TvStandIn.setUri(url, didl);
		callback("com.letv.DlnaMrcp.RefreshDeviceCallback", "mrcpPlayResultNotify", new Class<?>[] { int.class }, 0);
		return 0;
	}

	@Implementation
	protected static int nativedlnaMrcp_play_Start(String uuid) {
		return onTv(uuid, TvStandIn::play);
	}

	@Implementation
	protected static int nativedlnaMrcp_play_Pause(String uuid) {
		return onTv(uuid, TvStandIn::pause);
	}

	@Implementation
	protected static int nativedlnaMrcp_play_Stop(String uuid) {
		return onTv(uuid, TvStandIn::stopPlayback);
	}

	/** time is "HH:MM:SS". */
	@Implementation
	protected static int nativedlnaMrcp_play_Seek(String uuid, String time) {
		String[] t = time == null ? new String[0] : time.split(":");
		if (!tv(uuid) || t.length != 3) {
			return -1;
		}
		try {
			TvStandIn.seek(((Long.parseLong(t[0]) * 60 + Long.parseLong(t[1])) * 60 + Long.parseLong(t[2])) * 1000);
		} catch (NumberFormatException e) {
			return -1;
		}
		return 0;
	}

	@Implementation
	protected static int nativedlnaMrcpsetVolume(String uuid, int volume) {
		return onTv(uuid, () -> TvStandIn.setVolume(volume));
	}

	@Implementation
	protected static int native_dlnaMrcpExitPush(String uuid) {
		return onTv(uuid, TvStandIn::exitPush);
	}

	/** Asks the renderer for its transport state; the answer shows in getPositionInfo. */
	@Implementation
	protected static void nativedlnaMrcpgetTransportInfo(String uuid) {
		if (tv(uuid)) {
			TvStandIn.transportState();
		}
	}

	@Implementation
	protected static String nativedlnaMrcpgetPositionInfo(String uuid) {
		if (!tv(uuid)) {
			return null;
		}
		return "{\"dmr_position\":\"" + TvStandIn.time(TvStandIn.positionMs()) + "\",\"dmr_totaltime\":\""
				+ TvStandIn.time(TvStandIn.durationMs()) + "\",\"dmr_state\":" + code(TvStandIn.transportState())
				+ ",\"dmr_M_volume\":" + TvStandIn.volume() + ",\"dmr_M_mute\":" + (TvStandIn.muted() ? 1 : 0) + "}";
	}

	/** Announces the renderer when it appears and reports its state changes, as the native library does. */
	static synchronized void tvChanged() {
		boolean p = present();
		if (p && TvStandIn.searchable() && !announced) {
			announced = true;
			callback(DlnaMrcp.class.getName(), "newaddrenderUuid", new Class<?>[] { String.class }, TvStandIn.DMR_UUID);
		}
		if (!p) {
			announced = false;
		}
		String s = p ? TvStandIn.transportState() : null;
		if (s != null && lastState != null && !s.equals(lastState)) {
			callback(DlnaMrcp.class.getName(), "renderchangestate", new Class<?>[] { String.class, int.class },
					TvStandIn.DMR_UUID, code(s));
		}
		lastState = s;
	}

	private static void callback(String cls, String name, Class<?>[] types, Object... args) {
		try {
			Method m = Class.forName(cls, true, ShadowDlnaMrcp.class.getClassLoader()).getDeclaredMethod(name, types);
			m.setAccessible(true);
			m.invoke(null, args);
		} catch (ReflectiveOperationException e) {
			// a callback that throws ends here, as on the native thread
		}
	}
}
