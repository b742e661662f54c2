/*
 * Sets up process-wide services when the app starts: registers the app with Agnes analytics,
 * builds a SlidingMenu, records the Wi-Fi IP and starts CDE. A broadcast receiver follows CDE
 * state. The instance and the last IP are exposed through static getters, so they are null until
 * onCreate has run. A cde_ready broadcast sets IsCDEReady, and a CDEStop broadcast or onTerminate
 * stops the helper and unregisters the receiver.
 */
package cn.com.daldenia.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.letv.live.data.CDEUtil;
import com.letv.pp.func.CdeHelper;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;
import com.letv.tracker.agnes.Agnes;
import com.letv.tracker.agnes.App;
import com.letv.tracker.enums.AppType;

public class HostInfo extends Application {
	private static HostInfo context;
	public static final String SLEEP_INTENT = "com.letv.smartControl.sleep.intent";
	private final String TAG = "DPKKApplication";
	SlidingMenu menu;
	private CDEStatusReceiver mReceiver;
	private CdeHelper mCdeHelper;
	public static boolean IsCDEReady = false;
	private static String localIp;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Agnes is set up first, and the resulting App is stored in ReportUtil for later reports.
		initAnges();
		menu = new SlidingMenu(this);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.65f);
		menu.setMenu(R.layout.menu_frame);
		menu.showMenu();
		updateIP();
		// Assigned only after updateIP, so getContext() returns null during the IP lookup.
		context = this;
		mReceiver = new CDEStatusReceiver();
		// Three actions are registered, but onReceive acts only on cde_ready and CDEStop;
		// Letv_CDE_Action is only logged.
		IntentFilter i = new IntentFilter("Letv_CDE_Action");
		i.addAction("com.letv.pp.action.cde_ready");
        i.addAction("LetvAction.CDEStop");
        registerReceiver(mReceiver, i);
        startCde();
	}
	
	private void initAnges() {
		Agnes.getInstance().setContext(this);
		Agnes.getInstance().getConfig().enableLog();

		Agnes agnes = Agnes.getInstance();
		App app;
		// Uses the AppType constant when it exists, otherwise looks the app up by the same name as
		// a string.
		if (AppType.isExsited("LetvDpkk")) {
			app = agnes.getApp(AppType.LetvDpkk);
		} else {
			app = agnes.getApp("LetvDpkk");
		}
		app.run();
		app.ready();
		agnes.report(app);
		ReportUtil.getInstance().setApp(app);
	}

	private void startCde() {
		CDEUtil.getInstance().initCDE();
		mCdeHelper = CDEUtil.getInstance().getmCdeHelper();
	}

	public static Context getContext() {
		return context;
	}

	public static String getLocalIp() {
		return localIp;
	}

	public SlidingMenu getMenu() {
		return menu;
	}

	public void updateIP() {
		Engine.setLocalIP(getLocalIpAddress());
	}

	public CdeHelper getCdeHelper() {
		return mCdeHelper;
	}

	/**
	 * WifiInfo packs the address with the first octet in the low byte, so 0x0101A8C0 gives
	 * 192.168.1.1. When there is no connection info, "" is returned and localIp keeps its old
	 * value. An address of 0 stores "" in localIp.
	 */
	private String getLocalIpAddress() {
		String ipaddress = "";
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiinfo = wifiManager.getConnectionInfo();
		if (wifiinfo == null) {
			return "";
		}
		int ip = wifiinfo.getIpAddress();
		if (ip != 0)
			ipaddress = ((ip >> 0) & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
					+ ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
		LetvLog.d("HostInfo", "getHostIP ip = " + ipaddress);
		localIp = ipaddress;
		return ipaddress;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		stopCde();
	}

	/**
	 * mReceiver is cleared after it is unregistered, so a second call, from the broadcast and then
	 * onTerminate, does not unregister it twice.
	 */
	public void stopCde() {
		if (mCdeHelper != null) {
			mCdeHelper.stop();
		}
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	/**
	 * Stops CDE through CDEUtil only if it was started; the receiver stays registered.
	 */
	public void exitApp() {
		if (CDEUtil.getInstance().isCDEStarted()) {
			CDEUtil.getInstance().stopCDE();
		}
	}

	class CDEStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				LetvLog.d(TAG, "CDE intent is null return!");
				return;
			} else {
				LetvLog.d(TAG, "CDE intent is " + intent.getAction());
			}
			if ("com.letv.pp.action.cde_ready".equals(intent.getAction())) {
				IsCDEReady = true;
			} else if ("LetvAction.CDEStop".equalsIgnoreCase(intent.getAction())) {
				stopCde();
				LetvLog.d(TAG, "stop the CDE");
			}
		}
	}
}
