/*
 * Shows a grid of SMB hosts on the local network, merging devices stored through the DAO with
 * hosts reported by a background scan, and lets the user open one or type an IPv4 address by hand.
 * init builds the three lists, the adapter and the manual-add entry. Each onResume rebuilds the
 * shown list, works out the address range to scan and starts a new DefaultDiscovery. The scan
 * reports hosts through onProgressUpdate, which drops duplicates and re-sorts by numeric address,
 * and onPostExecute closes the progress popup. onPause stops the scan and the service and clears
 * cached icon files.
 */
package com.letv.discovery.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.discovery.adapter.NetDeviceAdapter;
import com.letv.discovery.dao.DiscoryDao;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SmbDiscoveryView2 extends BaseView implements
		AbstractDiscovery.IDeviceListChangeListener, AdapterView.OnItemClickListener {

	private static final String TAG = "WXJ/SmbDiscoveryView2";
	private GridView mDeviceGrid;// 发现设备GRIDVIEW
	private DefaultDiscovery mDefaultDiscovery;
	private boolean isScanning;
	/**
	 * Hash of the NetInfo used for the last range calculation; starting at 0 makes the first
	 * setDeviceInfo call recompute unless the hash happens to be 0.
	 */
	private int currentNetwork = 0;
	private NetInfo mNetInfo;
	/**
	 * Gateway address and scan bounds, each an unsigned 32-bit IPv4 value held in a long.
	 */
	private long network_ip;
	private long network_start;
	private long network_end;
	private SharedPreferences prefs;
	private DiscoryDao mDao;// 文件配置类
	private DelCacheFileManager mDelCache;
	/**
	 * Created when the view is constructed; discovery callbacks post adapter refreshes through it.
	 */
	public Handler uiHandler = new Handler();

	private List<NetDevice> mScanList;// 局域网所有设备
	private List<NetDevice> mDbList;// 配置文件中所有设备
	private ArrayList<NetDevice> mDeviceList;// 适配器中显示的所有设备
	private NetDeviceComparator mdeviceComparator;
	/**
	 * Manual-add entry, put into mDeviceList before the stored and scanned devices in both init
	 * and onResume.
	 */
	private NetDevice ADD_DEVICE;

	private NetDeviceAdapter mDeviceAdapter;// GRIDVIEW适配器

	public SmbDiscoveryView2(Context context, Bundle bundle) {
		super(context, bundle);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Started here and stopped in onPause, so the service runs only while this view is
		// resumed.
		Intent intent = new Intent(context, SmbService.class);
		context.startService(intent);
		// The shown list is rebuilt from scratch: the add entry, then every stored device, then
		// scanned hosts the DAO does not already hold, so a scanned host that has since been
		// stored is not shown twice.
		if (mDeviceList.size() != 0) {
			mDeviceList.clear();
		}
		if (mDbList.size() != 0) {
			mDbList.clear();
		}
		mDbList.addAll(mDao.getDbDevices());
		mDeviceList.add(ADD_DEVICE);
		mDeviceList.addAll(mDbList);
		for (NetDevice nd : mScanList) {
			if (!mDao.checkInDb(nd)) {
				mDeviceList.add(nd);
			}
		}
		// The sort is stable, so entries with the same address keep the insertion order above.
		Collections.sort(mDeviceList, mdeviceComparator);
		mDeviceAdapter.notifyDataSetChanged();
		// Must run before startDiscovering, which reads network_ip, network_start and network_end.
		setDeviceInfo();
		startDiscovering();
	}

	/**
	 * 
	 * 方法描述：<br>
	 * 设备相关信息包括，IP地址，网关等信息
	 * */
	private void setDeviceInfo() {
		// The range is recomputed only when the NetInfo hash changes; otherwise the previous
		// bounds are reused.
		if (currentNetwork != mNetInfo.hashCode()) {
			Log.i(TAG, "Network info has changed");
			if (mDeviceAdapter != null) {
				mDeviceAdapter.notifyDataSetChanged();
			}
			currentNetwork = mNetInfo.hashCode();
			// Any running scan is cancelled before its bounds change.
			this.cancelTasks();
			network_ip = NetInfo.getUnsignedLongFromIp(mNetInfo.gatewayIp);
			if (prefs.getBoolean("ip_custom", false) == true) {
				network_start = NetInfo.getUnsignedLongFromIp(prefs.getString(
						"ip_start", "0.0.0.0"));
				network_end = NetInfo.getUnsignedLongFromIp(prefs.getString(
						"ip_end", "0.0.0.0"));
			} else {
				if (prefs.getBoolean("cidr_custom", false) == true) {
					mNetInfo.cidr = Integer.parseInt(prefs.getString("cidr",
							"24"));
				}
				int shift = (32 - mNetInfo.cidr);

				// For /31 and /32 no addresses are excluded; with /32 the shift is 0 and start
				// equals end equals the gateway.
				if (mNetInfo.cidr < 31) {
					network_start = (network_ip >> shift << shift) + 1;
					network_end = (network_start | ((1 << shift) - 1)) - 1;
				} else {
					network_start = (network_ip >> shift << shift);
					network_end = (network_start | ((1 << shift) - 1));
				}

				// The derived bounds are saved as ip_start and ip_end.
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
	 * 
	 * 方法描述：<br>
	 * 取消后台扫描
	 * */
	private void cancelTasks() {
		// The popup is closed only when a discovery object existed to cancel.
		isScanning = false;
		if (mDefaultDiscovery != null) {
			mDefaultDiscovery.cancel(true);
			mDefaultDiscovery = null;
			DialogManager.canclePromptPopupWindow();
		}
	}

	/**
	 * 开始发现设备
	 */
	public void startDiscovering() {
		// Dismissing the progress popup cancels the scan, so closing the prompt aborts discovery.
		DialogManager.showPromptPopUpWindow(context, getView(), new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				cancelTasks();
			}
		});
		isScanning = true;
		// A new DefaultDiscovery is made on every call; the previous one is dropped by cancelTasks
		// or stopDiscovering.
		mDefaultDiscovery = new DefaultDiscovery(context);
		mDefaultDiscovery.setNetwork(network_ip, network_start, network_end);
		mDefaultDiscovery.execute();
		mDefaultDiscovery.setOndeviceListChange(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The scan is stopped before the service.
		stopDiscovering();

		Intent intent = new Intent(context, SmbService.class);
		context.stopService(intent);
		// Clears cached files under the icon save path.
		mDelCache.start(FileManager.getSaveIconPath());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ContainerUIManager.getInstance().onBack();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public int getViewID() {

		return 0;
	}

	@Override
	public void init() {
		// Order matters: the lists and ADD_DEVICE (made by initBuild inside initView) must exist
		// before the adapter is built and the add entry inserted.
		mScanList = new ArrayList<NetDevice>();
		mDbList = new ArrayList<NetDevice>();
		mDeviceList = new ArrayList<NetDevice>();

		mNetInfo = new NetInfo(context);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		mDao = new DiscoryDao(context);
		mDbList.addAll(mDao.getDbDevices());
		mdeviceComparator = new NetDeviceComparator();
		initView();
		initSmbHelper();
		mDeviceAdapter = new NetDeviceAdapter(mDeviceGrid, context, mDeviceList);
		mDeviceGrid.setAdapter(mDeviceAdapter);
		mDeviceGrid.setOnItemClickListener(this);
		mDeviceList.add(ADD_DEVICE);
		mDeviceAdapter.notifyDataSetChanged();
	}

	/**
	 * 
	 * 方法描述：<br>
	 * 显示SMB帮助入口
	 */
	private void initSmbHelper() {
		LinearLayout llHelper = (LinearLayout) findViewById(R.id.ll_smb_helper);
		llHelper.setVisibility(View.VISIBLE);
		ImageView ivHelper = (ImageView) findViewById(R.id.iv_helper);
		ivHelper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ContainerUIManager.getInstance().replaceView(
						SmbHelperView.class, null);
			}
		});
	}

	/**
	 * 
	 * 方法描述：<br>
	 * 初始化界面
	 */
	private void initView() {
		// The layout is inflated before any of the lookups below.
		showView = View.inflate(context, R.layout.discover_netstorage_main_ui,
				null);
		TextView mTitle = (TextView) findViewById(R.id.app_title);
		mTitle.setText(bundle.getString("title"));
		mDeviceGrid = (GridView) findViewById(R.id.device_list);
		setGridviewLayoutParams();
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ContainerUIManager.getInstance().onBack();
			}
		});
		mDelCache = new DelCacheFileManager();
		initBuild();
	}

	/**
	 * 
	 * 方法描述：<br>
	 * 创建手动添加设备的条目
	 */
	private void initBuild() {
		// Entry shown for manual connection; its connect type decides the branch taken in
		// onItemClick.
		ADD_DEVICE = new NetDevice(context.getResources().getString(
				R.string.build_connect_add), "vertuil", "127.0.0.1", "8080",
				"letv", "letv", "build", System.currentTimeMillis(), 1);
	}

	private void setGridviewLayoutParams() {
		// The cast requires the grid's parent to be a RelativeLayout; margins and spacing are raw
		// pixel values.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDeviceGrid
				.getLayoutParams();

		layoutParams.leftMargin = 66;
		layoutParams.rightMargin = 66;
		layoutParams.topMargin = 63;

		mDeviceGrid.setVerticalSpacing(66);
		mDeviceGrid.setHorizontalSpacing(63);

	}

	@Override
	protected void setLisener() {

	}

	// IDeviceListChangeListener接口实现方法
	@Override
	public void onProgressUpdate(HostBean... host) {
		// 获取发现的设备
		HostBean addHost = host[0];
		// Only the first reported host is used.
		if (addHost != null) {
			// HostBean封装成NetDevice
			final NetDevice nd = new NetDevice();
			nd.setConnectType("smb");
			nd.setDeviceHost(addHost.ipAddress);
			nd.setDeviceName(addHost.ipAddress);

			if (!mDbList.isEmpty()) {
				for (NetDevice device : mDbList) {
					Log.d(TAG,
							"history item addHost is " + device.getDeviceName());
					if (device.getDeviceName().equals(addHost.ipAddress)
							&& device.getConnectType().equals("smb")) {
						// 历史列表存在当前设备
						return;
					}
				}
			}
			if (!mScanList.isEmpty()) {
				for (NetDevice device : mScanList) {
					if (device.getDeviceName().equals(addHost.ipAddress)
							&& device.getConnectType().equals("smb")) {
						Log.d(TAG, "history has this device!");
						return;
					}
				}
			}
			// mScanList is kept across resumes, so hosts found earlier are shown again in
			// onResume.
			mScanList.add(nd);
			mDeviceList.add(nd);
			Collections.sort(mDeviceList, mdeviceComparator);
			// The adapter refresh is posted through uiHandler instead of run in this callback.
			uiHandler.post(new Runnable() {
				public void run() {
					mDeviceAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	// IDeviceListChangeListener接口实现方法
	@Override
	public void onPostExecute(Void result) {
		// Both the refresh and a second popup close are posted, while stopDiscovering also closes
		// the popup directly.
		displayHost();
		stopDiscovering();
	}

	private void displayHost() {
		uiHandler.post(new Runnable() {

			@Override
			public void run() {
				mDeviceAdapter.notifyDataSetChanged();
				DialogManager.canclePromptPopupWindow();
			}
		});
	}

	private void stopDiscovering() {
		isScanning = false;
		DialogManager.canclePromptPopupWindow();
		Log.e(TAG, "stopDiscovering()");
		if (mDefaultDiscovery != null)
			mDefaultDiscovery.cancel(true);
		// Cleared even when no discovery existed, so a later startDiscovering always makes a fresh
		// one.
		mDefaultDiscovery = null;
	}

	// IDeviceListChangeListener接口实现方法
	@Override
	public void onCancelled() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NetDevice nd = (NetDevice) parent.getItemAtPosition(position);

		// Routes by connect type; a dlna entry does nothing.
		if (nd.getConnectType().equals("smb")) {
			if (bundle == null) {
				bundle = new Bundle();
			}
			// All five connection keys are overwritten in the shared bundle before it goes to
			// SmbContentView.
			bundle.putString("smb", nd.getDeviceType());
			bundle.putString("smb_host", nd.getDeviceHost());
			bundle.putString("smb_port", nd.getDevicePort());
			bundle.putString("smb_user", nd.getDeviceUser());
			bundle.putString("smb_pwd", nd.getDevicePassward());
			ContainerUIManager.getInstance().replaceView(SmbContentView.class,
					bundle);
		} else if (nd.getConnectType().equals("build")) {
			startBuildConnect();
		} else if (nd.getConnectType().equals("dlna")) {

		}
	}

	/**
	 * 开始手动添加连接
	 */
	private void startBuildConnect() {
		showHostAddressPreform();
	}

	/**
	 * 
	 * 方法描述：<br>
	 * 显示输入服务器IP界面
	 */
	private void showHostAddressPreform() {
		DialogManager.showHostAddressPreform(context,
				new SmbDiscoveryView.CreateDeviceCallBack() {

					@Override
					public void setPositiveButtonClick(String hostIpAddr,
							TextView tvPrompt) {
						// The empty check comes first; on either error the dialog stays open with
						// red text in the prompt.
						if (TextUtils.isEmpty(hostIpAddr)) {
							tvPrompt.setText(Html
									.fromHtml("<font color=\"#FF0000\">IP 地址不能为空</font>"));
							return;
						} else if (IsIPv4Address(hostIpAddr) == false) {
							tvPrompt.setText(Html
									.fromHtml("<font color=\"#FF0000\">IP 地址不正确</font>"));
							return;
						} else {
							// Navigation happens before the address dialog is closed.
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

	private boolean IsIPv4Address(String ip) {
		String pattern = "^((25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)$";
		return ip.matches(pattern);
	}

	protected void connectSmbDevice(String hostIpAddr) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		// Only the type and host are set here. Any port, user or password left in the bundle from
		// an earlier item are removed.
		bundle.remove("smb_port");
		bundle.remove("smb_user");
		bundle.remove("smb_pwd");
		bundle.putString("smb", "smb");
		bundle.putString("smb_host", hostIpAddr);
		ContainerUIManager.getInstance().replaceView(SmbContentView.class,
				bundle);
	}

	class NetDeviceComparator implements Comparator<NetDevice> {

		@Override
		public int compare(NetDevice lhs, NetDevice rhs) {
			long lip = NetInfo.getUnsignedLongFromIp(lhs.getDeviceHost());
			long rip = NetInfo.getUnsignedLongFromIp(rhs.getDeviceHost());
			// 直接相减再转int会溢出，改为比较大小
			return lip < rip ? -1 : (lip == rip ? 0 : 1);
		}

	}

}
