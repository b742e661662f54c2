/*
 * Shows the store detail page for one app and lets the user push that app to a connected TV.
 * onActivityCreated binds the views, starts a background HandlerThread and posts GET_DATA with the
 * appId argument. WorkHandler then fetches and parses the JSON on that thread, stores it in the
 * shared info field, logs a row to appshowsTbl and signals the main-thread handler, which reveals
 * the scroll view and fills it through updateAppDetail. Tapping the install area builds a small
 * JSON payload from info. With a device connected, it queues OPER_DB and then UPNP_INSTALL_TV or
 * NET_INSTALL_TV on the same worker; otherwise it opens the device finder. onDestroy drops pending
 * work and stops the thread.
 */
package com.letv.remotecontrol.fragments.appshare.subfgm;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.com.daldenia.util.AsyncImageLoader;
import cn.com.daldenia.util.DBHelper;
import cn.com.daldenia.util.HttpGetData;

import com.letv.appstore.appDetailInfo;
import com.letv.appstore.parseApp;
import com.letv.remotecontrol.CoreService;
import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.fragments.Letv_DeviceFinder;
import com.letv.remotecontrol.util.ToastType;
import com.letv.smartControl.R;
import com.letv.smartControl.dataSend.ThreeScreenSendUtils;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.ui.UpnpSearchActivity;

public class Letv_store_detail extends AbstractFragment implements
		View.OnClickListener, GestureDetector.OnGestureListener {

	private static final String TAG = "Letv_store_detail";
	/**
	 * Read from the saved state in onCreateView and written back in onSaveInstanceState under the
	 * key mColorRes.
	 */
	private int mColorRes = -1;
	private TextView appName, appSize, appVersion, appCreateTime, appDeveloper,
			appModels, appDes;
	private ImageButton back;
	private ScrollView scroll;
	private ProgressBar progress;
	private LinearLayout installBtn;
	private ImageView appIcon, controlIcon;
	private RatingBar bar;
	/**
	 * Written on the worker thread by GET_DATA and read on the main thread after UPDATE_UI and by
	 * the install click; it stays null until a fetch parses successfully.
	 */
	private appDetailInfo info;
	private ViewFlipper flipper;
	private GestureDetector detector;

	/**
	 * Message codes for WorkHandler on mThread; they share numbers with the UI codes below, but
	 * each set goes to its own handler, so they never collide.
	 */
	private static final int GET_DATA = 1, OPER_DB = 2, UPNP_INSTALL_TV = 3,
			NET_INSTALL_TV = 4;
	private WorkHandler mHandler;
	private HandlerThread mThread;

	/**
	 * Message codes handled by the main-thread handler field.
	 */
	private int UPDATE_UI = 1;
	private int TOAST_SUCCESS = 2;
	private int TOAST_FAILED = 3;
	private int LOAD_FAILED = 4;

	private String appId = null;

	/**
	 * Loader for the screenshot images, built with 4; the icon uses a separate loader created in
	 * updateAppDetail.
	 */
	private AsyncImageLoader loader = new AsyncImageLoader(4);

	/**
	 * Bound to the thread that constructs the fragment, so UI updates sent from the worker run
	 * there rather than on mThread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE_UI) {
				progress.setVisibility(View.GONE);
				scroll.setVisibility(View.VISIBLE);
				updateAppDetail();
			} else if (msg.what == TOAST_SUCCESS) {
				showToast(R.string.app_push_successful);
			} else if (msg.what == TOAST_FAILED) {
				showToast(R.string.app_push_failure);
			} else if (msg.what == LOAD_FAILED) {
				progress.setVisibility(View.GONE);
				if (getActivity() != null) {
					ToastType.INVALID.show(getActivity(), null);
				}
			}
		}
	};

	private void showToast(int strid) {
		Toast t = Toast.makeText(usAct, strid, Toast.LENGTH_SHORT);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}

	/**
	 * Runs on the main thread only after info is non-null; each field is set only when its value
	 * is non-empty, so the layout defaults stay for missing data.
	 */
	private void updateAppDetail() {
		if (!TextUtils.isEmpty(info.name)) {
			appName.setText(info.name);
		}
		if (!TextUtils.isEmpty(info.size)) {
			appSize.setText(info.size);
		}
		if (!TextUtils.isEmpty(info.version)) {
			String ver = info.version;
			// Version text is cut to its first 7 characters, e.g. 1.2.3.4567 becomes 1.2.3.4.
			if (ver.length() > 7) {
				ver = ver.substring(0, 7);
			}
			appVersion.setText(ver);
		}
		if (!TextUtils.isEmpty(info.createTime)) {
			appCreateTime.setText(info.createTime);
		}
		if (!TextUtils.isEmpty(info.developer)) {
			appDeveloper.setText(info.developer);
		}
		if (!TextUtils.isEmpty(info.models)) {
			appModels.setText(info.models);
			
			LetvLog.i(TAG, "model:" + info.models);
		}
		if (!TextUtils.isEmpty(info.des)) {
			appDes.setText(info.des);
		}
		if (!TextUtils.isEmpty(info.rating)) {
			LetvLog.i(TAG, "scoreValue1:" + info.rating);
			try {
				// The rating string is halved, so 8.0 shows as 4.0 stars; a non-numeric value is
				// ignored and the bar keeps its current rating.
				Float scoreValue = Float.parseFloat(info.rating) / 2;
				LetvLog.i(TAG, "scoreValue:" + scoreValue);
				bar.setRating(scoreValue);
			} catch (NumberFormatException e) {
			}
		}
		// Chooses a control-type drawable by exact match against fixed device-name strings; a name
		// that matches none leaves the icon unchanged.
		if (info.deviceName != null) {
			if (info.deviceName
					.equals("\u4e5d\u952e\u9065\u63a7\u5668")) {
				controlIcon
						.setBackgroundResource(R.drawable.control_type05);
			} else if (info.deviceName
					.equals("\u7a7a\u9f20\u9065\u63a7\u5668")) {
				controlIcon.setBackgroundResource(R.drawable.control_type01);
			} else if (info.deviceName.equals("\u6444\u50cf\u5934")) {
				controlIcon.setBackgroundResource(R.drawable.control_type02);
			} else if (info.deviceName
					.equals("\u624b\u67c4")) {
				controlIcon.setBackgroundResource(R.drawable.control_type03);
			} else if (info.deviceName
					.equals("\u4f53\u611f\u6444\u50cf\u5934")) {
				controlIcon
						.setBackgroundResource(R.drawable.control_type04);
			} else if (info.deviceName
					.equals("\u4f53\u611f\u9065\u63a7\u5668")) {
				controlIcon
						.setBackgroundResource(R.drawable.control_type06);
			}
		}
		AsyncImageLoader imageLoader = new AsyncImageLoader(3);
		if (info.iconUrl != null) {
			imageLoader.loadImage(info.iconUrl, appIcon);
		}
		// Adds one page per screenshot URL to the flipper in list order; info.images must be
		// non-null here.
		for (int i = 0; i < info.images.size(); i++) {
			flipper.addView(addImageView(info.images.get(i)));
		}
	}

	/**
	 * A null URL still yields an empty ImageView that takes up a flipper page.
	 */
	private View addImageView(String url) {
		ImageView iv = new ImageView(usAct);
		if (url != null) {
			loader.loadImage(url, iv);
		}
		return iv;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Horizontal travel beyond 120 pixels counts as a swipe: start x 400 and end x 250 give
		// 150 and show the next image, while 250 to 400 gives -150 and shows the previous one;
		// anything in between returns false.
		if (e1.getX() - e2.getX() > 120) {
			// 向左滑动
			flipper.setInAnimation(AnimationUtils.loadAnimation(usAct
					.getApplicationContext(), R.anim.media_push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(usAct
					.getApplicationContext(), R.anim.media_push_left_out));
			flipper.showNext();
			return true;
		} else if (e1.getX() - e2.getX() < -120) {
			// 向右滑动
			flipper.setInAnimation(AnimationUtils.loadAnimation(usAct
					.getApplicationContext(), R.anim.media_push_right_out));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(usAct
					.getApplicationContext(), R.anim.media_push_right_in));
			flipper.showPrevious();
			return true;
		}
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (savedInstanceState != null) {
			mColorRes = savedInstanceState.getInt("mColorRes");
		}

		View view = inflater.inflate(R.layout.app_detail, null);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The thread must be started before getLooper, which waits until its looper exists.
		mThread = new HandlerThread("Lev_app_store_detail_WorkTHread");
		mThread.start();
		mHandler = new WorkHandler(mThread.getLooper());
		// The fragment is its own listener, so flings over the flipper reach onFling above.
		detector = new GestureDetector(this);
		back = (ImageButton) findViewById(R.id.app_detail_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoBack();
			}
		});
		controlIcon = (ImageView) findViewById(R.id.detail_control_type);
		bar = (RatingBar) findViewById(R.id.room_ratingbar);
		scroll = (ScrollView) findViewById(R.id.app_detail_ScrollView);
		progress = (ProgressBar) findViewById(R.id.loadingProgressBar_app_detail);
		appSize = (TextView) findViewById(R.id.app_size_value);
		appVersion = (TextView) findViewById(R.id.app_version_value);
		appCreateTime = (TextView) findViewById(R.id.create_time_value);
		appDeveloper = (TextView) findViewById(R.id.developer_value);
		appModels = (TextView) findViewById(R.id.models_value);
		appDes = (TextView) findViewById(R.id.app_des);
		appName = (TextView) findViewById(R.id.app_detail_title);
		appIcon = (ImageView) findViewById(R.id.app_icon);
		flipper = (ViewFlipper) findViewById(R.id.viewflipper_app);
		flipper.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A cancel, such as when the scroll view takes over the touch, is rewritten as an
				// up so the detector completes the gesture instead of resetting.
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					event.setAction(MotionEvent.ACTION_UP);
				}
				return detector.onTouchEvent(event);
			}
		});
		installBtn = (LinearLayout) findViewById(R.id.install_layout);
		installBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The pressed background shows for 100 ms and is then reset through the main
				// handler.
				installBtn.setBackgroundResource(R.drawable.blue_btn_on);
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						installBtn
								.setBackgroundResource(R.drawable.blue_btn_normal);
					}
				}, 100);
				// Builds one JSON object with app_name, apk_url and apk_package followed by a
				// comma; a null field becomes an empty string, e.g.
				// {"app_name":"Foo","apk_url":"","apk_package":"a.b"},.
				StringBuffer sb = new StringBuffer();
				sb.append("{\"app_name\":\"");
				if (info.name != null) {
					sb.append(info.name);
				}
				sb.append("\"");
				sb.append(",");
				sb.append("\"apk_url\":\"");
				if (info.apkUrl != null) {
					sb.append(info.apkUrl);
				}
				sb.append("\"");
				sb.append(",");
				sb.append("\"apk_package\":\"");
				if (info.packageName != null) {
					sb.append(info.packageName);
				}
				sb.append("\"");
				sb.append("}");
				sb.append(",");

				// Continues only when the engine is not in the unconnected state and has
				// control-device data; OPER_DB is queued first, and because the worker is FIFO the
				// install row is written before the send.
				if (!Engine.getInstance().checkConnectStat(
						Engine.ConnectStat.UN_CONNECTED)
						&& Engine.getInstance().getCtrlDeviceData() != null) {
					if (sb != null) {
						mHandler.sendEmptyMessage(OPER_DB);
						// UPnP mode needs the device UDN; without it no push is queued, though the
						// install row is still written.
						if (Engine.getInstance().checkEgType(
								Engine.EngineType.UPNP_Instance)) {

							if (Engine.getInstance().getCtrlDeviceData().devUdn != null)
								mHandler.obtainMessage(UPNP_INSTALL_TV,
										sb.toString()).sendToTarget();
						} else {

							mHandler.obtainMessage(NET_INSTALL_TV,
									sb.toString()).sendToTarget();
						}
					}

				} else {
					// With no device, the finder fragment is opened if the network is usable;
					// otherwise the invalid-network toast appears.
					if (usAct.getNetinfo() != CoreService.NetworkAbout.INVALID) {
						addFrag(R.id.control_frame, Letv_DeviceFinder.class,
								Letv_DeviceFinder.class.getSimpleName(),
								Letv_store_detail.this, null);
					} else {
						ToastType.INVALID.show(getActivity(), null);
					}
				}
			}
		});
		// The arguments must carry appId; a null value leaves the GET_DATA URL null.
		appId = getArguments().getString("appId");
		mHandler.obtainMessage(GET_DATA, appId).sendToTarget();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("mColorRes", mColorRes);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Runs every network and database step on mThread, one message at a time in arrival order.
	 */
	class WorkHandler extends Handler {

		public WorkHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			String data = null;
			// Every message's obj is cast to String; GET_DATA and the two install codes carry one,
			// OPER_DB carries none.
			String message = (String) msg.obj;
			switch (msg.what) {
			case GET_DATA:
				String url = null;
				if (message != null) {
					url = "http://api.appstore.example/iptv/api/mobile/apps/" + message + ".json";
				}
				data = HttpGetData.get(url);
				if (data != null) {
					info = parseApp.parseAppDetail(data);
				}
				// If the fetch or parse yields null, info keeps its earlier value; on the first
				// load that means LOAD_FAILED.
				if (info != null) {
					operateDb("appshowsTbl");
					handler.sendEmptyMessage(UPDATE_UI);
				} else {
					handler.sendEmptyMessage(LOAD_FAILED);
				}
				break;
			case OPER_DB:
				operateDb("appinstallsTbl");
				break;

			case UPNP_INSTALL_TV:
				// Sends the payload as the InstallId argument of install_package to the device's
				// UDN; the result code is only logged.
				int ret = UpnpSearchActivity
						.TvSendCtrolActionWithParam(Engine.getInstance()
								.getCtrlDeviceData().devUdn,
								"install_package",
								"InstallId", message);
				LetvLog.d("install result is " + ret);
				break;
			case NET_INSTALL_TV:
				// Network mode sends the same payload under netty_app_recommend to the current
				// control device.
				ThreeScreenSendUtils.sendNetVideoData(
						"netty_app_recommend", message,
						Engine.getInstance().getCtrlDeviceData());
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Inserts one row into the named table: at holds the current epoch millis as a string, and apn
	 * and an hold the package and name when present. It runs on the worker and needs info
	 * non-null.
	 */
	private void operateDb(String tableName) {
		ContentValues values = new ContentValues();
		values.put("at", Long.toString(System.currentTimeMillis()));
		if (info.packageName != null) {
			values.put("apn", info.packageName);
		}
		if (info.name != null) {
			values.put("an", info.name);
		}
		DBHelper helper = DBHelper.getInstance(usAct.getApplicationContext());
		helper.insert(values, tableName);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			mHandler.removeMessages(GET_DATA);
			mHandler.removeMessages(NET_INSTALL_TV);
			mHandler.removeMessages(OPER_DB);
			mHandler.removeMessages(UPNP_INSTALL_TV);
			mHandler = null;
		}
		if (mThread != null) {
			mThread.getLooper().quit();
			try {
				mThread.join(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mThread = null;
		}
	}
}
