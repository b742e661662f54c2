// Stand-in for the native UPnP control point (libixml, libthreadutil, libupnp, libmrcp,
// libphonecontroller) behind UpnpSearchActivity's static natives.
package com.letv.smartControl.shadows;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import standin.TvStandIn;

/**
 * Once started it finds the TV
 * stand-in while that runs (no SSDP: an in-process call), and passes keys, mouse, text and
 * actions to it. A udn reaches the TV when it is the TV's udn or was given the TV's address by
 * TvUpnpSetRemoteDeviceIP ("uuid:c1s..." / "uuid:other..." name the same device). Calls that
 * reach no TV return -1. When the list changes it calls RefreshDeviceCallback.refreshDeviceCallBack.
 */
@Implements(className = "com.letv.smartControl.ui.UpnpSearchActivity")
public class ShadowUpnpSearchActivity extends ShadowActivity {

	static volatile boolean started;
	private static final Map<String, String> linked = new ConcurrentHashMap<String, String>();
	private static boolean listed;

	static {
		TvStandIn.addListener(ShadowUpnpSearchActivity::listChanged);
	}

	@Implementation
	protected static int TvCtrlPointStart() {
		started = true;
		listChanged();
		ShadowDlnaMrcp.tvChanged();
		return 0;
	}

	@Implementation
	protected static int TvCtrlPointStop() {
		started = false;
		listChanged();
		return 0;
	}

	@Implementation
	protected static String TvCtrlPointGetDeviceList() {
		if (started && TvStandIn.searchable()) {
			return "{\"device_count\":1,\"devices\":[{\"device_udn\":\"" + TvStandIn.UDN + "\",\"device_name\":\""
					+ TvStandIn.NAME + "\"}]}";
		}
		return "{\"device_count\":0,\"devices\":[]}";
	}

	@Implementation
	protected static String TvCtrlPointGetDeviceUserName(String udn) {
		return TvStandIn.reaches(ipOf(udn)) ? TvStandIn.NAME : null;
	}

	@Implementation
	protected static String TvCtrlPointGetConnectedRemoteDeviceIp(String udn) {
		return ipOf(udn);
	}

	@Implementation
	protected static void TvUpnpSetRemoteDeviceIP(String udn, String ip) {
		if (udn != null && ip != null) {
			linked.put(udn, ip);
		}
	}

	/** Chooses the device the control point talks to; -1 when it cannot be reached. */
	@Implementation
	protected static int TvUpnpSetDeviceSearchState(String udn, boolean manufactKey, boolean search) {
		return TvStandIn.reaches(ipOf(udn)) ? 0 : -1;
	}

	@Implementation
	protected static int TvSendCtrolAction(String udn, String cmd) {
		return onTv(udn, () -> TvStandIn.key(cmd));
	}

	@Implementation
	protected static int TvSendCtrolActionWithParam(String udn, String action, String name, String value) {
		return onTv(udn, () -> TvStandIn.action(action, name, value));
	}

	@Implementation
	protected static int SendMouseDataByUpnp(String udn, int x, int y) {
		return onTv(udn, () -> TvStandIn.mouse(x, y));
	}

	@Implementation
	protected static int SendInputTextValueByUpnp(String udn, String text) {
		return onTv(udn, () -> TvStandIn.text(text));
	}

	/** The TV's part of a call for udn: 0, or -1 when udn does not reach the TV. */
	private static int onTv(String udn, Runnable part) {
		if (!TvStandIn.reaches(ipOf(udn))) {
			return -1;
		}
		part.run();
		return 0;
	}

	/** The address of the device named by udn, or null when the control point does not know it. */
	static String ipOf(String udn) {
		if (udn == null) {
			return null;
		}
		if (udn.equals(TvStandIn.UDN)) {
			return TvStandIn.isRunning() ? TvStandIn.ADDRESS : null;
		}
		String ip = linked.get(udn);
		return ip != null ? ip : linked.get(udn.replace("uuid:c1s", "uuid:").replace("uuid:other", "uuid:"));
	}

	private static synchronized void listChanged() {
		boolean now = started && TvStandIn.searchable();
		if (now != listed) {
			listed = now;
			try {
				Method m = Class.forName("com.letv.DlnaMrcp.RefreshDeviceCallback", true,
						ShadowUpnpSearchActivity.class.getClassLoader()).getMethod("refreshDeviceCallBack", String.class);
				m.invoke(null, TvCtrlPointGetDeviceList());
			} catch (ReflectiveOperationException e) {
				// a callback that throws ends here, as on the native thread
			}
		}
	}
}
