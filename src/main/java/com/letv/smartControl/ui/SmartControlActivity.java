/*
 * Shows the UPnP devices found on the local network and runs a timed search for them when Wi-Fi is
 * connected, asking the user to fix Wi-Fi otherwise. onCreate prepares the engine from stored user
 * info, registers broadcast receivers, binds views and listeners, then either starts the search or
 * shows the Wi-Fi dialog. onResume repeats the Wi-Fi check and restarts the search while the list
 * is empty. Each search posts timeoutRunnable on timeoutHandler after one second, and
 * parseUpnpDeviceList sends MSG_SEARCH_DONE to that handler once devices are reported. The static
 * adapter, slogan view and context are shared with other classes, and dialogs 1 to 3 are built in
 * onCreateDialog.
 */
package com.letv.smartControl.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.smartControl.R;
import com.letv.smartControl.dlna.UpnpDeviceListAdapter;
import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.service.BackgroundService;
import com.letv.smartControl.service.UpdateService;
import com.letv.smartControl.tools.PreferencesUtil;
import com.letv.smartControl.tools.DialogBuilder;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SmartControlActivity extends Activity {

	static final String className = SmartControlActivity.class.getName();

	/**
	 * Set in onCreate; isServiceRunning and stopBackgroundService depend on it, so they can only
	 * be called after onCreate has run.
	 */
	private static ActivityManager activityManager = null;
	public static ImageView sloganView;
	/**
	 * Holds this activity from the end of onCreate until onDestroy, where it is set back to null,
	 * so readers must expect null.
	 */
	public static Context activityContext = null;

	ListView deviceListView; // 发现的设备的列表展示
	int searchAttempts;
	float searchStartTime; // 搜索开始时间
	float lastTouchY;
	Button refreshButton; // 刷新按钮
	TextView searchTextView; // 扫描的文案
	ProgressBar progressBar; // 加载动画

	private boolean wifiDialogShown = false; // wifi提示对话框是否已展示
	boolean searching; // 正在搜索

	public static UpnpDeviceListAdapter deviceAdapter; // 设备的适配器
	/**
	 * Replaced by a fresh instance in registerReceivers; that later instance is the one registered
	 * and then unregistered in onDestroy.
	 */
	private WifiStateReceiver wifiStateReceiver = new WifiStateReceiver(this); // 打开/关闭wifi
																				// receiver
	String userAccount = null; // 用户名
	String userPassword = null;// 用户密码
	String userToken = null;// 用户token

	Runnable pollRunnable = null;
	Handler pollHandler = null;

	private LoginReceiver2 loginReceiver = new LoginReceiver2(this);
	private UpnpRefreshReceiver upnpRefreshReceiver = new UpnpRefreshReceiver(
			this);

	int retryCounter = 0;
	private final int pollIntervalMs = 2 * 1000;
	private final int maxRetryCount = 10;
	/**
	 * Delay before timeoutRunnable fires after each startSearch: 1 * 1000 = 1000 ms.
	 */
	private final int searchTimeoutMs = 1 * 1000;
	/**
	 * Sent to timeoutHandler by parseUpnpDeviceList when at least one device is reported.
	 */
	private final int MSG_SEARCH_DONE = 1001;
	private final int MSG_SEARCH_FAILED = 1002;

	/**
	 * startSearch posts this task on this handler and stopSearch removes it, so both must be
	 * non-null for either method to act.
	 */
	Handler timeoutHandler = new SearchTimeoutHandler(this);
	Runnable timeoutRunnable = new SearchTimeoutTask(this);

	/**
	 * 进入control界面
	 * 
	 * @param ip
	 */
	private void openDeviceControl(int ip) {
		// The int argument is passed unchanged as the "upnp_device" extra for ControlActivity.
		Intent intent = new Intent();
		intent.putExtra("upnp_device", ip);
		intent.setClass(this, ControlActivity.class);
		startActivity(intent);
	}

	/**
	 * 判断一个service是否在运行
	 * 
	 * @param serviceName
	 * @return
	 */
	public static boolean isServiceRunning(String serviceName) {
		boolean isRunning = false;
		// Asks for up to Integer.MAX_VALUE entries so no running service is left out; the match
		// compares the full class name exactly.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(Integer.MAX_VALUE);

		for (ActivityManager.RunningServiceInfo aServiceList : serviceList) {
			if (serviceName.equals(aServiceList.service.getClassName())) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	public static void resetDeviceAdapter() {
		if (deviceAdapter == null)
			return;

		// Clears and redraws only when there are entries, so an empty or missing adapter causes no
		// redraw.
		if (deviceAdapter.getCount() > 0) {
			deviceAdapter.clearDmr();
			deviceAdapter.notifyDataSetChanged();
		}
	}

	private void bindViews() {
		deviceListView = (ListView) findViewById(R.id.listview_device);
		sloganView = (ImageView) findViewById(R.id.login_slogan);
		searchTextView = (TextView) findViewById(R.id.device_search);
		refreshButton = (Button) findViewById(R.id.refresh_devices);
		progressBar = (ProgressBar) findViewById(R.id.main_progressbar);
	}

	private void bindListeners() {
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		deviceListView
				.setOnItemClickListener(new DeviceItemClickListener2(this));
		deviceListView.setOnScrollListener(new DeviceListScrollListener(this));
	}

	private void registerReceivers() {
		// The same loginReceiver is registered once per action with four separate filters; the
		// single unregisterReceiver call in onDestroy removes all four registrations.
		IntentFilter filter = new IntentFilter("login_success");
		registerReceiver(loginReceiver, filter); // 注册自定义广播接收器
		filter = new IntentFilter("operatioin_error");
		registerReceiver(loginReceiver, filter); // 注册自定义广播接收器
		filter = new IntentFilter("user_center_error");
		registerReceiver(loginReceiver, filter); // 注册自定义广播接收器
		filter = new IntentFilter("net_error");
		registerReceiver(loginReceiver, filter); // 注册自定义广播接收器
		filter = new IntentFilter("UPNP_DEVICE_REFLESH");
		registerReceiver(upnpRefreshReceiver, filter);

		wifiStateReceiver = new WifiStateReceiver(this);
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		myIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		registerReceiver(wifiStateReceiver, myIntentFilter);
	}

	/**
	 * 开始搜索设备
	 */
	private void startSearch() {

		if (timeoutHandler == null || timeoutRunnable == null)
			return;

		searching = true;
		searchStartTime = System.currentTimeMillis();
		progressBar.setVisibility(View.VISIBLE);
		searchTextView.setVisibility(View.VISIBLE);
		refreshButton.setVisibility(View.INVISIBLE);
		// Hides the refresh button while searching; the timeout task runs on timeoutHandler 1000
		// ms later unless stopSearch removes it first.
		timeoutHandler.postDelayed(timeoutRunnable, searchTimeoutMs);
	}

	/**
	 * 停止搜索，移除handler
	 */
	final void stopSearch() {

		if (timeoutHandler == null || timeoutRunnable == null)
			return;

		searching = false;
		// Removing the callback means the timeout task does not run after onPause or onDestroy.
		timeoutHandler.removeCallbacks(timeoutRunnable);
	}

	/**
	 * 停止轮询，移除handler
	 */
	private void stopPoll() {
		if (pollRunnable == null || pollHandler == null)
			return;
		// Does nothing while either the poll handler or its task is null.
		pollHandler.removeCallbacks(pollRunnable);
	}

	/**
	 * 解析从设备返回的信息
	 */
	final void parseUpnpDeviceList() {
		// A null list means nothing was reported, so the method returns without signalling the
		// handler.
		String deviceList = UpnpSearchActivity.TvCtrlPointGetDeviceList();
		LetvLog.d("UpnpSearchActivity", "upnp device list" + deviceList);
		if (deviceList == null) {
			return;
		}
		JSONObject jsonObject;
		JSONArray jsonArray;

		String[] tempUpnpIpList = null;
		int deviceCount = 0;
		try {
			// Expects an object with "device_count" and, when that is positive, a "devices" array
			// whose items hold "device_udn" and "device_name".
			jsonObject = new JSONObject(deviceList);
			deviceCount = jsonObject.getInt("device_count");

			LetvLog.d("UpnpSearchActivity", "upnp device device_cont" + deviceCount);

			if (deviceCount > 0) {
				jsonArray = jsonObject.getJSONArray("devices");
				int count = jsonArray.length();
				tempUpnpIpList = new String[count];
				int i = 0;
				while (i < count) {
					// optJSONObject gives null for entries that are not objects; those are skipped
					// and leave a null slot in the array.
					JSONObject itemJson = jsonArray.optJSONObject(i);
					if (itemJson != null) {
						String device_udn = itemJson.getString("device_udn");
						String device_name = itemJson.getString("device_name");
						// Each entry is the name followed by the udn, for example name "TV" and
						// udn "uuid-1" give "TVuuid-1".
						tempUpnpIpList[i] = device_name + device_udn;
						LetvLog.d("UpnpSearchActivity", "upnp device device_name"
								+ device_name);
						LetvLog.d("UpnpSearchActivity", "upnp device udn" + device_udn);

					}
					++i;
				}
			}
		} catch (JSONException e) {
			// 解析出错时保留已解析的结果
		}

		// Example: device_count 2 with the second item lacking "device_name" throws after the
		// array is allocated, so the count is 2, the array is non-null and success is still
		// signalled; if "devices" itself is missing, the array stays null and nothing is sent.
		if ((deviceCount > 0) && (tempUpnpIpList != null)) {
			LetvLog.d("UpnpSearchActivity", "find upnp device");
			// Sets the engine flag that updateDeviceListView checks before building its adapter.
			Engine.getInstance().setUpnpDeviceFlag(true);
			timeoutHandler.sendEmptyMessage(MSG_SEARCH_DONE);
		}
	}

	/**
	 * 更新设备list
	 */
	final void updateDeviceListView() {
		if (Engine.getInstance().isUpnpDeviceFlag()) {
			// A new adapter is created and attached on every call, replacing the previous static
			// instance.
			deviceAdapter = new UpnpDeviceListAdapter(this);
			deviceListView.setAdapter(deviceAdapter);

			// Without Wi-Fi the fresh adapter is emptied and the loading views are left as they
			// are.
			if (!isWifiConnected()) {
				resetDeviceAdapter();
				return;
			}

			// Only a non-empty list swaps the progress views for the slogan and the refresh
			// button.
			if (deviceAdapter.getCount() > 0) {
				progressBar.setVisibility(View.INVISIBLE);
				searchTextView.setVisibility(View.INVISIBLE);
				sloganView.setVisibility(View.VISIBLE);
				refreshButton.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * 初始化一些信息
	 */
	private void initEngine() {
		// Does nothing once the engine is marked as exiting.
		if (Engine.getInstance().isExit()) {
			LetvLog.d("SmartControlActivity", "is exit ,return");
			return;
		}
		String[] data = PreferencesUtil.getInstantiate(this).getUserInfo();
		// Entries 0 to 2 of the stored user info must all be non-blank, otherwise the engine is
		// not initialised here.
		if (data[0] == null || data[0].trim().equals("") || data[1] == null
				|| data[1].trim().equals("") || data[2] == null
				|| data[2].trim().equals("")) {
			// 用户信息不完整，不初始化
		} else {
			Engine.getInstance().isUserCenter = false;
			// When the engine is already started and logged in, the session is ended,
			// re-initialised with the stored values and the background service is started;
			// otherwise only init runs.
			if (Engine.getInstance().isStart()
					&& Engine.getInstance().isLogin()) {
				Engine.getInstance().exitThreeScreen();
				Engine.getInstance()
						.init(SmartControlActivity.this, data[0], data[1],
								data[2]);
				startBackgroundService();
			} else {
				Engine.getInstance().init(SmartControlActivity.this, data[0],
						data[1], data[2]);
			}
		}
	}

	/**
	 * 停止后台服务
	 */
	final void stopBackgroundService() {
		if (isServiceRunning("com.letv.smartControl.service.BackgroundService")) {
			Intent intent = new Intent();
			intent.setClass(this, BackgroundService.class);
			// The stop request goes through the engine's context rather than this activity.
			Engine.getInstance().context.stopService(intent);
		}

	}

	/**
	 * 开始后台服务
	 */
	private void startBackgroundService() {
		Intent intent = new Intent();
		intent.setClass(this, BackgroundService.class);
		this.startService(intent);
	}

	/**
	 * 开始控制界面
	 */
	final void startUpnpControl() {

		Log.i("smart", "enter startUpnpControl function to set user info!!!");
		// userAccount is stored as both the login name and the device name.
		PreferencesUtil.getInstantiate(this).setUserInfo(userAccount, userPassword, userAccount, userToken);
		PreferencesUtil.getInstantiate(this).setToken(userToken);

		// 设置控制屏幕的人
		DeviceData data = new DeviceData();
		// Marks the local user as the controller of the screen before ControlActivity opens.
		data.isController = true;
		data.userName = userAccount;
		Engine.getInstance().setCtrlDeviceData(data);

		openControlActivityDefault();
		// Finishing removes this activity, so leaving ControlActivity does not return to this
		// screen.
		this.finish();
	}

	// 直接跳到control界面
	private void openControlActivityDefault() {
		Intent intent = new Intent();
		// Uses 1 as the "upnp_device" extra, the same key openDeviceControl fills with its
		// argument.
		intent.putExtra("upnp_device", 1);
		intent.setClass(this, ControlActivity.class);
		startActivity(intent);
	}

	/**
	 * 获取wifi的状态
	 * 
	 * @return
	 */
	final boolean isWifiConnected() {

		boolean wifiConnected = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

		// The loop does not stop early; the result is true if any entry is a connected Wi-Fi
		// network, and an empty array gives false.
		for (int i = 0; i < networkInfo.length; i++) {
			if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED
					&& networkInfo[i].getType() == ConnectivityManager.TYPE_WIFI) {
				wifiConnected = true;
			}
		}

		return wifiConnected;
	}

	/**
	 * 显示wifi对话框
	 */
	final void showWifiDialog() {
		// Id 1 maps to the Wi-Fi dialog in onCreateDialog; showDialog builds each id once and
		// reuses that dialog afterwards.
		showDialog(1);
	}

	/**
	 * 显示未找到设备的对话框
	 */
	final void showDeviceNotFoundDialog() {
		showDialog(2);
	}

	/**
	 * 重新启动upnp的搜索
	 */
	public void restartUpnpSearch() {
		// The search itself runs on a new thread while the UI is reset: the old timeout is
		// cancelled, the list is cleared and a new timeout is posted.
		new Thread(new DeviceSearchTask(this)).start();
		stopSearch();

		resetDeviceAdapter();

		// Shows the loading views and hides the slogan and refresh button while the list is empty
		// or missing.
		if (deviceAdapter == null || deviceAdapter.getCount() <= 0) {
			progressBar.setVisibility(View.VISIBLE);
			searchTextView.setVisibility(View.VISIBLE);
			sloganView.setVisibility(View.INVISIBLE);
			refreshButton.setVisibility(View.INVISIBLE);
		}

		startSearch();
	}

	/**
	 * 入口
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.control_main);
		// initEngine runs before activityManager is set and does not use it.
		initEngine();
		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		this.registerReceivers();
		// Views are bound before the Wi-Fi check because both branches change progressBar and the
		// other views.
		this.bindViews();

		if (isWifiConnected()) {
			this.startSearch();
		} else {
			progressBar.setVisibility(View.INVISIBLE);
			this.showWifiDialog();
		}

		this.bindListeners();

		// On first launch the guide opens and the flag is saved; UpdateService is started only on
		// later launches.
		if (!PreferencesUtil.getInstantiate(this).isUsed()) {
			Intent intent = new Intent(this, GuideActivity.class);
			startActivity(intent);
			PreferencesUtil.getInstantiate(this).setUsed();
		} else {
			Log.d("LPF", "Start updateservie --smartcontrolactivity");
			startService(new Intent(this, UpdateService.class));
		}

		activityContext = this;
	}

	@Override
	public Dialog onCreateDialog(int which) {
		Dialog dialog = null;
		switch (which) {
		case 1:
			DialogBuilder builder = new DialogBuilder(this);

			builder.setMessage(R.string.not_connect_to_wifi)
					.setPositiveButton(R.string.goto_wifi_set,
							new WifiSettingsDialogListener(this))
					.setNegativeButton(R.string.goto_push, new PushDialogListener(this));

			dialog = builder.create();
			// onCreateDialog runs once per id, so this flag stays true after the first Wi-Fi
			// dialog; onResume checks it so dismissDialog(1) is only called for a dialog that was
			// created.
			wifiDialogShown = true;
			// Not cancelable, so the user must pick one of the two buttons.
			dialog.setCancelable(false);
			break;
		case 2:
			builder = new DialogBuilder(this);

			builder.setMessage(R.string.devices_not_found)
					.setPositiveButton(R.string.refresh_devices,
							new RefreshDialogListener(this))
					.setNegativeButton(R.string.goto_push, new DeviceNotFoundPushListener(this));

			dialog = builder.create();
			dialog.setCancelable(false);
			break;
		case 3:
			builder = new DialogBuilder(this);

			// Confirmation dialog opened by the back key in onKeyDown.
			builder.setMessage(R.string.cancel_desc)
					.setNegativeButton(R.string.cancel, new CancelExitDialogListener(this))
					.setPositiveButton(R.string.ok, new ExitConfirmDialogListener(this));

			dialog = builder.create();
			break;
		default:
			break;
		}
		return dialog;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		// Unregisters the same three receiver instances registered in registerReceivers, then
		// removes the timeout and poll callbacks.
		this.unregisterReceiver(loginReceiver);
		this.unregisterReceiver(wifiStateReceiver);
		this.unregisterReceiver(upnpRefreshReceiver);
		LetvLog.d("stop ListenWifiStateService");
		stopSearch();
		stopPoll();
		this.activityContext = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and replaced by the exit confirmation dialog; other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 弹出对话框
			showDialog(3);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		// Cancels the pending timeout while the activity is not in the foreground; onResume posts
		// a new one if the list is empty.
		stopSearch();
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.d("LPF", "smartControlActivity onResume");

		// Starts UPnP discovery in the engine only if it has not started yet.
		if (isWifiConnected()) {
			// 如果设备发现的服务还没开启
			if (!Engine.getInstance().getupnpIsStart())
				Engine.getInstance().initUPNPDevices();
			// 关闭wifi提示对话框
			if (wifiDialogShown)
				dismissDialog(1);
		} else {
			// 重置device
			resetDeviceAdapter();
			// 弹出wifi提示框
			showWifiDialog();
		}

		// Runs after both branches, so even without Wi-Fi the loading views show and a timeout is
		// posted when no devices are listed.
		if (deviceAdapter == null || deviceAdapter.getCount() <= 0) {
			// 可以搜索
			progressBar.setVisibility(View.VISIBLE);
			searchTextView.setVisibility(View.VISIBLE);
			refreshButton.setVisibility(View.INVISIBLE);
			startSearch();
		}

		super.onResume();
	}
}
