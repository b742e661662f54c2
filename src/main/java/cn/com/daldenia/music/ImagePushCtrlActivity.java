/*
 * Shows a picture full screen and pushes it to a renderer device. It works in one of three modes:
 * a local picture from PictureList.pictureList, an image shared in by another app through
 * ACTION_VIEW, or an SMB or DLNA image that is first downloaded to a local file. Local files are
 * turned into HTTP URLs on the phone's IP at port 8888. They are then sent in one of two ways: as
 * a DLNA URL with DIDL-Lite metadata through the native DlnaMrcp calls, or, for other engine
 * types, through ThreeScreenSendUtils. Blocking calls run on ImageSendHandler's HandlerThread or
 * on a single-thread executor, while UI changes are posted to a main-thread handler. The isPushed
 * flag ties navigation to pushing: once it is set, each swipe or finished download pushes the new
 * picture again.
 */
package cn.com.daldenia.music;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.com.daldenia.util.BmpManager;
import cn.com.daldenia.util.DBHelper;
import cn.com.daldenia.util.PictureList;
import cn.com.daldenia.util.PromptManager;
import cn.com.daldenia.util.ServerThread;
import cn.com.daldenia.util.ShakeDetector;
import cn.com.daldenia.util.SwitchUtf8String;
import cn.com.daldenia.util.XmlStringencoding;

import com.letv.DlnaMrcp.DlnaMrcp;
import com.letv.discovery.entity.SmbFileWraper;
import com.letv.discovery.network.DownLoadHelper;
import com.letv.discovery.network.Item;
import com.letv.discovery.network.ItemFactory;
import com.letv.discovery.proxy.IDeviceChangeListener;
import com.letv.discovery.util.CommonUtil;
import com.letv.discovery.util.FileManager;
import com.letv.discovery.util.MediaManager;
import com.letv.remotecontrol.fragments.act.DeviceFind_Act;
import com.letv.remotecontrol.util.ToastType;
import com.letv.smartControl.R;
import com.letv.smartControl.dataSend.ThreeScreenSendUtils;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.tools.LetvUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own gesture, download-callback, device-change and click listener, so every user
 * event and download result lands in this one object and works on its shared fields.
 */
public class ImagePushCtrlActivity extends Activity implements GestureDetector.OnGestureListener,
		DownLoadHelper.IDownLoadCallback, IDeviceChangeListener, View.OnClickListener {

	private static final String TAG = ImagePushCtrlActivity.class.getSimpleName();
	private GestureDetector detector;
	private ViewFlipper flipper = null;
	private Button push;
	private TextView picTitle;
	private ImageButton back;

	private View pushRl;
	private View pushLl;
	/**
	 * Set once a push has started; while it is true, the push entry points do nothing and
	 * navigation pushes each new picture again.
	 */
	private Boolean isPushed = false;

	@SuppressWarnings("deprecation")
	private Bitmap bmp = null;
	/**
	 * Index into PictureList.pictureList for the local-picture mode; the swipe methods wrap it at
	 * both ends.
	 */
	private int currentIndex = 0;

	// bitmap缓存器
	@SuppressWarnings("unused")
	BmpManager bmpManager = new BmpManager();;

	public static final String PLAY_INDEX = "player_index";

	/**
	 * Created only in SMB mode by initData; play, pre and next use it to fetch the file.
	 */
	private DownLoadHelper mDownLoadHelper;
	private List<SmbFileWraper> mSmbImageList;
	private List<Item> mItemsList;
	private ExecutorService threadPool;
	private String requestUrl;
	public static long mCurFtpFileSize = 0;
	private int mScreenWidth;
	private int mScreenHeight;
	/**
	 * Index into whichever list play, pre and next use in SMB mode; checkIndex keeps it in range.
	 */
	private int mSMbFileCurIndex = 0;

	/**
	 * True from the start of a download until its result arrives; in SMB mode onFling ignores
	 * swipes while it is set.
	 */
	private boolean isDownloadSmbFile;

	/**
	 * Set in initData when the intent has the smb_image extra, and not changed afterwards.
	 */
	private boolean isSmbImage = false;
	private UIManager mUIManager;
	/**
	 * Local path of the last downloaded or already saved SMB file; this is the path pushed in SMB
	 * mode.
	 */
	private String smbFileCurSavePath;
	private Item item;
	// 分享的图片路径
	private Boolean isShared = false;
	/**
	 * Path decoded from a shared-in URI; it is set only when shareFormOtherProg sees ACTION_VIEW.
	 */
	private String locateFilePath = null;
	/**
	 * Created only in initFlipper; pushDevices uses it to build the device chooser.
	 */
	AlertDialog.Builder builder = null;
	// 用于延时隐藏标题栏和推送按钮
	private Handler handler;
	// 震动应事件处理器
	private ShakeDetector shakeHandler;
	private View imageTitleLayout;
	/**
	 * Background thread and its handler; every ImageSendHandler message runs there, one at a time,
	 * in the order it was sent.
	 */
	private HandlerThread mThread;
	private ImageSendHandler mHandler;
	/**
	 * Posted by onDeviceChange with a 3000 ms delay; its value stays apart from the 1001 to 1006
	 * codes used by the other messages.
	 */
	private static final int DEVICE_CHANGED = 0x01;
	/**
	 * Runs the native DLNA calls, the network sends and the database insert serially on mThread
	 * rather than on the UI thread.
	 */
	class ImageSendHandler extends Handler {
		public static final int SEND = 1001;
		public static final int STOP = 1002;

		public ImageSendHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Reads the imageUrl and imageName fields when the message runs, not when it was sent,
			// so both must be set before SEND is posted.
			case SEND: {
				// 发送给本地图片数据
				ThreeScreenSendUtils.sendLocalImageData(imageUrl, imageName);
			}
				break;
			// Posted by onBackPressed to end what the connected device is currently showing.
			case STOP:
				// 发送关闭当前播放状态数据
				ThreeScreenSendUtils.sendControlData("return", Engine
						.getInstance().getCtrlDeviceData());
				break;
			// Records when the search started, so that pushDevices can tell "still searching" from
			// "no device" after 10 seconds. ServerThread.run is called directly, so it executes on
			// this handler's thread before any later message is handled.
			case INIT_SERVER: {
				mSearchDeviceBeginTime = System.currentTimeMillis();
				DlnaMrcp.nativeMrcpStartAll();
				serverThread_shareImage = new ServerThread(
						ImagePushCtrlActivity.this);
				serverThread_shareImage.run();
			}
				break;
			// msg.obj carries the renderer uuid that was chosen in the shared-image dialog.
			case STOP_SERVER:
				String uuidc = (String) msg.obj;
				DlnaMrcp.nativedlnaMrcp_play_Stop(uuidc);
				break;
			case STOP_ALL:
				DlnaMrcp.nativeMrcpStopAll();
				break;
			// Stores one row per push, with the current time in milliseconds, written as a string,
			// under "at".
			case OPERATE_DB: {
				// 插入推送记录
				DBHelper mHelper = DBHelper
						.getInstance(getApplicationContext());
				ContentValues values = new ContentValues();
				values.put("at",
						Long.toString(System.currentTimeMillis()));
				values.put("tp", 3);// 图片类型为3
				mHelper.insert(values, "pushesTbl");
			}
			default:
				break;
			}

			super.handleMessage(msg);
		}

	}

	/**
	 * 判断当前是否分享了其他程序的图片过来
	 */
	private Boolean shareFormOtherProg() {
		Intent intent = getIntent();
		String action = intent.getAction();
		// Only ACTION_VIEW counts as a share; any other action leaves isShared false and
		// locateFilePath unchanged.
		if (Intent.ACTION_VIEW.equals(action)) {
			isShared = true;
			Uri uri = intent.getData();
			String imgurl = uri.toString();// 获取的是URI（统一资源标识符）
			locateFilePath = imgurl.substring(imgurl.indexOf("/") + 1);
			try {
				locateFilePath = URLDecoder.decode(locateFilePath, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			PromptManager.showToastTest(this, locateFilePath);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 开启网络服务
	 */
	private void initOpenServer() {
		// Server startup and the renderer search run on the handler thread through INIT_SERVER,
		// not on the UI thread.
		mHandler.sendEmptyMessage(INIT_SERVER);
	}

	/**
	 * 推送到的设备
	 */
	private int currentUuid = -1;
	/**
	 * Renderer list filled by parse: uuid[i] and deviceName[i] describe the same device, and
	 * currentUuid indexes into uuid, staying -1 until a device is chosen.
	 */
	int dmrCount = 0;

	String[] uuid = null;
	String[] deviceName = null;

	/**
	 * Expects an object with dmr_count and a devices array whose entries hold dmr_uuid and
	 * dmr_name. Both arrays are sized before the loop, so a JSONException midway leaves the later
	 * slots null. A failure before that point leaves the previous arrays in place.
	 */
	private void parse(String json) {
		System.out.println("json:" + json);
		try {
			JSONObject jo = new JSONObject(json);
			dmrCount = jo.getInt("dmr_count");
			JSONArray jsonArray = jo.getJSONArray("devices");
			uuid = new String[jsonArray.length()];
			deviceName = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject actorRelatedObject = jsonArray.getJSONObject(i);
				uuid[i] = actorRelatedObject.getString("dmr_uuid");
				deviceName[i] = actorRelatedObject.getString("dmr_name");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set when INIT_SERVER runs; it stays zero until then.
	 */
	private long mSearchDeviceBeginTime = 0;

	private void pushDevices() {
		if (!isPushed) {
			String nativedlnaMrcpgetMrList = DlnaMrcp.nativedlnaMrcpgetMrList();
			// A null list means no renderer has answered yet. The toast then depends on the time
			// since the search began: 4 seconds after INIT_SERVER it says the search is still
			// running, and after 10 seconds it says there is no device.
			if (nativedlnaMrcpgetMrList != null) {
				parse(nativedlnaMrcpgetMrList);
				builder.setTitle("请选择设备").setSingleChoiceItems(deviceName, -1,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Pushes the shared file to the chosen renderer and keeps the
								// choice's index, so that onDestroy can stop that renderer.
								dialog.cancel();
								push2DlnaDevice(locateFilePath, uuid[which]);
								changePushBtnStatus();
								currentUuid = which;

							}

						});
				AlertDialog ad = builder.create();
				ad.show();
			} else {
				long now = System.currentTimeMillis();
				Toast t;
				if (now - mSearchDeviceBeginTime > 10000) {
					t = Toast.makeText(getApplicationContext(), "当前无设备",
							Toast.LENGTH_LONG);
				} else {
					t = Toast.makeText(getApplicationContext(), "正在搜索设备，请稍后再尝试",
							Toast.LENGTH_LONG);
				}
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			}
		}
	}

	/**
	 * Posts the push record first, then marks the push as active and sends the current picture's
	 * path to the connected device's uuid. A second call while pushed only logs.
	 */
	private void pushImage() {
		if (!isPushed) {
			mHandler.sendEmptyMessage(OPERATE_DB);
			isPushed = true;
			String path;
			if (isSmbImage) {
				path = smbFileCurSavePath;
			} else {
				// Outside SMB mode the picture comes from the shared list at currentIndex.
				path = PictureList.pictureList.get(currentIndex).filePath;
			}
			push2DlnaDevice(path, Engine.getInstance()
					.getCtrlDeviceData().uuid);
		} else
			LetvLog.i("image", "already is pushing!!!");
	}
	/**
	 * Message codes for ImageSendHandler; they share one switch with SEND (1001) and STOP (1002),
	 * so every value must stay distinct.
	 */
	private static final int OPERATE_DB = 1006;
	private static final int INIT_SERVER = 1003;
	private static final int STOP_ALL = 1005;
	private static final int STOP_SERVER = 1004;
	/**
	 * Android界面控制监听
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.media_picctrl);
		// initView runs first because it creates mHandler and mUIManager, which initData and
		// initOpenServer use; initData in turn sets isSmbImage, which the check below reads.
		initView();
		initData(getIntent());
		initOpenServer();
		// In SMB mode the flipper is filled by the download callbacks instead.
		if (!isSmbImage) {
			initFlipper();
		}
		setListener();
		// Hides the title bar and push bar after 5000 ms; onSingleTapUp brings them back.
		handler.postDelayed(new Runnable() {
			public void run() {
				imageTitleLayout.setVisibility(View.INVISIBLE);
				pushRl.setVisibility(View.INVISIBLE);
			}
		}, 5000);

	}

	/**
	 * Protocol info and UPnP class written into the DIDL-Lite metadata of every DLNA push.
	 */
	private String Protocolinfo = "http-get:*:image/jpeg:*";
	private String upnpClass = "object.item.imageItem.photo";
	/**
	 * Path and display name that the SEND message sends; push2DlnaDevice and pushLocalImageByNetty
	 * fill them before posting.
	 */
	private String imageUrl = null;
	private String imageName = null;
	/**
	 * Created on the handler thread by INIT_SERVER; onDestroy reads it, so it can still be null
	 * there.
	 */
	private ServerThread serverThread_shareImage = null;

	/**
	 * 初始化播放器
	 */
	@SuppressLint("NewApi")
	private void initFlipper() {
		// Holo light dialog theme on API 14 and above, the default theme below that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			builder = new AlertDialog.Builder(ImagePushCtrlActivity.this,
					AlertDialog.THEME_HOLO_LIGHT);
		} else {
			builder = new AlertDialog.Builder(ImagePushCtrlActivity.this);
		}
		// shareFormOtherProg is evaluated only here, so isShared and locateFilePath get set only
		// when initFlipper runs, which means not in SMB mode.
		if (!shareFormOtherProg()) {
			Intent mIntent = getIntent();
			Bundle extras = mIntent.getExtras();
			if (extras != null && !isSmbImage) {
				// If the currentIndex extra is missing, index 0 is used.
				currentIndex = extras.getInt("currentIndex");
				// Clears the flipper so that it holds exactly the one picture view.
				flipper.removeAllViews();
				flipper.addView(addShareImage(PictureList.pictureList.get(
						currentIndex).filePath));
				String picName = PictureList.pictureList.get(currentIndex).name;
				initPushPicName(picName);
			}
		} else {// 图片从其他程序分享过来
			flipper.removeAllViews();
			flipper.addView(addShareImage(locateFilePath));
			if (locateFilePath != null) {
				String picName = new SwitchUtf8String()
						.decodeLocalUrl(locateFilePath);
				if (picName != null) {
					// The title is the text after the last slash of the decoded path; a path with
					// no slash gets no title.
					int i = picName.lastIndexOf("/");
					if (i != -1) {
						picName = picName.substring(i + 1, picName.length());
						if (picName != null)
							initPushPicName(picName);
					}
				}
			}
		}
	}

	private void initPushPicName(String picName) {
		if (picName != null) {
			// Names longer than 14 characters are shortened. With an extension, the first 8
			// characters are joined by "..." to the text after the last dot:
			// summer_beach_party.jpg becomes summer_b...jpg. Without a dot, the first 11
			// characters plus "..." are kept. Shorter names are shown as they are, and a null name
			// leaves the title unchanged.
			if (picName.length() > 14) {
				String[] arr = picName.split("\\.");
				if (arr.length > 1) {
					picName = picName.substring(0, 8) + "..."
							+ arr[arr.length - 1];
				} else {
					picName = picName.substring(0, 11) + "...";
				}
				picTitle.setText(picName);
			} else {
				picTitle.setText(picName);
			}
		}
	}

	/**
	 * 添加主动监听事件
	 */
	private void setListener() {
		// A shake runs the same push choice as the push button, but only while no push is active;
		// when not connected it opens the device finder or shows the INVALID toast.
		shakeHandler = new ShakeDetector(this);
		shakeHandler
				.registerOnShakeListener(new ShakeDetector.OnShakeListener() {
					public void onShake() {
						LetvLog.i("image", "android phone is shake!!!");
						// 只有连接成功才发送振动消息
						if (!Engine.getInstance().checkConnectStat(
								Engine.ConnectStat.UN_CONNECTED)
								&& Engine.getInstance().getCtrlDeviceData() != null) {
							if (!isPushed) {
								if (isShared) {
									pushDevices();
								} else if (Engine
										.getInstance()
										.checkEgType(
												Engine.EngineType.UPNP_Instance)) {
									PromptManager.showToastTest(
											ImagePushCtrlActivity.this,
											"upnp device>>>pushImage");
									pushImage();
								} else {
									pushLocalImageByNetty();
								}
							}
						} else {
							if (LetvUtils
									.isCanConnected(getApplicationContext())) {
								Intent intent = new Intent(
										ImagePushCtrlActivity.this,
										DeviceFind_Act.class);
								startActivity(intent);
							} else {
								ToastType.INVALID
										.show(getApplicationContext(), null);
							}
						}
					}
				});

		// 初始化Sensor硬件，注册StartSensor需要的函数
		boolean initResult = shakeHandler.start();
		// A failed sensor start is only logged; the buttons keep working.
		if (!initResult) {
			LetvLog.d("Sensor init failed!");
		}
		back.setOnClickListener(this);
		push.setOnClickListener(this);
		pushLl.setOnClickListener(this);
	}

	private void initView() {
		// The thread must be started before getLooper is called, or no looper exists yet for the
		// handler.
		mThread = new HandlerThread(
				ImagePushCtrlActivity.class.getSimpleName() + "$ImageSendHandler");
		mThread.start();
		mHandler = new ImageSendHandler(mThread.getLooper());
		// Resets the push, share and index state each time the activity is created.
		isShared = false;
		isPushed = false;
		dmrCount = 0;
		currentIndex = 0;
		currentUuid = -1;
		// Created on the main thread during onCreate, so the runnables posted to it update the UI
		// on the main looper.
		handler = new Handler();
		detector = new GestureDetector(this);
		imageTitleLayout = findViewById(R.id.picTitleLayout);
		flipper = (ViewFlipper) findViewById(R.id.viewflipper);
		push = (Button) findViewById(R.id.pic_push);
		picTitle = (TextView) findViewById(R.id.pic_name);
		back = (ImageButton) findViewById(R.id.pic_back);
		pushRl = findViewById(R.id.photo_push_rl);
		pushLl = findViewById(R.id.photo_push_ll);
		mUIManager = new UIManager();
	}

	/**
	 * The bounds pass fills only opts.outWidth and outHeight, which are not read afterwards. The
	 * real decode always uses inSampleSize 2, halving each side, so 4000x3000 becomes 2000x1500.
	 * It returns null if the file cannot be decoded.
	 */
	private Bitmap getImageThumbnail(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = 2;
		return BitmapFactory.decodeFile(path, opts);
	}

	@SuppressWarnings("deprecation")
	private View addShareImage(String path) {
		System.gc();
		ImageView iv = new ImageView(this);
		if (path != null) {
			// OutOfMemoryError is caught and logged, so that a large picture does not end the
			// activity.
			try {
				bmp = getImageThumbnail(path);
				LetvLog.d("show_image", "bmp decode success!");
			} catch (OutOfMemoryError o) {
				LetvLog.e("show_image", "bmp decede out of memory!");
			}
			if (bmp != null) {
				iv.setImageBitmap(bmp);
			}
		}
		// Returned even when no bitmap was set, so callers always have one child to add.
		return iv;
	}

	/**
	 * Every touch goes to the GestureDetector, which calls the OnGestureListener methods below.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * A horizontal move of more than 120 pixels counts: finger moving left (start x minus end x >
	 * 120) shows the next picture, moving right (< -120) the previous one. Shared images ignore
	 * flings, and in SMB mode they are ignored while a download runs.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (!isShared) {
			if (e1.getX() - e2.getX() > 120) {
				if (isSmbImage) {
					if (!isDownloadSmbFile)
						next();
				} else {
					showNextImgAndCheck2Push();
				}
			} else if (e1.getX() - e2.getX() < -120) {
				if (isSmbImage) {
					if (!isDownloadSmbFile)
						pre();
				} else {
					showPreviousImgAndCheck2Push();
				}
			}
		}
		return true;
	}

	@SuppressWarnings("deprecation")
	private boolean showPreviousImgAndCheck2Push() {
		// Wraps from the first picture to the last; with 5 pictures, index 0 goes to 4.
		if (currentIndex == 0) {
			currentIndex = PictureList.pictureList.size() - 1;
		} else {
			currentIndex--;
		}
		if (PictureList.pictureList.get(currentIndex).name != null) {
			String picName = PictureList.pictureList.get(currentIndex).name;
			initPushPicName(picName);
		}
		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.media_push_right_out));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.media_push_right_in));
		String path = PictureList.pictureList.get(currentIndex).filePath;
		// Adds the new view, flips to it and removes the old first child, so the flipper holds a
		// single view once the flip is done.
		flipper.addView(addShareImage(path));
		flipper.showNext();
		LetvLog.d("flipper", "flipper count:" + flipper.getChildCount());
		flipper.removeViewAt(0);
		LetvLog.d("flipper", "flipper count:" + flipper.getChildCount());
		// While a push is active, the newly shown picture is sent to the connected device too.
		if (isPushed) {
			push2DlnaDevice(path, Engine.getInstance()
					.getCtrlDeviceData().uuid);
		}
		return true;
	}

	/**
	 * 推送到DLNA设备上
	 * 
	 * @param filePath
	 * @param uuid
	 */
	private void push2DlnaDevice(String filePath, final String uuid) {
		// Marks the push active before choosing the route, so that later navigation follows it
		// even when the SEND route posts nothing.
		isPushed = true;
		final String imageUrl = getUtf8Str(filePath);
		// The URL is XML-escaped so that characters such as & stay valid inside the res element.
		String encodeString = XmlStringencoding.encodeString(imageUrl);
		final String Metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" "
				+ "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" "
				+ "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
				+ "<item id=\"\" parentID=\"\" restricted=\"1\">"
				+ "<dc:title></dc:title>"
				+ "<upnp:class>"
				+ upnpClass
				+ "</upnp:class>"
				+ "<res protocolInfo=\"" + Protocolinfo + "\" "
				+ "size=\"\" "
				+ "resolution=\"\">"
				+ encodeString
				+ " "
				+ "</res>" + "</item>" + "</DIDL-Lite>";
		// UPnP engines and shared images both use the native URL set on the single-thread
		// executor, so successive pushes reach the renderer in the order they were called.
		if (Engine.getInstance().checkEgType(
				Engine.EngineType.UPNP_Instance)) {
			LetvLog.d(TAG, "ImagePushCtrlActivity.onFling() >>>UPNP >>>imageUrl="
					+ imageUrl);
			threadPool.execute(new Runnable() {
				public void run() {
					DlnaMrcp.nativedlnaMrcpurlInfoSet(uuid, imageUrl,
							Metadata, 1);
				}
			});
		} else if (isShared) {
			LetvLog.d(TAG, "ImagePushCtrlActivity.onFling() >>>UPNP >>>imageUrl="
					+ imageUrl);
			threadPool.execute(new Runnable() {
				public void run() {
					DlnaMrcp.nativedlnaMrcpurlInfoSet(uuid, imageUrl,
							Metadata, 1);
				}
			});
		} else {// 按第三方协议推送长连接不能滑动
			// Other engine types use the SEND message instead. In SMB mode the name is the file's
			// last path part, otherwise it is the picture list's name, and nothing is posted if
			// either value is blank.
			this.imageUrl = filePath;
			this.imageName = isSmbImage ? (filePath == null ? null : new File(filePath).getName())
					: PictureList.pictureList.get(currentIndex).name;
			if (this.imageUrl != null && !this.imageUrl.trim().equals("")
					&& this.imageName != null
					&& !this.imageName.trim().equals("")) {
				mHandler.sendEmptyMessage(ImageSendHandler.SEND);
			}
		}
	}

	private boolean showNextImgAndCheck2Push() {
		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.media_push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.media_push_left_out));
		// Wraps from the last picture back to index 0.
		if (currentIndex == PictureList.pictureList.size() - 1)
			currentIndex = 0;
		else
			currentIndex++;

		String path = PictureList.pictureList.get(currentIndex).filePath;
		flipper.addView(addShareImage(path));
		flipper.showNext();
		LetvLog.i("flipper", "flipper count:" + flipper.getChildCount());
		flipper.removeViewAt(0);
		LetvLog.i("flipper", "flipper count:" + flipper.getChildCount());
		if (PictureList.pictureList.get(currentIndex).name != null) {
			String picName = PictureList.pictureList.get(currentIndex).name;
			// Marquee ellipsizing is set on the title only when moving forward.
			picTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			initPushPicName(picName);
		}
		if (isPushed) {
			push2DlnaDevice(path, Engine.getInstance()
					.getCtrlDeviceData().uuid);
		}
		return true;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	/**
	 * Toggles the title and push bars; showing them also schedules another hide after 5000 ms.
	 */
	public boolean onSingleTapUp(MotionEvent e) {
		if (imageTitleLayout.getVisibility() == View.INVISIBLE) {
			if (pushRl.getVisibility() == View.INVISIBLE) {
				pushRl.setVisibility(View.VISIBLE);
			}
			imageTitleLayout.setVisibility(View.VISIBLE);
			handler.postDelayed(new Runnable() {
				public void run() {
					imageTitleLayout.setVisibility(View.INVISIBLE);
					pushRl.setVisibility(View.INVISIBLE);
				}
			}, 5000);
		} else if (imageTitleLayout.getVisibility() == View.VISIBLE) {
			if (pushRl.getVisibility() == View.VISIBLE) {
				pushRl.setVisibility(View.INVISIBLE);
			}
			imageTitleLayout.setVisibility(View.INVISIBLE);
		}
		return false;
	}

	/**
	 * 图片退出
	 */
	public void onBackPressed() {
		// STOP is sent only for a picture that is not shared, on the SERVER_OLINE engine, while a
		// push is active.
		if (!isShared && Engine.getInstance()
				.checkEgType(Engine.EngineType.SERVER_OLINE_Instance)
				&& isPushed) {
			mHandler.sendEmptyMessage(ImageSendHandler.STOP);
		}
		super.onBackPressed();
	}

	/**
	 * 获取本地图片的HTTP访问URL
	 * 
	 * @param path
	 * @return
	 */
	private String getUtf8Str(String path) {
		// Builds the URL from the engine's local IP, port 8888 and the raw path; if utfURL throws,
		// the unconverted URL is returned.
		String imageUrl = null;
		String Url = "http://" + Engine.getInstance().getLocalIP() + ":8888";
		imageUrl = Url + path;
		try {
			imageUrl = new SwitchUtf8String().utfURL(imageUrl);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return imageUrl;
	}

	/**
	 * 图片退出操作
	 */
	protected void onDestroy() {
		super.onDestroy();
		// For a shared image with a chosen device, that renderer's playback is stopped through
		// STOP_SERVER, and the media server stops accepting sockets.
		if (isShared) {
			if (currentUuid != -1) {
				if (uuid[currentUuid] != null) {
					mHandler.obtainMessage(STOP_SERVER,
							uuid[currentUuid]).sendToTarget();
				}
				if (serverThread_shareImage != null &&
						serverThread_shareImage.mediaServer != null) {
					serverThread_shareImage.mediaServer.stopAcceptSocket();
				}
			}
		} else if (isPushed) {
			if (Engine.getInstance().getCtrlDeviceData() != null 
					&& Engine.getInstance().getCtrlDeviceData().uuid != null) {
				threadPool.execute(new Runnable() {
					public void run() {
						DlnaMrcp.nativedlnaMrcp_play_Stop(Engine.getInstance()
								.getCtrlDeviceData().uuid);
					}
				});
			}
			if (serverThread_shareImage != null &&
					serverThread_shareImage.mediaServer != null) {
				serverThread_shareImage.mediaServer.stopAcceptSocket();
			}
		}
		
		System.gc();
		// 注销Sensor资源
		shakeHandler.stop();
		
		// STOP_ALL is posted only for shared images; like STOP_SERVER it is not among the messages
		// removed below, so it still runs before the looper quits.
		if (isShared) {
			mHandler.sendEmptyMessage(STOP_ALL);
		}
		try {
			// The media server is stopped here as well when nothing was pushed; closeConnections
			// runs only when a server socket exists, and any exception is just printed.
			if (!isPushed && serverThread_shareImage != null
					&& serverThread_shareImage.mediaServer != null) {
				serverThread_shareImage.mediaServer.stopAcceptSocket();
			}
			if (serverThread_shareImage.serverSocket != null) {
				serverThread_shareImage.closeConnections();
			} else {
				LetvLog.e("out", "serversocket null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Queued messages are cleared except the stops just posted, and the looper quits once
		// they have run, with up to a 500 ms join.
		if (mHandler != null) {
			mHandler.removeMessages(ImageSendHandler.SEND);
			mHandler.removeMessages(ImageSendHandler.STOP);
			mHandler.removeMessages(INIT_SERVER);
			mHandler.removeMessages(OPERATE_DB);
			mHandler = null;
		}
		if (mThread != null) {
			mThread.getLooper().quitSafely();
			try {
				mThread.join(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mThread = null;
		}

		// Releases the download helper, which exists only in SMB mode.
		if (mDownLoadHelper != null) {
			mDownLoadHelper.unInit();
		}
		// shutdown still lets tasks that were already submitted, such as the stop call queued
		// above, run to completion.
		if (threadPool != null) {
			if(!threadPool.isTerminated()){
				threadPool.shutdown();
			}
		}
	}

	private void changePushBtnStatus() {
		if (isPushed) {
		} else {
		}
	}

	/**
	 * The executor is created here, before any push can use it. If the PLAY_INDEX extra is
	 * missing, index 0 is used.
	 */
	private void initData(Intent intent) {
		threadPool = Executors.newSingleThreadExecutor();
		if (intent != null) {
			mSMbFileCurIndex = intent.getIntExtra(PLAY_INDEX, 0);
			item = ItemFactory.getItemFromIntent(intent);
		}
		// The smb_image extra switches to SMB mode: it loads the SMB image list, reads the screen
		// size for decodeOptionsFile, creates the download helper and starts the first download.
		if (intent.hasExtra("smb_image")) {
			isSmbImage = true;
			if (isSmbImage) {
				mSmbImageList = MediaManager.getInstance().getmSmbImageList();
			} else {
				mItemsList = MediaManager.getInstance().getPictureList();
			}
			mScreenWidth = CommonUtil.getScreenWidth(this);
			mScreenHeight = CommonUtil.getScreenHeight(this);
			mDownLoadHelper = new DownLoadHelper();
			mDownLoadHelper.init();
			play(mSMbFileCurIndex);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// D-pad left and right step through the SMB or DLNA list; the event is still passed on to
		// the default handling afterwards.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			pre();
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			next();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Wraps the index, picks the URL and starts the download. The result comes back through
	 * downLoadResult or onFileExistBefore, which clear isDownloadSmbFile.
	 */
	private void play(int index) {
		LetvLog.d(TAG, "play pos = " + index);
		mSMbFileCurIndex = index;
		mSMbFileCurIndex = checkIndex(mSMbFileCurIndex);
		// mItemsList is preferred when both lists are filled; in SMB mode only mSmbImageList is
		// loaded.
		if (null != mItemsList && !mItemsList.isEmpty()) {
			LetvLog.d(TAG, "dlna--image");
			requestUrl = mItemsList.get(mSMbFileCurIndex).getRes();
		} else if (null != mSmbImageList && !mSmbImageList.isEmpty()) {
			requestUrl = mSmbImageList.get(mSMbFileCurIndex).getPath();
			LetvLog.d(TAG, "smb--image");
			// Set on the helper only for SMB paths.
			mDownLoadHelper.smbFileDownload = true;
		}
		mUIManager.showProgress(true);
		isDownloadSmbFile = true;
		// With no URL, nothing is downloaded and the progress view stays visible.
		if (requestUrl != null)
			mDownLoadHelper.syncDownLoadFile(requestUrl,
					FileManager.mkSaveIconPath(requestUrl), this);
	}

	private void pre() {
		// Steps back one, wraps through checkIndex, then starts the same download as play.
		if (null != mSmbImageList && !mSmbImageList.isEmpty()) {
			if (mSmbImageList.size() == 0) {
				return;
			}
			mSMbFileCurIndex--;
			mSMbFileCurIndex = checkIndex(mSMbFileCurIndex);
			requestUrl = mSmbImageList.get(mSMbFileCurIndex).getPath();
			mDownLoadHelper.smbFileDownload = true;
		} else if (null != mItemsList && !mItemsList.isEmpty()) {
			if (mItemsList.size() == 0) {
				return;
			}
			mSMbFileCurIndex--;
			mSMbFileCurIndex = checkIndex(mSMbFileCurIndex);
			requestUrl =  mItemsList.get(mSMbFileCurIndex).getRes();
		}
		LetvLog.d(TAG, "Image url is ---" + requestUrl);
		mUIManager.showProgress(true);
		isDownloadSmbFile = true;
		if (requestUrl != null)
			mDownLoadHelper.syncDownLoadFile(requestUrl,
					FileManager.mkSaveIconPath(requestUrl), this);
	}

	private void next() {
		// Steps forward one, wraps through checkIndex, then starts the same download as play.
		if (null != mSmbImageList && !mSmbImageList.isEmpty()) {
			if (mSmbImageList.size() == 0) {
				return;
			}
			mSMbFileCurIndex++;
			mSMbFileCurIndex = checkIndex(mSMbFileCurIndex);
			requestUrl = mSmbImageList.get(mSMbFileCurIndex).getPath();
			mDownLoadHelper.smbFileDownload = true;
		} else if (null != mItemsList && !mItemsList.isEmpty()) {
			if (mItemsList.size() == 0) {
				return;
			}
			mSMbFileCurIndex++;
			mSMbFileCurIndex = checkIndex(mSMbFileCurIndex);
			requestUrl =  mItemsList.get(mSMbFileCurIndex).getRes();
		}

		mUIManager.showProgress(true);
		isDownloadSmbFile = true;
		if (requestUrl != null)
			mDownLoadHelper.syncDownLoadFile(requestUrl,
					FileManager.mkSaveIconPath(requestUrl), this);
	}

	/**
	 * Wraps by one step only: with 5 images, -1 becomes 4 and 5 becomes 0. If both lists are null
	 * or empty, the index is returned unchanged.
	 */
	private int checkIndex(int index) {
		if (null != mSmbImageList && !mSmbImageList.isEmpty()) {
			if (index < 0) {
				index = mSmbImageList.size() - 1;
			} else if (index >= mSmbImageList.size()) {
				index = 0;
			}
		} else if (null != mItemsList && !mItemsList.isEmpty()) {
			if (index < 0) {
				index = mItemsList.size() - 1;
			} else if (index >= mItemsList.size()) {
				index = 0;
			}
		}
		return index;
	}

	/**
	 * DownLoadHelper callback; the work is handed to onTransDelLoadResult.
	 */
	public void downLoadResult(final boolean isSuccess, final String savePath) {
		onTransDelLoadResult(isSuccess, savePath);
	}

	private void onTransDelLoadResult(final boolean isSuccess, final String savePath) {
		// Clears the download flag and keeps the saved path before the UI work, so swipes and
		// pushes see the new file.
		isDownloadSmbFile = false;
		smbFileCurSavePath = savePath;
		// UI work is posted to the main-thread handler.
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The title is built from the saved path, shortened by initPushPicName.
				initPushPicName(savePath);
				mUIManager.showProgress(false);
				if (!isSuccess) {
					mUIManager.showLoadFailTip();
				} else {
					// 解析图片，失败则提示
					Bitmap bitmap = decodeOptionsFile(savePath);
					LetvLog.d(TAG, "savePath = " + savePath);
					if (bitmap == null) {
						mUIManager.showParseFailTip();
					} else {
						mUIManager.setBitmap(bitmap);
						// While a push is active, the newly downloaded file is pushed as well.
						if (isPushed) {
							push2DlnaDevice(smbFileCurSavePath,Engine.getInstance()
									.getCtrlDeviceData().uuid);
						}
					}
				}
			}
		});
	}

	/**
	 * Reads the image bounds first, then picks a sample size only when the image is larger than
	 * the screen on either side. A missing file returns null, which callers show as a parse
	 * failure.
	 */
	public Bitmap decodeOptionsFile(String filePath) {
		try {
			// 获取文件
			File file = new File(filePath);
			// 获取位图的宽和高
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;// 不加载位图到内存中
			BitmapFactory.decodeStream(new FileInputStream(file), null, options);
			int width_tmp = options.outWidth;
			int height_tmp = options.outHeight;
			// 缩放倍数
			int scale = 1;
			if (width_tmp <= mScreenWidth && height_tmp <= mScreenHeight) {
				mUIManager.mIsScalBitmap = false;
			} else {
				mUIManager.mIsScalBitmap = true;
				double widthFit = width_tmp * 1.0 / mScreenWidth;
				double heightFit = height_tmp * 1.0 / mScreenHeight;
				// Uses the larger of the two ratios, rounded to the nearest whole number. On a
				// 1080x1920 screen, a 4000x3000 image gives ratios 3.70 and 1.56, so scale is 4. A
				// 1200x1000 image gives 1.11, so scale is 1 and it is decoded at full size, even
				// though mIsScalBitmap is true.
				scale = (int) (0.5 + (widthFit > heightFit ? widthFit
						: heightFit));
			}
			if (scale == 1) {
				Bitmap recycleBitmap = null;
				recycleBitmap = BitmapFactory
						.decodeStream(new FileInputStream(file));
				return recycleBitmap;
			} else {
				BitmapFactory.Options optionsCpt = new BitmapFactory.Options();
				optionsCpt.inSampleSize = scale;
				Bitmap recycleBitmap = BitmapFactory.decodeStream(
						new FileInputStream(file), null, optionsCpt);
				return recycleBitmap;
			}
		} catch (FileNotFoundException currentException) {
			LetvLog.e(TAG, "fileNotFoundException, e: "
					+ currentException.toString());
			return null;
		}

	}

	@Override
	public void onDeviceChange(boolean changeStat) {
		if (changeStat) {
			Toast.makeText(this, "设备断开连接", Toast.LENGTH_SHORT).show();
			mHandler.sendEmptyMessageDelayed(DEVICE_CHANGED, 3000);
		} 

	}

	@Override
	public void onFileExistBefore(String filePath) {
		smbFileCurSavePath = filePath;
		isDownloadSmbFile = false;
		isSmbFileExist = true;
		initPushPicName(filePath);
		Bitmap bitmap = decodeOptionsFile(filePath);
		LetvLog.d(TAG, "savePath = " + filePath);
		if (bitmap == null) {
			mUIManager.showParseFailTip();
		} else {
			mUIManager.setBitmap(bitmap);
			if (isPushed) {
				push2DlnaDevice(smbFileCurSavePath, Engine.getInstance()
						.getCtrlDeviceData().uuid);
			}
		}
	}

	/**
	 * Holds the SMB-mode progress bar, loading label and flipper updates; its views are looked up
	 * when it is built, so it must be created after setContentView.
	 */
	class UIManager {

		public View mLoadView;
		private ProgressBar mProgress;
		private TextView tvName;
		/**
		 * Set by decodeOptionsFile: true when the image is larger than the screen in width or
		 * height.
		 */
		public boolean mIsScalBitmap = false;
		public Bitmap recycleBitmap;

		public UIManager() {
			initView();
		}

		private void initView() {
			mProgress = (ProgressBar) findViewById(R.id.progress);
			tvName = (TextView) findViewById(R.id.tv_load_name);
		}

		/**
		 * Keeps the flipper at one child: the first bitmap is simply added, and later ones are
		 * added, flipped to, and the old view is removed.
		 */
		public void setBitmap(Bitmap bitmap) {
			recycleBitmap = bitmap;
			ImageView iView = new ImageView(getApplicationContext());
			iView.setImageBitmap(recycleBitmap);
			if (flipper.getChildCount() == 0) {
				flipper.addView(iView);
			} else {
				flipper.addView(iView);
				flipper.showNext();
				flipper.removeViewAt(0);
			}
			showProgress(false);
		}

		public void showProgress(boolean bShow) {
			if (bShow) {
				mProgress.setVisibility(View.VISIBLE);
				tvName.setVisibility(View.VISIBLE);
				String requestUrlParam ="";
				if(!TextUtils.isEmpty(requestUrl)){
					requestUrlParam = requestUrl.substring(
							requestUrl.lastIndexOf("/") + 1,
							requestUrl.length());
				}
				if (!TextUtils.isEmpty(requestUrlParam)){
					tvName.setText(requestUrlParam);
				}
			} else {
				tvName.setVisibility(View.GONE);
				mProgress.setVisibility(View.GONE);
			}

		}

		public void showLoadFailTip() {
			showToast(R.string.load_image_fail);
		}

		public void showParseFailTip() {
			showToast(R.string.parse_image_fail);
		}

		private void showToast(int tip) {
			Toast.makeText(ImagePushCtrlActivity.this, tip, Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == push || v == pushLl) {
			if (isShared) {
				pushDevices();
			} else {
				if (!Engine.getInstance().checkConnectStat(
						Engine.ConnectStat.UN_CONNECTED)
						&& Engine.getInstance().getCtrlDeviceData() != null) {
					if (Engine.getInstance().checkEgType(
							Engine.EngineType.UPNP_Instance)
							&& Engine.getInstance().getCtrlDeviceData() != null) {
						LetvLog.d(TAG, "pushimage");
						pushImage();
					} else {
						LetvLog.d(TAG, "pushLocalImageByNetty");
						pushLocalImageByNetty();
					}
				} else {
					if (LetvUtils.isCanConnected(getApplicationContext())) {
						Intent intent = new Intent(
								ImagePushCtrlActivity.this,
								DeviceFind_Act.class);
						startActivity(intent);
					} else {
						ToastType.INVALID.show(getApplicationContext(), null);
					}
				}
			}
		}
	}

	/**
	 * Set when the requested SMB file was already saved before downloading.
	 */
	private boolean isSmbFileExist = false;

	/**
	 * 使用长连接云端推送本地图片 此种方式不能使用DMS播放器
	 */
	private void pushLocalImageByNetty() {
		if (!isPushed) {
			mHandler.sendEmptyMessage(OPERATE_DB);
			if (isSmbImage) {
				imageUrl = smbFileCurSavePath;
				imageName = imageUrl == null ? null : new File(imageUrl).getName();
			} else {
				imageUrl = PictureList.pictureList.get(currentIndex).filePath;
				imageName = PictureList.pictureList.get(currentIndex).name;
			}
			// isPushed becomes true only once SEND is posted, so a blank path or name lets the
			// next tap try again, although the push record has already been stored.
			if (this.imageUrl != null && !this.imageUrl.trim().equals("")
					&& this.imageName != null
					&& !this.imageName.trim().equals("")) {
				mHandler.sendEmptyMessage(ImageSendHandler.SEND);
				isPushed = true;
			}
		}
	}
}
