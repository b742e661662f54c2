/*
 * Runs the CDE engine from an Android service. Every start, start-command or bind intent goes
 * through start(), which returns early once a port is known. Otherwise it may put the service in
 * the foreground, then either waits for LeService's upgrade callback or starts the engine at once.
 * startCde caches the port and version, initialises LinkShell through the native methods and
 * broadcasts ACTION_CDE_READY. CdeBinder exposes that shared state, plus cache-URL and playback
 * statistics calls that delegate to LeService. onDestroy stops the engine and kills the process.
 */
package com.letv.pp.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.letv.pp.func.Func;
import com.letv.pp.func.LogTool;
import com.letv.pp.listener.OnUpgradeListener;

/**
 * P2P服务(后台运行,独立的进程)<br/>
 * [功能:] P2P的初始化，升级，启动，停止和维护<br/>
 */
public class CdeService extends Service {
	private static final String TAG = "cdeapi";

	/**
	 * 启动CDE所需的参数
	 */
	public static final String KEY_CDE_PARAM = "cde_param";
	/**
	 * 启动服务所需要的升级方式
	 */
	public static final String KEY_CDE_MODE = "cde_mode";
	/**
	 * 需要传递的activity class
	 */
	public static final String KEY_ACTIVITY_CLASS = "activity_class";
	/**
	 * 提升服务优先级时，notification 通知需要的参数
	 */
	public static final String KEY_NOTIFACION_ICON = "notifacion_icon";
	/**
	 * Title and text for the foreground notification built in improveServicePriority; when an
	 * extra is absent the value is null, while the icon falls back to
	 * android.R.drawable.ic_media_play.
	 */
	public static final String KEY_NOTIFACION_CONTENTTITLE = "notifacion_contentTitle";
	public static final String KEY_NOTIFACION_CONTENTTEXT = "notifacion_contentText";

	/**
	 * CDE启动状态广播
	 */
	public static final String ACTION_CDE_READY = "com.letv.pp.action.cde_ready";
	/**
	 * Extra in the ready broadcast holding the hosting app's package name from getPackageName().
	 */
	public static final String KEY_CDE_FLAG = "cde_flag";

	/**
	 * CDE内部工具类
	 */
	private LeService mLeService;

	/**
	 * Created once per service instance and returned from every onBind, so all bound clients share
	 * one binder and the same fields.
	 */
	private final ICdeBinder.Stub mCdeBinder = new CdeBinder();

	/**
	 * 本service所在的进程名称
	 */
	private String mProcessName;

	/**
	 * Set at each real start and used only to log elapsed times.
	 */
	private long mStartTime = 0;
	/**
	 * Zero means no engine port is known. isOpen() depends on it being greater than 0, and stop()
	 * sets it back to 0.
	 */
	private long mServicePort = 0;
	private String mServiceVersion;
	/**
	 * True once initLinkShell has returned without throwing, whatever its result. getLinkshellUrl
	 * calls into the native code only when this is set.
	 */
	private boolean mLinkshellOpened;
	/**
	 * True only when initLinkShell returned 0.
	 */
	private boolean mLinkshellReady;

	/**
	 * Written only by the first-upgrade listener and read by CdeBinder.getUpgradePercent. On the
	 * silent path it stays at 0.
	 */
	private int mUpgradePercent = 0;

	@Override
	public void onCreate() { // service create 方法
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// The level is stored as a string; the default "default" is not all digits, so LogTool
		// keeps its current level unless a number such as "3" was saved.
		String logLevelString = preferences.getString("log_level", "default");
		if (!TextUtils.isEmpty(logLevelString) && TextUtils.isDigitsOnly(logLevelString)) {
			LogTool.setLogLevel(Integer.parseInt(logLevelString));
		}

		// Used only in log messages.
		this.mProcessName = Func.getRealProcessName(this, CdeService.class);
		LogTool.i(TAG, "[CdeService.onCreate] cde service process name: " + mProcessName + ", log level: " + logLevelString);

		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogTool.i(TAG, "[CdeService.onStart] intent: " + intent);
		start(intent);
		// Passes 1 to the superclass instead of startId.
		super.onStart(intent, 1);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogTool.i(TAG, "[CdeService.onStartCommand] intent: " + intent);
		start(intent);
		// With START_STICKY the system may recreate the service with a null intent; start() then
		// uses an empty parameter and first-upgrade mode.
		return START_STICKY;
	}

	// 返回一个Binder对象
	@Override
	public IBinder onBind(Intent intent) {
		LogTool.i(TAG, "[CdeService.onBind] intent: " + intent);
		// Binding also starts the engine, so a client that only binds still gets a running engine
		// and a usable binder.
		start(intent);
		return this.mCdeBinder;
	}

	@Override
	public void onRebind(Intent intent) {
		LogTool.i(TAG, "[CdeService.onRebind] intent: " + intent);
		super.onRebind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogTool.i(TAG, "[CdeService.onUnbind] intent: " + intent);
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		LogTool.i(TAG, "[CdeService.onDestroy] service port: " + this.mServicePort);
		super.onDestroy();
		// Leaves the foreground state and removes the notification before stop() shuts the engine
		// down; killProcess then ends the whole process, including any native state.
		stopForeground(true);
		stop();
		Process.killProcess(Process.myPid());
	}

	/**
	 * The isOpen() guard makes repeated intents harmless after a successful start. An intent that
	 * arrives while the port is still 0, for example during a first-upgrade download, runs the
	 * whole sequence again.
	 */
	private void start(Intent intent) {
		if (isOpen()) {
			LogTool.i(TAG, "[CdeService.start] CDE has started.");
			return;
		}

		this.mStartTime = System.currentTimeMillis();

		String startParam = "";
		Class<? extends Activity> openClass = null;
		// CDE更新方式，true：以第一次更新的方式进行CDE启动。false：以后台更新的方式进行CDE启动。
		boolean firstUpgradeFlag = true;

		if (intent != null) {
			// getStringExtra returns null when the extra is absent, so startParam can reach
			// LeService as null.
			startParam = intent.getStringExtra(KEY_CDE_PARAM);
			firstUpgradeFlag = intent.getBooleanExtra(KEY_CDE_MODE, true);
			openClass = (Class<? extends Activity>) intent.getSerializableExtra(KEY_ACTIVITY_CLASS);
		}

		LogTool.i(TAG, "[CdeService.start] start parameter: " + startParam + ", is first upgrade: " + firstUpgradeFlag + ", class: " + openClass);

		// The service is moved to the foreground only when the caller supplied an activity class,
		// which becomes the target when the notification is tapped.
		if (openClass != null) {
			improveServicePriority(openClass, intent);
		}

		// One LeService is kept for the life of the process and reused by later starts.
		if (this.mLeService == null) {
			this.mLeService = new LeService();
		}

		if (firstUpgradeFlag) { // 第一次安装升级，需要下载免安装包并显示升级进度
			firstUpgradeStart(startParam);
		} else { // 非第一次安装，静默升级，免安装包后台下载，不需要显示升级进度
			silentUpgradeStart(startParam);
		}
	}

	/**
	 * Builds an ongoing, non-clearable notification and attaches it with startForeground under id
	 * 101. Tapping it opens openClass through a PendingIntent with request code 0.
	 */
	private void improveServicePriority(Class<? extends Activity> openClass, Intent intent) {
		int icon = intent.getIntExtra(KEY_NOTIFACION_ICON, android.R.drawable.ic_media_play);
		String contentTitle = intent.getStringExtra(KEY_NOTIFACION_CONTENTTITLE);
		String contentText = intent.getStringExtra(KEY_NOTIFACION_CONTENTTEXT);
		PendingIntent contentIntent = PendingIntent.getActivity(CdeService.this, 0, new Intent(CdeService.this, openClass), 0);
		Notification notification = new Notification(icon, contentText, System.currentTimeMillis());
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
		notification.setLatestEventInfo(CdeService.this, contentTitle, contentText, contentIntent);
		CdeService.this.startForeground(101, notification);
	}

	/**
	 * 第一次安装后启动 CDE
	 * 
	 * @param startParam
	 *            CDE启动参数集合
	 */
	private void firstUpgradeStart(String startParam) {
		// The engine is started only from completed(), so startCde runs after the upgrade
		// finishes, whether it succeeded or failed. If initService throws, the exception is only
		// logged, the port stays 0, and the next start intent retries.
		try {

			this.mLeService.setOnUpgradeListener(new OnUpgradeListener() {
				// 升级的百分比
				public void progress(int percent) {
					LogTool.d(TAG, "[CdeService.firstUpgradeStart] CDE upgrade download progress: " + percent + "%");
					CdeService.this.mUpgradePercent = percent;
				}

				// 升级结果 result:true 成功 false 失败
				public void completed(boolean result) {
					LogTool.d(TAG, "[CdeService.firstUpgradeStart] CDE upgrade completely, result: " + result + ", spend time: " + (System.currentTimeMillis() - mStartTime));
					// Forced to 100 even when result is false.
					CdeService.this.mUpgradePercent = 100;
					startCde(startParam);
				}

				// 网络连接变化
				public void networkChanged(int networktype) {
					doNetworkTypeChanged(networktype);
				}
			});
			this.mLeService.initService(getApplicationContext(), startParam);
		} catch (Exception e) {
			LogTool.e(TAG, "[CdeService.firstUpgradeStart] " + e.toString());
		}

	}

	/**
	 * 非第一次安装时，直接启动 CDE
	 * 
	 * @param startParam
	 *            CDE启动参数集合
	 */
	private void silentUpgradeStart(final String startParam) {

		// The listener here only forwards network changes. startCde runs straight away, even if
		// registering the listener threw.
		try {

			this.mLeService.setOnUpgradeListener(new OnUpgradeListener() {
				public void progress(int percent) {
				}

				public void completed(boolean result) {
				}

				public void networkChanged(int networktype) {
					doNetworkTypeChanged(networktype);
				}
			});

		} catch (Exception e) {
			LogTool.e(TAG, "[CdeService.silentUpgradeStart] " + e.toString());
		}

		startCde(startParam);
	}

	private void startCde(String startParam) {
		try {
			int cfg = 0x0;

			long serviceHandle = this.mLeService.startService(getApplicationContext(), startParam, cfg);
			// Only a positive handle counts as success, and only then are the port and version
			// cached. On failure the port stays 0, yet LinkShell setup and the ready broadcast
			// below still run.
			if (serviceHandle > 0) {
				this.mServicePort = this.mLeService.getServicePort();
				this.mServiceVersion = this.mLeService.getVersionString();
				LogTool.i(TAG, "[CdeService.startCde] CDE start successfully. port: " + this.mServicePort + ", version: " + this.mServiceVersion);
			} else {
				LogTool.e(TAG, "[CdeService.startCde] CDE start failed. serviceHandle: " + serviceHandle);
			}

			// LinkShell is opened for every handle except -10000, including other non-positive
			// values.
			if (serviceHandle != -10000) {
				openLinkshell();
			}

			Intent intent = new Intent(ACTION_CDE_READY);
			intent.putExtra(KEY_CDE_FLAG, getPackageName());
			// If the first send throws, it is retried once with a flag added. A second failure
			// falls to the outer catch and only logs.
			try {
				sendBroadcast(intent); // 广播cde启动信息
				LogTool.i(TAG, "[CdeService.startCde] Send CDE ready status boradcast, process name: " + this.mProcessName);
			} catch (Exception e) {
				LogTool.w(TAG, "[CdeService.startCde] " + e.toString());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 开机完成前重新发送广播
				sendBroadcast(intent);
				LogTool.i(TAG, "[CdeService.startCde] Send CDE ready status boradcast before boot completed, process name: " + this.mProcessName);
			}

		} catch (Exception e) {
			LogTool.e(TAG, "[CdeService.startCde] " + e.toString());
		}

		// On the first-upgrade path this total also includes the upgrade download time.
		LogTool.i(TAG, "[CdeService.startCde] CDE and LinkShell start, spend total time : " + (System.currentTimeMillis() - this.mStartTime));
	}

	/**
	 * The port is cleared whatever stopService returns, so isOpen() turns false. The LinkShell
	 * flags are left as they were.
	 */
	private void stop() {
		if (this.mLeService != null) {
			long stopServiceResult = this.mLeService.stopService();
			LogTool.i(TAG, "[CdeService.stop] stopService result: " + stopServiceResult + ", " + (stopServiceResult == 0 ? "successfully" : "failed"));
		}
		this.mServicePort = 0;
	}

	/**
	 * Queries LeService only while the cached port is not positive, so after a failed start each
	 * call asks again. Error is caught too, which covers native linkage errors.
	 */
	private long getServicePort() {
		if (this.mServicePort <= 0 && this.mLeService != null) {
			try {
				this.mServicePort = this.mLeService.getServicePort();
			} catch (Exception e) {
				LogTool.e(TAG, "[CdeService.getServicePort] exception: " + e.toString());
			} catch (Error e) {
				LogTool.e(TAG, "[CdeService.getServicePort] error: " + e.toString());
			}
		}
		return this.mServicePort;
	}

	/**
	 * 当前CDE服务是否启动
	 * 
	 * @return
	 */
	private boolean isOpen() {
		return (getServicePort() > 0);
	}

	private void openLinkshell() {
		try {
			// The environment variables are set before initLinkShell runs. The CIBN value is "1"
			// when Func.isCibnEnabled accepts LeService's parameter map, and an empty string
			// otherwise.
			setEnv("LINKSHELL_CONFIG_CIBN", (this.mLeService != null ? Func.isCibnEnabled(this.mLeService.getParamsMap()) : false) ? "1" : "");
			setEnv("LINKSHELL_CONFIG_NETWORK_TYPE", this.mLeService.getNetworkType() + "");

			long currentTimeMillis = System.currentTimeMillis();
			int linkShellResult = initLinkShell();
			long spendTime = System.currentTimeMillis() - currentTimeMillis;
			// Ready requires a result of 0, but opened becomes true for any returned value.
			this.mLinkshellReady = linkShellResult == 0;
			this.mLinkshellOpened = true;
			LogTool.i(TAG, "[CdeService.openLinkshell] LinkShell init completely, result: " + linkShellResult + ", spend time: " + spendTime);
		} catch (Exception e) {
			LogTool.e(TAG, "[CdeService.openLinkshell] " + e.toString());
		} catch (Error e) {
			LogTool.e(TAG, "[CdeService.openLinkshell] " + e.toString());
		}
	}

	/**
	 * 当网络发生变化时调用相应的方法
	 * 
	 * @param type
	 */
	private void doNetworkTypeChanged(int type) {
		try {
			setEnv("LINKSHELL_CONFIG_NETWORK_TYPE", this.mLeService.getNetworkType() + "");
		} catch (Exception e) {
			LogTool.e(TAG, "[CdeService.doNetworkTypeChanged] " + e.toString());
		} catch (Error e) {
			LogTool.e(TAG, "[CdeService.doNetworkTypeChanged] " + e.toString());
		}
	}

	public native int getTime();

	public native String getVersion();

	public native String getURLFromLinkShell(String url);

	public native int initLinkShell();

	/**
	 * Native entry point used to hand configuration values to LinkShell before initLinkShell and
	 * on each network change.
	 */
	public native int setEnv(String key, String value);

	/**
	 * 将真实流数据保存到cde并返回实现p2p加速的url地址
	 * 
	 * @param strData 压缩的真实流数据
	 * @param httpUrl 真实数据的URL
	 * @param urlSuffix 后缀
	 * @param httpheads 包头
	 * @return
	 */
	@SuppressLint("DefaultLocale")
	public String getCacheUrlWithData(String strData, String urlSuffix, String httpUrl, String httpheads) {
		String returnUrl = "";
		if (this.mLeService == null) {
			return returnUrl;
		}
		try {

			long startTime = System.currentTimeMillis();
			String m3u8Data = Func.uncompress(strData);
			// If uncompress returns null, length() throws here and the catch below returns "".
			LogTool.d(TAG, "[CdeService.getCacheUrlWithData] uncompress data spend time: " + (System.currentTimeMillis() - startTime) + " , string length: " + m3u8Data.length());

			if (TextUtils.isEmpty(m3u8Data)) {
				return returnUrl;
			}

			// The current time in milliseconds, as a decimal string, is both the cache key and the
			// file name in the URL.
			String strKey = System.currentTimeMillis() + "";
			// A URL is built only when the cache accepts the data; otherwise the method returns
			// "".
			if (this.mLeService.setKeyDataCache(strKey, m3u8Data)) {
				String query = "";
				if (httpUrl != null && httpUrl.length() > 0) {
					// The '#' is searched for only after '?', so a fragment is trimmed from the
					// query. Without '?', the query stays empty.
					int queryStart = httpUrl.indexOf("?");
					int fragStart = -1;
					if (queryStart >= 0) {
						fragStart = httpUrl.indexOf("#", queryStart);
					} else {
						fragStart = httpUrl.indexOf("#");
					}
					if (queryStart >= 0) {
						if (fragStart > queryStart) {
							query = httpUrl.substring(queryStart + 1, fragStart);
						} else {
							query = httpUrl.substring(queryStart + 1);
						}
					}
					// The caller's key and stream_id parameters, at the start or after '&', are
					// renamed with an "old" prefix so the only key in the result is the one added
					// here.
					if (query != null) {
						query = query.startsWith("key=") ? "old" + query : query;
					}
					if (query != null) {
						query = query.replace("&key=", "&oldkey=");
					}
					if (query != null) {
						query = query.startsWith("stream_id=") ? "old" + query : query;
					}
					if (query != null) {
						query = query.replace("&stream_id=", "&oldstream_id=");
					}
				}
				returnUrl = String.format("http://127.0.0.1:%d/play/caches/%s.%s?key=%s&%s%s%s", getServicePort(), strKey, TextUtils.isEmpty(urlSuffix) ? "m3u8" : urlSuffix, strKey, query, TextUtils.isEmpty(httpheads) ? "" : "&", TextUtils.isEmpty(httpheads) ? "" : httpheads);
			}
		} catch (Exception e) {
			LogTool.e(TAG, "[CdeService.getCacheUrlWithData] " + e.toString());
			returnUrl = "";
		} catch (Error e) {
			LogTool.e(TAG, "[CdeService.getCacheUrlWithData] " + e.toString());
			returnUrl = "";
		}
		return returnUrl;
	}

	public long getStateTotalDuration(String strData) {
		// -3 is returned when there is no LeService or when the call throws. The other statistics
		// getters below follow the same pattern.
		long duration = -3;
		if (this.mLeService == null) {
			return duration;
		}
		try {
			duration = this.mLeService.getStateTotalDuration(strData);
		} catch (Exception e) {
			LogTool.e(TAG, "[CdeService.getStateTotalDuration] " + e.toString());
		} catch (Error e) {
			LogTool.e(TAG, "[CdeService.getStateTotalDuration] " + e.toString());
		}

		return duration;
	}

	public long getStateDownloadedDuration(String strData) {
		long duration = -3;
		if (this.mLeService == null) {
			return duration;
		}
		try {
			duration = this.mLeService.getStateDownloadedDuration(strData);
		} catch (Exception e) {
			LogTool.e(TAG, "[CdeService.getStateDownloadedDuration] " + e.toString());
		} catch (Error e) {
			LogTool.e(TAG, "[CdeService.getStateDownloadedDuration] " + e.toString());
		}

		return duration;
	}

	public double getStateDownloadedPercent(String strData) {
		double percent = -3;

		if (this.mLeService == null) {
			return percent;
		}
		try {
			percent = this.mLeService.getStateDownloadedPercent(strData);
		} catch (Exception e) {
			LogTool.e(TAG, "[CdeService.getStateDownloadedPercent] " + e.toString());
		} catch (Error e) {
			LogTool.e(TAG, "[CdeService.getStateDownloadedPercent] " + e.toString());
		}

		return percent;
	}

	public long getStateUrgentReceiveSpeed(String strData) {
		long speed = -3;
		if (this.mLeService == null) {
			return speed;
		}
		try {
			speed = this.mLeService.getStateUrgentReceiveSpeed(strData);
		} catch (Exception e) {
			LogTool.e(TAG, "[CdeService.getStateUrgentReceiveSpeed] " + e.toString());
		} catch (Error e) {
			LogTool.e(TAG, "[CdeService.getStateUrgentReceiveSpeed] " + e.toString());
		}

		return speed;
	}

	public long getStateLastReceiveSpeed(String strData) {
		long speed = -3;
		if (this.mLeService == null) {
			return speed;
		}
		try {
			speed = this.mLeService.getStateLastReceiveSpeed(strData);
		} catch (Exception e) {
			LogTool.e(TAG, "[CdeService.getStateLastReceiveSpeed] " + e.toString());
		} catch (Error e) {
			LogTool.e(TAG, "[CdeService.getStateLastReceiveSpeed] " + e.toString());
		}

		return speed;
	}

	/**
	 * 当前service中的ICdeBinder方法的具体实现
	 * 
	 */
	private class CdeBinder extends ICdeBinder.Stub {

		@Override
		public String getServiceVersion() throws RemoteException {
			// Null until a startCde call got a positive handle.
			return CdeService.this.mServiceVersion;
		}

		@Override
		public long getServicePort() throws RemoteException {
			return CdeService.this.getServicePort();
		}

		@Override
		public boolean isOpen() throws RemoteException {
			return CdeService.this.isOpen();
		}

		@Override
		public boolean linkshellReady() throws RemoteException {
			return CdeService.this.mLinkshellReady;
		}

		@Override
		public String getLinkshellUrl(String url) throws RemoteException {
			String cdeUrl = "";
			try {
				// Without a successful initLinkShell call this returns "" instead of calling into
				// the native code.
				if (CdeService.this.mLinkshellOpened) {
					cdeUrl = CdeService.this.getURLFromLinkShell(url);
				}
			} catch (Exception e) {
				LogTool.e(TAG, "[CdeBinder.getLinkshellUrl] " + e.toString());
			} catch (Error e) {
				LogTool.e(TAG, "[CdeBinder.getLinkshellUrl] " + e.toString());
			}
			return cdeUrl;
		}

		@Override
		public String getCacheUrlWithData(String strData, String urlSuffix, String httpUrl, String httpheads) throws RemoteException {
			return CdeService.this.getCacheUrlWithData(strData, urlSuffix, httpUrl, httpheads);
		}

		@Override
		public long getStateTotalDuration(String strData) throws RemoteException {
			return CdeService.this.getStateTotalDuration(strData);
		}

		@Override
		public long getStateDownloadedDuration(String strData) throws RemoteException {
			return CdeService.this.getStateDownloadedDuration(strData);
		}

		@Override
		public double getStateDownloadedPercent(String strData) throws RemoteException {
			return CdeService.this.getStateDownloadedPercent(strData);
		}

		@Override
		public long getStateUrgentReceiveSpeed(String strData) throws RemoteException {
			return CdeService.this.getStateUrgentReceiveSpeed(strData);
		}

		@Override
		public long getStateLastReceiveSpeed(String strData) throws RemoteException {
			return CdeService.this.getStateLastReceiveSpeed(strData);
		}

		@Override
		public int getUpgradePercent() throws RemoteException {
			// Reports the field as last written; it advances only on the first-upgrade path.
			return mUpgradePercent;
		}
	}

}
