/*
 * Wraps one of three speech engines, chosen once in the constructor from
 * RecognizerConfig.recognizerType: mixed, online only, or offline only. Afterwards every public
 * method dispatches to whichever engine field is non-null. Engine callbacks come in through the
 * adapter classes to the handle methods. These collect text in netResult or fixResult and forward
 * events to the IRecognizerListener. When NLU is enabled and the listener turns an online result
 * into no protocol text, a PvrThread is started, and its result comes back through
 * ResultCallbackAdapter and is posted to the main thread. The expected order is construct,
 * setRecognizerListener, startRecognition, stopRecognition or cancelRecognition, and finally
 * release.
 */
package cn.gardario.recognition;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.gardario.asr.fix.pro.USCFixRecognizer;
import cn.gardario.asr.mix.pro.USCMixRecognizer;
import cn.gardario.asr.mix.pro.USCRecognizerListener;
import cn.gardario.common.USCError;
import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.config.AppConfig;
import cn.gardario.config.RecognizerConfig;
import cn.gardario.online.MixRecognizerListener;
import cn.gardario.online.OnlineRecognizer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 语音识别管理类
 */
public class Recognizer {

	private static final String TAG = "Recognizer";
	/**
	 * Turns the current time into recording file names of the form
	 * year_month_day_hour_minute_second; two recordings saved within the same second get the same
	 * name, and the later one replaces the earlier because the stream opens with append false.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy_MM_dd_HH_mm_ss", Locale.getDefault());

	/**
	 * Filled from the constructor's imei argument, not from id. It is sent to each PvrThread
	 * alongside the separate imei field, which only setIMEI changes.
	 */
	private String userId = "";

	private Context context;

	public static final String NO_RESULT = "NO_RESULT";
	public static final String UNRELIABLE_RESULT = "UNRELIABLE_RESULT";
	public static final String ERROR_RESULT = "ERROR_RESULT";

	/**
	 * Mode strings accepted by startRecognition; which ones are accepted depends on the engine
	 * type.
	 */
	public static final String MODE_ONLINE = "MODE_ONLINE";
	public static final String MODE_OFFLINE = "MODE_OFFLINE";
	public static final String MODE_MIX = "MODE_MIX";

	private String appKey = "";
	private String appSecret = "";

	/**
	 * Request context set through the public setters and handed to every new PvrThread; all start
	 * as empty strings rather than null.
	 */
	private String imei = "";
	private String version = "";
	private String history = "";
	private String latitude = "";
	private String longitude = "";
	private String city = "";
	/**
	 * Bound to the main looper so PVR results reach the listener on the UI thread; release sets it
	 * to null.
	 */
	private Handler handler;

	/**
	 * Source codes passed to the listener: ONLINE for network results and errors, OFFLINE for
	 * local-engine results, RECOGNIZER for mode errors raised by startRecognition.
	 */
	public static final int ONLINE = 1;
	public static final int OFFLINE = 2;
	public static final int RECOGNIZER = 3;

	/**
	 * Reported when startRecognition gets a mode the configured engine cannot run, or when no
	 * engine exists.
	 */
	public static final int ERROR_MODE_UNSUPPORT = -100001;
	public static final int ERROR_PVR_SERVER_ERROR = -100002;

	/**
	 * Both are set by startRecognition and putCustomText; recognitionType is the protocol id
	 * passed to the listener's trans2Protocol calls.
	 */
	private String recognitionMode;
	private String recognitionType;

	/**
	 * At most one of these three is non-null after construction, and none is if recognizerType
	 * matches no known type; the two without private are read by the model loader threads.
	 */
	USCMixRecognizer mixRecognizer = null;
	USCFixRecognizer fixRecognizer = null;
	private OnlineRecognizer uscRecognizer = null;

	/**
	 * The most recent PVR request; a new one replaces it on each successful online end, and stop
	 * or cancel signals it and clears the field.
	 */
	private PvrThread pvrThread = null;
	private boolean nluEnabled = true;
	/**
	 * netResult grows with every partial network segment, while fixResult is replaced by each
	 * local result; startRecognition resets both to empty.
	 */
	private String netResult = "";
	private String fixResult = "";
	/**
	 * Package-private so the model loaders and the callback adapters can call it; every use checks
	 * for null first.
	 */
	IRecognizerListener recognizerListener = null;

	/**
	 * Each adapter holds this recognizer and is created during field initialisation, before the
	 * constructor body runs; release sets the active engine's adapter to null.
	 */
	private USCRecognizerListener mixListener = new MixListenerAdapter(this);

	private MixRecognizerListener uscListener = new UscListenerAdapter(this);

	private cn.gardario.asr.fix.pro.USCRecognizerListener fixListener = new FixListenerAdapter(
			this);

	private ResultCallback callback = new ResultCallbackAdapter(this);

	/**
	 * 构造一个语音识别对象
	 */
	public Recognizer(Context context, String id, String appKey,
					  String appSecret, String imei) {
		// userId takes the imei argument, while the imei field stays empty until setIMEI is
		// called.
		this.appKey = appKey;
		this.appSecret = appSecret;
		this.userId = imei;

		AppConfig.init(context);
		// Configuration must be loaded here, before the type check below reads
		// RecognizerConfig.recognizerType.
		RecognizerConfig.load();
		this.context = context;
		handler = new Handler(context.getMainLooper());

		if (RecognizerConfig.recognizerType.equals("RECOGNIZER_TYPE_MIX")) {
            uscRecognizer = null;
            fixRecognizer = null;
			mixRecognizer = new USCMixRecognizer(context, id);
            LogUtil.d(TAG, "mix sdk version:" + USCMixRecognizer.getVersion());
			// The domain overrides the engine's default only when it is non-empty.
			if (RecognizerConfig.recognizerDomain != null
					&&!RecognizerConfig.recognizerDomain.equals("")) {
				mixRecognizer.setNetEngine(RecognizerConfig.recognizerDomain);
			}
			mixRecognizer.setListener(mixListener);
			mixRecognizer.setOption(3, false);

            // The model loads on another thread while VAD and sample rate are still being set. The
            // listener cannot have been set yet during construction, so if loading finishes before
            // setRecognizerListener is called, onModelLoaded is never delivered.
            MixModelLoader load = new MixModelLoader(this);
            load.start();

            mixRecognizer.setVADTimeout(RecognizerConfig.vadTimeoutBeforeTalk,
					RecognizerConfig.vadTimeoutAfterTalk);
			mixRecognizer.setSampleRate(RecognizerConfig.recordingSampleRate);

		} else if (RecognizerConfig.recognizerType.equals("RECOGNIZER_TYPE_USC")) {
            mixRecognizer = null;
            fixRecognizer = null;
			// The online engine loads no model, so onModelLoaded is never reported for this type.
			uscRecognizer = new OnlineRecognizer(context, id);
            LogUtil.d(TAG, "usc sdk version:" + OnlineRecognizer.getVersion());
			if (RecognizerConfig.recognizerDomain != null
					&& !RecognizerConfig.recognizerDomain.equals("")) {
				uscRecognizer.setEngine(RecognizerConfig.recognizerDomain);
			}
			uscRecognizer.setListener(uscListener);
			uscRecognizer.setVADTimeout(RecognizerConfig.vadTimeoutBeforeTalk,
					RecognizerConfig.vadTimeoutAfterTalk);
			uscRecognizer.setSampleRate(RecognizerConfig.recordingSampleRate);

		} else if (RecognizerConfig.recognizerType
				.equals("RECOGNIZER_TYPE_FIX")) {
            uscRecognizer = null;
            mixRecognizer = null;
            fixRecognizer = new USCFixRecognizer(context, id);
            LogUtil.d(TAG, "fix sdk version:" + USCFixRecognizer.getVersion());
            fixRecognizer.setOption(3, false);

            // As with the mixed engine, loading starts before the listener and VAD settings are
            // applied and runs alongside them; no sample rate is set for this engine.
            FixModelLoader loader = new FixModelLoader(this);
            loader.start();

            fixRecognizer.setListener(fixListener);
            fixRecognizer.setVADTimeout(RecognizerConfig.vadTimeoutBeforeTalk,
                    RecognizerConfig.vadTimeoutAfterTalk);

        }
		// An empty configured folder leaves audio collection off, so handleRecordingStop then
		// writes nothing.
		setRecordingDataDir(RecognizerConfig.recordingFolder);
	}

    final void handleRecordingStart() {
        LogUtil.d(TAG, "onRecordingStart");
        if (recognizerListener != null) {
            recognizerListener.onRecordingStart();
        }
    }

    void handleVolumeUpdate(int i) {
        if (recognizerListener != null) {
            recognizerListener.onUpdateVolume(i);
        }
    }

    /**
     * Logs the error and forwards it with the given source code; it is used both for network
     * errors and for RECOGNIZER mode errors.
     */
    private void handleNetError(int i, ErrorUtil errorutil) {
        LogUtil.e(TAG, (new StringBuilder()).append("onNetEnd:error ")
                .append(errorutil).toString());
        if (recognizerListener != null)
            recognizerListener.onError(i, errorutil);
    }

    /**
     * On success, reports the stored fixResult as the OFFLINE result and asks the listener to
     * convert it to protocol text. The conversion runs even when NLU is off, but only with NLU on
     * is the converted text passed to onPVRResult.
     */
    void handleFixEnd(USCError usceror) {
        LogUtil.d(TAG, "onFixEnd");
        if (usceror == null) {
            if (recognizerListener != null) {
                recognizerListener.onRecognitionResult(Recognizer.OFFLINE, fixResult);
                String outData = recognizerListener.offlineTrans2Protocol(recognitionType, fixResult);
                if (nluEnabled)
                    recognizerListener.onPVRResult(OFFLINE, outData);
            }
        } else {
            LogUtil.e(TAG, (new StringBuilder()).append("onFixResult:error ")
                    .append(usceror).toString());
            // For the mixed engine, error -63502 is reported as an empty OFFLINE PVR result
            // instead of an error. Any other error is shifted by -1000000, so -63502 from the
            // offline-only engine arrives as -1063502.
            if (!"RECOGNIZER_TYPE_FIX"
                    .equals(RecognizerConfig.recognizerType) && usceror.code == -63502) {
                if (recognizerListener != null)
                    recognizerListener.onPVRResult(OFFLINE, "");
            } else if (recognizerListener != null) {
                recognizerListener.onError(Recognizer.OFFLINE,
                        new ErrorUtil(usceror.code - 1000000, usceror.msg));
            }
        }
    }

    /**
     * Writes the audio chunks to a new file in dirPath behind a 44-byte WAV header. The first pass
     * only totals chunk lengths; null chunks count as zero.
     */
    private void writePcmFile(String dirPath, List recordingData) {
        int contentLen = 0;
        int byteLen = 0;
        if (null != recordingData && recordingData.size() > 0) {
            synchronized(recordingData) {
                for (int j = 0; j < recordingData.size(); j++) {
                    byte[] audio = (byte[]) recordingData.get(j);
                    if (null != audio) {
                        byteLen += audio.length;
                    }
                }
            }
            contentLen = byteLen;
        }

        // The header always describes 16000 Hz mono 16-bit PCM. With three 640-byte chunks:
        // dataSize 1920, chunkSize 1956, blockAlign 1*16/8 = 2, byteRate 2*16000 = 32000.
        WavHeader header = new WavHeader();
        header.chunkSize = contentLen + 36;
        header.fmtSize = 16;
        header.bitsPerSample = 16;
        header.channels = 1;
        header.audioFormat = 1;
        header.sampleRate = 16000;
        header.blockAlign = (short) (header.channels * header.bitsPerSample / 8);
        header.byteRate = header.blockAlign * header.sampleRate;
        header.dataSize = contentLen;

        byte[] headerBytes = null;
        try {
            headerBytes = header.toBytes();
        } catch (IOException e1) {
        }

        File file;

        // The .wav name is used only when the header came out as exactly 44 bytes; otherwise the
        // name ends in .pcm.
        if (null != headerBytes && 44 == headerBytes.length) {
            file = new File(dirPath, buildFileName("wav"));
        } else {
            file = new File(dirPath, buildFileName("pcm"));
        }

        File parent = file.getParentFile();
        if (parent != null) {
            // Creates the recording folder on first use.
            parent.mkdirs();
        }

        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            fos = new FileOutputStream(file, false);
            bos = new BufferedOutputStream(fos);
            bos.write(headerBytes, 0, headerBytes.length);
            if (null != recordingData && recordingData.size() > 0) {
                // Callers pass a fresh ArrayList copy, so this lock and the size checks apply to a
                // snapshot that the engine no longer changes.
                synchronized (recordingData) {
                    for (int i = 0; i < recordingData.size(); i++) {
                        bos.write((byte[]) recordingData.get(i));
                    }
                }
            }
            LogUtil.d(TAG, "writePcmFile: " + file.getName());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends each segment to netResult, while the listener gets only the new segment: "hel" then
     * "lo" leaves netResult "hello". The last-segment flag is only logged.
     */
    void handleNetResult(String s, boolean flag) {
        LogUtil.d(TAG, (new StringBuilder()).append("onNetResult:result ")
                .append(s).append(",last ").append(flag).toString());
        netResult = (new StringBuilder()).append(netResult).append(s)
                .toString();
        if (recognizerListener != null)
            recognizerListener.onRecognitionParticalResult(s);
    }

    /**
     * After notifying the listener, saves the recording when a folder is set. The mixed and
     * offline engines supply their own collected chunks through getOption(10), which
     * setRecordingDataDir enabled. The online engine's chunks arrive as recordingData from
     * UscListenerAdapter.
     */
    void handleRecordingStop(List recordingData) {
        LogUtil.d(TAG, "onRecordingStop");
        if (recognizerListener != null)
            recognizerListener.onRecordingStop();
        if (!TextUtils.isEmpty(RecognizerConfig.recordingFolder)) {
            List<byte[]> data;
            if (mixRecognizer != null) {
                data = (List<byte[]>) mixRecognizer.getOption(10);
                if(data != null && data.size() > 0) {
                    // Copies before writing so that writePcmFile works on a snapshot.
                    List<byte[]> temp = new ArrayList<byte[]>(data);
                    writePcmFile(RecognizerConfig.recordingFolder, temp);
                }

            } else if (fixRecognizer != null) {
                data = (List<byte[]>) fixRecognizer.getOption(10);
                if(data != null && data.size() > 0) {
                    List<byte[]> temp = new ArrayList<byte[]>(data);
                    writePcmFile(RecognizerConfig.recordingFolder, temp);
                }
            } else if (recordingData != null && recordingData.size() > 0) {
                if(uscRecognizer != null) {
                    List<byte[]> temp = new ArrayList<byte[]>(recordingData);
                    writePcmFile(RecognizerConfig.recordingFolder, temp);
                }
            }

        }
    }

    /**
     * Joins the candidates with newlines and puts the score on a last line: ["open", "map"] with
     * 0.8 gives "open\nmap\n0.8". An empty list gives "\n0.8", and a null list leaves the previous
     * fixResult in place.
     */
    void handleFixResult(List list, float f) {
        LogUtil.d(TAG, "onFixResult");
        if (list != null) {
            String s = "";
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(s))
                    s = (new StringBuilder()).append(s).append("\n").toString();
                s = (new StringBuilder()).append(s).append((String) list.get(i))
                        .toString();
            }

            setFixResultText((new StringBuilder()).append(s).append("\n")
                    .append(String.valueOf(f)).toString());
        }
    }

    /**
     * Only notifies the listener; engine state is left to the engine that raised the timeout.
     */
    final void handleVadTimeout() {
        LogUtil.d(TAG, "onVADTimeout");
        if (recognizerListener != null)
            recognizerListener.onVADTimeout();
    }

    /**
     * On success, reports the accumulated netResult as ONLINE and asks the listener for protocol
     * text.
     */
    void handleNetEnd(USCError usceror) {
        LogUtil.d(TAG, "onNetEnd");
        if (usceror == null) {
            String s1 = "";
            if (recognizerListener != null) {
                recognizerListener.onRecognitionResult(ONLINE, netResult);
                s1 = recognizerListener.onlineTrans2Protocol(recognitionType,
                        netResult);
            }
            // With NLU on and no protocol text (also the case when no listener is set), the
            // earlier PvrThread is signalled and a new one sends netResult with the request
            // context. Otherwise the listener's own protocol text becomes the PVR result.
            if (nluEnabled) {
                if (TextUtils.isEmpty(s1)) {
                    if (pvrThread != null)
                        pvrThread.requestVadTimeout();
                    // Option 17 is read only from the mixed or online engine; a missing value
                    // becomes an empty string.
                    String vadEndTime = "";
                    if (mixRecognizer != null)
                        vadEndTime = (String) mixRecognizer
                                .getOption(17);
                    else if (uscRecognizer != null)
                        vadEndTime = (String) uscRecognizer
                                .getOptionValue(17);
                    if (vadEndTime == null)
                        vadEndTime = "";
                    pvrThread = new PvrThread(callback, netResult, userId,
                            appKey, appSecret, imei, version, history, latitude,
                            longitude, city, vadEndTime);
                    pvrThread.start();
                } else if (recognizerListener != null)
                    recognizerListener.onPVRResult(ONLINE, s1);
            }
        } else if (!"RECOGNIZER_TYPE_USC".equals(RecognizerConfig.recognizerType) &&
                   usceror.code == -10001) {
            if (recognizerListener != null)
                recognizerListener.onRecognitionResult(ONLINE, "");
        } else
            handleNetError(ONLINE, new ErrorUtil(usceror.code - 1000000,
                    usceror.msg));
    }

    /**
     * Stores the text that handleFixEnd later reports as the offline result.
     */
    private void setFixResultText(String s) {
        fixResult = s;
        LogUtil.d(TAG, (new StringBuilder()).append("onFixResult:result ")
                .append(fixResult).toString());
    }

    private String buildFileName(String suffix) {
        Date date = new Date(System.currentTimeMillis());
        return (new StringBuilder()).append(dateFormat.format(date)).append(".")
                .append(suffix).toString();
    }

    /**
     * Broadcasts the standard music-service pause command so that any player listening for that
     * action stops before recording starts.
     */
    private void pauseMusicPlayer() {
        Intent intent = new Intent();
        intent.setAction("com.android.music.musicservicecommand.pause");
        intent.putExtra("command", "pause");
        context.sendBroadcast(intent);
    }

    /**
     * Only logs; the listener is not told about upload errors.
     */
    void handleUploadError(USCError usceror) {

        if (usceror != null)
            Log.e(TAG, "onUploadUserData:error " + usceror.toString());
    }

    /**
     * 在主线程中分发在线PVR结果
     */
    void handleOnlinePvrResult(String s) {
        // The PVR thread delivers its result here off the main thread; posting hands it to the
        // main looper. Results arriving after release() has cleared the handler are dropped.
        LogUtil.d(TAG, "handOnlinePVRResult:result " + s);
        // Read once into a local so that a release() on another thread between the check and the
        // post cannot cause a call on null.
        Handler h = handler;
        if (h != null)
            h.post(new PvrResultNotifier(this, s));
    }

    /**
     * 取消录音和识别
     */
    public void cancelRecognition() {
        // Unlike stopRecognition, the pending PVR thread is signalled through requestVadTimeout
        // rather than requestStop.
        LogUtil.d(TAG, "cancelRecognition");
        if (pvrThread != null) {
            pvrThread.requestVadTimeout();
            pvrThread = null;
        }
        if (mixRecognizer != null) {
            mixRecognizer.cancel();
        } else if (uscRecognizer != null) {
            uscRecognizer.cancel();
        } else if (fixRecognizer != null) {
            fixRecognizer.cancel();
        }
    }

    /**
     * 获取语音识别模式
     *
     * @return 语音识别模式
     */
    public String getRecognitionMode() {
        return recognitionMode;
    }

    /**
     * 获取当前支持的语音识别模式
     *
     * @return 语音识别模式
     */
    public String getSupportMode() {
        // An unknown type falls back to MODE_ONLINE even though no engine was created, and
        // startRecognition then reports the mode as unsupported.
        if ("RECOGNIZER_TYPE_MIX".equals(RecognizerConfig.recognizerType))
            return MODE_MIX;
        if ("RECOGNIZER_TYPE_USC".equals(RecognizerConfig.recognizerType))
            return MODE_ONLINE;
        if ("RECOGNIZER_TYPE_FIX"
                .equals(RecognizerConfig.recognizerType)) {
            return MODE_OFFLINE;
        } else {
            return MODE_ONLINE;
        }
    }

    /**
     * 以指定文本作为在线识别结果进行处理
     */
    public void putCustomText(String id, String text) {
        // Cancels any running work, then runs the success path of handleNetEnd with the given
        // text, so it goes through the same protocol conversion and PVR request as spoken input.
        cancelRecognition();
        recognitionMode = MODE_ONLINE;
        recognitionType = id;
        netResult = text;
        handleNetEnd(null);
    }

    /**
     * 释放引擎
     */
    public void release() {

        // The handler is cleared first so that PVR results arriving afterwards are dropped, then
        // the active engine's listener is detached.
        handler = null;
        if (mixRecognizer != null) {
            mixRecognizer.setListener(null);
            mixListener = null;
            mixRecognizer.release();
        } else if (uscRecognizer != null) {
            uscRecognizer.setListener((MixRecognizerListener) null);
            uscListener = null;
        } else if (fixRecognizer != null) {
            fixRecognizer.setListener(null);
            fixListener = null;
            fixRecognizer.release();
        }
    }

    /**
     * 设置定位信息中的city
     *
     * @param city
     *            城市
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 设置离线词典
     *
     * @param type 数据类型
     * @param text 数据内容
     */
    public void setFixUserData(String type, String text) {
        // Only the mixed and offline engines take offline dictionaries; with the online engine
        // this does nothing.
        if (mixRecognizer != null)
            mixRecognizer.setUserData(type, text);
        else if (fixRecognizer != null)
            fixRecognizer.setUserData(type, text);
    }

    /**
     * 设置定位信息
     *
     * @param latitude
     *            纬度
     * @param longitude
     *            经度
     */
    public void setGPS(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * 设置历史记录信息
     */
    public void setHistory(String history) {
        this.history = history;
    }

    /**
     * 设置IMEI
     */
    public void setIMEI(String imei) {
        this.imei = imei;
    }

    /**
     * 设置在线用户数据，每类最多保留999条
     */
    public void setNetUserData(Map data) {
        // Builds a new map, trimming any list of 1000 or more entries to its first 999: 1500
        // entries give 999, while a list of 999 stays whole. The trimmed list is a subList view of
        // the caller's list, not a copy. Keys must be Integers because of the cast, and null lists
        // are passed on as null.
        Map newMap = new HashMap();
        if(data != null) {
            synchronized(data) {
                List<String> temp;
                int key;
                for(Iterator iter = data.keySet().iterator(); iter.hasNext();) {
                    key = ((Integer)iter.next()).intValue();
                    temp = (List<String>)data.get(key);
                    if(temp != null && temp.size() >= 1000) {
                        newMap.put(key, temp.subList(0, 999));
                    } else {
                        newMap.put(key, temp);
                    }
                }
            }
        }
        // The offline engine takes no network user data, so with it this method does nothing.
        if (mixRecognizer != null) {
            mixRecognizer.setNetUserData(newMap);
        } else if (uscRecognizer != null) {
            uscRecognizer.setUserData(newMap);
        }
    }

    /**
     * 如果不需要使用PVR，可通过此方法设置开关
     */
    public void setNluEnable(boolean b) {
        nluEnabled = b;
    }

    /**
     * 设置识别监听器
     */
    public void setRecognizerListener(IRecognizerListener listener) {
        recognizerListener = listener;
    }

    /**
     * 设置录音文件存储文件夹
     *
     * @param path 存储文件夹
     *
     */
    public void setRecordingDataDir(String path) {
        // An empty path is ignored and the previous folder stays. The folder is stored in the
        // shared static RecognizerConfig, and collection is switched on in the active engine so
        // that handleRecordingStop has audio to save.
        if (!TextUtils.isEmpty(path)) {
            RecognizerConfig.recordingFolder = path;
            if (mixRecognizer != null)
                mixRecognizer.setOption(10, true);
            else if (uscRecognizer != null)
                uscRecognizer.setCollecting(true);
            else if (fixRecognizer != null)
                fixRecognizer.setOption(10, true);
        }
    }

    /**
     * 设置语音识别中的VAD时长
     *
     * @param vadBefore
     *            第一次没有开始说话时的最长静音时长
     * @param vadAfter
     *            第一次开始说话后的最长静音时长
     */
    public void setVADTimeout(int vadBefore, int vadAfter) {
        // Overrides the VAD values the constructor took from RecognizerConfig.
        if (mixRecognizer != null) {
            mixRecognizer.setVADTimeout(vadBefore, vadAfter);
        } else if (uscRecognizer != null) {
            uscRecognizer.setVADTimeout(vadBefore, vadAfter);
        } else if(fixRecognizer != null) {
            fixRecognizer.setVADTimeout(vadBefore, vadAfter);
        }
    }

    /**
     * 设置版本信息
     */
    public void setVersion(String v) {
        version = v;
    }

    /**
     * 启动语音识别
     *
     * @param mode 语音识别模式
     * @param id   识别结果返回协议
     */
    public void startRecognition(String mode, String id) {
        // Pauses music, records mode and protocol id, and clears both result buffers before
        // starting. The mixed engine maps online, offline and mix to option 1 values 1, 2 and 0.
        // The online engine accepts only MODE_ONLINE, and the offline engine only MODE_OFFLINE.
        // Any other combination, or having no engine, is reported as ERROR_MODE_UNSUPPORT and
        // starts nothing.
        LogUtil.d(TAG, (new StringBuilder()).append("startRecognition: mode ")
                .append(mode).append(",type ").append(id).toString());
        pauseMusicPlayer();
        recognitionMode = mode;
        recognitionType = id;
        fixResult = "";
        netResult = "";
        if (mixRecognizer != null) {
            if (MODE_ONLINE.equals(recognitionMode))
                mixRecognizer.setOption(1, 1);
            else if (MODE_OFFLINE.equals(recognitionMode))
                mixRecognizer.setOption(1, 2);
            else if (MODE_MIX.equals(recognitionMode)) {
                mixRecognizer.setOption(1, 0);
            } else {
                handleNetError(
                        RECOGNIZER,
                        new ErrorUtil(ERROR_MODE_UNSUPPORT, "该语音识别模式不支持"));
                return;
            }
            mixRecognizer.start();
        } else if (uscRecognizer != null) {
            if (MODE_ONLINE.equals(recognitionMode))
                uscRecognizer.start();
            else
                handleNetError(
                        RECOGNIZER,
                        new ErrorUtil(ERROR_MODE_UNSUPPORT, "该语音识别模式不支持"));
        } else if (fixRecognizer != null) {
            if (MODE_OFFLINE.equals(recognitionMode))
                fixRecognizer.start();
            else
                handleNetError(
                        RECOGNIZER,
                        new ErrorUtil(ERROR_MODE_UNSUPPORT, "该语音识别模式不支持"));
        } else {
            handleNetError(
                    RECOGNIZER,
                    new ErrorUtil(ERROR_MODE_UNSUPPORT, "该语音识别模式不支持"));
        }
    }

    /**
     * 停止当前录音
     */
    public void stopRecognition() {
        // Signals the pending PVR thread with requestStop and drops the reference before stopping
        // the active engine.
        LogUtil.d(TAG, "stopRecognition");
        if (pvrThread != null) {
            pvrThread.requestStop();
            pvrThread = null;
        }
        if (mixRecognizer != null) {
            mixRecognizer.stop();
        } else if (uscRecognizer != null) {
            uscRecognizer.stop();
        } else if (fixRecognizer != null) {
            fixRecognizer.stop();
        }
    }
}
