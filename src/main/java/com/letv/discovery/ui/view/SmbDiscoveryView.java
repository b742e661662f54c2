/*
 * Scans the local subnet for SMB hosts and shows them in a grid together with devices stored in a
 * database and an "add device" entry, sorted by host IP. init creates the lists and the database
 * helper and loads stored devices into dbList. onResume recomputes the scan range in setInfo,
 * starts SmbService, rebuilds historyDeviceList and may start a DefaultDiscovery whose callbacks
 * feed addHost. onPause keeps the shown list in allList and the scan results in curList for the
 * next resume, then cancels the scan. Static dbHelper, dbList and dbChange let saveDevice,
 * updateOperTime and checkInDb be called without an instance, but only after init has run.
 */
package com.letv.discovery.ui.view;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.daldenia.util.PromptManager;

import com.letv.discovery.adapter.NetDeviceAdapter;
import com.letv.discovery.entity.DBHelper;
import com.letv.discovery.entity.NetDevice;
import com.letv.discovery.manager.ContainerUIManager;
import com.letv.discovery.network.HostBean;
import com.letv.discovery.network.NetInfo;
import com.letv.discovery.scansmb.AbstractDiscovery;
import com.letv.discovery.scansmb.DefaultDiscovery;
import com.letv.discovery.service.SmbService;
import com.letv.discovery.util.DelCacheFileManager;
import com.letv.discovery.util.FileManager;
import com.letv.remotecontrol.util.DialogManager;
import com.letv.smartControl.R;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 搜索smbDevices的界面->SmbContentView
 * 
 * 
 */
public class SmbDiscoveryView extends BaseView implements AdapterView.OnItemClickListener,
		AbstractDiscovery.IDeviceListChangeListener {

	private static final String TAG = SmbDiscoveryView.class.getSimpleName();
	private NetDeviceAdapter mDeviceAdapter;
	private ImageView ivBack;
	private ImageView ivMenu;
	/**
	 * Hash of the NetInfo the current range was computed from; starting at 0 makes the first
	 * setInfo call recompute the range unless that hash is 0.
	 */
	private int currentNetwork = 0;

	private GridView devicesList;

	/**
	 * Unsigned numeric forms of the gateway and of the first and last address to scan; a scan is
	 * started from onResume only when all three are nonzero.
	 */
	private long network_ip;
	private long network_start;
	private long network_end;

	protected NetInfo net;
	// 新扫描的SMB设备
	private List<NetDevice> scanList;
	// 数据库里保存的设备
	private static List<NetDevice> dbList;
	// 历史里包含新扫描的设备以及数据库的设备
	public List<NetDevice> historyDeviceList;
	// 所有的设备（可能包括所有的sambaDevice。dlna,Device,BuildConnect）
	private List<NetDevice> allList;
	// 当前的设备列表
	private List<NetDevice> curList;
	/**
	 * The running scan task, or null when none is running; startDiscovering sets it, and
	 * cancelTasks and stopDiscovering clear it.
	 */
	private DefaultDiscovery mDefaultDiscovery;
	/**
	 * Keeps onResume from starting a second scan while one is running.
	 */
	private boolean isScanning;

	/**
	 * Entry with connect type "build"; onResume puts it first when it rebuilds the history list,
	 * and clicking it opens the manual host dialog.
	 */
	private NetDevice ADD_DEVICE;

	private static DBHelper dbHelper;
	/**
	 * Message codes for DBHandler: SAVE and UPDATE only set dbChange, QUERY reloads dbList from
	 * the database, SCAN starts discovery.
	 */
	private static final int SAVE = 0x01;
	private static final int UPDATE = 0x02;
	private static final int QUERY = 0x03;
	private static final int SCAN = 0x04;

	/**
	 * Set in onResume when a device from the last scan has a name that differs from a stored one,
	 * and cleared once those scanned devices are merged.
	 */
	private static boolean isSaved;

	/**
	 * Set after a database write through saveDevice or DBHandler; the next onResume then rebuilds
	 * the list from the stored devices.
	 */
	private static boolean dbChange;

	public SharedPreferences prefs;

	// 网络改变广播
	private WIFIBroadcastReceiver mReceiver;
	private static DBHandler dbHandler;
	// 删除无用的缓存文件
	private DelCacheFileManager mDelCache;

	/**
	 * Created on the thread that builds the view, so the adapter refreshes posted by addHost and
	 * displayHost run on that thread's looper.
	 */
	private Handler uiHandler = new Handler();

	public SmbDiscoveryView(Context context, Bundle bundle) {
		super(context, bundle);
	}

	/**
	 * Must use the same mReceiver instance that unRegistReceiver later removes; that instance is
	 * created in init.
	 */
	private void registReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		context.registerReceiver(mReceiver, filter);
	}

	/**
	 * Android throws IllegalArgumentException if this receiver was never registered.
	 */
	private void unRegistReceiver() {
		context.unregisterReceiver(mReceiver);
	}

	@Override
	public void onClick(View v) {
		// Only the menu icon is handled, and the toggle happens only when the host context is a
		// UpnpSearchActivity.
		if (v == ivMenu) {
			if (context instanceof UpnpSearchActivity) {
				((UpnpSearchActivity) context).menuToggle();
			}
		}

	}

	@Override
	public int getViewID() {
		return 0;
	}

	@Override
	public void init() {
		// The lists and dbHelper must exist before initView and getHistory run; initView also
		// creates allList and ADD_DEVICE, which onResume relies on.
		scanList = new ArrayList<NetDevice>();
		dbList = new ArrayList<NetDevice>();
		historyDeviceList = new ArrayList<NetDevice>();
		curList = new ArrayList<NetDevice>();
		dbHelper = new DBHelper(context);
		mReceiver = new WIFIBroadcastReceiver();
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		net = new NetInfo(context);
		dbHandler = new DBHandler();
		initView();
		
		// Replaces the empty list created above with the stored devices, or with null if dbHelper
		// were missing.
		dbList = getHistory();

	}

	@Override
	public void onResume() {
		super.onResume();
		/**
		 * 先取出老设备，再判断是否重新扫描局域网
		 **/
			setInfo();
			//开启电脑端文件的局域网搜索
			Intent intent = new Intent(context, SmbService.class);
			// Started on every resume and stopped in onPause.
			context.startService(intent);

			// allList is filled only in onPause, and only when it already holds entries; when it
			// is empty the list is rebuilt from the entry, the stored devices and the last scan.
			if (allList.isEmpty()) {
				if (historyDeviceList != null) {
					historyDeviceList.clear();
					historyDeviceList.add(ADD_DEVICE);
					// Reloads stored devices only when the database was written since they were
					// last read.
					if(dbChange )
					{
						dbList = getHistory();
					}
					// With no stored devices the else branch below adds every device from the last
					// scan as it is.
					if(dbList.size()>0)
					{
						for (int i = 0; i < dbList.size(); i++) {
							Log.d(TAG, "onResume  dbList item is "
									+ dbList.get(i).getDeviceName());
							historyDeviceList.add(dbList.get(i));
						// Example: curList {A} and dbList {B}: A differs from B, so isSaved
						// becomes true and A is merged below.
						for(NetDevice nd : curList){
							if(!(nd.getDeviceName().equals(dbList.get(i).getDeviceName()))){
								isSaved = true;
								}
							}
						}
					if(isSaved)
					{
						for (NetDevice nd : curList) {
							// checkHistory matches by name and connect type, so a scanned device
							// that is also stored is not added twice.
							if (!checkHistory(nd)) {
								historyDeviceList.add(nd);
							}
						}
						isSaved = false;
					}
					}else
					historyDeviceList.addAll(curList);
					
				}
				/**
				 * 扫描局域网
				 */
				if (network_ip != 0 && network_start != 0 && network_end != 0&& !isScanning) {
					// The range must be known (nonzero) and no scan may be running.
					startDiscovering();
				}

			} else if(dbChange){

				// The database changed while a carried-over list existed, so the list is rebuilt
				// from the entry plus the cached dbList, which is not reloaded on this path.
				historyDeviceList.clear();
				historyDeviceList.add(ADD_DEVICE);
				historyDeviceList.addAll(dbList);
				if (network_ip != 0 && network_start != 0 && network_end != 0&& !isScanning) {
					startDiscovering();
				}
				dbChange = false;

			} else {
				// Adds the carried-over devices without clearing historyDeviceList first.
				historyDeviceList.addAll(allList);

				
			}

			if (historyDeviceList != null) {
				NetDeviceComparator comparator = null;
				if (comparator == null) {
					comparator = new NetDeviceComparator();
				}
				// 对集合进行排序
				Collections.sort(historyDeviceList, comparator);
				// A new adapter is built over the sorted list on each resume.
				mDeviceAdapter = new NetDeviceAdapter(devicesList, context,
						historyDeviceList);
				devicesList.setAdapter(mDeviceAdapter);
			}

		}

	@Override
	public void onPause() {
		super.onPause();
		Intent intent = new Intent(context, SmbService.class);
		
		context.stopService(intent);
		// Starts cache cleanup over the saved icon directory.
		mDelCache.start(FileManager.getSaveIconPath());
		
		// Snapshot of the shown list; the next onResume reads allList to decide how to rebuild.
		if (!allList.isEmpty()) {
			allList.clear();
			allList.addAll(historyDeviceList);
		}
		if (curList != null) {
			curList.clear();
			// Keeps this session's scan results so the next onResume can merge them with the
			// stored devices.
			curList.addAll(scanList);

		}
		cancelTasks();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		ContainerUIManager.getInstance().onBack();
	}

	/*
	 * 扫描局域网
	 */

	public void startDiscovering() {
		// Dismissing the progress popup cancels the scan.
		DialogManager.showPromptPopUpWindow(context, getView(),
				new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						cancelTasks();
					}

				});
		isScanning = true;
		// Each scan gets a new task object configured with the current range; results arrive
		// through this view's IDeviceListChangeListener methods.
		mDefaultDiscovery = new DefaultDiscovery(context);
		mDefaultDiscovery.setNetwork(network_ip, network_start, network_end);
		mDefaultDiscovery.execute();
		mDefaultDiscovery.setOndeviceListChange(this);
	}

	public void cancelTasks() {

		isScanning = false;

		// The popup is closed here only when a task exists; stopDiscovering closes it in any case.
		if (mDefaultDiscovery != null) {
			mDefaultDiscovery.cancel(true);
			mDefaultDiscovery = null;
			DialogManager.canclePromptPopupWindow();
		}

	}

	/*
	 * 设置网络信息
	 */

	private void setInfo() {
		/* Only refresh if it has changed */
		if (currentNetwork != net.hashCode()) {
			// Compares the NetInfo hash with the last one used, so the range is recomputed only
			// when the network looks different.
			Log.i(TAG, "Network info has changed");

			if (mDeviceAdapter != null) {
				mDeviceAdapter.notifyDataSetChanged();
			}

			currentNetwork = net.hashCode();
			// The range is about to change, so any scan over the old range is stopped first.
			cancelTasks();
			network_ip = NetInfo.getUnsignedLongFromIp(net.gatewayIp);

			if (prefs.getBoolean("ip_custom", false)) {
				network_start = NetInfo.getUnsignedLongFromIp(prefs.getString(
						"ip_start", "0.0.0.0"));
				network_end = NetInfo.getUnsignedLongFromIp(prefs.getString(
						"ip_end", "0.0.0.0"));
			} else {
				if (prefs.getBoolean("cidr_custom", false)) {
					// Integer.parseInt throws NumberFormatException if the stored value is not a
					// number.
					net.cidr = Integer.parseInt(prefs.getString("cidr", "24"));
				}

				int shift = (32 - net.cidr);

				// For /31 and /32 no network or broadcast address is left out: /32 gives start
				// equal to end equal to the gateway, and /31 gives the two addresses of the pair.
				if (net.cidr < 31) {
					network_start = (network_ip >> shift << shift) + 1;
					network_end = (network_start | ((1 << shift) - 1)) - 1;
				} else {
					network_start = (network_ip >> shift << shift);
					network_end = (network_start | ((1 << shift) - 1));
				}

				// 这里记录扫描的IP 地址范围
				SharedPreferences.Editor edit = prefs.edit();
				edit.putString("ip_start",
						NetInfo.getIpFromLongUnsigned(network_start));
				edit.putString("ip_end",
						NetInfo.getIpFromLongUnsigned(network_end));

				edit.commit();
			}

		}
	}

	/**
	 * Returns null before init has created dbHelper; otherwise a list of the stored devices,
	 * possibly empty, or partial if reading fails midway, since errors are only logged.
	 */
	public List<NetDevice> getHistory() {

		List<NetDevice> devicelist;
		if (dbHelper == null)
			return null;
		else {
			devicelist = new ArrayList<NetDevice>();
			Cursor c = null;
			try {
				c = dbHelper.query();

				if (c != null && c.getCount() > 0) {
					Log.d(TAG, "table size is ---" + c.getCount());

					// Safe to move to the first row because the count was checked above; column 0
					// is not read.
					c.moveToFirst();

					do {

						NetDevice nd = new NetDevice(c.getString(1), // 设备名
								c.getString(2), // 设备类型smb/dlna
								c.getString(3), // 设备Ip
								c.getString(4), // 设备端口
								c.getString(5), // 设备用户名
								c.getString(6), // 设备密码
								c.getString(7), // 设备连接类型
								c.getLong(8), // 操作时间
								c.getInt(9)); // 点击次数

						devicelist.add(nd);

					} while (c.moveToNext());
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The cursor is closed even when building a device throws.
				if (c != null) {
					try {
						c.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

		}
		return devicelist;
	}

	private void initView() {
		showView = View.inflate(context, R.layout.discover_netstorage_main_ui,
				null);
		initSmbHelper();
		devicesList = (GridView) findViewById(R.id.device_list);
		setGridviewLayoutParams();
		ivBack = (ImageView) findViewById(R.id.iv_back);

		// allList is created here, not in init, so it exists before the first onResume.
		allList = new ArrayList<NetDevice>();
		mDelCache = new DelCacheFileManager();
		initBuild();
	}

	private void initSmbHelper() {
		LinearLayout llSmbHelper = (LinearLayout) findViewById(R.id.ll_smb_helper);
		llSmbHelper.setVisibility(View.VISIBLE);
		ImageView ivHelper = (ImageView) findViewById(R.id.iv_helper);
		// The helper icon swaps this view for SmbHelperView.
		ivHelper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContainerUIManager.getInstance().replaceView(
						SmbHelperView.class, null);
			}
		});
	}

	private void setGridviewLayoutParams() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) devicesList
				.getLayoutParams();
		// Margins and spacing are raw pixel counts, not scaled for screen density.
		layoutParams.leftMargin = 66;
		layoutParams.rightMargin = 66;
		layoutParams.topMargin = 63;
		devicesList.setVerticalSpacing(66);
		devicesList.setHorizontalSpacing(63);
	}

	private void initBuild() {
		// The "build" connect type sends clicks on this entry to the manual host dialog in
		// onItemClick.
		ADD_DEVICE = new NetDevice(context.getResources().getString(
				R.string.build_connect_add), "vertuil", "127.0.0.1", "8080",
				"letv", "letv", "build", System.currentTimeMillis(), 1);
	}

	/*
	 * 数据源添加数据
	 */

	public void addHost(HostBean host) {
		/*
		 * 对扫描到的设备 进行保存 如果存在于ListView中就不再加入ListView中
		 */
		if (host == null) {
			// A null host is only logged and ignored.
			Log.d(TAG, "host mustn't be null");
		} else {
			System.out.println("SmbDiscoveryView.addHost()>>>"
					+ host.ipAddress);
			// The IP address serves as both host and name, so the name checks below compare IP
			// addresses.
			NetDevice nd = new NetDevice();
			nd.setConnectType("smb");
			nd.setDeviceHost(host.ipAddress);
			nd.setDeviceName(host.ipAddress);
			
			if (historyDeviceList != null) {
				//先判断是否已在数据库中，再判断是否在历史记录中
				if (!getHistory().isEmpty()) {
					for (NetDevice db : dbList) {
						Log.d(TAG, "history item addHost is " + db.getDeviceName());
						// A host already stored as an smb device is not shown again.
						if ((db.getDeviceName().equals(host.ipAddress)) && (db.getConnectType().equals("smb"))) {
							return;
						} else {
							continue;
						}
					}	
				}
				for (NetDevice n : historyDeviceList) {
					if ((n.getDeviceName().equals(host.ipAddress))&& (n.getConnectType().equals("smb"))) {
						Log.d(TAG, "history has this device!");
						return;
					} else {
						continue;
					}
				}
				// Every new host is recorded in scanList, which onPause copies into curList.
				if (scanList != null) {
					scanList.add(nd);
				}
				// After each insertion the list is sorted again by host IP.
				if (!checkHistory(nd)) {
					historyDeviceList.add(nd);
					NetDeviceComparator comparator = null;
					if (comparator == null) {
						comparator = new NetDeviceComparator();
					}
					// 对集合进行排序
					Collections.sort(historyDeviceList, comparator);
				}
				
			}
			if (dbList.isEmpty()) {
				Log.d(TAG, "addHost getHistory is empty");
					
					// Whether or not dbList is empty, the adapter refresh is posted to uiHandler.
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							if (mDeviceAdapter != null) {
								
									mDeviceAdapter.notifyDataSetChanged();
							}

						}
					});
			}
			else {
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mDeviceAdapter != null) {
							mDeviceAdapter.notifyDataSetChanged();
						}
					}
				});
			}
		}
	}

	/*
	 * UI显示
	 */

	public void displayHost() {
		uiHandler.post(new Runnable() {
			public void run() {
				if (mDeviceAdapter != null) {
					mDeviceAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Unlike cancelTasks, this closes the popup even when no task exists.
	 */
	public void stopDiscovering() {
		isScanning = false;
		DialogManager.canclePromptPopupWindow();
		Log.e(TAG, "stopDiscovering()");
		if (mDefaultDiscovery != null) {
			mDefaultDiscovery.cancel(true);
		}
		mDefaultDiscovery = null;

	}

	@Override
	protected void setLisener() {
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
		        ContainerUIManager.getInstance().onBack();
			}
		});
		devicesList.setOnItemClickListener(this);
		// Returning false leaves the long press unconsumed.
		devicesList.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return false;

			}

		});

		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setText("Empty View, Pull Down/Up to Add Items");
		devicesList.setEmptyView(tv);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Dispatch by connect type: "smb" opens SmbContentView, "build" opens the manual host
		// dialog, and "dlna" does nothing.
		NetDevice nd = (NetDevice) parent.getItemAtPosition(position);

		if (nd.getConnectType().equals("smb")) {

			if (bundle == null) {
				bundle = new Bundle();
			}
			// The device's fields go into the shared bundle under the smb_* keys, replacing values
			// from an earlier click.
			bundle.putString("smb", nd.getDeviceType());
			bundle.putString("smb_host", nd.getDeviceHost());
			bundle.putString("smb_port", nd.getDevicePort());
			bundle.putString("smb_user", nd.getDeviceUser());
			bundle.putString("smb_pwd", nd.getDevicePassward());
	        ContainerUIManager.getInstance().replaceView(SmbContentView.class,
					bundle);

		}
		else if (nd.getConnectType().equals("build")) {
			startBuildConnect();
		} else if (nd.getConnectType().equals("dlna")) {

		}
	}

	/**
	 * 手动添加设备
	 */
	private void startBuildConnect() {
		showHostAddressPreform();
	}

	/*
	 * 手动添加自定义host
	 */
	private void showHostAddressPreform() {
		// On an empty or malformed address a red message is shown and the dialog stays open; only
		// a valid IPv4 address connects and closes it.
		DialogManager.showHostAddressPreform(context, new CreateDeviceCallBack() {

			@Override
			public void setPositiveButtonClick(String hostIpAddr,TextView tvPrompt) {
				if(TextUtils.isEmpty(hostIpAddr))
				{
					tvPrompt.setText(Html.fromHtml("<font color=\"#FF0000\">IP 地址不能为空</font>"));	
				}else if(!IsIPv4Address(hostIpAddr))
				{
					tvPrompt.setText(Html.fromHtml("<font color=\"#FF0000\">IP 地址不正确</font>"));
				}else {
					
					connectSmbDevice(hostIpAddr);
					DialogManager.cancleHostAddress();
					
				}
			}
			
			@Override
			public void setNegativeButtonClick() {
				DialogManager.cancleHostAddress();
			}
		});

	}

	/**
	 * 连接自定义的smb设备
	 */
	protected void connectSmbDevice(String hostIpAddr) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putString("smb", "smb");
		bundle.putString("smb_host", hostIpAddr);
		// Clears port and credentials left in the shared bundle by an earlier device click, so a
		// manually entered host opens without them.
		bundle.remove("smb_port");
		bundle.remove("smb_user");
		bundle.remove("smb_pwd");
		ContainerUIManager.getInstance().replaceView(SmbContentView.class,
				bundle);
	}

	private boolean IsIPv4Address(String ip) {
		String strPatn = "^((25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)$";
		return ip.matches(strPatn);
	}

	public static void updateOperTime(String name, String type) {
		// Does nothing until init has created dbHelper.
		if (dbHelper != null) {

			dbHelper.update(name, type);

		}
	}

	public static void saveDevice(NetDevice nd) {
		if (dbHelper != null) {

			// Keys are the database column names; the values come from the device's fields.
			ContentValues values = new ContentValues();
			values.put("_device_name", nd.getDeviceName());
			values.put("_device_type", nd.getDeviceType());
			values.put("_device_ip", nd.getDeviceHost());
			values.put("_device_port", nd.getDevicePort());
			values.put("_device_user", nd.getDeviceUser());
			values.put("_device_pwd", nd.getDevicePassward());
			values.put("_con_type", nd.getConnectType());
			values.put("_oper_time", nd.getOperatTime());
			values.put("_oper_cnt", nd.getOperatCount());
			dbHelper.insert(values);
			// The next onResume rebuilds the list from the stored devices.
			dbChange = true;	
		}

	}

	/**
	 * 检查历史操作列表数据源
	 */
	private boolean checkHistory(NetDevice nd) {
		// Devices match only when both name and connect type are equal; a null or empty list gives
		// false.
		if ((historyDeviceList != null) && historyDeviceList.size() > 0) {
			Log.d(TAG, "history size is ---" + historyDeviceList.size());

			for (int i = 0; i < historyDeviceList.size(); i++) {
				if (nd.getDeviceName().equals(
						historyDeviceList.get(i).getDeviceName())
						&& nd.getConnectType().equals(
								historyDeviceList.get(i).getConnectType())) {

					return true;
				} else {
					continue;
				}

			}
			return false;
		}

		else {
			Log.d(TAG, "History is null ,so can add device to history!");
			return false;
		}
	}

	/**
	 * Checks the cached dbList, not the database itself, and needs init to have created dbList.
	 */
	public static boolean checkInDb(NetDevice nd) {
		Log.d(TAG, " check device " + nd.getDeviceName() + " is in db");
		if (!(dbList.isEmpty())) {
			for (NetDevice n : dbList) {
				if (n.getDeviceName().equals(nd.getDeviceName())
						&& n.getConnectType().equals(nd.getConnectType())) {
					Log.d(TAG, " device has been saved");
					return true;
				} else {
					continue;
				}
			}
			return false;
		}

		else {

			return false;
		}

	}

	/**
	 * Created in init, so messages are handled on that thread's looper.
	 */
	class DBHandler extends Handler {
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				NetDevice nd = (NetDevice) msg.obj;
			}

			switch (msg.what) {
			case 0x1:
				dbChange = true;
				break;

			case 0x2:
				dbChange = true;
				break;

			case 0x3:
				dbList = getHistory();
				Log.d(TAG, "dblist size is " + dbList.size());
				break;
				
			case 0x4:
				// Unlike onResume, this path does not check isScanning or the range before
				// starting.
				startDiscovering();
				break;

			default:
				break;
			}
		}
	}

	// 对局域网文件夹设备 进行排序
	class NetDeviceComparator implements Comparator<NetDevice> {

		public int compare(NetDevice lhs, NetDevice rhs) {

			long lip = NetInfo.getUnsignedLongFromIp(lhs
					.getDeviceHost());
			long rip = NetInfo.getUnsignedLongFromIp(rhs
					.getDeviceHost());

			// Comparing instead of subtracting keeps the long difference from being narrowed to an
			// int.
			return lip < rip ? -1 : (lip == rip ? 0 : 1);
		}

	}

	/**
	 * Lets the host dialog report its buttons back to this view; the positive button also receives
	 * the prompt TextView for error messages.
	 */
	public interface CreateDeviceCallBack {

		public void setPositiveButtonClick(String hostIpAddr,TextView tvPrompt);

		public void setNegativeButtonClick();
	}

	// 监听wifi网络状态变化
	private class WIFIBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent
					.getAction())) {
				NetworkInfo info = intent
						.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

				// Disconnected shows a hint to use Wi-Fi, connected recomputes the range and
				// queues a scan, and disconnecting cancels the running scan.
				if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
					PromptManager.showToast(context, "请确保是在wifi环境下");
				} else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
					/**
					 * 网络连接，初始化网络连接，扫描局域网
					 */
					setInfo();
					// The scan starts through DBHandler, after this method returns.
					dbHandler.sendEmptyMessage(SCAN);
				}

                else if(info.getState().equals(NetworkInfo.State.DISCONNECTING))
				{
					cancelTasks();
				}

			}
		}

	}

	// 实现 IDeviceListChangeListener 的方法
	@Override
	public void onProgressUpdate(HostBean... host) {
		// Only the first host of each progress update is used.
		addHost(host[0]);
	}

	@Override
	public void onPostExecute(Void unused) {
		// Refreshes the grid once more, then stops the scan and closes the popup.
		displayHost();
		stopDiscovering();
	}

	@Override
	public void onCancelled() {
		// A cancelled scan resets the same state as a finished one.
		stopDiscovering();
	}

}
