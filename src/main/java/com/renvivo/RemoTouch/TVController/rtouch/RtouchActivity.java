/*
 * Runs the phone side of a TV mirroring remote. It finds a TV, opens the native touch-event and
 * setup channels, and sizes a GL touch area to the TV's aspect ratio. Touches, sensor readings and
 * soft keys then go to the TV, and a native audio loop plays from the TV's RTSP address. onCreate
 * builds the helpers and starts RenderThread, which resolves the TV address and posts codes to
 * MainMessageHandler. The handler then runs discovery, dialogs, layout creation and mirroring
 * state on the UI thread. isSetTVInfo marks that a layout exists; onResume and onPause use it to
 * decide whether to restart or stop mirroring.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.com.daldenia.util.HostInfo;

import com.letv.remotecontrol.proto.Action;
import com.letv.smartControl.R;
import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.ui.UpnpSearchActivity;
import com.renvivo.RemoTouch.TVController.cast.NativeEvent;
import com.renvivo.RemoTouch.TVController.cast.NativeInit;
import com.renvivo.RemoTouch.TVController.cast.NativePlayer;
import com.renvivo.RemoTouch.TVController.cast.NativeSetup;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class RtouchActivity extends Activity implements DialogInterface.OnClickListener {

    private static final String TAG = "RtouchActivity";

    /**
     * Status code of the chosen TV, set by connectAccordingToServerStatus; 68 lets the connection
     * go ahead without asking the user.
     */
    public static int mServerStatus;

    /**
     * Address of the chosen TV, taken from serverIp, the saved server file or a handler message;
     * SoundPlay also builds its RTSP address from it.
     */
    public static String mServerIP = null;
    /**
     * Passed to NativeSetup.SetServerID before receiveServerInfo starts the display-info thread.
     */
    public static String mServerID = null;
    /**
     * Set by the first back press and cleared by the second press or by a delayed runnable, so two
     * presses inside the window call finish. It is static, so onKeyDown and the wait dialog's key
     * listener share it.
     */
    private static boolean sIsFinish = false;

    public Context mContext;

    /**
     * This is helper class for using every features.
     */
    public RviewerHelper mHelper;

    /**
     * This is helper class for managing layout.
     */
    public RviewerLayout mLayout;

    /**
     * This is helper class for managing viewer's preferences.
     */
    public ViewerSettings mViewerSettings;

    /**
     * Fetches the TV's display info; receiveServerInfo makes a new one on each call, and pause,
     * screen-off and dialog cancel interrupt it.
     */
    public ServerDisplayInfo mThreadServerDisplayInfo;
    public MainMessageHandler mMainHandler;

    /**
     * Started once at the end of onCreate and run to completion; it is not restarted on resume.
     */
    private RenderThread mRenderThread;

    /**
     * Discovery threads; findServer starts a new one only when the old one has ended, and
     * interruptFindServerThread stops both.
     */
    public Receive mThreadReceive;
    public SendBroadcast mThreadSendBroadcast;

    public NativePlayer tClient;

    public String displayName;// TV名字

    /**
     * True after NativeEvent.Open succeeded. openConnection and closeConnection check it, so each
     * channel is opened or closed only once per state change.
     */
    public boolean mIsTouchConnected = false;
    /**
     * mWidthClnt / mHeightClnt : 触摸区域（GL视图）的宽高
     * mWidthSvr / mHeightSvr : 电视端返回的分辨率宽高
     */
    public float mWidthClnt = 1.0f;
    /**
     * Both start at 1, so SendTouchInput divides by 1 and not 0 until doCreateTouchLayout stores
     * the fitted size.
     */
    public float mHeightClnt = 1.0f;

    /**
     * Not assigned anywhere in this class. doCreateTouchLayout divides width by height, so with
     * both still 0 the ratio is NaN.
     */
    public float mWidthSvr = 0.0f;
    public float mHeightSvr = 0.0f;
    public float mSoftKeyBackX = 0.0f;
    public float mSoftKeyBackY = 0.0f;
    public float mSoftKeyHomeX = 0.0f;
    public float mSoftKeyHomeY = 0.0f;
    public float mSoftKeyRecentX = 0.0f;
    public float mSoftKeyRecentY = 0.0f;
    public float mSoftKeyPosition = 0.0f;
    public float mSoftKeyHeight = 0.0f;

    /**
     * getIPFromExisting sets this to 4096 on each of its failing paths, and RenderThread then
     * sends it as the message code, which the handler reads as no saved server IP.
     */
    public int mCurrentError = 0xffff;

    /**
     * When true, the GL view's touch listener drops every event. stopMirroring and the
     * not-mirroring and shutdown statuses set it; startMirroring and the mirroring status clear
     * it.
     */
    public boolean mDoNotTransferTouchValue = false;

    /**
     * This is dialog that will apear when connection is not established.
     */
    protected ConnectPageDialog mDlgConnectPage = null;
    /**
     * This instance set TV informations.
     */
    private boolean isSetTVInfo = false;
    /**
     * This instance refresh connection list.
     */
    protected ConnectPage mConnectPage = null;
    /**
     * Gates all three sensor listeners. Only message 45 with arg1 0x10 while mirroring sets it
     * true, and setMirroringStatus(false) clears it.
     */
    public boolean mIsGyroOn = false;


    /**
     * viewer setting options
     */
    private int mJpgQuality = 70;
    /**
     * Message 35 is logged only while this is true.
     */
    private boolean mDebugOn = false;
    /**
     * Measured by the runnable that ViewSurface posts after layout; doCreateTouchLayout fits the
     * GL view into this size, so it stays 0 until that runnable has run.
     */
    public int mTouchPadH = 0;
    private int mTouchPadW = 0;
    /**
     * Selects first-search behaviour in the handler: one automatic retry and an automatic list
     * dialog. It is cleared when display info arrives, when the info ack fails, or once several
     * servers have been listed.
     */
    private boolean isFirstConnection = true;
    /**
     * Changed only through setMirroringStatus, which acts only when the value really changes;
     * ConnectionCheck and the sensor message read it.
     */
    private boolean mIsMirroring = false;
    public boolean mIsMirrorConnected = false;
    public ProgressDialog mWaitDlgServerInfo = null;
    /**
     * Set when the automatic second search after an empty result starts; nothing here resets it,
     * so later empty first-connection results go straight to the dialog.
     */
    public boolean mIsScndSearch = false;
    private BroadcastReceiver callReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // The minimum buffer for 44.1 kHz 16-bit stereo sizes both the AudioTrack and, later,
        // SoundPlay's shared byte buffer.
        int SAMPLERATE = 44100;
        minBufferSize = AudioTrack.getMinBufferSize(SAMPLERATE,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
        player = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLERATE,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, minBufferSize,
                AudioTrack.MODE_STREAM);


        // Native setup runs before any NativeEvent or NativeSetup call made below or by
        // RenderThread.
        NativeInit.OnLoad();
        // The handler binds to the UI thread here, so messages from RenderThread, the discovery
        // threads and ConnectionCheck are handled on the UI thread.
        mMainHandler = new MainMessageHandler(this);
        mLayout = new RviewerLayout();
        mHelper = new RviewerHelper(this);
        mRenderThread = new RenderThread();
        mViewerSettings = new ViewerSettings(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before any content is set on the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Sensors are looked up once here; listeners are registered in onResume and removed in
        // onPause.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        accSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        oriSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        accL = new accListener();
        oriL = new oriListener();
        gyroL = new gyroListener();

        // ConnectPage keeps the discovered-server list that the handler and the connect dialog
        // read.
        mConnectPage = new ConnectPage(this, mMainHandler);

        // This will prevent sleep mode.
        mHelper.mPower.setSleepMode(0);

        // The engine's device data supplies the TV name shown here and the devUdn that
        // RenderThread uses to look up the TV's IP.
        diviceinfo = Engine.getInstance().getCtrlDeviceData();
        displayName = diviceinfo.name;

        // 注册关屏广播接收者
        IntentFilter dmcIntentFilter = new IntentFilter(
                Intent.ACTION_SCREEN_OFF);
        // On screen-off, dialogs are dropped and the discovery and info threads are interrupted.
        registerReceiver(mBCRScreenOff, dmcIntentFilter);

        // Started last, because its run posts to mMainHandler and calls getIPFromExisting and
        // openConnection, which need everything created above.
        mRenderThread.start();

        callReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Only the ringing state matters. finish then runs onPause and onDestroy, which
                // stop mirroring and close the channels.
                if (tm.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
                    // 程序退出
                    LetvLog.d(TAG, "calling  exit rtouch");
                    finish();
                }

            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        // Highest priority, so this receiver runs early among ordered receivers of the phone-state
        // broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(callReceiver, filter);
    }

    // 开关屏广播
    BroadcastReceiver mBCRScreenOff = new BroadcastReceiver() {
        public static final String ScreenOff = "android.intent.action.SCREEN_OFF";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Compared against the literal action string; any other action registered here would
            // be ignored.
            if (intent.getAction().equals(ScreenOff)) {
                releaseDialog();
                interruptFindServerThread();
                interruptReceiveServerInfoThread();
            }
        }

    };

    /**
     * Empty override that does not call super, so the framework saves no view state for this
     * activity.
     */
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Read from the "isFirst" preference, which defaults to true. Each read writes false, so only
     * the first read ever sees true. ViewSurface passes it to mLayout.complete.
     */
    boolean isFirst = false;// 记录应用程序是否是第一次运行

    @Override
    protected void onRestart() {
        SharedPreferences sharePre = PreferenceManager.getDefaultSharedPreferences(this);
        isFirst = sharePre.getBoolean("isFirst", true);//设置默认是true;也就是默认是第一次运行
        // commit writes synchronously, so the next read, in onResume after onRestart, already sees
        // false.
        sharePre.edit().putBoolean("isFirst", false).commit();
        super.onRestart();
    }

    /**
     * Only dismisses the dialog; the reference is kept, so later null checks still pass on a
     * dismissed dialog.
     */
    public void releaseDialog() {
        if (mWaitDlgServerInfo != null) {
            mWaitDlgServerInfo.dismiss();
        }
    }

    // 注销
    private void unregisterBroadcast() {
        // The try covers a second unregister, because finished can run after the receiver is
        // already gone and unregisterReceiver throws for an unknown receiver.
        try {
            unregisterReceiver(mBCRScreenOff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops mirroring before closing the setup channel. Because each flag is cleared, a second
     * call does nothing.
     */
    public void closeConnection() {
        if (mIsTouchConnected) {
            NativeEvent.Close();
            mIsTouchConnected = false;
        }

        if (mIsMirrorConnected) {
            stopMirroring();
            NativeSetup.Close();
            mIsMirrorConnected = false;
        }

    }

    /**
     * Opens only the channels not yet marked open and sets each flag from Open's result. A failed
     * open leaves its flag false, so the next call tries again.
     */
    public void openConnection() {
        LetvLog.d(TAG, "mIsTouchConnected before is " + mIsTouchConnected);
        if (!mIsTouchConnected) {
            if (!NativeEvent.Open()) {
                mIsTouchConnected = false;
            } else {
                mIsTouchConnected = true;
            }
        }
        LetvLog.d(TAG, "mIsTouchConnected after is " + mIsTouchConnected);

        LetvLog.d(TAG, "mIsMirrorConnected is " + mIsMirrorConnected);
        if (!mIsMirrorConnected) {
            if (!NativeSetup.Open()) {
                mIsMirrorConnected = false;
            } else {
                mIsMirrorConnected = true;
            }
        }
        LetvLog.d(TAG, "mIsMirrorConnected after is " + mIsMirrorConnected);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finished does the final teardown after the framework's own destroy work.
        finished();
    }

    /**
     * Final teardown: unregisters both receivers and blocks the handler. It stops mirroring if a
     * layout exists, closes the channels and sets sleep mode 1, the opposite of onCreate's 0, then
     * calls the helper's forceKill.
     */
    public void finished() {
        if (callReceiver != null) {
            // Not wrapped in a try, unlike unregisterBroadcast.
            unregisterReceiver(callReceiver);
        }
        if (mMainHandler != null) {
            // From here on handleMessage returns at once, so messages still queued by worker
            // threads do not touch torn-down views.
            mMainHandler.setRtouchActivityFinished(true);
        }
        unregisterBroadcast();
        if (isSetTVInfo) {
            stopMirroring();
        }
        closeConnection();
        mHelper.mPower.setSleepMode(1);
        mHelper.mKiller.forceKill();
    }

    @Override
    protected void onPause() {
        // Undone by onResume: threads and the wait dialog are stopped, mirroring stops if a layout
        // exists, channels close, sleep mode goes to 1 and the sensors are unregistered.
        super.onPause();
        releaseDialog();
        interruptFindServerThread();
        interruptReceiveServerInfoThread();
        if (isSetTVInfo) {
            stopMirroring();
        }
        closeConnection();
        mHelper.mPower.setSleepMode(1);

        sensorManager.unregisterListener(accL);
        sensorManager.unregisterListener(oriL);
        sensorManager.unregisterListener(gyroL);
    }


    /**
     * Same sequence as onPause without the lifecycle call, for callers that want to tear down
     * without pausing.
     */
    public void finishes() {
        releaseDialog();
        interruptFindServerThread();
        interruptReceiveServerInfoThread();
        if (isSetTVInfo) {
            stopMirroring();
        }

        closeConnection();

        mHelper.mPower.setSleepMode(1);

        sensorManager.unregisterListener(accL);
        sensorManager.unregisterListener(oriL);
        sensorManager.unregisterListener(gyroL);
    }

    @Override
    protected void onResume() {

        // Same first-run bookkeeping as onRestart; after the first read either place sees false.
        SharedPreferences sharePre = PreferenceManager.getDefaultSharedPreferences(mContext);
        isFirst = sharePre.getBoolean("isFirst", true);// 设置默认是true;也就是默认是第一次运行
        sharePre.edit().putBoolean("isFirst", false).commit();
        super.onResume();

        // With a layout from an earlier connection, it reopens the channels, asks the TV for a
        // frame and restarts mirroring. Without one, it shows the menu bar while discovery
        // proceeds.
        if (isSetTVInfo) {
            openConnection();
            NativeSetup.RequestShootMe();
            startMirroring();
        } else {
            mLayout.scrollMenuBar(true);
        }

        // Registered on every resume to match onPause's unregistering; events are sent only while
        // mIsGyroOn is true.
        sensorManager.registerListener(accL, accSensor,
                SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(oriL, oriSensor,
                SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(gyroL, gyroSensor,
                SensorManager.SENSOR_DELAY_NORMAL);

    }

    /**
     * Set by RenderThread from the device lookup; getIPFromExisting prefers it over the saved
     * file.
     */
    String serverIp = null;

    /**
     * This method check if server has been set before.
     */
    public boolean getIPFromExisting() {
        // Takes the looked-up IP; the saved server file is read only when that is null.
        mServerIP = serverIp;
        if (null == mServerIP) {
            File svrInfoFile = null;
            FileReader fr = null;

            String filename = getString(R.string.server_info_filedir)
                    + getString(R.string.server_info_filename);

            // Check if file exists.
            svrInfoFile = new File(filename);
            // A missing file, an empty first line or a read error each set 4096 and return false.
            // RenderThread then sends 4096 to the handler, which starts discovery.
            if (!svrInfoFile.exists()) {
                mCurrentError = 4096;
                return false;
            }

            // Read file.
            try {
                // Other exceptions from opening or closing the file are only printed. The method
                // then still opens the channels and returns true, with mServerIP as far as it was
                // read.
                fr = new FileReader(filename);
                BufferedReader br = new BufferedReader(fr);
                try {
                    mServerIP = br.readLine();

                    if (mServerIP == null || mServerIP.equals("")) {
                        mCurrentError = 4096;
                        fr.close();
                        br.close();
                        return false;
                    }
                } catch (IOException e) {
                    mCurrentError = 4096;
                    fr.close();
                    br.close();
                    return false;
                }
                fr.close();
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached with an IP from either source; the touch and setup channels are opened before
        // RenderThread checks the server.
        openConnection();
        return true;
    }

    /**
     * Dialog which holds list about other servers.
     */
    public synchronized void showConnectDialog(boolean dataClear) {
        // A new dialog is built on each call, with dataClear passed through. It is shown only
        // while the activity is not finishing, since showing a window for a finishing activity can
        // fail.
        mDlgConnectPage = new ConnectPageDialog(this, mMainHandler,
                mConnectPage, dataClear);
        if (!isFinishing()) {
            mDlgConnectPage.show();
        }

    }

    /**
     * This method creates the touch layout fitted to the server's aspect
     * ratio and starts mirroring.
     */
    public boolean doCreateTouchLayout() {
        // Asks the TV twice for a frame, 30 ms apart, then waits a second before sizing. Called
        // from the handler, this blocks the UI thread for about 1.03 s.
        NativeSetup.RequestShootMe();
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        NativeSetup.RequestShootMe();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        boolean isReCreated = false;

        // JPEG quality is the fixed 70 from mJpgQuality.
        NativeSetup.RequestMirroringJpegQuality(mJpgQuality);

        // Tells createTouchLayout whether a layout was already made on an earlier connection.
        if (isSetTVInfo) {
            isReCreated = true;
        }
        /************* create opengl ****************************/

        float adjustedSvrW = mWidthSvr;
        float adjustedSvrH = mHeightSvr;

        float svrRatio = adjustedSvrW / adjustedSvrH;
        float clntRatio = (float) this.mTouchPadW / this.mTouchPadH;
        float glViewWidth = this.mTouchPadW;
        float glViewHeight = mTouchPadH;
        // Fits the TV's aspect ratio inside the pad. Example: TV 1920x1080 gives ratio 1.778 and a
        // pad of 1080x1500 gives 0.72; 1.778 > 0.72, so the height becomes 1080/1.778 ≈ 607.5 at
        // full width. A pad of 2000x800 (2.5) instead gives width 800*1.778 ≈ 1422.
        if (svrRatio > clntRatio) {
            glViewHeight = this.mTouchPadW / svrRatio;
        } else {
            glViewWidth = this.mTouchPadH * svrRatio;
        }

		/* create OpenGL by OpenGL Helper */
        mLayout.createTouchLayout(this, glViewWidth, glViewHeight,
                isReCreated);

		/* remember touch pad size */
        mWidthClnt = glViewWidth;
        // These sizes, not the pad's, are what SendTouchInput divides by, so touches become
        // fractions of the fitted view.
        mHeightClnt = glViewHeight;

        // From here on, onResume, onPause and finished start or stop mirroring, and RenderThread
        // skips its connection work.
        isSetTVInfo = true;

        /************* start mirroring *****************/
        startMirroring();
        /***********************************************/

		/*
		 * 设置Rview连接成功后的透明ico
		 */
        mLayout.displayIcon(false);
        mLayout.scrollMenuBar(false);

        // Always returns true; no path here reports failure.
        return true;
    }

    /**
     * This method sends touch input event to the server. (FOR SOFT KEYS)
     *
     * @param touchID Touched ID.
     * @param action  Touch action type.
     * @param x       x position that is touched.
     * @param y       y position that is touched.
     * @param index   server touch input index.
     */
    public void SendTouchInputForSoftKey(int touchID, int action, float x,
                                         float y, int index, int count) {
        float tempx = 0;
        float tempy = 0;

        // Coordinates go out as given, without the division by the touch area that SendTouchInput
        // applies. Each event is sent twice, with last argument 0 and then 1.
        tempx = x;
        tempy = y;

        NativeEvent.TouchInput(touchID, action, tempx, tempy, index, count, 0);
        NativeEvent.TouchInput(touchID, action, tempx, tempy, index, count, 1);
    }

    /**
     * This method sends touch input event to the server.
     *
     * @param touchID Touched ID.
     * @param action  Touch action type.
     * @param x       x position that is touched.
     * @param y       y position that is touched.
     * @param index   server touch input index.
     */
    public void SendTouchInput(int touchID, int action, float x, float y,
                               int index, int count) {
        float tempx = 0;
        float tempy = 0;
        int eventType = 0;

        // The extra send with last argument 1 happens for a down, and for a move only at the last
        // pointer index. A three-pointer move therefore gives three sends with 0 and one with 1,
        // and an up sends only 0.
        if (action == MotionEvent.ACTION_MOVE) {
            if (index == (count - 1))
                eventType = 1;
        } else if (action == MotionEvent.ACTION_DOWN) {
            eventType = 1;
        }

        tempx = x;
        tempy = y;

        // Normalises to fractions of the GL view: a touch at (540, 300) on a 1080x607.5 view is
        // sent as (0.5, ≈0.494). Points outside the view give values outside 0..1.
        tempx = tempx / mWidthClnt;
        tempy = tempy / mHeightClnt;

        NativeEvent.TouchInput(touchID, action, tempx, tempy, index, count, 0);

        if (eventType == 1)
            NativeEvent.TouchInput(touchID, action, tempx, tempy, index, count,
                    1);


    }

    /**
     * This method creates the GL view and sets up touch handling on it.
     */
    public void ViewSurface() {
		/* create OpenGL by OpenGL Helper */
        mLayout.createGLView(this);
        // isFirst is passed here, so layout setup can tell the first run from later ones.
        mLayout.complete(this, mMainHandler, isFirst);
        // The menu handle's right margin comes from settings; message 44 updates and saves the
        // offset.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLayout.getMenuHandle().getLayoutParams();
        params.rightMargin = mViewerSettings.mMenuHandleOffset;
        mLayout.getMenuHandle().setLayoutParams(params);

        // The post runs after layout has measured the pad; before that, getWidth and getHeight
        // return 0.
        mLayout.getPadLinearLayout().post(new Runnable() {
            public void run() {
                mTouchPadW = mLayout.getPadLinearLayout().getWidth();
                mTouchPadH = mLayout.getPadLinearLayout().getHeight();
            }
        });
        mLayout.getGLViewLinearLayout().setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                int pointer_index, pointer_id;
                float x, y;

                // With touches disabled the listener still returns true, so events are consumed
                // and nothing is sent.
                if (!mDoNotTransferTouchValue)
                    switch (action & MotionEvent.ACTION_MASK) {
						/*
						 * A pointer went down; it is sent as ACTION_DOWN.
						 */
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // The pointer index sits in bits 8 to 15 of the action. For a second
                            // finger down, action 0x0105 & 0xff00 is 0x0100, shifted right by 8
                            // gives index 1. For a plain ACTION_DOWN it is 0.
                            pointer_index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            pointer_id = event.getPointerId(pointer_index);
                            int count = event.getPointerCount();
                            if (pointer_id != -1) {
                                x = event.getX(pointer_index);
                                y = event.getY(pointer_index);

                                // ACTION_POINTER_DOWN is sent as ACTION_DOWN, so the receiver sees
                                // only down, up and move.
                                SendTouchInput(pointer_id,
                                        MotionEvent.ACTION_DOWN, x, y,
                                        pointer_index, count);
                            }
                            break;

                        /*
                         * A pointer went up or was cancelled; it is sent as
                         * ACTION_UP. Nothing is sent if the pointer ID is -1.
						 */
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_POINTER_UP:
                        case MotionEvent.ACTION_CANCEL:
                            pointer_index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            pointer_id = event.getPointerId(pointer_index);
                            int count1 = event.getPointerCount();
                            if (pointer_id != -1) {
                                x = event.getX(pointer_index);
                                y = event.getY(pointer_index);
                                SendTouchInput(pointer_id, MotionEvent.ACTION_UP,
                                        x, y, pointer_index, count1);
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                            int count3 = event.getPointerCount();
                            // Every pointer is sent on a move. The loop counter is the pointer
                            // index used for getX and getY, and getPointerId(i) gives the id
                            // sent. i1 is unused.
                            for (int i = 0; i < count3; i++) {
                                int i1 = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                pointer_id = event.getPointerId(i);
                                if (pointer_id != -1) {
                                    x = event.getX(i);
                                    y = event.getY(i);
                                    SendTouchInput(pointer_id, action, x, y,
                                            i, count3);
                                }
                            }
                            break;
                    }
                // Always consumes the event, so the GL view gets no further touch handling.
                return true;
            }
        });

        setOnclickImage();
    }

    /**
     * Wires the overlay buttons. Back and home go through softKeyTouch as 17 and 18, and recent
     * runs the MENU action. Connect finishes the activity, the two gyro buttons send volume down
     * and up, and the close handle resets the bottom menu.
     */
    public void setOnclickImage() {
        mLayout.getImageButton(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                softKeyTouch(17);
            }
        });
        mLayout.getImageButton(R.id.btn_home).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                softKeyTouch(18);
            }
        });
        mLayout.getImageButton(R.id.btn_recent).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
				Action.MENU.execute(mContext);
            }
        });
        mLayout.getImageButton(R.id.btn_connect).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLayout.getImageButton(R.id.btn_gyro).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
					Action.VOL_DEREASE.execute(mContext);
                
            }
        });
        mLayout.getImageButton(R.id.btn_gyro_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Action.VOL_ADD.execute(RtouchActivity.this);
			}
		});
        mLayout.getImageButton(R.id.menu_handle_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mLayout.getmBottomMenu().setChildOne(mLayout);
            }
        });
    }

    // 17: back, 18: home, 19: recent
    public void softKeyTouch(int softkey) {
        // Any value other than 17, 18 or 19 is ignored.
        if (softkey == 17) {
            NativeSetup.RequestSoftKeyBack();
        } else if (softkey == 18) {
            NativeSetup.RequestSoftKeyHome();
        } else if (softkey == 19) {
            NativeSetup.RequestSoftKeyRecent();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses: the first shows a toast and sets sIsFinish for 5 s, and a second
        // press inside that time finishes. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 两次返回键退出
            if (sIsFinish) {
                sIsFinish = false;
                finish();
            } else {
                Toast.makeText(mContext, "再点一次返回键退出同屏", 3000).show();
                sIsFinish = true;
                mMainHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        sIsFinish = false;
                    }
                }, 5000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void playsound(byte[] buf, int size) {
        // On a stream-mode AudioTrack the write blocks until the data fits the buffer. Playback
        // starts on the first write while the track is not playing.
        player.write(buf, 0, size);
        if (player.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            player.play();
        }
    }

    /**
     * Routes the codes posted by worker threads to activity actions on the UI thread. It holds the
     * activity only weakly, so queued messages do not keep the activity alive.
     */
    static class MainMessageHandler extends Handler {
        private static final String LOG_TAG = "RtouchActivity$MainMessageHandler";
        private boolean isRtouchActivityFinished = false;

        WeakReference<RtouchActivity> mRviewerActivity;

        MainMessageHandler(RtouchActivity mRviewerActivity) {
            this.mRviewerActivity = new WeakReference<RtouchActivity>(
                    mRviewerActivity);
            isRtouchActivityFinished = false;
        }

        public void setRtouchActivityFinished(boolean b) {
            isRtouchActivityFinished = b;
        }

        @Override
        public void handleMessage(Message msg) {
            final RtouchActivity theMain = mRviewerActivity.get();

            // Set by finished, so messages posted after teardown are dropped before any view is
            // touched.
            if (isRtouchActivityFinished) {
                LetvLog.v(LOG_TAG, "the main activity has finished!!!");
                return;
            }

            LetvLog.v(LOG_TAG, "msg what is " + msg.what);
            switch (msg.what) {
                // Message 0 comes from RenderThread; building the GL view has to happen on the UI
                // thread.
                case 0: // request server info
                    theMain.ViewSurface();

                    break;

                case 39: // mirror status
                    // Mirroring on enables touches and buttons and hides the icon; off and
                    // shutdown do the opposite. Only on and off show msg.obj.
                    if (msg.arg1 == 65) { // mirroring
                        Toast.makeText(theMain, msg.obj.toString(), 0).show();

                        theMain
                                .setMirroringStatus(true);
                        theMain.mDoNotTransferTouchValue = false;

                        theMain.mLayout.displayIcon(false);

                        // Rview渲染窗口可触屏
                        theMain.mLayout.setEnableButtons();

                    } else if (msg.arg1 == 64) { // not mirroring
                        Toast.makeText(theMain, msg.obj.toString(), 0).show();

                        theMain
                                .setMirroringStatus(false);

                        theMain.mDoNotTransferTouchValue = true;

                        theMain.mLayout.displayIcon(true);

                        // Rview渲染窗口不可触屏
                        theMain.mLayout.setDisableButtons();
                    } else if (msg.arg1 == 66) { // shutdown
                        theMain
                                .setMirroringStatus(false);

                        theMain.mDoNotTransferTouchValue = true;

                        theMain.mLayout.displayIcon(true);

                        // Rview渲染窗口不可触屏
                        theMain.mLayout.setDisableButtons();
                    } else if (msg.obj != null) {
                        Toast.makeText(theMain, msg.obj.toString(), 0).show();
                    }

                    break;
                case 4096: // no saved server IP
                    theMain.findServer();
                    break;
                // One server: connect to it directly. None on a first connection: search once
                // more, and if that also finds none, show the dialog. None later: show the dialog
                // with cleared data. Several on a first connection: show the list once.
                case 33: // find server done
                    LetvLog.d(LOG_TAG, "Enum.SERVER_IP_RECEIVE_DONE");
                    int serverCnt = theMain.mConnectPage.getServerCount();
                    LetvLog.d(LOG_TAG, "serverCnt is " + serverCnt);

                    if (serverCnt == 1) {
                        theMain.connectAccordingToServerStatus(theMain.mConnectPage.getServerIP(0), theMain.mConnectPage.getID(0), theMain.mConnectPage.getStatus(0));
                    } else if (serverCnt == 0) {
                        if (theMain.isFirstConnection) {
                            if (!theMain.mIsScndSearch) {
                                Toast.makeText(theMain,
                                        theMain.getString(R.string.redetect),
                                        Toast.LENGTH_SHORT).show();
                                theMain.findServer();
                                theMain.mIsScndSearch = true;
                            } else {
                                theMain.mLayout.setDisableButtons();
                                theMain.mLayout.scrollMenuBar(true);
                                Toast.makeText(theMain,
                                        theMain.getString(R.string.server_not_detected),
                                        Toast.LENGTH_SHORT).show();
                                if (theMain.mDlgConnectPage == null)
                                    theMain.showConnectDialog(true);
                                else
                                    theMain.showConnectDialog(false);
                            }
                        } else {
                            Toast.makeText(theMain,
                                    theMain.getString(R.string.server_not_detected),
                                    Toast.LENGTH_SHORT).show();
                            theMain.mLayout.displayIcon(true);
                            theMain.showConnectDialog(true);
                        }
                    } else {
                        if (theMain.isFirstConnection) {
                            if (theMain.mDlgConnectPage == null) {
                                theMain.showConnectDialog(false);
                                // The dialog was just created, so the list is refreshed straight
                                // away.
                                theMain.mDlgConnectPage.updateList();
                            }
                            theMain.isFirstConnection = false;
                        }
                    }

                    break;
                case 34: // TV returned "ip/id" with status
                    // msg.obj is "ip/id": "A/B" gives ip A and id B, and arg1 is the status. Text
                    // without a slash would fail on index 1.
                    theMain.connectAccordingToServerStatus((msg.obj.toString().split("/"))[0], (msg.obj.toString().split("/"))[1], msg.arg1);
                    break;
                case 44: // set menu handle offset
                    // The offset is applied to settings now and saved through writeServerSettings.
                    theMain.mViewerSettings.mMenuHandleOffset = msg.arg1;
                    theMain.mViewerSettings.writeServerSettings(msg.arg1);
                    break;
                case 45: // sensor status
                    // The sensor flag is turned on only while mirroring; any other arg1 turns it
                    // off without a toast.
                    if (msg.arg1 == 0x10) {
                        if (theMain.mIsMirroring) {
                            theMain.mIsGyroOn = true;
                            Toast.makeText(theMain, "G-Sonsor已开启", 3000).show();
                        } else {
                            theMain.mIsGyroOn = false;
                            Toast.makeText(theMain, "G-Sonsor未开启", 3000).show();
                        }
                    } else {
                        theMain.mIsGyroOn = false;
                    }
                    break;
                case 35: // debug message
                    if (theMain.mDebugOn)
                        LetvLog.d(LOG_TAG, msg.obj.toString());
                    break;
                case 36: // saved server checked
                    // Uses the mServerIP already set by getIPFromExisting, with the id and status
                    // from the message.
                    theMain.connectAccordingToServerStatus(
                            theMain.mServerIP, msg.obj.toString(), msg.arg1);
                    break;
                case 32: // TV list changed
                    // The list is updated only while a connect dialog exists; otherwise the entry
                    // is not added.
                    if (theMain.mDlgConnectPage != null) {
                        theMain.mConnectPage.addInfo(msg.arg1,
                                msg.obj.toString());
                        theMain.mDlgConnectPage.updateList();
                    }
                    break;
                case 37: // display info received
                    // Display info arrived: the wait dialog closes, and doCreateTouchLayout sizes
                    // the view and starts mirroring.
                    if (null != theMain.mWaitDlgServerInfo) {
                        theMain.mWaitDlgServerInfo.dismiss();
                    }
                    theMain.isFirstConnection = false;
                    theMain.doCreateTouchLayout();
                    theMain.mLayout.setEnableButtons();
                    break;
                case 4097: // no info ack
                    LetvLog.d(LOG_TAG, "Enum.ERROR_NO_INFO_ACK");
                    if (theMain.isFirstConnection) {
                        if (theMain.mDlgConnectPage == null) {

                            theMain.showConnectDialog(true);
                        }
                    }
                    // Failed info ack: the layout flag is cleared, so a later resume does not try
                    // to restart mirroring.
                    theMain.isSetTVInfo = false;
                    theMain.isFirstConnection = false;

                    theMain.mLayout.setDisableButtons();
                    theMain.mLayout.scrollMenuBar(true);
                    if (theMain.mWaitDlgServerInfo != null) {
                        theMain.mWaitDlgServerInfo.dismiss();
                    }
                    Toast.makeText(theMain,
                            theMain.getString(R.string.server_not_connected),
                            Toast.LENGTH_SHORT).show();
                    theMain.mLayout.displayIcon(true);
                    theMain.showConnectDialog(true);

                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Stores the chosen TV in the static fields and writes its IP to the saved file, which
     * getIPFromExisting reads next time. Status 68 fetches display info at once; any other status
     * asks the user first.
     */
    public void connectAccordingToServerStatus(String ip, String id, int status) {
        mServerID = id;
        mServerIP = ip;
        mServerStatus = status;

        mConnectPage.writeFileServerIP(mServerIP);
        if (mServerStatus == 68) {
            if (mDlgConnectPage != null)
                mDlgConnectPage.dismiss();
            receiveServerInfo();
        } else {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                builder = new AlertDialog.Builder(RtouchActivity.this, 3);
            } else {
                builder = new AlertDialog.Builder(RtouchActivity.this);
            }
            builder.setTitle(getString(R.string.app_name))
                    .setMessage(
                            getString(R.string.other_user_connected))
                    .setPositiveButton(getString(R.string.yes),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    if (mDlgConnectPage != null)
                                        mDlgConnectPage.dismiss();
                                    receiveServerInfo();
                                }
                            })
                    .setNegativeButton(getString(R.string.no),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Declining only shows the icon again; no connection is made.
                                    mLayout.displayIcon(true);
                                }
                            }).show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    /**
     * Acts only on a real change, so repeated calls with the same value do nothing.
     */
    public void setMirroringStatus(boolean status) {
        if (mIsMirroring != status) {
            mIsMirroring = status;

            if (mIsMirroring) {
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);// 获取电源管理器对象
                boolean screenOn = pm.isScreenOn();//如果为true，则表示屏幕“亮”了，否则屏幕“暗”了
                KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                // Sound starts only with the screen on and unlocked.
                if (screenOn && !km.inKeyguardRestrictedInputMode()) {
                    LetvLog.d(TAG, "sound on");
                    stop = 0;
                    soundplay = new SoundPlay();
                    soundplay.execute();
                }
            } else {
                LetvLog.d(TAG, "sound off");
                // The sound task exists only if mirroring turned on with the screen unlocked.
                if (soundplay != null)
                    soundplay.onCancelled();
                // Turning mirroring off also stops the sensor stream.
                if (mIsGyroOn)
                    mIsGyroOn = false;
            }
        }
    }

    /**
     * Background loop that keeps restarting the native audio player on the TV's RTSP audio path
     * until stop becomes 1.
     */
    public class SoundPlay extends AsyncTask {
        @Override
        protected Object doInBackground(Object... params) {

            // The buffer is static and sized once to minBufferSize, so later tasks reuse it.
            if (bytes == null) {
                bytes = new byte[minBufferSize];
            }
            String url = "rtsp://" + mServerIP + ":8555/aacAudioTest";
            // Each pass resets the native stop flag to 0 and then plays. The loop checks stop only
            // after jnisoundplayer returns.
            while (stop != 1) {
                jnisoundstop(0);
                jnisoundplayer(bytes, url);
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            // setMirroringStatus calls this directly rather than through cancel, so it runs on the
            // caller's thread and does not end doInBackground itself. Setting stop and the native
            // stop flag is what ends the loop.
            super.onCancelled();
            stop = 1;
            jnisoundstop(stop);

        }

    }

    private static SoundPlay soundplay;
    static byte[] bytes = null;
    /**
     * Written by the UI thread and read by the background loop; it is a plain static with no
     * synchronisation.
     */
    static int stop = 0;
    private AudioTrack player;

    private native void jnisoundplayer(byte[] buffer, String url);

    private native void jnisoundstop(int i);

    private SensorManager sensorManager;
    private Sensor oriSensor;
    private Sensor accSensor;
    private Sensor gyroSensor;

    private SensorEventListener oriL;
    private SensorEventListener accL;
    private SensorEventListener gyroL;

    private class accListener implements SensorEventListener {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                if (mIsGyroOn) {
                    // Sends accelerometer x, y and z tagged 1, only while mIsGyroOn is true.
                    NativeEvent.SensorInput(1,
                            event.values[0], event.values[1],
                            event.values[2]);
                }
            }

        }
    }

    private class oriListener implements SensorEventListener {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                if (mIsGyroOn) {
                    // Sends orientation values tagged 2, only while mIsGyroOn is true.
                    NativeEvent.SensorInput(
                            2, event.values[0],
                            event.values[1], event.values[2]);
                }
            }

        }
    }

    private class gyroListener implements SensorEventListener {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                if (mIsGyroOn) {
                    // Sends gyroscope values tagged 3, only while mIsGyroOn is true.
                    NativeEvent.SensorInput(
                            3, event.values[0],
                            event.values[1], event.values[2]);
                }

            }
        }
    }

    /**
     * Once a second, while a layout exists and mirroring is on, pings the TV and reads frame loss.
     * Ten checks in a row with loss above 30 post a status 39 message with arg1 0 and bad-network
     * text to the front of the handler queue.
     */
    class ConnectionCheck extends Thread {

        private int lossCheck = 0;
        private int frameLoss = 0;
        private long t_start = (long) 0, t_end = (long) 0;
        private float dt = 0; // 间隔时间

        @Override
        public void run() {
            super.run();
            while (true) {
                // t_start is taken only when dt is 0, that is after each completed check, so dt
                // measures time since the last check.
                if (dt == 0) {
                    t_start = System.currentTimeMillis();
                }
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (isSetTVInfo) {
                    if (mIsMirroring) {
                        t_end = System.currentTimeMillis();
                        // After the 1000 ms sleep, dt is about 1.0, so almost every pass checks.
                        dt = (float) (t_end - t_start) * 0.001f;


                        if (dt >= 1) {
                            dt = 0;
                            // The uptime is cast to int before being sent.
                            NativeSetup.RequestConnectionCheck((int) SystemClock.uptimeMillis());

                            frameLoss = NativeSetup.GetFrameLoss();

                            if (frameLoss > 30) {
                                lossCheck++;
                            } else {
                                lossCheck = 0;
                            }

                            // Example: loss of 31 for ten checks brings lossCheck to 10, which
                            // sends the notice and resets the count. Any check at 30 or below sets
                            // it back to 0.
                            if (lossCheck == 10) {
                                lossCheck = 0;
                                // 网络不佳，以镜像状态消息通知
                                Message msg = mMainHandler.obtainMessage();
                                msg.what = 39;
                                msg.arg1 = 0;
                                msg.obj = String.valueOf(getString(R.string.bad_network));
                                mMainHandler.sendMessageAtFrontOfQueue(msg);

                            }

                        }
                    }

                }
            }

        }

    }

    /**
     * Touches stop being sent before the stop request, which is sent three times.
     */
    public void stopMirroring() {
        setMirroringStatus(false);
        mDoNotTransferTouchValue = true;
        for (int i = 0; i < 3; i++) {
            NativeSetup.RequestMirroringStop();
        }
    }

    public void startMirroring() {
        // The start request is sent three times before touches and the mirroring flag are enabled.
        for (int i = 0; i < 3; i++) {
            NativeSetup.RequestMirroringStart();
        }
        mDoNotTransferTouchValue = false;
        setMirroringStatus(true);
        mLayout.displayIcon(false);
    }

    public void interruptFindServerThread() {
        if (mThreadSendBroadcast != null && mThreadSendBroadcast.isAlive()) {
            mThreadSendBroadcast.interrupt();
        }
        if (mThreadReceive != null && mThreadReceive.isAlive()) {
            mThreadReceive.interrupt();
        }

        // Shows the icon again whether or not a thread was running.
        if (mLayout != null)
            mLayout.displayIcon(true);
    }

    public void findServer() {
        // Both channel flags are cleared so that openConnection reopens them after a new server is
        // found.
        mIsTouchConnected = false;
        mIsMirrorConnected = false;

        // A search thread is created when none is running, so the handler's second search runs.
        if (mThreadSendBroadcast == null || !mThreadSendBroadcast.isAlive()) {
            mThreadSendBroadcast = new SendBroadcast(
                    HostInfo.getContext(), mMainHandler);
            mThreadSendBroadcast.start();
        }

        // The receive thread is restarted on the same rule as the broadcast thread.
        if (mThreadReceive == null || !mThreadReceive.isAlive()) {
            mThreadReceive = new Receive(HostInfo.getContext(),
                    mMainHandler);
            mThreadReceive.start();
        }
    }

    public void interruptReceiveServerInfoThread() {
        if (mThreadServerDisplayInfo != null
                && mThreadServerDisplayInfo.isAlive()) {
            // The icon is shown again only when a live thread was interrupted.
            mThreadServerDisplayInfo.interrupt();
			/*
			 * Show the icon again
			 */
            mLayout.displayIcon(true);
        }

    }

    public void receiveServerInfo() {
        // The server ID must be set before the info thread starts.
        NativeSetup.SetServerID(mServerID);
        mWaitDlgServerInfo = ProgressDialog.show(RtouchActivity.this, null,
                null, true);
        mWaitDlgServerInfo.setCancelable(true);
        mWaitDlgServerInfo.setCanceledOnTouchOutside(false);
        mWaitDlgServerInfo.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Non-down key events are swallowed. Each down acts like back: two presses within
                // 3 s, shorter than onKeyDown's 5 s, finish the activity.
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return true;
                if (sIsFinish) {
                    sIsFinish = false;
                    finish();
                } else {
                    Toast.makeText(mContext, "再点一次返回键退出同屏", Toast.LENGTH_SHORT).show();
                    sIsFinish = true;
                    mMainHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            sIsFinish = false;
                        }
                    }, 3000);
                }
                return true;
            }
        });
        // Cancelling the dialog stops the info thread.
        mWaitDlgServerInfo.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                interruptReceiveServerInfoThread();
            }
        });
        mWaitDlgServerInfo.setContentView(R.layout.wait_dialog);
        mLayout.getGLViewLinearLayout().setBackgroundResource(0);
        // A new thread is created each time, so isAlive is false and it is always started.
        mThreadServerDisplayInfo = new ServerDisplayInfo(this);
        if (!mThreadServerDisplayInfo.isAlive())
            mThreadServerDisplayInfo.start();
    }

    private ConnectionCheck mConnectionCheck;
    DeviceData diviceinfo;

    /**
     * Runs once: looks up the TV IP from the device UDN if none is known. Unless a layout exists,
     * it asks for the GL view with message 0 and then either checks the saved server or sends the
     * error code.
     */
    class RenderThread extends Thread {

        @Override
        public void run() {
            super.run();
            if (serverIp == null) {
                if (diviceinfo != null) {
                    // The looked-up IP is also stored on the device data.
                    serverIp = UpnpSearchActivity.TvCtrlPointGetConnectedRemoteDeviceIp(diviceinfo.devUdn);
                    diviceinfo.ip = serverIp;
                }
            }

            if (!isSetTVInfo) {
                mMainHandler.sendEmptyMessage(0);
                // getIPFromExisting also opens the channels on success, so the server check runs
                // with them open.
                if (getIPFromExisting()) {

                    try {
                        // Waits 500 ms before AreYouAlive checks the server at mServerIP.
                        Thread.sleep(500);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    AreYouAlive checkServer = new AreYouAlive(mContext, mMainHandler, mServerIP);
                    checkServer.searching();
                } else {
                    isFirstConnection = true;
                    // The failing path always leaves mCurrentError at 4096, so the handler starts
                    // discovery.
                    mMainHandler.sendEmptyMessage(mCurrentError);
                }
            }
        }
    }

    static
    {
            // Loads the library at class initialisation, before any call to jnisoundplayer or
            // jnisoundstop.
            System.loadLibrary("rtspclient");
        }
     /**
      * Set in onCreate from AudioTrack.getMinBufferSize and reused by SoundPlay for its buffer.
      */
     int minBufferSize;
}
