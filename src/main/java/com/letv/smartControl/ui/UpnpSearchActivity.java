/*
 * Main screen: a sliding side menu holding Main_menu plus a content frame whose fragment replace()
 * swaps. It declares the native UPnP control-point calls and loads their libraries when the class
 * is initialized. onCreate starts the update, log-upload and download services and records a
 * startup row. onDestroy stops the log and download services, broadcasts a stop action and asks
 * the application to exit. A receiver registered only between onResume and onPause either flags a
 * pending update for the menu through handler or finishes the activity. The back key unwinds
 * nested views and back stacks before a double-press exit.
 */
package com.letv.smartControl.ui;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Toast;

import cn.com.daldenia.util.DBHelper;
import cn.com.daldenia.util.HostInfo;
import cn.com.daldenia.util.PhoneInfo;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.letv.discovery.manager.ContainerUIManager;
import com.letv.discovery.ui.view.DiscoveryDeviceCatgoryView;
import com.letv.remotecontrol.CoreService;
import com.letv.remotecontrol.CoreServiceActivity;
import com.letv.remotecontrol.fragments.BaseFragment;
import com.letv.remotecontrol.fragments.Letv_DeviceFinder;
import com.letv.remotecontrol.fragments.Letv_smb_discovery_hull;
import com.letv.remotecontrol.fragments.Main_menu;
import com.letv.smartControl.R;
import com.letv.smartControl.service.DownloadService;
import com.letv.smartControl.service.LogPostService;
import com.letv.smartControl.service.UpdateService;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.controller.XpListenersCenter;

import java.util.HashMap;

public class UpnpSearchActivity extends CoreServiceActivity {

	private Bundle bundle;
	public final static String EXIT_APP_ACTION = "com.letv.smartControl.exitAction";
	public final static String updateAction = "com.letv.smartControl.updateAction";
	public final static int UPDATEUI_TAG = 0x2b67;
	/**
	 * Static, so it outlives this instance. It is set true by updateReceiver and read by handler
	 * and isNeedUpdate, and nothing in this class sets it back to false.
	 */
	private static boolean bNeedUpdate = false;
	public static ExchangeDataService preloadDataService;
	/**
	 * Holds the most recently created instance of this activity, assigned at the start of
	 * onCreate.
	 */
	public static Context mContext;
	private String currentFragName;
	public BaseFragment firstFragment,lastFragment;
	private Main_menu memu_fgment;
	public static PhoneInfo phone = null;
	public static final String UPNP_DEVICE = "upnp_device";

	/**
	 * These native methods are implemented in the libraries loaded by the static block below; the
	 * int codes they return are not interpreted in this class.
	 */
	public final native static int TvUpnpSetDeviceSearchState(String ip,
			boolean manufactKey, boolean search);

	public final native static int SendMouseDataByUpnp(String dudi, int sockId,
			int hvDirect);

	public final native static int SendInputTextValueByUpnp(String string,
			String string1);

	public final native static int TvSendCtrolAction(String dudi, String cmd);

	public final native static int TvSendCtrolActionWithParam(String dudi,
			String action, String name, String value);

	public final native static int TvCtrlPointStart();

	public final native static int TvCtrlPointStop();

	static {
		// Runs once when the class is initialized, before any native method here can be called. A
		// missing library throws UnsatisfiedLinkError and the class fails to initialize.
		System.loadLibrary("ixml");
		System.loadLibrary("threadutil");
		System.loadLibrary("upnp");
		System.loadLibrary("mrcp");
		System.loadLibrary("phonecontroller");
	}

	public final native static String TvCtrlPointGetDeviceUserName(String udn);
	
	public final native static String TvCtrlPointGetDeviceList();
	
	public final native static String TvCtrlPointGetConnectedRemoteDeviceIp(String udn); 
	
	public final native static void TvUpnpSetRemoteDeviceIP(String udn , String ip);

	/**
	 * Built in onCreate; onKeyDown dereferences it on the first back press.
	 */
	SlidingMenu menu;

	/** 缓存的 Fragment **/
	private final HashMap<String, BaseFragment> fragmentCache = new HashMap<String, BaseFragment>();

	public void replace(Class<? extends BaseFragment> clazz, Bundle bundle)
			 {
		if (clazz == null) {
			throw new IllegalArgumentException(
					"the first arg must be child of BasicFragment!!");
		}
		// Each call instantiates a new fragment by class name and tags it with the simple class
		// name. That name is also stored in currentFragName so getCurrentFragment can find it
		// later.
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		Fragment frag = getSupportFragmentManager().findFragmentByTag(
				clazz.getSimpleName());
			try { 
				currentFragName = clazz.getSimpleName();
				frag = Fragment.instantiate(this, clazz.getName()); 
				if (!frag.isAdded() && frag != null) {
					transaction.replace(R.id.content_frame, frag,
							clazz.getSimpleName()); 
				} 
			} catch (Exception e) {
				e.printStackTrace(); 
			} 
		// Arguments are applied after the replace is queued but before the commit, which is
		// asynchronous, actually attaches the fragment.
		if (bundle != null) {
			try {
				frag.setArguments(bundle);
			} catch (Exception e) {
			}
		}
		transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
		// commitAllowingStateLoss lets navigation happen after state has been saved, at the cost
		// of that transaction being lost if the activity is restored.
		transaction.commitAllowingStateLoss();
		// Resetting the back-press timestamps means a single back press after navigating can never
		// count as the second press of an exit.
		cleanTimes();
	} 
	
	public BaseFragment getCurrentFragment(){ 
		// Returns null before the first replace or if the tagged fragment has been removed; the
		// cast assumes the tag belongs to a BaseFragment.
		return (BaseFragment)getSupportFragmentManager().findFragmentByTag(currentFragName);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	// 退出程序时
	@Override
	protected void onDestroy() {
		super.onDestroy();
		fragmentCache.clear();

		// 关闭server服务
		Intent intent = new Intent(this, LogPostService.class);
		stopService(intent);

		// 关闭下载服务
		Intent d_intent = new Intent(getApplicationContext(),
				DownloadService.class);
		stopService(d_intent);

		// 发送CDE停止广播
		Intent i = new Intent("LetvAction.CDEStop");
		sendBroadcast(i);
		// The cast requires the application class to be HostInfo, otherwise it throws
		// ClassCastException.
		HostInfo app = (HostInfo) getApplication();
		app.exitApp();
	}

	/** 清除缓存 **/
	public void clearCache() {
		fragmentCache.clear();
	}

	/**
	 * Timestamps of the last two back presses at the root level, with 0 meaning no press is
	 * recorded.
	 */
	protected long[] times = new long[2];
	private String TAG = UpnpSearchActivity.class.getSimpleName();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;
		BaseFragment bfrag = getCurrentFragment();
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// While the discovery hull is showing and its container is not at the category view,
			// back is handed to that container view so it can step back inside itself.
			if (bfrag != null && bfrag instanceof Letv_smb_discovery_hull
					&& !(ContainerUIManager.getInstance()
							.getCurrentView() instanceof DiscoveryDeviceCatgoryView)) {
				ContainerUIManager.getInstance().getCurrentView().onBackPressed();
				result = true;
			} else {
				// Next, the current fragment's own back stack is popped. If that throws
				// IllegalStateException, false is returned and the key is left unconsumed.
				if (bfrag != null &&
						bfrag.getFragmentManagerInParnent()
								.getBackStackEntryCount() > 0) {
					try {
						bfrag.getFragmentManagerInParnent().popBackStack();
						result = true;
					} catch (IllegalStateException le) {
						le.printStackTrace();
						result = false;
					}
				} else {

					// Trace: times starts as {0,0}. The first press shifts it to {0,t1}, so the
					// toast branch runs; a second press at t2 gives {t1,t2}, and t2-t1 under 5000
					// ms closes the UPnP devices and finishes.
					System.arraycopy(times, 1, times, 0, times.length - 1);
					for (int i = 0; i < times.length - 1; i++) {
						times[i] = times[i + 1];
					}
					times[times.length - 1] = System.currentTimeMillis();

					if (times[0] > 0) {
						if (times[times.length - 1] - times[0] > 0
								&& times[times.length - 1] - times[0] < 5000) {
							Engine.closeUPNPDevices();
							finish();
						}
					} else {
						android.widget.Toast.makeText(getApplicationContext(),
								"再按一次返回键回到桌面", Toast.LENGTH_SHORT).show();
						// The first press also opens the side menu if it is closed.
						if (!menu.isMenuShowing()) {
							menu.toggle();
						}
						// After 5000 ms the timestamps are wiped, so a press after that starts the
						// sequence over with another toast.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								cleanTimes();
							}
						}, 5000);
					}
					// The double-press branch always consumes the key, so back never reaches the
					// default finish.
					return true;
				}
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void cleanTimes() {
		for (int i = 0; i < times.length; i++) {
			times[i] = 0;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch that no view handled, so nothing propagates further.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Registration in onResume is paired with unregistration in onPause. Broadcasts sent while
		// paused are missed, so the red-dot state also lives in the static bNeedUpdate.
		IntentFilter updateFilter = new IntentFilter();
		updateFilter.addAction(updateAction);
		updateFilter.addAction(EXIT_APP_ACTION);
		updateFilter.addCategory(Intent.CATEGORY_DEFAULT);
		registerReceiver(updateReceiver, updateFilter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		unregisterReceiver(updateReceiver);
	}

	public final int UPDATE_RED_DOT = 0x02;
	/**
	 * handler is assigned in onCreate, which always runs before onResume registers this receiver,
	 * so it is non-null here.
	 */
	private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			LetvLog.d(TAG, "updateReceiver onReceive action is " + action);
			if (updateAction.equals(action)) {
				bNeedUpdate = true;
				handler.sendEmptyMessage(UPDATE_RED_DOT);
			} else if (EXIT_APP_ACTION.equals(action)) {
				LetvLog.d(TAG, "exit app receive broadcast!");
				finish();
			}
		}
	};

	public SlidingMenu getSlidingMenu() {
		return menu;
	}

	public void onClike(View view) {
		// memu_fgment is assigned in onCreate.
		memu_fgment.onClick(view);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 从更新提示通知点击后进入的，判断
		setIntent(intent);
		processExtraData();
	}

	private void processExtraData() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			String flag = b.getString("flag");
			// A flag of "fromNotification" opens the download entry of the side menu.
			if (flag != null && flag.equals("fromNotification")) {
				memu_fgment.performCheckMenu(R.id.menu_download);
			}
		}
	}

	private SlidingMenu.CanvasTransformer transformer = new SlidingMenu.CanvasTransformer() {
		// tip 动画函数
		@Override
		public void transformCanvas(Canvas canvas, float percentOpen) {
			// Scaling by 1 in both axes leaves the menu canvas unchanged while it slides.
			canvas.scale(1, 1, 0, 0);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// 初始化Fragment，并设置侧边栏和主布局
		setContentView(R.layout.content_frame);
		// 启动更新服务
		Intent intentUp = new Intent(this, UpdateService.class);
		startService(intentUp);

		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		phone = new PhoneInfo(this);
		// 切换到相应的窗口
		memu_fgment = new Main_menu();
		// commit is asynchronous, so the menu fragment is attached after onCreate returns.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, memu_fgment, "menu_tag").commit();

		menu = new SlidingMenu(this);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.sideways_right_shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.65f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setBehindCanvasTransformer(transformer);
		// 设置左侧菜单的所占的视图
		menu.setMenu(R.layout.menu_frame);

		// 日志上传服务
		Intent intent = new Intent(this, LogPostService.class);
		// The log upload service starts only when the network state is not INVALID, while the
		// update and download services start regardless.
		if (getNetinfo() != CoreService.NetworkAbout.INVALID) {
			startService(intent);
		}

		// 统计App启动次数
		ContentValues values = new ContentValues();
		// Each launch adds one row to "startupsTbl" with the current epoch milliseconds stored as
		// a string under "at".
		values.put("at", Long.toString(System.currentTimeMillis()));
		DBHelper.getInstance(getApplicationContext()).insert(values,
				"startupsTbl");

		preloadDataService = new ExchangeDataService("YOUR_UMENG_SLOT_ID");

		preloadDataService.preloadData(getApplicationContext(),
				new XpListenersCenter.NTipsChangedListener() {
					@Override
					public void onChanged(int arg0) {
					}
				}, 8);
		// Serves UPDATE_RED_DOT from the receiver and the delayed timestamp reset posted by
		// onKeyDown. The red dot is shown or cleared according to bNeedUpdate.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == UPDATE_RED_DOT && memu_fgment != null) {
					if (bNeedUpdate) {
						memu_fgment.updateInfo();
					} else {
						memu_fgment.updateInfoCancle();
					}
				}
			};
		};

		Intent d_intent = new Intent(this, DownloadService.class);
		startService(d_intent);
	}

	private Handler handler;

	public boolean isNeedUpdate() {
		return bNeedUpdate;
	}

	public Main_menu getMemu_fgment() {
		return memu_fgment;
	}

	public void setMemu_fgment(Main_menu memu_fgment) {
		this.memu_fgment = memu_fgment;
	}

	public void menuToggle() {
		if (menu != null) {
			menu.toggle();
		}
	}

	/**
	 * The stored bundle is not passed to replace; fragments must fetch it themselves through
	 * getFraArgument.
	 */
	public void setTranFraArgument(Bundle bundle) {
		this.bundle = bundle;
	}

	public Bundle getFraArgument() {
		return this.bundle;
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2); 
		BaseFragment bfrag = getCurrentFragment(); 
		// The result is forwarded only when the current fragment has back-stack entries and a
		// fragment tagged with Letv_DeviceFinder's simple name is in that manager.
		if (bfrag != null && bfrag.getFragmentManagerInParnent().getBackStackEntryCount() > 0) {
			Fragment findFrag = bfrag.getFragmentManagerInParnent().findFragmentByTag(Letv_DeviceFinder.class.getSimpleName());
			if(findFrag!= null){
				findFrag.onActivityResult(arg0, arg1, arg2);
			}
		}
	}

	@Override
	protected void onServiceAvailable(CoreService coreService) {
	}

	@Override
	protected void onServiceDisconnecting(CoreService coreService) {
	}

	@Override
	public void onItem_Action() {

		// The connect call is wrapped in a Runnable handed to executeWhenCoreServiceAvailable
		// rather than calling getCoreService() directly.
		executeWhenCoreServiceAvailable(new Runnable() {
			@Override
			public void run() {
				getCoreService().connect();
			}
		});
	}
}
