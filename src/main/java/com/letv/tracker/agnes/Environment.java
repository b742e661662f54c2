/*
 * Collects device, OS, SIM, network, storage and account details into shared beans (Hardware, OS,
 * Network, Phone, Bootup), which RequestBuilder turns into environment requests, and keeps them
 * current through broadcast receivers and a settings observer. init must run first: it sets
 * context, prefs and tm, fills each bean in its own guarded step, gathers step failures into one
 * error report, and registers the receivers. The first buildMessage sends the full state and sets
 * the reported flag. Later builds send only the updateInfo map, which is then replaced with an
 * empty one. The "agnes" preferences cache the start id, boot time, IMEI and baseband version
 * across restarts.
 */
package com.letv.tracker.agnes;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.letv.tracker.env.Battery;
import com.letv.tracker.env.Bootup;
import com.letv.tracker.env.CameraBean;
import com.letv.tracker.env.ExternalStorage;
import com.letv.tracker.env.Hardware;
import com.letv.tracker.env.OS;
import com.letv.tracker.env.Phone;
import com.letv.tracker.env.Screen;
import com.letv.tracker.env.SimCard;
import com.letv.tracker.error.ExceptionHandler;
import com.letv.tracker.error.TrackerException;
import com.letv.tracker.error.TrackerServerException;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker.msg.recorder.EnvUtil;
import com.letv.tracker.msg.sbean.Env;
import com.letv.tracker.msg.sbean.Message;
import com.letv.tracker.msg.sender.EnvSender;
import com.letv.tracker.util.Algorithm;
import com.letv.tracker.util.AndroidSysUtil;
import com.letv.tracker.util.TrackerLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Implements the Message hooks that the tracker queue calls: buildMessage, sendToServer and
 * saveToLocal. The queue id passed to the last two is not used here.
 */
public final class Environment extends Message {

	private static final String TAG = "AgnesTracker_Environment";

	private static final String ACCOUNT_TYPE = "com.letv";

	// Environment related stuff

	private static final String LEUI_EXP_PROGRAM_ENABLED = "leui_exp_program_enabled";
	/**
	 * Only the first line is read, and its second whitespace-separated token is stored as the
	 * memory capacity.
	 */
	private static final String MEM_INFO = "/proc/meminfo";
	/**
	 * Only the first line is read; its tokens from the third onward form the CPU architecture
	 * string.
	 */
	private static final String CPU_INFO = "/proc/cpuinfo";
	/**
	 * Listed by getCpuNumCores, which counts the entries whose names match cpu followed by one
	 * digit.
	 */
	private static final String CPU_PATH = "/sys/devices/system/cpu/";
	/**
	 * Keys into the map returned by AndroidSysUtil.getProps(). getHardwareInfo, getOSInfo and the
	 * IMEI retry thread look values up by these keys.
	 */
	private static final String PROPERTY_ANDROID_VERSION = "ro.build.version.release";
	private static final String PROPERTY_BUILD_INCREMENTAL = "ro.build.version.incremental";
	private static final String PROPERTY_BUILD_MODEM_VERSION = "gsm.version.baseband";
	private static final String PROPERTY_BUILD_TAG = "ro.build.tags";
	private static final String PROPERTY_BUILD_ID = "ro.build.id";
	private static final String PROPERTY_LETV_BRANCH = "ro.letv.release.branch";
	private static final String PROPERTY_LETV_RELEASE = "ro.letv.release.tag";
	/**
	 * accountChangeReceiver handles all four account actions the same way: it re-reads the account
	 * list into phone.
	 */
	private static final String LETV_ACCOUNT_LOGIN = "com.letv.android.account.ACTION_LOGIN";
	private static final String LETV_ACCOUNT_LOGOUT = "com.letv.android.account.ACTION_LOGOUT";
	private static final String LETV_ACCOUNT_LOGOUT_SAVE = "com.letv.android.account.ACTION_LOGOUT_SAVE";
	private static final String LETV_ACCOUNT_TOKEN_UPDATE = "com.letv.android.account.ACTION_TOKEN_UPDATE";

	/**
	 * Set in init, which polls until it is non-null. update() fetches it again only if it is still
	 * null.
	 */
	private TelephonyManager tm;

	private Context context;
	/**
	 * Shared with prefEditor by every cache write in this class. Each write calls commit(), so it
	 * is stored synchronously.
	 */
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;

	private Hardware hardware;
	private OS os;
	private com.letv.tracker.env.Network network;
	private Phone phone;
	private Bootup bootup;

	/**
	 * Volatile because the settings observer writes it from its Handler's thread, while
	 * isUserAllowed may read it from other threads. Only the value 1 grants permission. A missing
	 * setting reads as 0 at startup.
	 */
	private volatile int dataTransfer;

	/**
	 * Kept in a field so cleanup can unregister it.
	 */
	private ContentObserver dataTransferObserver;
	/**
	 * A TreeMap, so RequestBuilder.buildUpdate sees the keys in sorted order. The IMEI retry
	 * thread fills it, and buildMessage replaces it after each update request.
	 */
	private Map<String, String> updateInfo = new TreeMap<String, String>();

	/**
	 * Set to false when initBootInfo reuses a cached start id. This suppresses the full
	 * environment report at the end of init.
	 */
	private boolean isFirstLaunch = true;
	/**
	 * Cleared together with isFirstLaunch. The IMEI retry thread reports its update only while
	 * this is still true.
	 */
	private boolean isFirstUpdate = true;
	private boolean reported;
	private EnvironmentRequestProto.EnvironmentRequest toSend;

	/**
	 * Package-private constructor. bootup and phone stay null until init, or update(), fills them.
	 */
	Environment() {
		hardware = new Hardware();
		os = new OS();
		network = new com.letv.tracker.env.Network();
	}

	/**
	 * The first call builds the full request and marks the environment reported, so every later
	 * call builds only the delta from updateInfo. The map is then replaced, so each delta is sent
	 * once. Example: the first send carries everything; a later IMEI change sends only fimei and
	 * imei.
	 */
	@Override
	public void buildMessage() {
		if (!isReported()) {
			setReported(true);
			toSend = RequestBuilder.build(this);
		} else {
			toSend = RequestBuilder.buildUpdate(this);
			this.clearUpdateInfo();
		}
	}

	/**
	 * Builds and sends the request. On success the request is dropped. A server-side failure wraps
	 * the request in Env and hands it to MyApp's failed-message queue with id 0. Any other tracker
	 * failure writes it to a file. Both failures are rethrown to the caller.
	 */
	@Override
	public void sendToServer(int queueId) {
		buildMessage();
		if (toSend != null) {
			try {
				// send
				EnvSender.getInstance().send(toSend);
				// Clearing toSend marks the request as delivered, so only failed requests are kept
				// or written.
				toSend = null;
				TrackerLog.log(TAG, "", "Send success.");
			} catch (TrackerServerException e) {
				MyApp.getInstance().putFailedMsg(new Env(toSend), 0);
				throw e;
			} catch (TrackerException e) {
				// write to file
				EnvUtil.writeOneReq(toSend);
				throw e;
			}
		}
	}

	/**
	 * Building here also sets the reported flag or consumes updateInfo, just as a send does. The
	 * result goes to the unsent-request store instead of the network.
	 */
	@Override
	public void saveToLocal(int queueId) {
		TrackerLog.log(TAG, "", "saveToLocal:env");
		buildMessage();
		EnvUtil.writeUnsentReq(toSend);
	}

	public Hardware getHardware() {
		return hardware;
	}

	public OS getOS() {
		return os;
	}

	public com.letv.tracker.env.Network getNetwork() {
		return this.network;
	}

	public Bootup getBootup() {
		return this.bootup;
	}

	public void setPhone(Phone phone) {
		this.phone = phone;
	}

	public Phone getPhone() {
		return phone;
	}

	/**
	 * True when the level is unknown (-1), above 15 percent, or the device is charging. Example:
	 * 10 percent and not charging gives false; 10 percent while charging gives true; 16 percent
	 * gives true.
	 */
	public boolean getBatteryAvailable() {
		return hardware.getBattery().getStatus() == -1 || hardware.getBattery().getStatus() > 15
				|| hardware.getBattery().isCharging();
	}

	public boolean isUserAllowed() {
		if (this.dataTransfer == 1) {
			return true;
		}
		return false;
	}

	public Map<String, String> getUpdateInfo() {
		return updateInfo;
	}

	/**
	 * Assigns a new map instead of clearing the old one, so a map already obtained through
	 * getUpdateInfo keeps its entries.
	 */
	public void clearUpdateInfo() {
		updateInfo = new TreeMap<String, String>();
	}

	public synchronized void setReported(boolean reported) {
		this.reported = reported;
	}

	public synchronized boolean isReported() {
		return this.reported;
	}

	/**
	 * Removes the settings observer that readUserPermission registered. Nothing happens if init
	 * never reached that step.
	 */
	public void cleanup() {
		if (dataTransferObserver != null) {
			context.getContentResolver().unregisterContentObserver(dataTransferObserver);
		}
	}

	/**
	 * Turns the battery broadcast into a percentage and a temperature in degrees. Example: level
	 * 45 with scale 50 gives 90. A temperature extra of 312 tenths becomes "31.2".
	 */
	private BroadcastReceiver mBatInfoReveiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
				int level = intent.getIntExtra("level", -1);
				int scale = intent.getIntExtra("scale", -1);
				int status = level * 100 / scale;

				boolean charging = intent.getIntExtra("status", -1) == BatteryManager.BATTERY_STATUS_CHARGING;
				int temperature = intent.getIntExtra("temperature", 0);
				double temp = Double.valueOf(temperature) / 10;

				Battery bat = hardware.getBattery();
				if (bat != null) {
					bat.setStatus(status);
					bat.setCharging(charging);
					bat.setTemperature(String.valueOf(temp));
				}
			}
		}
	};

	/**
	 * Acts only when the active network type differs from the last recorded one. On a new Wi-Fi
	 * connection it stores the IP and SSID. On other types it clears them. It then records the
	 * type, loads the configuration if it is not ready, and triggers a send. When there is no
	 * active network or background data is off, the type resets to -1, so the next connection of
	 * any type counts as a change.
	 */
	private BroadcastReceiver mWifiInfoReveiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();

			if (ni != null && cm.getBackgroundDataSetting()) {
				int current = ni.getType();
				if (current != network.getLastActiveNetworkType()) {
					if (ni.isConnected()) {
						TrackerLog.log(TAG, "", "New connection was created, type : " + ni.getTypeName() + " status : "
								+ ni.getDetailedState());

						if (current == ConnectivityManager.TYPE_WIFI) {
							WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
							WifiInfo wi = wm.getConnectionInfo();
							int ip = wi.getIpAddress();
							String strIp = String.format("%d.%d.%d.%d", (ip & 0xff), (ip >> 8 & 0xff),
									(ip >> 16 & 0xff), (ip >> 24 & 0xff));
							network.setIpAddress(strIp);
							network.setWifiName(wi.getSSID());
						} else {
							network.setIpAddress(null);
							network.setWifiName(null);
						}
					} else {
						TrackerLog.log(TAG, "", "Old connection was broken, type : " + ni.getTypeName() + " status : "
								+ ni.getDetailedState());
					}

					network.setActiveNetworkType(current);
					Configuration conf = Agnes.getInstance().getConfig();
					if (!conf.isCfgReady()) {
						conf.getConfigInfo();
					}
					Agnes.getInstance().sendMessage();
				}
			} else {
				TrackerLog.log(TAG, "", "Network not available!");
				network.setActiveNetworkType(-1);
				network.setIpAddress(null);
				network.setWifiName(null);
			}
		}
	};

	/**
	 * Each of the four account actions re-reads all accounts through getLogUserInfo, so any login,
	 * logout or token change rewrites phone's user account string from scratch.
	 */
	private BroadcastReceiver accountChangeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			AccountManager aManager = AccountManager.get(context);
			final String action = intent.getAction();
			if (LETV_ACCOUNT_LOGIN.equals(action)) {
				TrackerLog.log(TAG, "", "Action Receiver : LETV_ACCOUNT_LOGIN");
				getLogUserInfo(aManager);
			}
			if (LETV_ACCOUNT_LOGOUT.equals(action)) {
				TrackerLog.log(TAG, "", "Action Receiver : LETV_ACCOUNT_LOGOUT");
				getLogUserInfo(aManager);
			}
			if (LETV_ACCOUNT_LOGOUT_SAVE.equals(action)) {
				TrackerLog.log(TAG, "", "Action Receiver : LETV_ACCOUNT_LOGOUT_SAVE");
				getLogUserInfo(aManager);
			}
			if (LETV_ACCOUNT_TOKEN_UPDATE.equals(action)) {
				TrackerLog.log(TAG, "", "Action Receiver : LETV_ACCOUNT_TOKEN_UPDATE");
				getLogUserInfo(aManager);
			}
		}
	};

	/**
	 * Refreshes the root flag and the first SIM card's operator, network type, number and IMSI. If
	 * no Phone exists yet, it creates one with a single card. It returns early only when tm and
	 * context are both null. Telephony failures are logged, not thrown.
	 */
	public void update() {
		if (tm == null) {
			if (context == null) {
				return;
			}
			try {
				tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "Failed to update environment info", e);
			}
		}

		os.setIsRoot(AndroidSysUtil.isRoot());

		try {
			if (phone != null) {
				// Only card index 0 is refreshed. An empty card list throws, and the catch below
				// logs that throw.
				SimCard card1 = phone.getCards().get(0);
				card1.setOperator(tm.getNetworkOperatorName());
				card1.setNetworkType(getNetworkName(tm.getNetworkType()));
				card1.setNumber(tm.getLine1Number());
				card1.setIMSI(tm.getSubscriberId());
				phone.replaceCard(0, card1);
			} else {
				phone = new Phone();
				SimCard card1 = new SimCard();
				card1.setOperator(tm.getNetworkOperatorName());
				card1.setNetworkType(getNetworkName(tm.getNetworkType()));
				card1.setNumber(tm.getLine1Number());
				card1.setIMSI(tm.getSubscriberId());
				phone.add(card1);
			}
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Update failed! Failed to get Simcards");
		}
	}

	/*
	 * Computes the boot time and caches it together with a start id; the cached
	 * id is reused while the boot time still matches the cached one.
	 */
	private void initBootInfo() {
		// Derives the boot moment from wall clock minus time since boot. Example: 1,000,000 ms now
		// with 400,000 ms elapsed gives 600,000.
		long startTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
		long cacStartTime = prefs.getLong("startTime", 0);
		String cacStartId = prefs.getString("startId", "");

		// The cache is reused only when an id exists and the boot times differ by less than 3
		// seconds either way, which absorbs the gap between the two clock readings. Example:
		// cached 600,000 and computed 602,500 reuses the id; 604,000 makes a new one.
		if (!cacStartId.isEmpty() && startTime - cacStartTime < 3000 && startTime - cacStartTime > -3000) {
			bootup = new Bootup(cacStartId, cacStartTime);
			isFirstLaunch = false;
			isFirstUpdate = false;
		} else {
			// A new boot: a 32-character hex id is created and stored with this boot time.
			cacStartId = UUID.randomUUID().toString().replace("-", "");
			bootup = new Bootup(cacStartId, startTime);
			prefEditor.putLong("startTime", startTime);
			prefEditor.putString("startId", cacStartId);
			prefEditor.commit();
		}
		// RequestBuilder receives the id in both branches, so every request carries the current
		// boot's id.
		RequestBuilder.setStartId(cacStartId);
		TrackerLog.log(TAG, "", "Start id " + cacStartId);
	}

	/**
	 * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering usually delivers the current
	 * battery state right away. The same account receiver is registered once for each of the four
	 * actions.
	 */
	private void registerBroadcasts() {

		context.registerReceiver(mBatInfoReveiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		context.registerReceiver(mWifiInfoReveiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		context.registerReceiver(accountChangeReceiver, new IntentFilter(LETV_ACCOUNT_LOGIN));
		context.registerReceiver(accountChangeReceiver, new IntentFilter(LETV_ACCOUNT_LOGOUT));
		context.registerReceiver(accountChangeReceiver, new IntentFilter(LETV_ACCOUNT_LOGOUT_SAVE));
		context.registerReceiver(accountChangeReceiver, new IntentFilter(LETV_ACCOUNT_TOKEN_UPDATE));
	}

	/**
	 * Takes the vendor version from the build id property, or from Build.DISPLAY when the property
	 * map is null. The brand and model come from Build, and the hardware type is always Phone.
	 */
	private void getHardwareInfo(Map<String, String> props) {
		if (props != null) {
			String build_v = props.get(PROPERTY_BUILD_ID);
			hardware.getVendor().getVersion().setVersion(build_v);
		} else {
			hardware.getVendor().getVersion().setVersion(Build.DISPLAY);
		}

		hardware.getVendor().setName(Build.BRAND);
		hardware.setModel(Build.MODEL);
		hardware.setType(Hardware.Type.Phone);
	}

	/**
	 * Reads the OS version and release branch from the property map. A cached baseband version
	 * wins over the property. A property value is cached only when it is non-null. If it is still
	 * unknown, the IMEI retry thread in getIMEI may fill it in later when that thread runs.
	 */
	private void getOSInfo(Map<String, String> props) {
		os.setType(OS.Type.Android);

		if (props != null) {
			os.getVersion().setVersion(props.get(PROPERTY_ANDROID_VERSION));
			os.setReleaseBranch(props.get(PROPERTY_LETV_BRANCH));
		} else {
			TrackerLog.error(TAG, "", "Failed to get os version and letv release branch");
		}

		String cp_v = prefs.getString("cp_version", "");

		if (!cp_v.isEmpty()) {
			os.setBaseBandVersion(cp_v);
			TrackerLog.log(TAG, "", "Get cp version from cache");
		} else {
			if (props != null) {
				cp_v = props.get(PROPERTY_BUILD_MODEM_VERSION);
				if (cp_v != null) {
					os.setBaseBandVersion(props.get(PROPERTY_BUILD_MODEM_VERSION));
					prefEditor.putString("cp_version", cp_v);
					prefEditor.commit();
				}
			} else {
				TrackerLog.error(TAG, "", "Failed to get baseband version now");
			}
		}

		os.setIsRoot(AndroidSysUtil.isRoot());
	}

	/**
	 * Replaces phone with a new Phone holding one card. The IMEI comes from getIMEI, which may
	 * start a background retry. The zone comes from the current configuration. Must run before
	 * initUserInfo, since getLogUserInfo needs a non-null phone.
	 */
	private void getPhoneInfo() {
		phone = new Phone();
		SimCard card1 = new SimCard();
		getIMEI(card1);
		card1.setOperator(tm.getNetworkOperatorName());
		card1.setNetworkType(getNetworkName(tm.getNetworkType()));
		card1.setNumber(tm.getLine1Number());
		card1.setIMSI(tm.getSubscriberId());
		phone.add(card1);

		Configuration conf = Agnes.getInstance().getConfig();
		phone.setZone(String.valueOf(conf.getZone()));
	}

	/**
	 * Loads the current account user ids into phone.
	 */
	private void initUserInfo() {
		AccountManager am = AccountManager.get(context);
		if (am != null) {
			getLogUserInfo(am);
		}
	}

	private void getNetworkInfo() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Blocks the calling thread until the service is available, retrying every 200 ms with no
		// upper bound. WifiManager below is retried once and skipped if still missing.
		while (cm == null) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				Log.e(TAG, "Error : ", e);
			}
			cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		}

		// The type is recorded only for a connected network with background data enabled.
		// Otherwise Network keeps its initial value.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null && cm.getBackgroundDataSetting() && ni.isConnected()) {
			this.network.setActiveNetworkType(ni.getType());
		}

		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wm == null) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				Log.e(TAG, "Error : ", e);
			}
			wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		}
		if (wm == null) {
			return;
		}

		WifiInfo wi = wm.getConnectionInfo();
		// The MAC address is stored whenever connection info exists. The IP and SSID are stored
		// only when the active network is Wi-Fi.
		if (wi != null) {
			this.network.setMacAddress(wi.getMacAddress());
			if (ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI) {
				int ip = wi.getIpAddress();
				String strIp = String.format("%d.%d.%d.%d", (ip & 0xff), (ip >> 8 & 0xff), (ip >> 16 & 0xff),
						(ip >> 24 & 0xff));
				this.network.setIpAddress(strIp);
				this.network.setWifiName(wi.getSSID());
			}
		}
	}

	/**
	 * These run in order without their own guard around the screen and internal-storage parts. A
	 * throw there reaches init's catch and skips the steps after it, including external storage.
	 */
	private void getAdditionalHardwareInfo() {
		hardware.getCpu().setArchit(getCpuArchit());
		hardware.getCpu().setCoreNum(getCpuNumCores());
		hardware.getCpu().setMaxfreq(getMaxCpuFreq());
		getScreenInfo(context);
		getStorageInfo();
		getExternalStorageInfo(context);
	}

	/**
	 * Must run before any other use, because the private helpers depend on the context, prefs and
	 * tm it sets. Each collection step has its own try, so one failure does not stop the rest.
	 * Their messages are joined into one report for ExceptionHandler. The full report is requested
	 * only on a new boot.
	 */
	public void init(Context context) {
		TrackerLog.log(TAG, "", "Start to initialize env");
		// Read once and shared by the hardware and OS steps. Both handle a null map.
		Map<String, String> props = AndroidSysUtil.getProps();

		this.context = context;
		StringBuffer err = new StringBuffer();
		try {
			// On a repeated init the existing preferences and editor are kept.
			if (this.prefs == null) {
				// get prefs
				prefs = context.getSharedPreferences("agnes", Context.MODE_PRIVATE);
				prefEditor = prefs.edit();
			}

			// Blocks the calling thread, retrying every 200 ms with no limit, until the telephony
			// service is returned.
			tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			while (tm == null) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					Log.e(TAG, "Error : ", e);
				}
				tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			}

			// Runs first because it decides isFirstLaunch, which selects the report at the end of
			// init.
			try {
				initBootInfo();
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "Env boot info init failed!", e);
				err.append("  [initBootInfo ERR]");
				err.append(e.getMessage());
			}

			try {
				readUserPermission();
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "Env user permission failed!", e);
				err.append("  [readUserPermission ERR]");
				err.append(e.getMessage());
			}

			try {
				getHardwareInfo(props);
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "Env get hardware basic failed!", e);
				err.append("  [getHardwareInfo ERR]");
				err.append(e.getMessage());
			}

			try {
				getOSInfo(props);
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "Env get OS basic failed!", e);
				err.append("  [getOSInfo ERR]");
				err.append(e.getMessage());
			}

			try {
				getPhoneInfo();
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "Env get simcard failed!", e);
				err.append("  [getPhoneInfo ERR]");
				err.append(e.getMessage());
			}

			try {
				initUserInfo();
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "Env get user id failed!", e);
				err.append("  [initUserInfo ERR]");
				err.append(e.getMessage());
			}

			try {
				getNetworkInfo();
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "Env get network failed!", e);
				err.append("  [getNetworkInfo ERR]");
				err.append(e.getMessage());
			}

			try {
				getAdditionalHardwareInfo();
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "Env get additional hardware info failed!", e);
				err.append("  [getAdditionalHardwareInfo ERR]");
				err.append(e.getMessage());
			}

			try {
				registerBroadcasts();
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "Env register broadcast failed!", e);
				err.append("  [registerBroadcasts ERR]");
				err.append(e.getMessage());
			}

			// An empty buffer means every step succeeded, and then no failure is reported.
			String errMsg = err.toString();
			if (!errMsg.isEmpty()) {
				ExceptionHandler.initEnvFailed(errMsg);
			}

			TrackerLog.log(TAG, "", "Finished initialize env");
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Env init failed!", e);
			ExceptionHandler.initEnvFailed(e.getMessage());
		}

		// If initBootInfo threw, isFirstLaunch is still true, so a full report is requested. A
		// reused start id only logs the restart.
		if (isFirstLaunch) {
			TrackerLog.log(TAG, "", "Send full env info");
			Agnes.getInstance().reportEnv();
		} else {
			TrackerLog.log(TAG, "", "agnesRestarted");
		}
	}

	/**
	 * Reads the permission setting with a default of 0, then watches it. The observer uses the
	 * overload without a default, which throws when the setting is missing. In that case the old
	 * value stays and the failure is logged.
	 */
	private void readUserPermission() {

		try {
			dataTransfer = Settings.System.getInt(context.getContentResolver(), LEUI_EXP_PROGRAM_ENABLED, 0);
			TrackerLog.log(TAG, "", "Get user permission " + dataTransfer);
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to get system value " + LEUI_EXP_PROGRAM_ENABLED, e);
		}

		// new Handler() binds to the calling thread's Looper. Without one it throws, and init
		// records the failure of this step.
		dataTransferObserver = new ContentObserver(new Handler()) {

			@Override
			public void onChange(boolean selfChange) {
				try {
					dataTransfer = Settings.System.getInt(context.getContentResolver(), LEUI_EXP_PROGRAM_ENABLED);
					TrackerLog.log(TAG, "", "Get user permission " + dataTransfer);
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "Failed to create content observer!", e);
				}
			}
		};

		context.getContentResolver().registerContentObserver(
				Settings.System.getUriFor(LEUI_EXP_PROGRAM_ENABLED), true, dataTransferObserver);
	}

	/**
	 * TV 系列获取不了真实IMEI，利用 eth0 的 MAC 地址生成一个类似IMEI的值
	 */
	private String getTVImei() {
		// The device id is used as-is when it is present. The network interface address is read
		// only when it is null or empty.
		String simei = tm.getDeviceId();
		if (simei == null || simei.isEmpty()) {
			String result = "";
			String Mac = "";
			String tempString = null;
			FileReader fr = null;
			BufferedReader br = null;
			try {
				fr = new FileReader("/sys/class/net/eth0/address");
				br = new BufferedReader(fr, 8192);
				// Keeps the last line read; the address file normally holds one line.
				while ((tempString = br.readLine()) != null) {
					Mac = tempString;
				}
			} catch (IOException e) {
				Log.e(TAG, e.toString());
			} finally {
				try {
					if (br != null) {
						br.close();
					}
					if (fr != null) {
						fr.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (Mac == null || Mac.isEmpty()) {
				Log.i(TAG, "getTVImei mac null");
				return null;
			}
			// Colons are removed before conversion. Example: "aa:bb:cc:dd:ee:ff" becomes
			// "aabbccddeeff", which is then passed to Algorithm.stringChangeCapital.
			if (Mac.length() > 1) {
				String[] tmp = Mac.split(":");
				for (int i = 0; i < tmp.length; i++) {
					result += tmp[i];
				}
			}
			simei = Algorithm.stringChangeCapital(result);
		}
		Log.i(TAG, "getTVImei imei:" + simei);
		return simei;
	}

	/**
	 * A cached IMEI wins. Otherwise hardware types 16 through 31 use getTVImei, and the others use
	 * getImei, falling back to getDeviceId when that method is missing. A found value is cached
	 * and set as IMEI. If none is found, a substitute is stored as FIMEI and a background thread
	 * keeps trying for the real value.
	 */
	public void getIMEI(SimCard scard) {
		String imei = prefs.getString("imei", "");
		if (!imei.isEmpty()) {
			scard.setIMEI(imei);
			TrackerLog.log(TAG, "", "Get imei from cache");
		} else {
			int hwtype = Agnes.getInstance().getHwType();
			Log.i(TAG, "getIMEI hwtype:" + hwtype);
			if (hwtype > 15 && hwtype <= 31) {
				imei = getTVImei();
				Log.i(TAG, "getIMEI call getTVImei frist time:" + imei);
			} else {
				try {
					imei = tm.getImei();
				} catch (NoSuchMethodError e) {
					TrackerLog.error(TAG, "", "Failed to use method getImei(), seems not running in Android 5+ system");
					imei = tm.getDeviceId();
				}
			}
			if (imei != null && !imei.isEmpty()) {
				scard.setIMEI(imei);
				prefEditor.putString("imei", imei);
				prefEditor.commit();
			} else {
				String fimei = null;
				if (context != null) {
					fimei = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				}
				if (fimei == null || fimei.isEmpty()) {
					// The last-resort substitute is "imei_" followed by 32 hex characters. It is
					// not cached, so each start without an IMEI makes a new one.
					fimei = "imei_" + UUID.randomUUID().toString().replace("-", "");
				}
				scard.setFIMEI(fimei);
				TrackerLog.log(TAG, "", "Failed to get IMEI, using " + fimei + " instead");

				// try to replace fimei get from setting with real imei in next 20 * 5 = 100 seconds
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Sleeps 5 seconds before each of up to 20 attempts and stops at the first
						// accepted IMEI.
						for (int i = 0; i < 20; i++) {
							try {
								Thread.sleep(5000);
							} catch (InterruptedException e) {
								TrackerLog.error(TAG, "", "", e);
							}

							String imei;
							String tpimei;

							boolean cpm = false;
							Map<String, String> props = null;

							int hwtype = Agnes.getInstance().getHwType();
							if (hwtype > 15 && hwtype <= 31) {
								imei = getTVImei();
							} else {
								try {
									imei = tm.getImei();
								} catch (NoSuchMethodError e) {
									TrackerLog.error(
											TAG,
											"",
											"Failed to use method getImei, seems not running in Android 5+ system");
									imei = tm.getDeviceId();
								}

								// cpm marks that the baseband version is still unknown. Only then
								// is a fresh property map read, so props stays null in all other
								// cases.
								if (os.getBaseBandVersion() == null) {
									cpm = true;
									props = AndroidSysUtil.getProps();
								}

							}

							// The first ten attempts accept any non-empty IMEI; later the baseband
							// clause can also block acceptance: it simplifies to "not (cpm and the
							// modem property is missing)". So when the baseband version is still
							// unknown, a non-empty IMEI is then accepted only once the modem
							// property can be read too.
							if (imei != null && !imei.isEmpty() && (i < 10 || !(cpm && (!cpm || props == null || props.get(PROPERTY_BUILD_MODEM_VERSION) == null)))) {
								try {
									SimCard card1 = phone.getCards().get(0);

									tpimei = card1.getFIMEI();
									String oldImei = card1.getIMEI();
									// The card is changed only while it has a substitute and no
									// real IMEI. The real IMEI is still cached below either way.
									if (tpimei != null && oldImei == null) {
										card1.setFIMEI(null);
										card1.setIMEI(imei);
										phone.replaceCard(0, card1);
									}

									prefEditor.putString("imei", imei);
									prefEditor.commit();

									TrackerLog.log(TAG, "", "Get real imei:" + imei + ", replace fake one!");

									Configuration conf = Agnes.getInstance().getConfig();
									// The configuration is fetched again once a real IMEI is
									// known.
									conf.getConfigInfo();
									if (cpm) {
										os.setBaseBandVersion(props.get(PROPERTY_BUILD_MODEM_VERSION));
										prefEditor.putString("cp_version", props.get(PROPERTY_BUILD_MODEM_VERSION));
										prefEditor.commit();
										TrackerLog.log(TAG, "", "Get cp version now");
									}

									// The change is sent as an update only if the full environment
									// was already reported and this boot did not reuse a cached
									// start id.
									if (isFirstUpdate && isReported()) {
										updateInfo.put("fimei", tpimei == null? "" : tpimei);
										updateInfo.put("imei", imei);
										if (cpm) {
											updateInfo.put("cp_version", os.getBaseBandVersion());
										}
										Agnes.getInstance().reportEnv();
									}
								} catch (Exception e) {
									TrackerLog.error(TAG, "", "Failed to update imei and cp version!", e);
								}
								// The loop ends after the first accepted IMEI, even if storing it
								// threw.
								break;
							}
						}
					}
				}).start();
			}
		}
	}

	/**
	 * For each account of ACCOUNT_TYPE, parses its "UserInfo" JSON and joins the "uid" values with
	 * commas in account order. Example: uids 11 and 22 give "11,22". Accounts with missing or
	 * unparsable data are logged and skipped. If none yields a uid, the account becomes null.
	 * Nothing changes while phone is null.
	 */
	public void getLogUserInfo(AccountManager accm) {
		Account[] accounts = accm.getAccountsByType(ACCOUNT_TYPE);
		if (phone != null) {
			if (accounts != null && accounts.length > 0) {
				String userInfo = null;
				for (Account account : accounts) {
					try {
						if ((accm.getUserData(account, "UserInfo") != null)
								&& (accm.getUserData(account, "UserInfo").length() > 0)) {
							String info = accm.getUserData(account, "UserInfo");
							JSONObject objectInfo = null;
							objectInfo = new JSONObject(info);
							String uid = objectInfo.getString("uid");
							if (userInfo == null) {
								userInfo = uid;
							} else {
								userInfo = userInfo + "," + uid;
							}
						}
					} catch (Exception e) {
						TrackerLog.error(TAG, "", "Error occurs when getting User bean!", e);
					}
				}
				phone.setUserAccount(userInfo);
			} else {
				phone.setUserAccount(null);
				TrackerLog.log(TAG, "", "Get No User Account");
			}
		} else {
			TrackerLog.log(TAG, "", "Phone is null. Get No UserInfo");
		}
	}

	/**
	 * Maps a telephony network type constant to a display label. Any constant not listed,
	 * including unknown, gives "UNKNOWN".
	 */
	public static String getNetworkName(int netType) {
		String networkType;
		switch (netType) {
		case TelephonyManager.NETWORK_TYPE_EDGE:
			networkType = "EDGE";
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			networkType = "GPRS";
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			networkType = "HSDPA";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			networkType = "HSPA";
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			networkType = "HSUPA";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			networkType = "UMTS";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			networkType = "CDMA - EvDo rev. 0";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			networkType = "CDMA - EvDo rev. A";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			networkType = "CDMA - EvDo rev. B";
			break;
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			networkType = "CDMA - 1xRTT";
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			networkType = "CDMA";
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			networkType = "CDMA - eHRPD";
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			networkType = "iDEN";
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			networkType = "LTE";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			networkType = "HSPA+";
			break;
		default:
			networkType = "UNKNOWN";
			break;
		}
		return networkType;
	}

	/**
	 * Counts the directory entries cpu0 through cpu9. Example: cpu0 to cpu7 gives 8, while cpufreq
	 * and cpuidle are ignored. Any failure, such as an unreadable directory, returns 0.
	 */
	public int getCpuNumCores() {
		int cpunum = 0;
		try {
			File dir = new File(CPU_PATH);

			class CpuFilter implements FileFilter {
				@Override
				public boolean accept(File pathname) {
					// Check if filename is "cpu", followed by a single
					// digit number
					if (Pattern.matches("cpu[0-9]", pathname.getName())) {
						return true;
					}
					return false;
				}
			}
			File[] files = dir.listFiles(new CpuFilter());
			cpunum = files.length;
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to get cpu core num!", e);
		}
		return cpunum;
	}

	/**
	 * Joins the tokens of the first cpuinfo line from the third onward with no separator. Example:
	 * "Processor : AArch64 Processor rev 4 (aarch64)" gives "AArch64Processorrev4(aarch64)".
	 * Returns an empty string on failure.
	 */
	private String getCpuArchit() {
		String archit = "";
		try {
			FileReader fr = new FileReader(CPU_INFO);
			BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
			StringBuffer buf = new StringBuffer();
			String str2 = localBufferedReader.readLine();
			if (str2 != null) {
				String[] arrayOfString = str2.split("\\s+");
				for (int i = 2; i < arrayOfString.length; i++) {
					buf.append(arrayOfString[i]);
				}
			}
			localBufferedReader.close();
			archit = buf.toString();
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to get cpu archit!", e);
		}
		return archit;
	}

	/**
	 * Runs cat on cpu0's maximum-frequency file, reads its output in 24-byte chunks, and trims the
	 * result. Only cpu0 is read. Returns an empty string on failure.
	 */
	private String getMaxCpuFreq() {
		String result = "";
		StringBuffer buf = new StringBuffer();
		try {
			String[] args = { "/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
			ProcessBuilder cmd = new ProcessBuilder(args);
			Process process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[24];
			while (in.read(re) != -1) {
				buf.append(new String(re));
			}
			in.close();
			result = buf.toString().trim();
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to get max cpu freq!", e);
		}
		return result;
	}

	/**
	 * Stores the default display's width and height as strings. Each call appends another Screen
	 * to the hardware list.
	 */
	public void getScreenInfo(Context ctx) {
		Screen screen = new Screen();

		WindowManager mWindowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		String widthPixel = Integer.toString(mWindowManager.getDefaultDisplay().getWidth());
		String heightPixel = Integer.toString(mWindowManager.getDefaultDisplay().getHeight());

		screen.setWidthPixel(widthPixel);
		screen.setHeightPixel(heightPixel);

		hardware.addScreenList(screen);
	}

	/**
	 * Calls the StorageManager method getVolumePaths through reflection and records capacity and
	 * used space for each volume. Used space is capacity minus available space. A failure on one
	 * volume ends the loop, so only the earlier volumes are kept.
	 */
	public void getExternalStorageInfo(Context ctx) {
		try {
			StorageManager sm = (StorageManager) ctx.getSystemService(Context.STORAGE_SERVICE);
			String[] paths = (String[]) sm.getClass().getMethod("getVolumePaths").invoke(sm);
			// Sizes are in KiB: for example, 1000 blocks of 4096 bytes give 4000.
			for (int i = 0; i < paths.length; i++) {
				ExternalStorage es = new ExternalStorage();

				File pathExternalStorage = new File(paths[i]);
				StatFs sfExtraStorage = new StatFs(pathExternalStorage.getPath());
				long blockSizeExtra = sfExtraStorage.getBlockSize();
				long allBlocksExtra = sfExtraStorage.getBlockCount();
				long avaExterBlock = sfExtraStorage.getAvailableBlocks();

				long extraStore = allBlocksExtra * blockSizeExtra / 1024;
				long avaExtraStore = avaExterBlock * blockSizeExtra / 1024;

				es.setPath(paths[i]);
				es.setCapacity(String.valueOf(extraStore));
				es.setTotalUsed(String.valueOf(extraStore - avaExtraStore));
				hardware.getStorage().addExternalStorage(es);
			}
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to get external storage info", e);
		}
	}

	/**
	 * Total memory is the second token of the first meminfo line; for example, "MemTotal: 3809212
	 * kB" gives "3809212". Internal storage is measured on the data directory in KiB. Errors from
	 * that second part are not caught here.
	 */
	private void getStorageInfo() {
		try {
			FileReader fr = new FileReader(MEM_INFO);
			BufferedReader localBufferedReader = new BufferedReader(fr, 8192);

			String str2 = localBufferedReader.readLine();
			if (str2 != null) {
				String[] arrayOfString = str2.split("\\s+");
				hardware.getStorage().getMemory().setCapacity(arrayOfString[1]);
			}
			localBufferedReader.close();
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to get memory info", e);
		}

		File pathInnerStorage = android.os.Environment.getDataDirectory();
		StatFs sfInnerStorage = new StatFs(pathInnerStorage.getPath());
		long blockSizeBuildIn = sfInnerStorage.getBlockSize();
		long totalBlocksBuildIn = sfInnerStorage.getBlockCount();
		long avaInnerBlock = sfInnerStorage.getAvailableBlocks();

		long innerStore = totalBlocksBuildIn * blockSizeBuildIn / 1024;
		long avaInnerStore = avaInnerBlock * blockSizeBuildIn / 1024;

		hardware.getStorage().getInnerStorage().setPath(pathInnerStorage.getPath());
		hardware.getStorage().getInnerStorage().setCapacity(String.valueOf(innerStore));
		hardware.getStorage().getInnerStorage().setTotalUsed(String.valueOf(innerStore - avaInnerStore));
	}

	/**
	 * Opens the default camera and reads its picture and preview sizes. Whichever end of the list
	 * has the larger height gives the pixel count in units of 10,000 pixels. Example: 4160 by 3120
	 * is 12,979,200, which gives 1297. Two cameras yield a Back and a Front bean. More than two
	 * yield one "Other" bean without pixels. The camera is released at the end.
	 */
	public void getCameraInformation() {
		CameraBean rearCameraBean = new CameraBean();
		CameraBean frontCameraBean = new CameraBean();

		Camera.CameraInfo info;
		int numberOfCameras;
		int rear_size, sub_size;
		int rearCamera, subCamera;
		Camera camera = Camera.open();
		if (camera != null) {
			info = new Camera.CameraInfo();
			numberOfCameras = Camera.getNumberOfCameras();

			Camera.Parameters parameters = camera.getParameters();
			List<Camera.Size> PictureSizes = parameters.getSupportedPictureSizes();
			List<Camera.Size> PreviewSizes = parameters.getSupportedPreviewSizes();

			rear_size = PictureSizes.size() - 1;
			sub_size = PreviewSizes.size() - 1;

			TrackerLog.log(TAG, "", "getCameraInformation:" + rear_size + ",sub_size:" + sub_size);
			if (PictureSizes.get(0).height > PictureSizes.get(rear_size).height) {
				rearCamera = PictureSizes.get(0).height * PictureSizes.get(0).width / 10000;
				subCamera = PreviewSizes.get(0).height * PreviewSizes.get(0).width / 10000;
			} else {
				rearCamera = PictureSizes.get(rear_size).height * PictureSizes.get(rear_size).width / 10000;
				subCamera = PreviewSizes.get(sub_size).height * PreviewSizes.get(sub_size).width / 10000;
			}
			TrackerLog.log(TAG, "", "rearCamera:" + rearCamera + ",subCamera:" + subCamera);

			if (numberOfCameras == 1) {
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					rearCameraBean.setCameraLoc("Back");
					rearCameraBean.setPixel(String.valueOf(rearCamera));
					hardware.addCamera(rearCameraBean);
				} else {
					rearCameraBean.setCameraLoc("Front");
					rearCameraBean.setPixel(String.valueOf(subCamera));
					hardware.addCamera(rearCameraBean);
				}
			} else if (numberOfCameras > 1) {
				if (numberOfCameras == 2) {
					rearCameraBean.setCameraLoc("Back");
					rearCameraBean.setPixel(String.valueOf(rearCamera));
					hardware.addCamera(rearCameraBean);

					frontCameraBean.setCameraLoc("Front");
					frontCameraBean.setPixel(String.valueOf(subCamera));
					hardware.addCamera(frontCameraBean);
				} else {
					rearCameraBean.setCameraLoc("Other");
					hardware.addCamera(rearCameraBean);
				}
			}
			camera.release();
		}
	}

	/**
	 * Joins the package name, application label, version name and version code with underscores;
	 * for example, "com.example_Demo_1.2_12". Returns an empty string when any step throws.
	 */
	public String getAppInfo() {
		String appInfo = "";
		try {
			String pkName = "";
			String verName = "";
			int verCode = 0;
			PackageManager pm = null;
			ApplicationInfo ai = null;
			try {
				pkName = context.getPackageName();
				pm = context.getPackageManager();
				verName = pm.getPackageInfo(pkName, 0).versionName;
				verCode = pm.getPackageInfo(pkName, 0).versionCode;
				ai = pm.getApplicationInfo(pkName, 0);
			} catch (PackageManager.NameNotFoundException e) {
			}
			String  an = (String) pm.getApplicationLabel(ai);

			appInfo = pkName + "_" + an + "_" + verName + "_" + verCode;
			TrackerLog.log(TAG, "", appInfo);
		} catch (Exception e) {
			TrackerLog.log(TAG, "", "get packagename error");
		}
		return appInfo;
	}
}
