package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.letv.remotecontrol.JobHost;

import standin.PcShare;
import standin.RoomServer;
import standin.TrackerConfigServer;
import standin.TrackerReportServer;
import standin.TvStandIn;
import standin.WebServer;

/**
 * The host's part of the start, shared by the start runner and the start tests: the stand-ins, a
 * phone on Wi-Fi at 127.0.0.1 with the manifest's permissions, the main looper kept running, and
 * the screen read back (its texts, a PNG).
 */
public final class Phone {

	/**
	 * Set by startStandIns; null before it has run.
	 */
	private static TrackerReportServer report;
	private static TrackerConfigServer config;
	/**
	 * The toast texts last printed, compared by identity.
	 */
	private static Toast lastToast;

	private Phone() {
	}

	/** The TV, the web servers and the tracker's servers. */
	public static void startStandIns() throws Exception {
		if (System.getProperty("javax.net.ssl.trustStore") == null) {
			System.setProperty("javax.net.ssl.trustStore", WebServer.KEYSTORE);
			System.setProperty("javax.net.ssl.trustStorePassword", WebServer.PASSWORD);
		}
		TvStandIn.start();
		WebServer.start();
		ProxySelector.setDefault(new ProxySelector() { // the code's fixed addresses reach the web stand-in
			@Override
			public List<Proxy> select(URI u) {
				// String.valueOf turns a URI without a host into "null", which goes direct rather
				// than throwing.
				return List.of(String.valueOf(u.getHost()).startsWith("203.0.113.")
						? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(WebServer.ADDRESS, 80)) : Proxy.NO_PROXY);
			}

			// Failed connections are not retried another way.
			@Override
			public void connectFailed(URI u, SocketAddress a, IOException e) {
			}
		});
		report = new TrackerReportServer();
		report.start();
		config = new TrackerConfigServer();
		config.start();
		RoomServer.start(); // the older version's room, for its login
		if (Boolean.getBoolean("share")) {
			PcShare.start(); // -Dshare=true: home play's PC share (smbd; needs root and samba)
		}
	}

	/** The tracker's report server (what the app registered). */
	public static TrackerReportServer report() {
		return report;
	}

	/**
	 * The null checks cover a start that ended before the tracker servers were made.
	 */
	public static void stopStandIns() throws Exception {
		if (config != null) {
			config.stop();
		}
		if (report != null) {
			report.stop();
		}
		WebServer.stop();
		RoomServer.stop();
		TvStandIn.stop();
		PcShare.stop();
	}

	/**
	 * Grants what the manifest asks for and joins Wi-Fi at 127.0.0.1, telling the app as the
	 * system does (its sticky network broadcasts). As on a phone: unbinding a service does not
	 * call onServiceDisconnected (Robolectric's default does), and the tracker's Agnes service app
	 * is not installed (Robolectric connects it with a null binder; HostInfo's first bind, made
	 * before this runs, still gets one, which the tracker logs as "Failed to add listener").
	 */
	public static void setUp(Application app) throws Exception {
		// Off, so a client that unbinds is not told its service disconnected, as on a device.
		shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
		// Binds to this action get no service, as when the app providing it is absent.
		shadowOf(app).declareActionUnbindable("com.letv.agnes.REPORT_SERVICE");
		// Every permission the manifest requests is granted up front.
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS)
				.requestedPermissions);
		WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm.getConnectionInfo();
		// The connection reads as a completed association to network 1 at the loopback address.
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
		shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
		shadowOf(info).setSSID("standin");
		shadowOf(info).setNetworkId(1);
		wm.setWifiEnabled(true);
		android.net.DhcpInfo dhcp = new android.net.DhcpInfo(); // 127.0.0.1/24, as a phone's Wi-Fi, low byte first
		dhcp.ipAddress = 0x0100007f;
		dhcp.netmask = 0x00ffffff;
		shadowOf(wm).setDhcpInfo(dhcp);
		// The same connected Wi-Fi info is both the Wi-Fi entry and the active network, so code
		// asking either way sees Wi-Fi.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setBackgroundDataSetting(true);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance( // the phone drops it on Wi-Fi
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
		shadowOf(cm).setActiveNetworkInfo(wifi);
		// Sticky, so receivers registered now and later both get the network state.
		app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_NETWORK_INFO, wifi).putExtra(WifiManager.EXTRA_WIFI_INFO, info));
		app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
		((cn.com.daldenia.util.HostInfo) app).updateIP(); // as a network change does; it started before Wi-Fi was on
		// Runs the broadcasts and the IP update's posts before the caller goes on.
		settle(200);
	}

	/** Runs the main looper for about ms, with the clock kept in step, so that threads' posts land. */
	public static void settle(long ms) throws InterruptedException {
		// Works in 50 ms slices: the looper's clock advances 50 ms and runs what became due, then
		// 50 ms of real time lets threads post. ms 500 makes ten slices, any ms from 1 to 50 makes
		// one, and 0 makes none.
		for (long t = 0; t < ms; t += 50) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
		// A final idle runs what the last sleep let threads post, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts shown, one per line ("id: text"), then the dialog, the popup and the last toast. */
	public static String texts(Activity act) {
		StringBuilder sb = new StringBuilder();
		walk(act.getWindow().getDecorView(), sb);
		// Only the latest dialog is checked, so an older one still showing beneath it is not
		// printed.
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			sb.append("-- dialog\n");
			walk(d.getWindow().getDecorView(), sb);
		}
		android.widget.PopupWindow p = shadowOf(act.getApplication()).getLatestPopupWindow();
		if (p != null && p.isShowing()) {
			sb.append("-- popup\n");
			walk(p.getContentView(), sb);
		}
		Toast toast = ShadowToast.getLatestToast();
		// A toast is printed in one step only, even while it stays the latest.
		if (toast != null && toast != lastToast) { // a new one: its text, or the texts of its own view
			lastToast = toast;
			// A toast with its own view prints that view's texts joined by spaces; a plain one
			// prints its text.
			sb.append("-- toast: ").append(toast.getView() != null ? String.join(" ", JobHost.texts(toast.getView()))
					: ShadowToast.getTextOfLatestToast()).append('\n');
		}
		return sb.toString();
	}

	/** Whether v is shown and lies on the screen (not, say, on a pager's page beside it). */
	static boolean onScreen(View v) {
		// getGlobalVisibleRect is false when no part of the view lies in its window, which leaves
		// out a pager's side pages that still count as shown.
		return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
	}

	private static void walk(View v, StringBuilder sb) {
		// A view off the screen is skipped together with everything inside it.
		if (!onScreen(v)) {
			return;
		}
		// Empty texts are left out, and line breaks become spaces so each view stays on one line.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(idName(v)).append(": ").append(((TextView) v).getText().toString().replace('\n', ' '))
					.append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				walk(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/**
	 * An id that is not a resource (a generated one) makes getResourceEntryName throw, and prints
	 * as # and hex, e.g. #1f for id 31.
	 */
	public static String idName(View v) {
		try {
			return v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return "#" + Integer.toHexString(v.getId());
		}
	}

	/** Draws the activity's window (and a dialog over it) into target/name.png. */
	public static File png(Activity act, String name) throws Exception {
		View decor = act.getWindow().getDecorView();
		// At least 1x1, since createBitmap rejects a zero size, which a window not yet laid out
		// has.
		Bitmap bmp = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		decor.draw(c);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			View dv = d.getWindow().getDecorView();
			// Centres the dialog over the window: a 600x400 dialog on 720x1280 is drawn from (60,
			// 440).
			c.translate((bmp.getWidth() - dv.getWidth()) / 2f, (bmp.getHeight() - dv.getHeight()) / 2f);
			dv.draw(c);
		}
		// Relative to the working directory; a file of the same name is overwritten.
		File f = new File("target", name + ".png");
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			// PNG is lossless, so the quality 100 changes nothing.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}
}
