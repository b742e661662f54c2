/*
 * Runs a periodic check for a newer native library build and installs it into app-private storage.
 * A Timer thread calls startUpgradeEngine, which fetches JSON from the upgrade URL built in init
 * and compares the server version with the local one. When the server is newer it downloads the
 * gzip payload, checks its MD5, decompresses it, checks the library MD5 and writes it as
 * libcde.so.upgrade. Each outcome is posted to mHandler as a MSG_DATA_REPORT carrying an action
 * and a result code. The handler sends the report on a new thread and then moves the timer between
 * a 3-hour period and a 2-minute retry period, depending on mNetworkError. init must run before
 * startTimerTask, and setChangeParams fills in the MAC.
 */
package com.letv.pp.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.letv.pp.func.Func;
import com.letv.pp.func.LogTool;
import com.letv.pp.listener.OnUpgradeListener;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Singleton shared by two threads: the Timer thread runs the check, and the thread owning
 * mHandler's Looper sends reports and reschedules. Fields such as mNetworkError and
 * mUpgradePeriodTime are written on one thread and read on the other.
 */
@SuppressLint("HandlerLeak")
public class UpgradeTask {

	private static final String TAG = "cdeapi";
	/**
	 * Created lazily by getInstance.
	 */
	private static UpgradeTask sInstance = null;
	private Context mContext;
	private String mUrl;
	/**
	 * Default endpoints; init swaps both for partner hosts when Func.isCibnEnabled returns true
	 * for the extend params.
	 */
	private String mUpgradeUrl = "http://api.upgrade-service.example/upgrade?appkey=";
    private String mDataReportUrl = "http://s.report-service.example/upgrade?";
    private String mDownloadFileStoragePath;
    /**
     * The response's "code" field must equal this value before the "data" object is read; any
     * other value is reported as (0, -1).
     */
    private final String mStatusCodeSuccess = "A000000";
    /**
     * Retry period of 120000 ms, used after a network failure until five failures have
     * accumulated.
     */
    private final long mCustomCheckTime = 2 * 60 * 1000; //失败重试定时器时间
    /**
     * Normal period of 10800000 ms, which is 3 hours.
     */
    private final long mDefaultCheckTime = 3 * 60 * 60 * 1000; //常规定时器时间
    private SharedPreferences mSharedPreferences;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private JSONObject mJsonObject;
    private OnUpgradeListener mListener;
    /**
     * Starts at delay 0 with the normal period, so the first startTimerTask checks at once and
     * then every 3 hours; stopTimerTask later resets the delay to 2 minutes.
     */
    private long mUpgradePeriodTime = mDefaultCheckTime;
    private long mUpgradeDelayTime = 0;
    /**
     * Numeric forms of the version strings from Func.getVersionNum; only these are compared, and
     * an upgrade happens only when the server number is strictly greater.
     */
    private long mUpgradeVersionNumber;
    private long mLocalVersionNumber;
    /**
     * Set by setChangeParams and sent as netType in every report.
     */
    private int mNetworkType;
    private boolean mTaskEnabled = true;
    private boolean mCibnEnabled = false;
    private boolean mVmotersEnabled = false;
    /**
     * Cleared at the start of each check and set only when the JSON request returns nothing or the
     * payload download fails; the handler uses it to choose between retry and normal scheduling.
     */
    private boolean mNetworkError = false;
    /**
     * Defaults used when init gets no extend params; with params they are overwritten even when
     * the key is absent, and then become null.
     */
    private String mAppId = "10";
    private String mTermId = "1";
    private String mUpgradeVersionString = "";
    private String mLocalVersionString = "";
    private String mDeviceUuid = "";
    private String mDeviceMac = "";
    /**
     * Maps app id to the appkey sent in the upgrade URL; filled by the static block at the end of
     * the class.
     */
    private static HashMap<String, String> sAppkeyMap = new HashMap<String, String>();
    
	private static final int MSG_DATA_REPORT = 0x01;
	/**
	 * Counts failures since the last reset; only stopTimerTask(true) sets it back to zero.
	 */
	private int mFailedCount;

	/**
	 * Handler() binds to the Looper of the thread that first calls getInstance, so that thread
	 * must have one. All rescheduling therefore runs there, not on the Timer thread that posts the
	 * messages.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DATA_REPORT:
				dataReport(msg.arg1, msg.arg2);
				// Messages carry the action in arg1 and the result in arg2. A (0, 0) report means
				// a newer version was found and the download is about to start; a second report
				// follows when the attempt ends and that one drives rescheduling.
				// enableTask(false) stops rescheduling but not the report.
				if (!(msg.arg1 == 0 && msg.arg2 == 0) && mTaskEnabled) {
					if (mNetworkError) {
						networkErrorHandle();
					} else { 
						networkNormalHandle(true);
					}
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Example: on the 3-hour timer, a failed request makes the count 1, so the timer is rebuilt to
	 * fire after 2 minutes and every 2 minutes. Failures 2 to 4 leave it alone because the period
	 * is already the retry one. The fifth calls networkNormalHandle(false), which restores 3 hours
	 * without clearing the count, so later failures never shorten the period again.
	 */
	private void networkErrorHandle() {
		mFailedCount++;
		LogTool.w(TAG, "[UpgradeTask.networkErrorHandle] upgrade failed times: " + mFailedCount);
		if (mFailedCount < 5) {
			if (mUpgradePeriodTime == mDefaultCheckTime) { // 需要切换到重试时间
				// stopTimerTask overwrites delay and period with its own values, so it must run
				// before the new ones are set.
				stopTimerTask(false);
				mUpgradeDelayTime = mCustomCheckTime;
				mUpgradePeriodTime = mCustomCheckTime;
				startTimerTask();
			}
		} else { // 失败次数过多，切回常规时间
			networkNormalHandle(false);
		}
	}
	
	/**
	 * Does nothing unless the timer is on the retry period; then it rebuilds the timer with a
	 * 3-hour delay and period. clearFailedTimes goes to stopTimerTask, so a success or a
	 * non-network outcome resets the count, while the give-up path from networkErrorHandle keeps
	 * it.
	 */
	protected void networkNormalHandle(boolean clearFailedTimes) {
		if (mUpgradePeriodTime == mCustomCheckTime) { // 需要切回到常规时间
			stopTimerTask(clearFailedTimes);
			mUpgradeDelayTime = mDefaultCheckTime;
			mUpgradePeriodTime = mDefaultCheckTime;
			startTimerTask();
		}
	}

	/**
	 * Runs on a fresh thread so the handler thread never waits on the network. The URL is built
	 * inside run, so it carries whatever the version and MAC fields hold when the thread starts.
	 */
	private void dataReport(final int action, final int resultCode) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Func.dataReport(getDataReportUrl(action, resultCode));						// 上报
			}
		}).start();
	}
	
    /**
     * 获取实例.
     * @return UpgradeTask
     */
	public static UpgradeTask getInstance() {
		
		// The outer test skips the lock once the instance exists.
		if (sInstance == null) {
			synchronized (UpgradeTask.class) {
				if (sInstance == null) {
					sInstance = new UpgradeTask();
				}
			}	
		}
		return sInstance;
	}
	
	private UpgradeTask() {
		
	}
	
	/**
	 * 初始化UpgradeTask.
	 * @param context 当前运行环境
	 * @param sharedPreferences 缓存数据记录器
	 * @param extendParams CDE扩展参数
	 */
	public void init(Context context, SharedPreferences sharedPreferences, HashMap<String, String> extendParams) {
		// Order matters here: the partner flag must change mUpgradeUrl before mUrl is built, and
		// mContext must be set before getPackageName and getDir are called.
		String appChannel = "";
		String customAppKey;
		mContext = context;
		mSharedPreferences = sharedPreferences;
		mCibnEnabled = false;
		if (null != extendParams) {
			mAppId = extendParams.get("app_id");
			mTermId = extendParams.get("term_id");
			mCibnEnabled = Func.isCibnEnabled(extendParams);
			mVmotersEnabled = false;
			if (mCibnEnabled) {
				mUpgradeUrl = "http://api.partner-one.example/upgrade?appkey=";
				mDataReportUrl = "http://s.partner-one.example/upgrade?";
			}
			if (mVmotersEnabled) {
				mUpgradeUrl = "http://api.partner-two.example/upgrade?appkey=";
				mDataReportUrl = "http://s.partner-two.example/upgrade?";
			}
			if (extendParams.containsKey("app_channel")) {
				appChannel = extendParams.get("app_channel");
			}
		}
		// Looking up a missing or null id in the HashMap returns null, so an id with no entry, for
		// example "42", falls back to the "default" key.
		customAppKey = sAppkeyMap.get(mAppId);
		if (TextUtils.isEmpty(customAppKey)) {
			customAppKey = sAppkeyMap.get("default");
		}
		// mUrl is fixed here and ends with "&appversion=", so getUrl can append the current local
		// version on every check.
		mUrl = mUpgradeUrl + customAppKey + "&package_name=" + mContext.getPackageName()
		        + "&app_channel=" + appChannel + "&appversion=";
		mLocalVersionString = Func.getSoVersionName(mSharedPreferences, mContext);
		mLocalVersionNumber = Func.getVersionNum(mLocalVersionString);
		mDeviceUuid = Func.getUuidString(mSharedPreferences);
		// getDir creates the private "datas" directory when it is missing; the upgrade files are
		// written there.
		mDownloadFileStoragePath = mContext.getDir("datas", Context.MODE_PRIVATE).getAbsolutePath();
	}
	
    /**
     * Timer rejects a TimerTask that was already scheduled or cancelled, so every new schedule
     * needs a fresh task; startTimerTask calls this whenever mTimerTask is null.
     */
    private void newTimerTask() {
    	
        mTimerTask = new TimerTask() {
            
            @Override
            public void run() {
                
				startUpgradeEngine(); // 启动CDE下载引擎
            }
            
        };
        
    }
    
    /**
     * 下载引擎.
     */
    private void startUpgradeEngine() {
    	
    	/*
    	 * Get json data
    	 */
    	LogTool.i(TAG, "[UpgradeTask.startUpgradeEngine] start cde upgrade request get json data, url: " + getUrl().trim());
    	mNetworkError = false;
    	// Runs on the Timer's single thread, so further ticks wait until this check, including any
    	// download, has ended.
    	String jsonData = Func.doHttpGet(getUrl().trim());
		// An empty or null body counts as a network error: it is reported as (0, -1) with
		// mNetworkError set, so the handler moves to the retry period.
		if (TextUtils.isEmpty(jsonData)) {
			LogTool.i(TAG, "[UpgradeTask.startUpgradeEngine] end cde upgrade request get json is null.");
            if (null != mListener) {
            	mListener.completed(false);
            }
            mNetworkError = true;
            mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, -1));
		} else { //判断接口返回的json数据是否正确
			LogTool.i(TAG, "[UpgradeTask.startUpgradeEngine] end cde upgrade request get json data success, json content: " + jsonData);
			cdeUpgradeHandle(jsonData);
	    }
    }
    
	/**
	 * Appends the local version right after "&appversion=", then the MAC (empty until
	 * setChangeParams runs), the app id twice (once after the literal "CDEID") and the URL-encoded
	 * device model.
	 */
	private String getUrl() {
		
    	StringBuilder sb = new StringBuilder();
    	sb.append(mUrl)
    	.append(mLocalVersionString)
    	.append("&macaddr=").append(mDeviceMac)
    	.append("&devmodel=CDEID").append(URLEncoder.encode(mAppId))
    	.append("&appid=").append(URLEncoder.encode(mAppId))
    	.append("&devmodel2=").append(URLEncoder.encode(Build.MODEL));
    	return sb.toString();
	}
    
	/**
	 * Model, vendor and Android release are URL-encoded because they can hold spaces; the version
	 * strings, MAC, uuid and ids are appended raw. serVer stays empty until a reply with upgrade=1
	 * has been parsed, and after that keeps the last server version.
	 */
	private String getDataReportUrl(int action, int resultCode) {
	    
	    final String locVer = "locVer=";
	    final String serVer = "&serVer=";
	    final String mac = "&mac=";
	    final String model = "&model=";
	    final String vendor = "&vendor=";
	    final String romVer = "&romVer=";
	    final String netType = "&netType=";
	    final String uuid = "&uuid=";
	    final String appid = "&appid=";
	    final String termid = "&termid=";
	    final String act = "&act=";
	    final String result = "&result=";
	    /**
	     * locVer=本地版本&serVer=服务端版本&mac=mac地址&model=型号&vendor=厂商&romVer=Android版本&netType=网络类型
	     * &uuid=UUID的值&appid=应用ID&termid=终端ID&so=CDE&type=jar&act=升级的标识&result=错误码
	     */
	    
	    StringBuilder sb = new StringBuilder();
	    sb.append(mDataReportUrl)	
	    .append(locVer)	.append(mLocalVersionString)
	    .append(serVer)	.append(mUpgradeVersionString)
	    .append(mac)	.append(mDeviceMac)
	    .append(model)	.append(URLEncoder.encode(Build.MODEL))
	    .append(vendor)	.append(URLEncoder.encode(Build.MANUFACTURER))
	    .append(romVer)	.append(URLEncoder.encode(Build.VERSION.RELEASE))
	    .append(netType).append(mNetworkType)
	    .append(uuid)	.append(mDeviceUuid)
	    .append(appid)	.append(mAppId)
	    .append(termid).append(mTermId)
	    .append("&so=CDE").append("&type=jar")
	    .append(act)	.append(action)
	    .append(result)	.append(resultCode);
	    return sb.toString().trim();
	}
	
    /**
     * CDE升级业务处理.
     * @param jsonData
     */
    private void cdeUpgradeHandle(String jsonData) {
    	
		// Every failure path calls completed(false) and posts one report; action 0 marks the check
		// phase and action 1 the download and install phase. Any exception, such as a missing JSON
		// field or a body that isn't JSON, lands in the catch and is reported as (1, -1), even
		// when it came from the check phase.
		try {
	        
//    		JSON字段名：code 	含义：返回操作码
//    		JSON字段名：data 	含义：返回详情对象
//			JSON字段名：upgrade	含义：是否有更新
//			JSON字段名：version	含义：版本号
//			JSON字段名：filemd5	含义：下载升级文件的MD5(压缩后的文件)
//			JSON字段名：somd5	    含义：升级库文件的MD5(解压缩后的文件)
//			JSON字段名：upurl	含义：下载地址
			
			/*
			 * Detected json data
			 */
			mJsonObject = new JSONObject(jsonData);
			// getString throws when "code" is absent, which ends in the catch.
			String codeValue = mJsonObject.getString("code");
			LogTool.d(TAG, "[UpgradeTask.cdeUpgradeHandle] detected cde upgrade response json data, code value: " + codeValue);
			if (!mStatusCodeSuccess.equals(codeValue)) {
	            if (null != mListener) {
	            	mListener.completed(false);
	            }
	            mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, -1));
	        } else {
	            mJsonObject = mJsonObject.getJSONObject("data");
				int upgradeOrNot = mJsonObject.getInt("upgrade");
				LogTool.d(TAG, "[UpgradeTask.cdeUpgradeHandle] detected cde upgrade response json data, upgrade value: " + upgradeOrNot);
				// Any value other than 1, including 0, means nothing newer is offered; this counts
				// as success and is reported as (0, 1).
				if (1 != upgradeOrNot) {
					if (null != mListener) {
						mListener.completed(true);
					}
					mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, 1));
				} else {
					mUpgradeVersionString = mJsonObject.getString("version"); 	// get latest cde upgrade version value string
					mUpgradeVersionNumber = Func.getVersionNum(mUpgradeVersionString);
					LogTool.d(TAG, "[UpgradeTask.cdeUpgradeHandle] detected cde upgrade response json data, upgrade version: " + mUpgradeVersionNumber + ", local version: " + mLocalVersionNumber);
					// An equal or older server version is handled the same way as upgrade=0.
					if (mUpgradeVersionNumber <= mLocalVersionNumber) { // 不需要升级
						if (null != mListener) {
							mListener.completed(true);
						}
						mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, 1));
					} else { // 需要进行升级
						// Reports the start of the install phase; the handler skips rescheduling
						// for (0, 0) and leaves it to the report sent when this attempt ends.
						mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, 0));
						// getString throws if any of the three fields is missing, which aborts
						// through the catch before any download starts.
						String gzFileMd5Value = "" + mJsonObject.getString("filemd5");			
						String soFileMd5Value = "" + mJsonObject.getString("somd5");			
						String gzDownloadUrl = "" + mJsonObject.getString("upurl"); 	
						// In partner mode the two CDN hosts in the download URL are rewritten to
						// the partner's hosts; any other host passes through unchanged.
						if (mCibnEnabled) {
							gzDownloadUrl = gzDownloadUrl.replace("g3.cdn-cn.example", "g3cn.partner-one.example").replace("g3.cdn-com.example", "g3com.partner-one.example");
						}
						if (mVmotersEnabled) {
							gzDownloadUrl = gzDownloadUrl.replace("g3.cdn-cn.example", "g3cn.partner-two.example").replace("g3.cdn-com.example", "g3com.partner-two.example");
						}
						
						/*
						 * Download gz file
						 */
						LogTool.i(TAG, "[UpgradeTask.cdeUpgradeHandle] start download gz file request, url: " + gzDownloadUrl);
						long startTime = System.currentTimeMillis();
						byte[] buffer = downloadFile(gzDownloadUrl);		//下载升级文件
						// Only a null buffer counts as a network error and triggers the retry
						// period. It comes from a failed connection, a non-200 status, an
						// exception or the 2-minute overall limit.
						if (null == buffer) {
							LogTool.i(TAG, "[UpgradeTask.cdeUpgradeHandle] end download gz file failed.");
							if (null != mListener) {
								mListener.completed(false);
							}
							mNetworkError = true;
							mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -2));
						} else {
							LogTool.d(TAG, "[UpgradeTask.cdeUpgradeHandle] end download gz file success, spend time: " + (System.currentTimeMillis() - startTime));
							/*
							 * Gz file md5 checkout
							 */
							LogTool.d(TAG, "[UpgradeTask.cdeUpgradeHandle] start gz file md5 checkout...");
							String gzDownloadMd5Value = Func.getFileMD5(buffer);
							if (null == gzDownloadMd5Value) {
								LogTool.i(TAG, "[UpgradeTask.cdeUpgradeHandle] download gz data not find.");
								if (null != mListener) {
									mListener.completed(false);
								}
								mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -3));
							} else if (!gzFileMd5Value.equalsIgnoreCase(gzDownloadMd5Value)) {
								LogTool.i(TAG, "[UpgradeTask.cdeUpgradeHandle] end gz file md5 error, gzFileMd5Value: " + gzFileMd5Value + ", gzDownloadMd5Value: " + gzDownloadMd5Value);
								if (null != mListener) {
									mListener.completed(false);
								}	
								mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -5));
							} else {
								LogTool.d(TAG, "[UpgradeTask.cdeUpgradeHandle] end gz file md5 checkout success.");
								/*
								 * uncompress data
								 */
								long startTimeUn = System.currentTimeMillis();
								LogTool.d(TAG, "[UpgradeTask.cdeUpgradeHandle] start decompress gz file...");
								// Decompressed in memory; the gz bytes are replaced, so from here
								// on only the library bytes are kept.
								buffer = Func.decompressGz(buffer);
								if (null == buffer) {
									LogTool.i(TAG, "[UpgradeTask.cdeUpgradeHandle] end decompress gz file failed.");
									if (null != mListener) {
										mListener.completed(false);
									}
									mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -4));
								} else {
									LogTool.d(TAG, "[UpgradeTask.cdeUpgradeHandle] end decompress gz file success, spend time: " + (System.currentTimeMillis() - startTimeUn));
									/*
									 * So file md5 checkout
									 */
									LogTool.d(TAG, "[UpgradeTask.cdeUpgradeHandle] start so file md5 checkout...");
		    						String soDownloadMd5Value = Func.getFileMD5(buffer);
		    						// The library MD5 check is skipped when somd5 is empty; when
		    						// somd5 is set, a null computed hash also fails through
		    						// equalsIgnoreCase.
		    						if (!TextUtils.isEmpty(soFileMd5Value) && !soFileMd5Value.equalsIgnoreCase(soDownloadMd5Value)) {
		    							LogTool.i(TAG, "[UpgradeTask.cdeUpgradeHandle] end so file md5 error, soFileMd5Value: " + soFileMd5Value + ", soDownloadMd5Value: " + soDownloadMd5Value);
		    							if (null != mListener) {
		    								mListener.completed(false);
		    							}
		    							mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -6));
		    						} else {
		    							LogTool.d(TAG, "[UpgradeTask.cdeUpgradeHandle] end so file md5 checkout success.");
										/*
										 * Save so file to local
										 */
										String storePath = mDownloadFileStoragePath + File.separator + "libcde.so.temp";
		    							LogTool.d(TAG, "[UpgradeTask.cdeUpgradeHandle] start save the so file to local, storePath: " + storePath);
		    							long startTimeTmp = System.currentTimeMillis();
										if (!Func.saveFileToLocal(storePath, buffer)) {
											LogTool.i(TAG, "[UpgradeTask.cdeUpgradeHandle] end sava the so file to local failed.");
								            if (null != mListener) {
								            	mListener.completed(false);
								            }
								            mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -7));
										} else {
											LogTool.i(TAG, "[UpgradeTask.cdeUpgradeHandle] end sava the so file to local success, spend time: " + (System.currentTimeMillis() - startTimeTmp));
											//rename libcde.so.temp to libcde.so.upgrade
											String fileName = mDownloadFileStoragePath + File.separator + "libcde.so.upgrade";
											File tempFile = new File(storePath);
											File toFile = new File(fileName);
											// Any earlier upgrade file is deleted first, because
											// what File.renameTo does when the target exists
											// depends on the platform.
											if(toFile.exists()){
												toFile.delete();
											}
											tempFile.renameTo(toFile);
											LogTool.i(TAG, "[UpgradeTask.cdeUpgradeHandle] file rename: " + storePath + " => " + fileName);
								            if (null != mListener) {
								            	mListener.completed(true);
								            }
								            // Storing the new version in memory and under
								            // "soVersion" makes the next getUrl ask for builds
								            // beyond it, and the (1, 0) report sends it as locVer.
								            mLocalVersionString = mUpgradeVersionString;
								            mLocalVersionNumber = mUpgradeVersionNumber;
								            mSharedPreferences.edit().putString("soVersion", mLocalVersionString).commit();
								            mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, 0));
										}
		    						}
								}
							}
						}
					}
				}
	        }
		} catch (Exception e) { //解析分析数据失败,下载数据错误
			LogTool.e(TAG, "[UpgradeTask.cdeUpgradeHandle] " + e.toString());
            if (null != mListener) {
            	mListener.completed(false);
            }
            mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -1));
		}
    }
    
	/**
	 * 改变参数.
	 * @param networkType 网络类型
	 */
	public void setChangeParams(int networkType) {
		// Type 1 reads the MAC through Func.getLocalMacAddress and type 2 through
		// Func.getWifiMacAddress. Other values keep the previous MAC but still change netType.
		// Type 2 uses mContext, so init must run first.
		mNetworkType= networkType;
		if (mNetworkType == 1) {
			mDeviceMac = Func.getLocalMacAddress();
		} else if(mNetworkType == 2) {
			mDeviceMac = Func.getWifiMacAddress(mContext);
		}
	}
	
	/**
	 * 开启升级.
	 * @param enable  true 开  false 关
	 */
	public void enableTask(boolean enable) {
		// Only gates the rescheduling in the handler; a running timer keeps firing.
		mTaskEnabled = enable;
	}
	
	/**
	 * 开启定时器任务.
	 */
	public void startTimerTask() {
		
		// When both timer and task exist, a schedule is already active and the call does nothing,
		// so repeated calls never double-schedule. Otherwise it reuses whichever piece exists and
		// creates the other.
		if (mTimer == null || mTimerTask == null) {
			try {
				/*
				 * 开启定时器，设置定时视时间
				 */
				if (mTimer == null) {
					mTimer = new Timer();
				}
				if (mTimerTask == null) {
					newTimerTask();
				}
				// Fixed-delay mode times each run from the actual start of the previous one, so a
				// long check pushes later runs back. The log divides by 60000 to show minutes; for
				// example 10800000 ms prints as 180.
				mTimer.schedule(mTimerTask, mUpgradeDelayTime, mUpgradePeriodTime);
				LogTool.i(TAG, "[UpgradeTask.startTimerTask] upgrade delay time: " + mUpgradeDelayTime / 60000 + " minutes, upgrade period time: " + mUpgradePeriodTime / 60000 + " minutes");
			} catch (Exception e) {
				LogTool.e(TAG, "[UpgradeTask.startTimerTask] " + e.toString());
			}
		}

	}
	
	/**
	 * 停止定时器任务.
	 */
	public void stopTimerTask(boolean clearFailedTimes) {
		
		try {
			// Pending reports are dropped as well, so a report that is queued but not yet handled
			// is neither sent nor acted on.
			mHandler.removeMessages(MSG_DATA_REPORT);
			if (mTimerTask != null) {
				// Both are nulled so that startTimerTask builds new ones; a cancelled Timer can't
				// accept new tasks.
				mTimerTask.cancel();
				mTimerTask = null;
			}
			if (mTimer != null) {
				mTimer.cancel();
				mTimer.purge();
				mTimer = null;
			}
			LogTool.i(TAG, "[UpgradeTask.stopTimerTask]");
		} catch (Exception e) {
			LogTool.e(TAG, "[UpgradeTask.stopTimerTask] " + e.toString());
		}
		if (clearFailedTimes) {
			mFailedCount = 0;
		}
		// Leaves the next start at a 2-minute delay with the 3-hour period; callers that need
		// other values set them after this call.
		mUpgradeDelayTime = mCustomCheckTime;
		mUpgradePeriodTime = mDefaultCheckTime;
	}
	
    /**
     * Returns the whole body in memory, or null on a failed connection, a non-200 status, an
     * exception, or when the 2-minute limit ends the loop before end of stream.
     */
    private byte[] downloadFile(String urlValue) {
    	
        InputStream inputStream = null;
        ByteArrayOutputStream bao = null;
        BufferedOutputStream bfos = null;
        byte[] result = null;
        HttpURLConnection httpURLConnection = null;
        try {
            float total, loadSize;
            // 读取超时与整体下载超时均为2分钟
            int timeout = 2 * 60 * 1000;	
        	httpURLConnection = Func.getHttpURLConnection(urlValue);
        	if (httpURLConnection == null) {
        		return null;
        	}
            loadSize = 0.0f;
            httpURLConnection.setReadTimeout(timeout);
            int responseCode = httpURLConnection.getResponseCode();			//查询下载文件连接请求返回码
            LogTool.d(TAG, "[UpgradeTask.downloadFile] gz file download request responseCode value: " + responseCode);
            if (HttpURLConnection.HTTP_OK == responseCode) { 
	            total = (float) httpURLConnection.getContentLength();		//得到下载文件总大小
	            inputStream = httpURLConnection.getInputStream();			//得到下载文件流
	            bao = new ByteArrayOutputStream();
	            bfos = new BufferedOutputStream(bao);
	            byte[] bs = new byte[10240];
	            long timePass = System.currentTimeMillis();
	            long timeTemp = timePass;
	            while (true) {
	                // The overall limit is checked only between reads, while a single blocked read
	                // is bounded by the read timeout, so a download can last up to the limit plus
	                // one read timeout.
	                if (System.currentTimeMillis() - timePass > timeout) {
	                    break;
	                }
	                int readSize = inputStream.read(bs);					//每次下载文件大小
	                if (readSize == -1) {
	                	bfos.flush();
	                	result = bao.toByteArray();
	                	break;
	                } else {
	                	bfos.write(bs, 0, readSize);
	                	loadSize = loadSize + readSize;						//累计已下载文件大小
	                	if(mListener != null) {
	                		// Example: 51200 of 102400 bytes gives 50. Progress is reported at
	                		// most once every 500 ms, so chunks that arrive in the last half
	                		// second may produce no call.
	                		int downloadPercent = Double.valueOf(loadSize * 100 / total).intValue(); //计算百分比
	                		if(System.currentTimeMillis() - timeTemp > 500) {
	                			mListener.progress(downloadPercent);		//上报下载率
	                			timeTemp = System.currentTimeMillis();
	                		}
	                	}
	                }
	            }
            }
        } catch (Exception e) {
        	LogTool.e(TAG, "[UpgradeTask.downloadFile] " + e.toString());
        } finally {
			try {
				// Closing a ByteArrayOutputStream has no effect and the result was copied out
				// already, so the close order here does not change the result.
				if (bao != null) {
					bao.close();
				}
			} catch (IOException e) {
				LogTool.e(TAG, "[UpgradeTask.downloadFile] " + e.toString());
			}
			try {
				if (bfos != null) {
					bfos.close();
				}
			} catch (IOException e) {
				LogTool.e(TAG, "[UpgradeTask.downloadFile] " + e.toString());
			}
			try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            	LogTool.e(TAG, "[UpgradeTask.downloadFile] " + e.toString());
            }
			// Releases the connection even when the body was not fully read.
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
        }
        return result;
    }
    
    /**
     * 设置升级回调.
     * @param listener 升级回调接口
     */
    public void setOnUpgradeListener(OnUpgradeListener listener) {
    	// The listener is called on the Timer thread, not the handler thread, for both progress
    	// and completed.
    	mListener = listener;
    }
    
    /**
     * 获取升级回调.
     * @return 升级回调
     */
    public OnUpgradeListener getOnUpgradeListener() {
    	return mListener;
    }

    static {
    	// Runs when the class loads, after sAppkeyMap is created, so the map is full before init
    	// reads it. Several ids share one key, and the "default" entry is used for any id without
    	// its own entry.
    	sAppkeyMap.put("default", "YOUR_APP_KEY_01");
    	sAppkeyMap.put("0", "YOUR_APP_KEY_02");
    	sAppkeyMap.put("1", "YOUR_APP_KEY_02");
    	sAppkeyMap.put("2", "YOUR_APP_KEY_03");
    	sAppkeyMap.put("3", "YOUR_APP_KEY_04");
    	sAppkeyMap.put("9", "YOUR_APP_KEY_05");
    	sAppkeyMap.put("11", "YOUR_APP_KEY_06");
    	sAppkeyMap.put("12", "YOUR_APP_KEY_07");
    	sAppkeyMap.put("19", "YOUR_APP_KEY_08");
    	sAppkeyMap.put("10", "YOUR_APP_KEY_09");
    	sAppkeyMap.put("30", "YOUR_APP_KEY_10");
    	sAppkeyMap.put("100", "YOUR_APP_KEY_11");
    	sAppkeyMap.put("2010", "YOUR_APP_KEY_12");
    	sAppkeyMap.put("2000", "YOUR_APP_KEY_12");
    	sAppkeyMap.put("2001", "YOUR_APP_KEY_12");
    	sAppkeyMap.put("2002", "YOUR_APP_KEY_12");
    	sAppkeyMap.put("2003", "YOUR_APP_KEY_13");
    	sAppkeyMap.put("2004", "YOUR_APP_KEY_12");
    	sAppkeyMap.put("2005", "YOUR_APP_KEY_12");
    	sAppkeyMap.put("2006", "YOUR_APP_KEY_12");
    	sAppkeyMap.put("3000", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("3001", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("3002", "YOUR_APP_KEY_15");
    	sAppkeyMap.put("3004", "YOUR_APP_KEY_16");
    	sAppkeyMap.put("3006", "YOUR_APP_KEY_17");
    	sAppkeyMap.put("3007", "YOUR_APP_KEY_18");
    	sAppkeyMap.put("3008", "YOUR_APP_KEY_19");
    	sAppkeyMap.put("3009", "YOUR_APP_KEY_20");
    	sAppkeyMap.put("3010", "YOUR_APP_KEY_21");
    	sAppkeyMap.put("3011", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("3012", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("3013", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("3014", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("3015", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("3016", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("3018", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("3019", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("3030", "YOUR_APP_KEY_22");
    	sAppkeyMap.put("720", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("721", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("710", "YOUR_APP_KEY_23");
    	sAppkeyMap.put("3020", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("1000", "YOUR_APP_KEY_24");
    	sAppkeyMap.put("1002", "YOUR_APP_KEY_25");
    	sAppkeyMap.put("600", "YOUR_APP_KEY_26");
    	sAppkeyMap.put("610", "YOUR_APP_KEY_27");
    	sAppkeyMap.put("611", "YOUR_APP_KEY_28");
    	sAppkeyMap.put("700", "YOUR_APP_KEY_29");
    	sAppkeyMap.put("711", "YOUR_APP_KEY_23");
    	sAppkeyMap.put("731", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("741", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("751", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("761", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("771", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("781", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("791", "YOUR_APP_KEY_14");
    	sAppkeyMap.put("811", "YOUR_APP_KEY_14");
    }
    
}
