/*
 * Runs a background service that picks the Engine mode from Wi-Fi and mobile connectivity and
 * reconnects to a TV device saved earlier. On creation it restores the saved device from shared
 * preferences and, in UPnP mode, starts a search thread tagged with a random token. The receiver
 * accepts a matching search result and calls connect(), and BroadcastHandler chains CONNECTING,
 * CONNECT_YES and UPDATE to set the Engine's connection state and tell the UI through a local
 * "com.letv.connectstat" broadcast. The resetTask flag is shared by the receiver, the handler and
 * beSure_currentMode, and it holds off Engine resets while a reconnect is running. On destroy the
 * service saves the connected device and kills its own process.
 */
package com.letv.remotecontrol;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.daldenia.util.DBHelper;
import cn.com.daldenia.util.HostInfo;

import com.letv.remotecontrol.fragments.Letv_DeviceFinder.DelayedMessage;
import com.letv.remotecontrol.proto.SearchDeviceBroadcastThread;
import com.letv.remotecontrol.util.ToastType;
import com.letv.remotecontrol.util.Utils;
import com.letv.smartControl.R;
import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.Engine.ConnectStat;
import com.letv.smartControl.tools.Engine.EngineType;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.ui.UpnpSearchActivity;
import com.letv.gardario.Yzsclient;
import com.letv.gardario.Yzsclient.State;
import com.letv.gardario.Yzsclient.Yzs_mainListener;

import java.security.SecureRandom;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CoreService extends Service implements
		CoreServiceActivity.Broadcastcontrol {

	private static String TAG = CoreService.class.getSimpleName();
	/**
	 * Sentinel device whose name and uuid are set in the static block below; loaded or current
	 * devices are compared with it to mean "no device".
	 */
	public static final DeviceData INVALID_DEVICE = new DeviceData();
	private static final String INVALID_NAME = "#NAME";
	private static final String INVALID_UUID = "#UUID";
	private static final String INVALID_X = "#XX";
	private static final String SHARED_PREF_NAME = "CoreServicePrefs";
	private static final String DEVICE_DISPLAYNAME_TAG = "display_name";
	private static final String DEVICE_NAME_TAG = "device_name";
	private static final String DEVICE_UUID_TAG = "device_uuid";
	private static final String DEVICE_UDN_TAG = "device_udn";
	private static final String DEVICE_NANME_X = "serverHost";

	static {
		INVALID_DEVICE.name = INVALID_NAME;
		INVALID_DEVICE.uuid = INVALID_UUID;
	}

	/**
	 * Message codes for BroadcastHandler; the handler also takes the raw codes 100 and 101 next to
	 * these.
	 */
	private static final int CONNECT_YES = 10001;
	public static final int UN_CONNECT = 10000;
	private static final int CONNECTING = 10002;
	private static final int UPDATE = 10003;
	private SearchDeviceBroadcastThread searchDeviceBroadcastThread;
	private BroadcastListener bcliseListener;
	private Thread broadcastClientThread;
	private BroadcastHandler broadcastHandler;
	private DeviceListRefleshBroadcastReceiver receiver = new DeviceListRefleshBroadcastReceiver();
	private ExecutorService pool = Executors.newFixedThreadPool(3);
	private DeviceData targetDeviceData;
	protected NetworkAbout netinfo = NetworkAbout.INVALID;
	private Yzsclient yzsclient;
	private YzsClientListener yzsListener = new YzsClientListener();
	/**
	 * While true, beSure_currentMode and the Wi-Fi receiver may reset the Engine. relieveResetTask
	 * clears it while a found device is being reconnected, and the handler sets it again on
	 * UN_CONNECT, CONNECT_YES or a search timeout.
	 */
	private boolean resetTask = true;
	/**
	 * Set in onCreate when a saved device exists; it makes CONNECT_YES log login type 2 instead of
	 * 1.
	 */
	private boolean isStorgedCon = false;
	/**
	 * Becomes true once CONNECT_YES has stored the current Wi-Fi network ID in the Engine.
	 */
	private boolean netWorkIDRecorded = false;
	public void relieveResetTask() {
		resetTask = false;

	}

	public void recoverResetTask() {
		resetTask = true;
	}

	/**
	 * Lazily created holder for the single FloatingView; onCreate sets the view and onDestroy
	 * clears it.
	 */
	public static class FloatingViewManager implements Observer {

		@Override
		public void update(Observable observable, Object data) {

		}

		private static FloatingViewManager instance;
		FloatingView floatingview;

		private FloatingViewManager() {
			super();
		}

		public static FloatingViewManager SingleTon() {
			if (instance == null) {
				instance = new FloatingViewManager();
			}
			return instance;

		}

	}

	/**
	 * Overlay added straight to the WindowManager rather than to an activity. It holds the
	 * inflated shortcut layout, can be dragged, and snaps to the left or right screen edge when
	 * released.
	 */
	private class FloatingView extends FrameLayout implements
			View.OnClickListener, Animation.AnimationListener {
		private float mTouchStartX;
		private float mTouchStartY;
		private float x;
		private float y;

		private TextView tvStat;
		private boolean isShow;
		private DeviceData ddata;
		private LinearLayout subLayout;
		WindowManager wm = null;
		WindowManager.LayoutParams wmParams = null;

		public FloatingView(Context context, AttributeSet attrs) {
			super(context, attrs);

			subLayout = (LinearLayout) View.inflate(context,
					R.layout.appfloatlayout, null);
			subLayout.findViewById(R.id.tv_shortcut).setOnClickListener(this);
			addView(subLayout);
			WindManagerInit();

		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_shortcut:
				if (!(Engine.getInstance().getCtrlDeviceData() == null)
						&& !INVALID_DEVICE.equals(Engine.getInstance()
								.getCtrlDeviceData())) {
					ToastType.EXIT_TVPLAY.show(UpnpSearchActivity.mContext,
							"电视退出播放");
				}
				break;

			default:
				break;
			}

		}

		int windowWidth;
		int windowHeight;

		/**
		 * Takes every MOVE, so a drag that starts on the shortcut child moves the window instead
		 * of staying with the child's click handling.
		 */
		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {

			boolean suc = false;
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				suc = true;
				break;

			default:
				suc = super.onInterceptTouchEvent(ev);
				break;
			}

			return suc;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {

			// Raw coordinates are relative to the screen, which matches the top-left gravity set
			// in wmParams.
			x = event.getRawX();
			y = event.getRawY();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mTouchStartX = event.getX();
				mTouchStartY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				updateViewPosition();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Snaps to the nearer edge: with windowWidth 1080, a release at raw x 700 sets x
				// to 1080, and one at 300 sets x to 0.
				if (x < windowWidth / 2) {
					x = 0;
				} else {
					x = windowWidth;
				}
				updateViewPosition();
				mTouchStartX = mTouchStartY = 0;
				break;

			}
			return super.onTouchEvent(event);
		}

		/**
		 * Places the window so its bottom-right corner sits under the finger: raw (500, 800) on a
		 * 100x60 view gives x 400 and y 740.
		 */
		private void updateViewPosition() {
			// 更新浮动窗口位置参数
			wmParams.x = (int) (x - getWidth());
			wmParams.y = (int) (y - getHeight());
			wm.updateViewLayout(this, wmParams); // 刷新显示
		}

		/**
		 * Builds the overlay layout params once; the screen metrics are read here, so windowWidth
		 * and windowHeight stay fixed from construction on.
		 */
		private void WindManagerInit() {
			wm = (WindowManager) getApplicationContext().getSystemService(
					"window");

			DisplayMetrics dMetrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dMetrics);

			windowWidth = dMetrics.widthPixels;
			windowHeight = dMetrics.heightPixels;

			wmParams = new WindowManager.LayoutParams();
			// TYPE_PHONE draws over other apps; the two flags keep the overlay from taking key
			// focus or the input method.
			wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			wmParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

			wmParams.gravity = Gravity.LEFT | Gravity.TOP; // 调整悬浮窗口至左上角
			// 以屏幕左上角为原点，设置y初始值
			wmParams.y = windowHeight / 2;

			// 设置悬浮窗口长宽数据
			wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			wmParams.format = 1;

		}

		private void initdraw(Context context) {
			Drawable TV_LINKBROKEN = getResources().getDrawable(
					R.drawable.tv_link_broken_floating);
			Drawable TV_CONNECTED = getResources().getDrawable(
					R.drawable.tv_link_floating);
			Drawable TV_UNCONNECT = getResources().getDrawable(
					R.drawable.tv_non_floating);
			Drawable TV_PLAY = getResources().getDrawable(
					R.drawable.tv_play_floating);
			Drawable TV_STOP = getResources().getDrawable(
					R.drawable.tv_stop_floating);
		}

		/**
		 * Adds the view to the window manager; isShow keeps connectedDevice from adding it twice.
		 */
		private void show() {
			wm.addView(this, wmParams);

			isShow = true;
		}

		/**
		 * Shows the window if it is hidden, then plays an animated "connected" label inserted as
		 * the first child. When the animation ends, the label is removed and the window moves to
		 * the screen's bottom-right.
		 */
		private void connectedDevice(DeviceData ddata) {
			if (!isShow) {
				show();
			}
			this.ddata = ddata;
			Animation animSet = AnimationUtils.loadAnimation(CoreService.this,
					R.anim.a_floatingtvstat);
			animSet.setAnimationListener(this);
			tvStat = (TextView) View.inflate(getContext(),
					R.layout.floatingtextview, null);
			tvStat.setAnimation(animSet);
			tvStat.setText("连接了：" + ddata.displayName);
			tvStat.getAnimation().startNow();
			subLayout.addView(tvStat, 0);
			animSet.startNow();
		}

		private void cancel() {
			wm.removeViewImmediate(this);
			isShow = false;

		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Posted so that the label removal and layout update run after the animation callback
			// returns, on the view's thread.
			post(new Runnable() {

				@Override
				public void run() {
					subLayout.removeView(tvStat);
					wmParams.x = windowWidth;
					wmParams.y = windowHeight;
					wm.updateViewLayout(FloatingView.this, wmParams); // 刷新显示
				}
			});
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

	}

	/**
	 * Built with the no-argument Handler constructor, so its messages run on the looper of the
	 * thread that creates it in startSearchDeviceBroadcast or connect. Cases chain by rewriting
	 * msg.what and calling handleMessage directly, so CONNECTING runs CONNECT_YES and then UPDATE
	 * within the same call.
	 */
	private class BroadcastHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UN_CONNECT:
				recoverResetTask();
				Engine.getInstance().setConnectStat(ConnectStat.UN_CONNECTED);
				msg.what = UPDATE;
				handleMessage(msg);
				break;

			case CONNECT_YES:
				recoverResetTask();
				// Acts only when the Engine has a control device; otherwise the state stays as it
				// is and no UPDATE broadcast is sent.
				if (Engine.getInstance().getCtrlDeviceData() != null) {
					Engine.getInstance().setConnectStat(ConnectStat.CONNECTED);
					WifiManager wm = (WifiManager) getSystemService("wifi");
					// Recording this network ID lets the Wi-Fi STATE_CHANGE handling skip mode
					// resets while the phone stays on the same network.
					Engine.getInstance().setNetWorkID(
							wm.getConnectionInfo().getNetworkId());
					netWorkIDRecorded = true;
					msg.what = UPDATE;
					handleMessage(msg);
					// Runs after the UPDATE broadcast has gone out. Type 2 marks a reconnect to a
					// device restored from preferences, and type 1 any other connect.
					if (isStorgedCon)
						reportRemoteServer(2);
					else
						reportRemoteServer(1);
					ToastType.LOGIN_SUCCESS.show(getApplicationContext(), "");
				}
				break;
			case CONNECTING:
				if (Engine.getInstance().getCtrlDeviceData() != null) {
					Engine.getInstance().setConnectStat(ConnectStat.CONNECTING);
					msg.what = CONNECT_YES;
					handleMessage(msg);
				}
				break;
			case UPDATE:
				LocalBroadcastManager.getInstance(CoreService.this)
						.sendBroadcast(new Intent("com.letv.connectstat"));
				break;

			// Search result; msg.obj must be the found DeviceData.
			case 100:
				if (bcliseListener != null)
					bcliseListener.respose_handle((DeviceData) msg.obj);
				break;
			// msg.obj is a DelayedMessage; only the timeout case also turns Engine resets back on.
			case 101:

				if ((DelayedMessage) msg.obj == DelayedMessage.BROADCAST_TIMEOUT) {
					recoverResetTask();
					Log.i(TAG, "BROADCAST_TIMEOUT");
					if (bcliseListener != null)
						bcliseListener.timeout_handle();
				} else if ((DelayedMessage) msg.obj == DelayedMessage.BROADCAST_START) {
					Log.i(TAG, "BROADCAST_START");
					if (bcliseListener != null)
						bcliseListener.broadcast_start();
				} else if ((DelayedMessage) msg.obj == DelayedMessage.BROADCAST_INTERUPT) {
					Log.i(TAG, "BROADCAST_INTERUPT");
					if (bcliseListener != null)
						bcliseListener.broadcast_interupt();
				}
				break;
			default:
			}

		}

	}

	/**
	 * Reads the saved target device from the same preferences that storeConfig writes.
	 */
	public static DeviceData loadConfig(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"CoreServicePrefs", 0);
		DeviceData restoredTarget = loadRemoteDevice(pref);
		Log.i(TAG, "loadConfig" + restoredTarget);
		return restoredTarget;
	}

	private static DeviceData loadRemoteDevice(SharedPreferences pref) {
		DeviceData target = new DeviceData();
		target.name = pref.getString(DEVICE_NAME_TAG, INVALID_NAME);
		target.displayName = pref.getString(DEVICE_DISPLAYNAME_TAG, "##");
		target.uuid = pref.getString(DEVICE_UUID_TAG, INVALID_UUID);
		target.devUdn = pref.getString(DEVICE_UDN_TAG, INVALID_UUID);
		target.isUpnpDevice = true;
		// When compareTo reports the loaded device equal to INVALID_DEVICE, null is returned
		// instead, so callers must check for null.
		if (INVALID_DEVICE.compareTo(target) == 0) {
			target.isUpnpDevice = false;
			target = null;
		}
		return target;
	}

	/**
	 * Handles power-off, Wi-Fi connection changes and search results; the other actions in the
	 * filter reach it but are ignored.
	 */
	private class DeviceListRefleshBroadcastReceiver extends
			BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("PowerOff Successed".equals(action)) {

				// Re-evaluates the mode and tells listeners that the connection state may have
				// changed.
				beSure_currentMode();

				LocalBroadcastManager.getInstance(CoreService.this)
						.sendBroadcast(new Intent("com.letv.connectstat"));

			} else if ("android.net.wifi.STATE_CHANGE".equals(action)) {
				WifiManager wm = (WifiManager) getSystemService("wifi");
				// Until a connection's network ID has been recorded, the mode is always re-checked.
				// Otherwise the mode is only re-checked when the Wi-Fi network really changed.
				if (!netWorkIDRecorded
						|| Engine.getInstance().getNetWorkID() != wm
								.getConnectionInfo().getNetworkId()) {
					((HostInfo) getApplication()).updateIP();
					beSure_currentMode();
					LocalBroadcastManager.getInstance(CoreService.this)
							.sendBroadcast(new Intent("com.letv.connectstat"));
					
					// UPnP devices are closed only when no reconnect is holding resetTask off.
					if(resetTask){
						Engine.closeUPNPDevices();
					}
				}
			} else if ("com.letv.searchdevicebroadcast.ACTION"
					.equals(action)) {
				int status = intent.getIntExtra("broadcast_status",
						0);
				String token = intent
						.getStringExtra("token");
				// Results from a search started with another token, such as an older search
				// thread, are dropped.
				if (TextUtils.isEmpty(token) || !token.equals(getToken())) {
					LetvLog.d(TAG, " MISS TOKEN");

					return;
				}
				// Only status 3408 is acted on; it carries the found device, and other statuses
				// are ignored here.
				if (status == 3408) {

					DeviceData dData = intent
							.getParcelableExtra("DeviceData");
					// Reconnects only while still unconnected and only when the found device
					// compares equal to the one restored in onCreate. resetTask is held off first
					// so the Engine is not reset during the reconnect, and the search is stopped
					// before connecting.
					if (Engine.getInstance().checkConnectStat(
							ConnectStat.UN_CONNECTED)
							&& targetDeviceData.compareTo(dData) == 0) {
						relieveResetTask();
						stopSearchDeviceBroadcast();
						DeviceData target = loadConfig(CoreService.this);
						Engine.getInstance().setCtrlDeviceData(target);
						connect();
					}

				}
			}
		}
	}

	public enum NetworkAbout {
		INVALID, WIFI, MOBILE;
	}

	final class LocalBinder extends Binder {
		CoreService getService() {
			return CoreService.this;
		}
	}

	public NetworkAbout getNetinfo() {

		netinfo = netWork3G_wifiAvailable();
		return netinfo;
	}

	/**
	 * Wi-Fi takes priority. Mobile counts only when its state is CONNECTED, and a missing
	 * ConnectivityManager or mobile network gives INVALID.
	 */
	private NetworkAbout netWork3G_wifiAvailable() {
		boolean isWifiAvailable = isWifiAvailable();
		NetworkAbout about = NetworkAbout.INVALID;
		if (isWifiAvailable) {
			about = NetworkAbout.WIFI;
		} else {
			ConnectivityManager conMan = (ConnectivityManager) getSystemService("connectivity");
			if (conMan != null) {
				NetworkInfo.State mobile = null;
				if (conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
					mobile = conMan.getNetworkInfo(
							ConnectivityManager.TYPE_MOBILE).getState();
				}
				if (NetworkInfo.State.CONNECTED == mobile)
					about = NetworkAbout.MOBILE;
				else
					about = NetworkAbout.INVALID;
			}
		}
		return about;
	}

	protected boolean isWifiAvailable() {
		WifiManager wifiManager = (WifiManager) getSystemService("wifi");
		if (wifiManager.isWifiEnabled()) {
			WifiInfo info = wifiManager.getConnectionInfo();
			// A non-zero IP address is required, so Wi-Fi that is enabled but has no address yet
			// counts as unavailable.
			if (info != null && info.getIpAddress() != 0) {
				return true;
			}
		}

		return false;

	}

	/**
	 * Refreshes netinfo and switches the Engine type. With no network it always switches to
	 * NONETWORK_Instance; the Wi-Fi and mobile switches happen only when resetTask is true, each
	 * going through DEFAULT_Instance first.
	 */
	public void beSure_currentMode() {
		netinfo = netWork3G_wifiAvailable();
		if (netinfo == NetworkAbout.INVALID) {
			Engine.getInstance().setEgType(EngineType.NONETWORK_Instance);
		} else if (netinfo == NetworkAbout.WIFI) {
			if (resetTask) {
				Engine.getInstance().setEgType(EngineType.DEFAULT_Instance);
				Engine.getInstance().setEgType(EngineType.UPNP_Instance);
			}
		} else {
			if (resetTask) {
				Engine.getInstance().setEgType(EngineType.DEFAULT_Instance);
				Engine.getInstance()
						.setEgType(EngineType.SERVER_OLINE_Instance);
			}
		}
	}

	/**
	 * Called from onCreate; onDestroy unregisters the same receiver.
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter(
				"login_success");
		filter.addAction("PowerOff Successed");
		filter.addAction("operatioin_error");
		filter.addAction("user_center_error");
		filter.addAction("net_error");
		filter.addAction("UPNP_DEVICE_REFLESH");
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction("android.net.wifi.STATE_CHANGE");
		filter.addAction("com.letv.searchdevicebroadcast.ACTION");
		registerReceiver(receiver, filter);

	}

	@Override
	public IBinder onBind(Intent intent) {
		return (new LocalBinder());
	}

	/**
	 * Writes a login record to the local "loginsTbl" table: the current time in milliseconds as a
	 * string, the type (1 or 2 from CONNECT_YES) and a duration value of 3.
	 */
	private void reportRemoteServer(int type) {
		ContentValues cv = new ContentValues();
		cv.put("at", Long.toString(System.currentTimeMillis()));
		cv.put("tp", Integer.valueOf(type));
		cv.put("dur", Integer.valueOf(3));
		DBHelper.getInstance(getApplicationContext()).insert(cv, "loginsTbl");
	}

	/**
	 * The receiver is registered before the search starts, so a search result broadcast from that
	 * search arrives at a registered receiver.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "CoreService _onCreate");
		FloatingView floatview = new FloatingView(this, null);
		FloatingViewManager.SingleTon().floatingview = floatview;
		beSure_currentMode();
		if (netinfo == NetworkAbout.INVALID) {
			ToastType.INVALID.show(this, null);
		} else if (netinfo == NetworkAbout.MOBILE) {
			ToastType.INVALID.show(this, "请注意，现在用的是3G网络。");
		}

		registerReceiver();
		// A reconnect is tried only in UPnP mode, which beSure_currentMode selects on Wi-Fi while
		// resetTask is true.
		if (Engine.getInstance().checkEgType(EngineType.UPNP_Instance)) {
			targetDeviceData = loadConfig(this);
			Engine.getInstance().setCtrlDeviceData(targetDeviceData);
			if (targetDeviceData != null
					&& targetDeviceData.compareTo(INVALID_DEVICE) != 0) {
				isStorgedCon = true;
				 // A fresh random token tags this search, so the receiver can ignore results from
				 // any other search.
				 token=String.valueOf(new SecureRandom().nextLong());
				startSearchDeviceBroadcast(token);
			}
		}

	}

	public interface BroadcastListener {
		void broadcast_start();
		void broadcast_interupt();
		void timeout_handle();
		void respose_handle(DeviceData deviceData);

	}

	/**
	 * Clears the listener only when the given one is the current one, so an older caller cannot
	 * remove a newer listener.
	 */
	public void removeBroadcastListener(BroadcastListener bcliseListener) {
		if (this.bcliseListener == bcliseListener)
			this.bcliseListener = null;
	}

	private String token;

	public String getToken() {
		return token;
	}

	/**
	 * Does nothing unless on Wi-Fi. Otherwise it replaces the handler, stops any running search
	 * thread and runs a new one, named after its token, on the three-thread pool.
	 */
	@Override
	public void startSearchDeviceBroadcast(String token) {
		if (getNetinfo() == NetworkAbout.INVALID
				|| getNetinfo() == NetworkAbout.MOBILE)
			return;
		broadcastHandler = new BroadcastHandler();
		stopSearchDeviceBroadcast();
		searchDeviceBroadcastThread = new SearchDeviceBroadcastThread(
				getApplicationContext(), token);
		searchDeviceBroadcastThread.setName("bcastThread-" + token);
		pool.execute(searchDeviceBroadcastThread);
	}

	/**
	 * Asks the current search thread to stop sending; the reference is kept.
	 */
	@Override
	public void stopSearchDeviceBroadcast() {
		if (searchDeviceBroadcastThread != null) {
			searchDeviceBroadcastThread.stopSend();
		}
	}

	/**
	 * Saves the connected device before closing UPnP devices and releasing the client, then ends
	 * the whole process.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		FloatingViewManager.SingleTon().floatingview = null;
		unregisterReceiver(receiver);
		storeConfig();
		Engine.closeUPNPDevices();
		if (yzsclient != null) {
			yzsclient.onStop();
			yzsclient.onDestory();
			yzsclient.setListener(null);
		}
		LetvLog.d(TAG, "app退出！");
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private class YzsClientListener implements Yzs_mainListener {
		@Override
		public void onconnect() {
		}

		@Override
		public void onconnected(int result) {
		}

		@Override
		public void ondisconnected() {
		}

		@Override
		public void onConnectFailed() {
		}
	}

	/**
	 * Saves only in UPnP mode with a connected control device. The saved fields are wiped again
	 * when the device is not UPnP or equals INVALID_DEVICE, so the next loadConfig returns null.
	 */
	private boolean storeConfig() {
		if (Engine.getInstance().checkEgType(EngineType.UPNP_Instance)) {
			DeviceData target = Engine.getInstance().getCtrlDeviceData();
			if (target != null
					&& Engine.getInstance().checkConnectStat(
							ConnectStat.CONNECTED)) {
				SharedPreferences pref = getSharedPreferences(
						"CoreServicePrefs", 0);
				SharedPreferences.Editor prefEdit = pref.edit();
				prefEdit.putString(DEVICE_NAME_TAG, target.name);
				prefEdit.putString(DEVICE_DISPLAYNAME_TAG, target.displayName);

				prefEdit.putString(DEVICE_UUID_TAG, target.uuid);
				prefEdit.putString(DEVICE_UDN_TAG, target.devUdn);
				prefEdit.commit();
				Log.i(TAG, "storeConfig_OK");
				if (!target.isUpnpDevice
						|| target.compareTo(INVALID_DEVICE) == 0) {
					Log.i(TAG, "storeConfig_prefEdit.clear()");
					prefEdit.clear();
					prefEdit.commit();
				}
			}
		}
		return false;
	}

	public Yzsclient getYzsclient() {
		return yzsclient;
	}

	/**
	 * Starts a connection to the Engine's control device in UPnP mode. A -1 from
	 * TvUpnpSetDeviceSearchState posts UN_CONNECT; otherwise CONNECTING is posted, a client in the
	 * CONNECTED state is torn down, and a new Yzsclient is built.
	 */
	public void connect() {
		if (Engine.getInstance().checkEgType(EngineType.UPNP_Instance)) {
			DeviceData target = Engine.getInstance().getCtrlDeviceData();
			if (target != null && target.compareTo(INVALID_DEVICE) != 0) {
				if (broadcastHandler == null)
					broadcastHandler = new BroadcastHandler();
				if (UpnpSearchActivity
						.TvUpnpSetDeviceSearchState(Engine.getInstance()
								.getCtrlDeviceData().devUdn, false, false) == -1) {
					LetvLog.d(TAG, " TvUpnpSetDeviceSearchState connect failed ");
					if (broadcastHandler != null)
						broadcastHandler.sendEmptyMessage(UN_CONNECT);
				} else {
					broadcastHandler.sendEmptyMessage(CONNECTING);
					if (yzsclient != null
							&& yzsclient.theState == State.CONNECTED) {
						yzsclient.onStop();
						yzsclient.onDestory();
						yzsclient.setListener(null);
					}
					yzsclient = null;
					yzsListener.onconnected(1);
					String ip = Engine.getInstance().getRemoteIP();

					// Falls back to the control point's IP for the connected remote device when
					// the Engine's IP fails Utils.checkIP.
					if (!Utils.checkIP(ip)) {
						ip = UpnpSearchActivity.TvCtrlPointGetConnectedRemoteDeviceIp(target.devUdn);
					}
					// Built with the resolved IP; onCreat and onStart then run on a new thread,
					// away from the caller's thread.
					yzsclient = new Yzsclient(this,ip);
					(new Thread(new Runnable() {
						@Override
						public void run() {
							yzsclient.onCreat();
							yzsclient.setListener(null);
							yzsclient.onStart();
						}
					})).start();
				}
			}
		}
	}

	/**
	 * Stops and destroys the client but keeps the reference, then re-evaluates the network mode.
	 */
	public void disconnect() {
		if (yzsclient != null) {
			yzsclient.onStop();
			yzsclient.onDestory();
		}
		beSure_currentMode();
	}
}
