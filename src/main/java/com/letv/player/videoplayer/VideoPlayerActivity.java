/*
 * Plays a local file or an http stream full screen, with an overlay of controls, gesture control
 * of volume, brightness and position, saved resume points, and a hand-off of the stream to another
 * device. A launch comes either from the static start helpers, which pass extras, or from an
 * ACTION_VIEW intent; load() resolves the location, checks it, builds the title and seeks to any
 * position RecordDao has saved. Overlay visibility, progress refresh, pause/play and info fading
 * all run as messages on mHandler, so UI changes always reach the main thread in order. onCreate
 * must call initWindows, initContronlView, initVideoView and load in that order: receivers and
 * window features come before the layout, views before listeners, and listeners before a path is
 * set. onPause writes the position back through addOrUpdateMedia, and pushVideo hands playback to
 * VideoPushCtrlActivity and then finishes.
 */
package com.letv.player.videoplayer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.daldenia.music.VideoPushCtrlActivity;
import cn.com.daldenia.util.DensityUtil;
import cn.com.daldenia.util.HostInfo;
import cn.com.daldenia.util.PromptManager;
import cn.com.daldenia.util.ReportUtil;
import cn.com.daldenia.util.ShakeDetector;

import com.letv.DlnaMrcp.DlnaMrcpHandler;
import com.letv.player.record.engine.RecordDao;
import com.letv.player.videoplayer2.entity.Media;
import com.letv.player.videoplayer2.util.Utils;
import com.letv.player.videoplayer2.widget.BatteryView;
import com.letv.player.videoplayer2.widget.VerticalSeekBar;
import com.letv.smartControl.R;
import com.letv.smartControl.service.DownloadService;
import com.letv.smartControl.tools.LetvLog;
import com.letv.tracker.agnes.Agnes;
import com.letv.tracker.agnes.VideoPlay;
import com.letv.tracker.enums.PlayStart;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds all player state in instance fields that the listeners, the handler and the lifecycle
 * methods share, except playList, position, flag and the screen size, which are static and shared
 * by every instance.
 */
public class VideoPlayerActivity extends Activity {
    private static final String TAG = "VideoPlayerActivity";
    private LetvVideoView mVideoView = null;
    private boolean isOnline = false;
    private boolean isChangedVideo = false;
    ExitListenerReceiver exitre = null;
    /**
     * playList and position are static, so they outlive one activity and are shared by every
     * instance; position indexes playList in the completion listener, the previous and next
     * listeners and onActivityResult, and onDestroy clears the list but leaves position as it is.
     */
    private static ArrayList<String> playList = null;
    private static int position = 0;
    private VideoPlay mVp;
    private Pattern patternTitle;

    /**
     * Public and static: onResume sets it to true and onPause sets it to false, so it reflects
     * whether the latest instance is between those two calls.
     */
    public static boolean flag = true;

    /**
     * Cached by getScreenSize in initContronlView, onResume and onConfigurationChanged, and read
     * by setVideoScale; being static, the last instance to refresh it wins.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    private AudioManager mAudioManager;
    private int mAudioMax;
    /**
     * Holds the stream volume as a float: onTouchEvent snapshots it at ACTION_DOWN, so
     * doVolumeTouch adds each move's delta to the volume at the start of the drag instead of
     * stacking deltas on one another.
     */
    private float mVol;
    /**
     * Milliseconds the controller stays visible after a tap or a seekbar drag before a hide
     * message fires.
     */
    private long TIME = 15000;
    /**
     * Uses 101 so it cannot clash with the 0 to 5 message codes below; mHandler treats it exactly
     * like HIDE_CONTROLER.
     */
    private final static int FADE_OUT = 101;
    private boolean isFileManagerOpen;
    private boolean mDragging;
    private TextView mOverlayCachePre;
    private LinearLayout mOverlayCaching;
    private AnimationDrawable animtionDrawable, animtionDrawableText;
    private ImageView mLogo2;
    /**
     * Message codes for mHandler; they must stay distinct from one another and from FADE_OUT, or
     * one case would swallow another.
     */
    private static final int PROGRESS_CHANGED = 0;
    private static final int HIDE_CONTROLER = 1;
    private static final int SHOW_CONTROLER = 2;
    private static final int PAUSE = 3;
    private static final int PLAY = 4;
    private static final int FADE_OUT_INFO = 5;
    /**
     * Read from the "bFlv" extra in load() and written only when addOrUpdateMedia inserts a new
     * record keyed by urlWithHtml.
     */
    private boolean bFlv;
    private ShakeDetector shakeHandler;

    /**
     * Casts the drawables of mLogo and mLogoText to AnimationDrawable, so the layout must give
     * both an animation-list drawable or this throws ClassCastException; setButonEnable later
     * stops the same two animations, so this must run first.
     */
    private void startLoadingIcon() {
        animtionDrawable = (AnimationDrawable) mLogo.getDrawable();
        animtionDrawable.start();
        animtionDrawableText = (AnimationDrawable) mLogoText.getDrawable();
        animtionDrawableText.start();
    }

    /**
     * Blocks repeat pushes: pushVideo sets it unless the push code is the failure value, and
     * onResume clears it so each return to the player allows a new push.
     */
    private boolean mPushed;

    private View mOverlayHeader;
    private ImageButton mFinish;
    private TextView mTitle;
    private TextView mSysTime;
    private BatteryView mBatteryView;
    private SeekBar mSeekbar;
    private TextView mTime;
    private TextView mLength;
    private LinearLayout mVolumeOverlay;
    private VerticalSeekBar mVolumeSb;
    /**
     * Set by initVolumeSbChange, so the volume bar gets its range only once per instance.
     */
    private boolean bVolumeSbInit;
    private RelativeLayout mInterface;
    private View mOverlayOption;
    private View mOverlayProgress;
    private ImageButton mVolume;// 显示音量
    // 加锁按钮
    private ImageButton mLock;
    private boolean mIsLocked;
    // 左键
    private ImageButton mBackward;
    // 播放暂停
    private ImageButton mPlayPause;
    // 右键
    private ImageButton mForward;
    // 显示信息
    private RelativeLayout mInfo;
    // 显示手势、快进、左滑等的image
    private ImageView mInfoImg;
    // 显示手势、快进、左滑等的提示信息
    private TextView mInfoText;
    // 视频缓冲的对话框 loading
    private ImageView mLogo;
    private ImageView mLogoText;
    private ImageView mPushBtn;
    private ImageButton mDownloadBtn;

    /*
     * 初始化控制界面。
     */
    private void initContronlView() {
        // Runs first so screenWidth and screenHeight are set before onPrepared calls
        // setVideoScale.
        getScreenSize();
        mFinish = (ImageButton) findViewById(R.id.player_overlay_back);
        mFinish.setOnClickListener(mFinishListener);
        // 标题
        mTitle = (TextView) findViewById(R.id.player_overlay_title);
        // 系统时间
        mSysTime = (TextView) findViewById(R.id.player_overlay_systime);
        // 电池
        mBatteryView = (BatteryView) findViewById(R.id.player_overlay_battery_view);
        // 进度条
        mSeekbar = (SeekBar) findViewById(R.id.player_overlay_seekbar);
        mSeekbar.setOnSeekBarChangeListener(mSeekListener);
        mTime = (TextView) findViewById(R.id.player_overlay_time);
        mLength = (TextView) findViewById(R.id.player_overlay_length);
        // 后面的一排控制按钮
        mInterface = (RelativeLayout) findViewById(R.id.interface_overlay);
        // 头布局
        mOverlayHeader = findViewById(R.id.player_overlay_header);
        // 标题信息，时间 操作布局
        mOverlayOption = findViewById(R.id.option_overlay);
        // 左键暂停右键
        mOverlayProgress = findViewById(R.id.progress_overlay);
        mVolumeOverlay = (LinearLayout) findViewById(R.id.option_overlay1);
        // The volume popup starts hidden; mVolumeListener toggles it and hideController hides it
        // again.
        mVolumeOverlay.setVisibility(View.INVISIBLE);
        mVolumeSb = (VerticalSeekBar) mVolumeOverlay.findViewById(R.id.sb_popup_volume);
        mVolumeSb.setOnSeekBarChangeListener(mVolumeSbSeekListener);
        // 加锁按钮
        mLock = (ImageButton) findViewById(R.id.lock_overlay_button);
        mLock.setOnClickListener(mLockListener);
        mLogo2 = (ImageView) findViewById(R.id.imaeview_overlay_logo2);
        mLogo = (ImageView) findViewById(R.id.imaeview_overlay_logo);
        mLogoText = (ImageView) findViewById(R.id.imaeview_overlay_text);
        startLoadingIcon();
        mPushBtn = (ImageView) findViewById(R.id.push_btn);
        mPushBtn.setOnClickListener(mPushBtnListener);
        // Disabled until setButonEnable (after prepare) or showController enables it; the shake
        // listener also checks isEnabled, so shaking before the video is prepared pushes nothing.
        mPushBtn.setEnabled(false);
        mDownloadBtn = (ImageButton) findViewById(R.id.download_overlay_button);
        // Stays hidden until showController finds a seekable http location.
        mDownloadBtn.setVisibility(View.INVISIBLE);
        mDownloadBtn.setOnClickListener(mDonwnloadListener);
        mBackward = (ImageButton) findViewById(R.id.player_overlay_backward);
        mBackward.setOnClickListener(mControllerListener);
        mPlayPause = (ImageButton) findViewById(R.id.player_overlay_play);
        mPlayPause.setOnClickListener(mControllerListener);
        mForward = (ImageButton) findViewById(R.id.player_overlay_forward);
        mForward.setOnClickListener(mControllerListener);
        mInfo = (RelativeLayout) findViewById(R.id.player_overlay_info);
        mInfoImg = (ImageView) findViewById(R.id.player_overlay_info_img);
        mInfoText = (TextView) findViewById(R.id.player_overlay_info_text);
        // 110 dp converted to pixels for the current density, so the gesture info box has the same
        // physical minimum size on every screen.
        int aim = DensityUtil.dip2px(this, 110);
        mInfo.setMinimumWidth(aim);
        mInfo.setMinimumHeight(aim);

        mOverlayCaching = (LinearLayout) findViewById(R.id.option_overlay2);
        mOverlayCachePre = (TextView) findViewById(R.id.option_overlay2_caching);
        // 音量控制
        mVolume = (ImageButton) findViewById(R.id.player_overlay_volume);
        // 控制音量大小的监听
        mVolume.setOnClickListener(mVolumeListener);

        // bVolumeSbInit is false on a fresh instance, so this runs once; it needs mAudioMax, which
        // onCreate reads before calling initContronlView.
        if (!bVolumeSbInit) {
            initVolumeSbChange();
        }
        // mShowing starts as true, so this call really hides the overlays and sets mShowing to
        // false; the first tap then shows them.
        hideController();

    }

    /*
     * 控制面板上的点击事件
     */
    private final View.OnClickListener mControllerListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 暂停与播放
                case R.id.player_overlay_play:
                    // Play and pause go through mHandler PAUSE and PLAY messages, which also swap
                    // the button background, so the button always matches the player state.
                    if (mVideoView.isPlaying()) {
                        mHandler.sendEmptyMessage(PAUSE);
                    } else {
                        mHandler.sendEmptyMessage(PLAY);
                    }
                    break;
                // 向后快退按钮
                case R.id.player_overlay_backward:
                    // Jumps 10 s back or forward; seekBy clamps the target to the range 0 to
                    // mCurDurtion.
                    seekBy(-10000);
                    break;
                // 向前快进按钮
                case R.id.player_overlay_forward:
                    seekBy(10000);
                    break;
                default:
                    break;
            }
        }
    };
    /*
     * 控制音量的seekbar。。调节音量大小
     */
    private final VerticalSeekBar.OnSeekBarChangeListener mVolumeSbSeekListener = new VerticalSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
            // Only a user drag changes the system volume; doVolumeSbChange and mVolumeListener
            // call setProgress, which reports fromUser as false, so the two never call each other
            // in a loop.
            if (fromUser) {
                doVolumeSbChange(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(VerticalSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(VerticalSeekBar seekBar) {

            // Posts FADE_OUT_INFO with no delay so the volume box fades as soon as the drag ends.
            hideInfo();
        }
    };

    /*
     * 左下角的下载按钮
     */
    private final View.OnClickListener mDonwnloadListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Treats both a null location and the literal text "null" as missing; either shows a
            // centred toast and returns without starting the download.
            if (mLocation == null || mLocation.equals("null")) {
                Toast t = Toast.makeText(getApplicationContext(), "添加任务失败", Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
                return;
            }
            // DownloadService receives the title, the location and a fixed pic_url value as
            // extras.
            Intent intent = new Intent(getApplicationContext(), DownloadService.class);
            intent.putExtra("name", itemTitle);
            intent.putExtra("path", mLocation);
            intent.putExtra("pic_url", "http://xxx");
            startService(intent);
        }
    };
    /*
     * 右下角的推送按钮
     */
    private View.OnClickListener mPushBtnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            pushVideo();
        }
    };
    /*
     * 加锁按钮的监听
     */
    private final View.OnClickListener mLockListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Flips mIsLocked before calling the matching method; onTouchEvent and showController
            // read the same flag.
            if (mIsLocked) {
                mIsLocked = false;
                unlockScreen();
            } else {
                mIsLocked = true;
                lockScreen();
            }
        }
    };
    /*
     * 更改音量大小。
     */
    private final View.OnClickListener mVolumeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // After toggling, the bar is always synced to the current system volume, so it shows
            // changes made with the hardware keys while the popup was hidden.
            if (mVolumeOverlay.getVisibility() == View.VISIBLE) {
                mVolumeOverlay.setVisibility(View.INVISIBLE);
            } else {
                mVolumeOverlay.setVisibility(View.VISIBLE);
            }
            int curr = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mVolumeSb.setProgress(curr);
        }
    };
    // SeekBar的监听
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        	// Restarts the hide timer when the drag ends; onStartTrackingTouch removes pending
        	// HIDE_CONTROLER messages so the controller does not vanish mid-drag.
        	mHandler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
        }


        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        	mHandler.removeMessages(HIDE_CONTROLER);
        }

        /*
         * 拖拽进度条
         * 
         * @see
         * android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(
         * android.widget.SeekBar, int, boolean)
         */
        @Override
        public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
            // onPrepared sets the seekbar maximum to the duration in ms, so progress is already a
            // position in ms and goes straight to seekTo.
            if (fromUser) {
                mVideoView.seekTo(progress);
            }
            // Reaching the maximum closes the player, whether the user dragged there or the
            // PROGRESS_CHANGED refresh set it; a maximum of 0, before prepare or for a stream
            // without a duration, never triggers this.
            if (seekbar.getMax() != 0 && seekbar.getMax() == progress) {
                finish();
            }
        }
    };

    private BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The "level" extra picks the colour: 23 and above draw white and anything lower draws
            // red, so level 22 turns the battery red.
            if (action.equalsIgnoreCase(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                if (level >= 50) {
                    mBatteryView.setPowerPaintColor(Color.WHITE);
                } else if (level >= 23) {
                    mBatteryView.setPowerPaintColor(Color.WHITE);
                } else {
                    mBatteryView.setPowerPaintColor(Color.RED);
                }
                mBatteryView.setPower(level);
            } else if (action.equalsIgnoreCase("com.letv.smartControl.sleep.intent")) {
                finish();
            }
        }
    };

    private final View.OnClickListener mFinishListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private void regListener() {
        exitre = new ExitListenerReceiver();
        IntentFilter intentfilter = new IntentFilter();
        // The exit action is the package name plus a fixed suffix, so it follows the package the
        // app runs under; ExitListenerReceiver casts the received context to Activity and finishes
        // it.
        intentfilter.addAction(getPackageName() + "." + "ExitVideoPlayerActivity");
        registerReceiver(exitre, intentfilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction("com.letv.smartControl.sleep.intent");
        registerReceiver(mBatteryReceiver, filter);

        // register broadcast to pause media
        IntentFilter PausePlayerFilter = new IntentFilter("letv.mediaplayer.pause");
        // Kept in a field so unregisterListener can remove it in onDestroy.
        mPausePlayerReceiver = new PausePlayerReceiver();
        registerReceiver(mPausePlayerReceiver, PausePlayerFilter);

    }

    public class PausePlayerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("letv.mediaplayer.pause".equals(intent.getAction())) {
                // 稍微延迟后暂停播放
                mHandler.sendEmptyMessageDelayed(PAUSE, 950);
            }
        }

    }

    /**
     * Each receiver is unregistered once and set to null, so a second call skips it instead of
     * throwing IllegalArgumentException for an unregistered receiver.
     */
    private void unregisterListener() {
        if (exitre != null) {
            unregisterReceiver(exitre);
            exitre = null;
        }
        if (mBatteryReceiver != null) {
            unregisterReceiver(mBatteryReceiver);
            mBatteryReceiver = null;
        }
        // 取消注册
        if (mPausePlayerReceiver != null) {
            unregisterReceiver(mPausePlayerReceiver);
            mPausePlayerReceiver = null;
        }
    }

    /** 暂停播放器的广播 */
    private PausePlayerReceiver mPausePlayerReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initWindows must run before setContentView because requestWindowFeature is only accepted
        // before content is added; it also registers the broadcast receivers.
        super.onCreate(savedInstanceState);
        initWindows();
        setContentView(R.layout.video_view);

        // mAudioMax has to be read before initContronlView, whose initVolumeSbChange uses it as
        // the bar maximum.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mVideoView = (LetvVideoView) this.findViewById(R.id.vv);
        // 初始化控制菜栏
        initContronlView();
        // 设置播放器的监听
        initVideoView();
        // 加载播放
        load();
    }

    /**
     * 手指按下的位置
     */
    private float mTouchY, mTouchX;

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_VOLUME = 1;
    private static final int TOUCH_BRIGHTNESS = 2;
    private static final int TOUCH_SEEK = 3;
    /**
     * Records which gesture owns the current touch: ACTION_DOWN resets it to TOUCH_NONE, and each
     * do*Touch method returns early when another action has already claimed it, so one drag
     * controls only one thing.
     */
    private int mTouchAction;
    /**
     * Set lazily on the first touch to the shorter screen side in pixels; a drag of this length
     * maps to the full volume range in doVolumeTouch.
     */
    private int mSurfaceYDisplayRange;

    @Override
    public void onBackPressed() {
        // mVp, when present, gets finish() before the normal back handling closes the activity.
        if (mVp != null)
            mVp.finish();
        super.onBackPressed();
    }

    private void pushVideo() {
        // A loopback address would point the receiving device at itself, so it is replaced by
        // HostInfo's local IP when one is found; the change to mLocation is kept for later pushes
        // and for the hand-off.
        if (mLocation.contains("127.0.0.1")) {
            String localIp = HostInfo.getLocalIp();
            if (!TextUtils.isEmpty(localIp)) {
                mLocation = mLocation.replace("127.0.0.1", localIp);
                LetvLog.d(TAG, "live tv mLocation is " + mLocation);
            }
        }
        if (!mPushed) {
            final DlnaMrcpHandler dlnaMrcpHandler = DlnaMrcpHandler.getInstance(VideoPlayerActivity.this);
            // Marks the push as live for http streams or any media that cannot seek; mCanSeek is
            // still false if the push happens before onPrepared.
            dlnaMrcpHandler.setLive(mMediaType == MediaType.MEDIA_OL || !mCanSeek);
            VideoPushCtrlActivity.setCanSeek(mCanSeek);

            // PUSH_VIDEO is used for locations that came through the extras path, and PUSH_DEVICE for
            // ones opened with ACTION_VIEW.
            if (!isFileManagerOpen) {
                Message msg = dlnaMrcpHandler.obtainMessage();
                msg.what = DlnaMrcpHandler.PUSH_VIDEO;
                msg.obj = mLocation;
                dlnaMrcpHandler.sendMessage(msg);
            } else {
                Message msg = dlnaMrcpHandler.obtainMessage();
                msg.what = DlnaMrcpHandler.PUSH_DEVICE;
                msg.obj = mLocation;
                dlnaMrcpHandler.sendMessage(msg);
            }

            dlnaMrcpHandler.setListener(new DlnaMrcpHandler.OnPraparedListener() {

                @Override
                public void onPrapared() {

                    // On success the title and current position go to VideoPushCtrlActivity so
                    // remote playback can continue from here, and !mCanSeek marks live content;
                    // then this player closes.
                    String name = mTitle.getText().toString();
                    VideoPushCtrlActivity.startVideoPlayActivity(dlnaMrcpHandler.getUUID(), name, "", mVideoView.getCurrentPosition(),
                            mLocation, !mCanSeek);
                    finish();
                }

                @Override
                public void onError() {
                    PromptManager.showToast(HostInfo.getContext(), "推送失败");
                }
            });

            System.out.println("VideoPlayerActivity.pushVideo()>>> push code = " + dlnaMrcpHandler.getPushcode());
            // The inline comment marks code 6 as a failed push; that case leaves mPushed false so
            // a tap or shake can retry, and any other code blocks further pushes until onResume.
            if (dlnaMrcpHandler.getPushcode() == /** 推送失败 */
            6) {
                mPushed = false;
            }
            else{
                mPushed = true;
            }
        }
    }

    /**
     * Moves from the live position, or from mCurTime when the view reports 0, and clamps to the
     * duration; with mCurDurtion 60000 at 55000, +10000 becomes +5000 and seeks to 60000, while at
     * 3000, -10000 becomes -3000 and seeks to 0.
     */
    protected void seekBy(int lengthMs) {
        int time = 0;
        if (mCurDurtion == 0)
            return;
        // mCurTime is only set when the position is saved in addOrUpdateMedia. It is used only
        // when the live position is 0.
        time = mVideoView.getCurrentPosition();
        if (time == 0) {
            time = mCurTime;
        }
        // 往前快进
        if (lengthMs > 0 && (time + lengthMs > mCurDurtion)) {
            lengthMs = mCurDurtion - time;
        }
        if (lengthMs < 0 && (time + lengthMs < 0)) {
            lengthMs = -time;
        }
        mVideoView.seekTo(time + lengthMs);
    }

    private void lockScreen() {
        // From API 17 the lock simply forces landscape; older versions work out the current
        // orientation so the lock keeps whatever way the screen is now held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(getScreenOrientation());
        }
        mLock.setBackgroundResource(R.drawable.selector_lock);
        mTime.setEnabled(false);
        mSeekbar.setEnabled(false);
        mLength.setEnabled(false);
        hideController();
    }

    private void unlockScreen() {
        // Unlocking returns to sensor landscape, allowing either landscape direction again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mLock.setBackgroundResource(R.drawable.selector_unlock);
        mTime.setEnabled(true);
        mSeekbar.setEnabled(true);
        mLength.setEnabled(true);
    }

    /**
     * Maps the current rotation to the matching fixed orientation constant, taking the device's
     * natural orientation into account; reverse constants are used only from API 8, where they
     * exist.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private int getScreenOrientation() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int rotation = getScreenRotation();
        // whether the device's natural orientation is landscape
        boolean isWide;
        // Width and height are reported in the current rotation, so at 90 or 270 degrees the
        // comparison is inverted; for a portrait phone held at 90 degrees, 1920x1080 gives true,
        // the flip gives false, and the result is LANDSCAPE.
        isWide = display.getWidth() > display.getHeight();
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
            isWide = !isWide;
        int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (isWide) {
            switch (rotation) {
            case Surface.ROTATION_90:
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case Surface.ROTATION_180:
                orientation = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            case Surface.ROTATION_270:
                orientation = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            }
        } else {
            switch (rotation) {
            case Surface.ROTATION_0:
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case Surface.ROTATION_180:
                orientation = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            case Surface.ROTATION_270:
                orientation = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            }
        }
        return orientation;
    }

    private int getScreenRotation() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int rotation = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            // getRotation() is looked up by reflection
            try {
                // getRotation is called by reflection; any exception leaves rotation at 0, which
                // reads as ROTATION_0.
                Method m = display.getClass().getDeclaredMethod("getRotation");
                rotation = (Integer) m.invoke(display);
            } catch (Exception e) {
            }
        } else {
            // Before API 8 the older getOrientation value is used as the rotation.
            rotation = display.getOrientation();
        }
        return rotation;
    }

    private void hideControllerDelay() {
        mHandler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
    }

    /**
     * Starts as true so the hideController call in initContronlView takes effect.
     */
    private boolean mShowing = true;

    /**
     * The visibility changes run only when hidden, but the fade scheduling below runs on every
     * call, so each call restarts the timer; a timeout of 0 keeps the controller up with no
     * FADE_OUT queued.
     */
    private void showController(long timeout) {
        if (!mShowing) {
            mShowing = true;
            // While locked the overlays still appear, but the push and download state is left
            // alone.
            if (!mIsLocked) {
                // 右下角推送按钮可用
                mPushBtn.setEnabled(true);
                // 推送播放网络视频
                if (!TextUtils.isEmpty(mLocation) && mLocation.startsWith("http://") && !mCanSeek) {
                    // 下载按钮不可见
                    mDownloadBtn.setVisibility(View.INVISIBLE);
                } else if (!TextUtils.isEmpty(mLocation) && mLocation.startsWith("http://") && mCanSeek) {
                    // A seekable http stream shows the download button, and push is disabled for
                    // locations opened with ACTION_VIEW; for local files neither branch runs, so
                    // download stays hidden.
                    mDownloadBtn.setVisibility(View.VISIBLE);
                    mPushBtn.setEnabled(isFileManagerOpen ? false : true);
                }
                // 直播
                if (!mCanSeek && mVideoView.isPlaying()) {
                    System.out.println("VideoPlayerActivity.>>>直播 clickable = false");
                } else {
                    System.out.println("VideoPlayerActivity.>>>不是直播直播 clickable = true");
                }
            }
            // mOverlayOption is shown here but hideController does not hide it.
            mOverlayHeader.setVisibility(View.VISIBLE);
            mInterface.setVisibility(View.VISIBLE);
            mLock.setVisibility(View.VISIBLE);
            mOverlayOption.setVisibility(View.VISIBLE);
            mOverlayProgress.setVisibility(View.VISIBLE);
        }
        Message msg = mHandler.obtainMessage(FADE_OUT);
        // Removing the older FADE_OUT first means only one hide is pending, timed from the latest
        // call.
        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(msg, timeout);
        }
    }

    private void hideController() {
        // Also hides the download button and the volume popup, so showController must set the
        // download state again each time.
        if (mShowing) {
            mLock.setVisibility(View.INVISIBLE);
            mDownloadBtn.setVisibility(View.INVISIBLE);
            mOverlayHeader.setVisibility(View.INVISIBLE);
            mInterface.setVisibility(View.INVISIBLE);
            mOverlayProgress.setVisibility(View.INVISIBLE);
            mVolumeOverlay.setVisibility(View.INVISIBLE);
            mShowing = false;
        }
    }

    /**
     * mLogo2 must hold an AnimationDrawable; its animation runs only while the caching box is
     * shown.
     */
    private void showCacheInfo(boolean enable) {
        mOverlayCaching.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        AnimationDrawable cacheDrawable = (AnimationDrawable) mLogo2.getDrawable();
        if (enable) {
            cacheDrawable.start();
        } else {
            cacheDrawable.stop();
        }

    }

    private void initVideoView() {

        // May be null; every use below checks it first.
        mVp = ReportUtil.getInstance().getVp();

        mVideoView.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

            @Override
            public void onSeekComplete(MediaPlayer mp) {

            }

        });
        // 更新缓冲进度
        mVideoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Fills the R.string.caching format with the buffered percentage as an integer.
                mOverlayCachePre.setText(String.format(getResources().getString(R.string.caching), percent));
            }
        });

        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                // 开始缓冲
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    showCacheInfo(true);
                    break;
                // 缓冲结束，开始播放
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    showCacheInfo(false);
                    break;
                }
                // Returns true for every info code, so each one counts as handled.
                return true;
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true tells MediaPlayer the error was handled, so the completion
                // listener is not also called.
                VideoPlayerActivity.this.finish();
                mVideoView.stopPlayback();
                errorsInformationDialog();
                return true;
            }
        });

        mVideoView.setSizeChangeLinstener(new LetvVideoView.SizeChangeLinstener() {
            @Override
            public void doMyThings() {
                // Any change in video size re-applies the full-screen scale so the view keeps
                // filling the cached screen size.
                setVideoScale(SCREEN_FULL);
            }
        });

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // onTouchEvent ignores all gestures until this is true.
                mPrepared = true;

                setVideoScale(SCREEN_FULL);

                int lenth = mVideoView.getDuration();
                // The duration in ms feeds seekBy, addOrUpdateMedia and the seekbar maximum; a
                // stream reporting 0 or less leaves mCanSeek false, which hides the skip buttons
                // and blocks gesture seeking.
                mCurDurtion = lenth;
                Log.d("onCompletion", lenth + "");
                mSeekbar.setMax(lenth);
                mLength.setText(Utils.millisToString(lenth));
                mVideoView.start();

                mCanSeek = lenth > 0 ? true : false;

                setButonEnable();

                if (mVp != null) {
                    // The start is recorded and reported only when mVp exists.
                    mVp.startPlay(PlayStart.Auto);
                    Agnes.getInstance().report(mVp);
                }
            }

        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                System.out.println("VideoPlayerActivity.initVideoView().new OnCompletionListener() {...}.onCompletion()");
                // An empty location means playlist mode: the next item starts, and after the last
                // one position steps back, so with 3 items position 2 becomes 3 and then 2 again.
                if (TextUtils.isEmpty(mLocation)) {
                    int count = playList.size();
                    isOnline = false;
                    if (++position < count) {
                        mVideoView.setVideoPath(playList.get(position));
                    } else {
                        position--;
                    }
                } else {
                    // Both branches do the same thing: close the player, stop playback and clear
                    // isOnline.
                    if (isOnline) {
                        if (mVideoView != null) {
                            finish();
                            mVideoView.stopPlayback();
                        }
                        isOnline = false;
                    } else {
                        if (mVideoView != null) {
                            finish();
                            mVideoView.stopPlayback();
                        }
                        isOnline = false;
                    }
                }
            }
        });
    }

    /*
     * 物理按键的监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the stream by one step from its current level and return true so the
        // system does not apply the key as well; doVolumeSbChange clamps, so pressing up at a
        // maximum of 15 stays at 15.
        boolean isHandler = true;
        mVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_UP:
            mVol = mVol + 1;
            doVolumeSbChange((int) mVol);
            break;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            mVol = mVol - 1;
            doVolumeSbChange((int) mVol);
            break;

        default:
            isHandler = super.onKeyDown(keyCode, event);

            break;
        }
        return isHandler;
    }

    /**
     * 启动播放器。
     * 
     * @param context
     * @param itemLocation
     */
    public static void start(Context context, String itemLocation) {
        // Each overload forwards with a default: no title, fromStart false, no urlWithHtml, and
        // finally bFlv true.
        start(context, itemLocation, null);
    }

    public static void start(Context context, String itemLocation, String itemTitle) {
        start(context, itemLocation, itemTitle, false);
    }

    public static void start(Context context, String itemLocation, String itemTitle, boolean fromStart) {
        start(context, itemLocation, itemTitle, fromStart, null);
    }

    public static void start(Context context, String itemLocation, String itemTitle, boolean fromStart, String urlWithHtml) {
        start(context, itemLocation, itemTitle, fromStart, urlWithHtml, true);
    }

    /**
     * 启动
     * 
     * @param context
     * @param itemLocation
     *            本地路径或url
     * @param itemTitle
     *            媒体资源标题
     * @param fromStart
     *            是否重头播放
     * @param urlWithHtml
     *            url本来对应的页面路径
     */
    public static void start(Context context, String itemLocation, String itemTitle, boolean fromStart, String urlWithHtml, Boolean bFlv) {
        // The extras use the keys load() reads back; no action is set, so load() takes the extras
        // branch rather than the ACTION_VIEW one.
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("itemLocation", itemLocation);
        intent.putExtra("itemTitle", itemTitle);
        intent.putExtra("fromStart", fromStart);
        intent.putExtra("urlWithHtml", urlWithHtml);
        intent.putExtra("bFlv", bFlv);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        System.out.println("VideoPlayerActivity.finish()");
    }

    private void addOrUpdateMedia() {
        // The duration comes from mCurDurtion, falling back to the view when onPrepared never set
        // it.
        int lenth = mCurDurtion;
        int time = 0;
        lenth = mCurDurtion;
        if (lenth == 0) {
            lenth = mVideoView.getDuration();
        }
        // The live position wins. The cached mCurTime is used only when it is 0, the same rule
        // seekBy uses.
        time = mVideoView.getCurrentPosition();
        // When the view reports 0, for example after it has stopped, the last cached mCurTime is
        // saved instead.
        if (time == 0) {
            time = mCurTime;
        }

        // Only a non-zero position refreshes mCurTime, which onResume and load() use to resume.
        if (time != 0) {
            mCurTime = time;
        }
        // Keep-screen-on is turned off whenever the position is saved.
        mVideoView.setKeepScreenOn(false);
        // Media opened from a file manager is never recorded. Both values are stored in ms, as
        // load() reads them back.
        if (!isFileManagerOpen && time >= 0 && lenth > 0) {

            // Records are keyed by urlWithHtml when one was passed and by mLocation otherwise, the
            // same rule load() uses to read them; paused at 120000 of 3600000 gives Media(key,
            // 120000, 3600000, ...).
            RecordDao mDao = new RecordDao(VideoPlayerActivity.this);
            if (TextUtils.isEmpty(urlWithHtml)) {// 如果没有传入页面url
                if (mDao.mediaItemExists(mLocation))
                    mDao.updataMedia(new Media(mLocation, time, lenth, 0, null, 0, mTitle.getText().toString()));
                else
                    mDao.insertLocateMedia(new Media(mLocation, time, lenth, 0, null, 0, mTitle.getText().toString()));
            } else {// 传入了html
                if (mDao.mediaItemExists(urlWithHtml)) {
                    mDao.updataMedia(new Media(urlWithHtml, time, lenth, 0, null, 0, mTitle.getText().toString()));
                } else {
                    // Only a new record keyed by the page url carries bFlv; updates and
                    // location-keyed records use the shorter Media constructor.
                    mDao.insertLocateMedia(new Media(urlWithHtml, time, lenth, 0, null, 0, mTitle.getText().toString(),bFlv));
                }
            }
        }
    }

    /**
     * Default values for an instance; load() replaces them from the intent. mCurTime and
     * mCurDurtion are in ms.
     */
    private String mLocation = "";
    private String itemTitle = "";
    private String urlWithHtml = "";
    private int mCurTime = 0;
    private int mCurDurtion = 0;

    /**
     * 加载播放
     */
    private void load() {
        // Matches an underscore followed by digits at the end of the title, which is turned into
        // an episode label below.
        patternTitle = Pattern.compile("\\_\\d+$");
        boolean fromStart = false;
        if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW)) {
            isFileManagerOpen = true;
            DlnaMrcpHandler.getInstance(this).performOpenServer(); // the TV list and the media server
            mLocation = getIntent().getDataString();
            if (!TextUtils.isEmpty(mLocation) && mLocation.startsWith("file://")) {
                mLocation = mLocation.replace("file://", "");
            }
            System.out.println("VideoPlayerActivity.load()>>>mlocatin = " + mLocation);
            try {
                mLocation = URLDecoder.decode(mLocation, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (getIntent().getExtras() != null) {
            isFileManagerOpen = false;
            // The extras branch reads the same keys that start() writes; a missing boolean reads
            // as false.
            mLocation = getIntent().getExtras().getString("itemLocation");
            itemTitle = getIntent().getExtras().getString("itemTitle");
            fromStart = getIntent().getExtras().getBoolean("fromStart");
            urlWithHtml = getIntent().getExtras().getString("urlWithHtml");//如果是在网页点击时，html为对应url的页面url,用于作为本地保存资源
            bFlv=getIntent().getExtras().getBoolean("bFlv");
        }
        System.out.println("VideoPlayerActivity.load() mLocation = " + mLocation);
        System.out.println("VideoPlayerActivity.load() urlWithHtml = " + urlWithHtml);
        // With no location the player shows a toast, finishes and returns before any view setup.
        if (TextUtils.isEmpty(mLocation)) {
            showToast("播放错误" + mLocation);
            finish();
            return;
        } else {
            if (mLocation.startsWith("http://")) {
                mMediaType = MediaType.MEDIA_OL;
                isOnline = true;
            } else {
                isOnline = false;
                mMediaType = MediaType.MEDIA;
                File locateFile = new File(mLocation);
                if (!locateFile.exists()) {
                    showToast("文件不存在");
                    finish();
                    return;
                }
            }
        }

        String title = "";
        // Without a passed title, the last path segment of the decoded location is used; a decode
        // error leaves temp empty, giving an empty title.
        if (TextUtils.isEmpty(itemTitle)) {
            // 标题
            String temp = "";
            try {
                temp = URLDecoder.decode(mLocation, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            }
            File tempFile = new File(temp);
            title = tempFile.getName();
        } else {
            // 标题
            title = itemTitle;
        }

        Matcher matcher = patternTitle.matcher(title);
        if (matcher.find()) {
            // For "Drama_05", the text before the last underscore is kept and "_05" becomes "05",
            // giving "Drama 第05集".
            title = title.substring(0, title.lastIndexOf("_")) + " 第" + matcher.group().replace("_", "") + "集";
        }
        System.out.println("VideoPlayerActivity.load() >>> title = " + title);
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        mTitle.setText(title);
        if (mLocation != null && mLocation.length() > 0) {

            RecordDao mdDao = new RecordDao(VideoPlayerActivity.this);
            // Looks the record up by the same key that addOrUpdateMedia writes.
            Media media=null;
            if(TextUtils.isEmpty(urlWithHtml))
        	    media= mdDao.getMedia(mLocation);
            else
        		media = mdDao.getMedia(urlWithHtml);
            if (media != null) {
                if (media.getmTime() >= 0) {
                    mVideoView.setVideoPath(mLocation);
                    // With fromStart the video plays from 0 and the saved position is ignored.
                    if (!fromStart) {

                        showToast(String.format("上次播放至%s", Utils.millisToString(media.getmTime())));
                        int seektime = 0;
                        // A record whose saved time equals its length was played to the end, so
                        // playback restarts at 0.
                        if (media.getmLength() == media.getmTime()) {
                            showToast("选择从头播放");
                            seektime = 0;
                        } else {
                            // mCurTime wins over the record; it is non-zero only after
                            // addOrUpdateMedia has run in this instance.
                            if (mCurTime != 0) {
                                seektime = mCurTime;
                                System.out.println("VideoPlayerActivity.load() mCurTime = " + mCurTime);
                            } else {
                                seektime = media.getmTime();
                                System.out.println("VideoPlayerActivity.load() media.getmTime() =" + media.getmTime());
                            }
                        }
                        mVideoView.seekTo(seektime);
                    }
                }

            } else {
                // With no record, playback starts at mCurTime, or at 0 on a fresh instance.
                mVideoView.setVideoPath(mLocation);
                int seektime = 0;
                if (mCurTime != 0) {
                    seektime = mCurTime;
                    System.out.println("VideoPlayerActivity.load() mCurTime = " + mCurTime);
                }
                mVideoView.seekTo(seektime);
            }
        }
    }

    private int ErrorExtra = -1004;

    /** 播放的媒体种类，如HTTP 本地 */
    private MediaType mMediaType = MediaType.MEDIA;

    enum MediaType {
        /** HTTP流媒体 */
        MEDIA_OL,
        /** 本地流媒体 */
        MEDIA,
    }

    private void showToast(String string) {
        Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run before setContentView because requestWindowFeature is rejected once content exists;
     * it sets full-screen and keep-screen-on flags and registers the receivers that onDestroy
     * removes.
     */
    private void initWindows() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        regListener();
    }

    private final static int SCREEN_FULL = 0;
    private final static int SCREEN_DEFAULT = 1;

    /**
     * 填充整个屏幕
     * 
     * @param flag
     */
    private void setVideoScale(int flag) {
        // SCREEN_FULL stretches the video to the cached screen size whatever its aspect ratio;
        // SCREEN_DEFAULT fits it inside the screen keeping its ratio.
        switch (flag) {
        case SCREEN_FULL:
            Log.d(TAG, "screenWidth: " + screenWidth + " screenHeight: " + screenHeight);
            // 这里是显示的视频大小，视频本身的大小
            mVideoView.setVideoScale(screenWidth, screenHeight);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            break;
        case SCREEN_DEFAULT:
            // Video sizes of 0, before the size is known, skip the fit and use the whole area.
            int videoWidth = mVideoView.getVideoWidth();
            int videoHeight = mVideoView.getVideoHeight();
            int mWidth = screenWidth;
            // The area loses 25 px of height; a 1920x1080 screen gives 1920x1055.
            int mHeight = screenHeight - 25;
            if (videoWidth > 0 && videoHeight > 0) {
                // Compares the two ratios by cross-multiplying, which avoids float division; for a
                // 640x480 video in 1920x1055, 675200 is less than 921600, so the width becomes
                // 1055*640/480 = 1406.
                if (videoWidth * mHeight > mWidth * videoHeight) {
                    mHeight = mWidth * videoHeight / videoWidth;
                } else if (videoWidth * mHeight < mWidth * videoHeight) {
                    mWidth = mHeight * videoWidth / videoHeight;
                }
            }
            mVideoView.setVideoScale(mWidth, mHeight);
            // Clearing and then adding the flag leaves full screen set.
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            break;
        default:
            break;
        }
    }

    /* 是否已准备好播放 */
    private boolean mPrepared;
    /**
     * True only when onPrepared got a positive duration.
     */
    private boolean mCanSeek;// 直播没有进度

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        // Touches before prepare return false, so nothing reacts to them.
        if (!mPrepared)
            return result;

        // 加锁操作
        if (mIsLocked) {
            result = true;
            // While locked every touch is consumed, and lifting a finger only toggles the lock
            // button, which is the way to unlock.
            switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                mLock.setVisibility(mLock.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                break;
            }
            }
            return result;
        }
        // 触摸在控制栏上时不处理
        if (ignoreViewController(event)) {
            // Returns false so the activity does not treat a touch on a visible overlay as a
            // gesture.
            return result;
        }
        DisplayMetrics screen = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(screen);

        // Uses the shorter screen side so volume sensitivity does not depend on orientation.
        if (mSurfaceYDisplayRange == 0)
            mSurfaceYDisplayRange = Math.min(screen.widthPixels, screen.heightPixels);

        // Both deltas are measured from the ACTION_DOWN point stored in mTouchX and mTouchY; on
        // the DOWN event itself they refer to the previous gesture and are not used.
        float y_changed = event.getRawY() - mTouchY;
        float x_changed = event.getRawX() - mTouchX;

        // coef is the gradient's move to determine a neutral zone
        float coef = Math.abs(y_changed / x_changed);
        // Pixels divided by xdpi give inches, and 2.54 turns them into centimetres; a division by
        // zero in coef gives Infinity or NaN rather than an exception.
        float xgesturesize = x_changed / screen.xdpi * 2.54f;

        switch (event.getAction()) {

        case MotionEvent.ACTION_DOWN:
            // Audio
            mTouchY = event.getRawY();
            mVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mTouchAction = TOUCH_NONE;
            // Seek
            mTouchX = event.getRawX();
            break;
        // More than twice as much vertical as horizontal movement changes volume on the right half
        // and brightness on the left; seeking is then evaluated every move but only previews until
        // ACTION_UP.
        case MotionEvent.ACTION_MOVE:
            // No volume/brightness action if coef < 2
            if (coef > 2) {
                // Volume (Up or Down - Right side)
                if (!mEnableBrightnessGesture || mTouchX > screen.widthPixels / 2) {
                    doVolumeTouch(y_changed);
                }
                // Brightness (Up or Down - Left side)
                if (mEnableBrightnessGesture && mTouchX < screen.widthPixels / 2) {
                    doBrightnessTouch(y_changed);
                }
                hideController();
            }
            // Seek (Right or Left move)
            doSeekTouch(coef, xgesturesize, false);
            break;

        // A touch that claimed no gesture counts as a tap and toggles the controller, which stays
        // up for TIME ms.
        case MotionEvent.ACTION_UP:
            // Show or hide the controller on a plain tap
            if (mTouchAction == TOUCH_NONE) {
                if (mShowing) {
                    hideController();
                } else {
                    showController(TIME);
                }
            }
            // Seek (Right or Left move)
            doSeekTouch(coef, xgesturesize, true);

            break;
        }
        // Reports the touch as handled only when some gesture claimed it.
        result = mTouchAction != TOUCH_NONE;
        return result;
    }

    private boolean ignoreViewController(MotionEvent event) {
        // Only while the controller shows are the header, option and progress areas checked;
        // otherwise every touch reaches the gesture code.
        boolean ret = true;
        if (mShowing) {
            Rect r = new Rect();
            // getGlobalVisibleRect gives screen coordinates, matching the raw event coordinates
            // used here.
            mOverlayHeader.getGlobalVisibleRect(r);
            if (r.contains((int) event.getRawX(), (int) event.getRawY())) {
                return ret;
            }
            mOverlayOption.getGlobalVisibleRect(r);
            if (r.contains((int) event.getRawX(), (int) event.getRawY())) {
                return ret;
            }
            mOverlayProgress.getGlobalVisibleRect(r);
            if (r.contains((int) event.getRawX(), (int) event.getRawY())) {
                return ret;
            }
        }
        return false;
    }

    /**
     * Seek the media
     * 
     * @param coef
     *            The coef
     * @param gesturesize
     *            in inches
     */
    private void doSeekTouch(float coef, float gesturesize, boolean seek) {
        // No seek action if coef > 0.5, gesturesize < 1cm or the media can't seek
        if (coef > 0.5 || Math.abs(gesturesize) < 1 || (!mCanSeek)) {
            return;
        }
        System.out.println("VideoPlayerActivity.doSeekTouch()");

        // Once volume or brightness owns the touch, horizontal movement no longer seeks during the
        // same gesture.
        if (mTouchAction != TOUCH_NONE && mTouchAction != TOUCH_SEEK)
            return;
        mTouchAction = TOUCH_SEEK;
        // The jump grows with the fourth power of the drag: 4 cm gives 600000*0.5^4 = 37500 ms, 2
        // cm gives 2343 ms and -4 cm gives -37500 ms, then it is clamped so time+jump stays within
        // 0 and length.
        int length = mVideoView.getDuration();
        int time = mVideoView.getCurrentPosition();

        // Size of the jump: 600000 ms for an 8cm gesture, growing with the
        // fourth power of the gesture size
        int jump = (int) (Math.signum(gesturesize) * (600000 * Math.pow((gesturesize / 8), 4)));

        // Adjust the jump
        if ((jump > 0) && ((time + jump) > length))
            jump = length - time;
        // A backward jump past the start is cut to land exactly at 0.
        if ((jump < 0) && ((time + jump) < 0))
            jump = -time;
        // Jump !
        if (seek && length > 0) {
            // The real seek happens only on ACTION_UP with a known duration; landing exactly on
            // the end closes the player.
            mVideoView.seekTo(time + jump);
            if (time + jump == length) {
                finish();
            }
        }
        // A jump of 0 leaves the previous arrow image in place.
        mInfoImg.setVisibility(View.VISIBLE);
        if (jump > 0) {
            mInfoImg.setImageResource(R.drawable.unlock_screen_forward);
        }
        if (jump < 0) {
            mInfoImg.setImageResource(R.drawable.unlock_screen_back);
        }
        if (length > 0)// 如果是直播,没有time
            showInfo(String.format("%s%s /%s", jump >= 0 ? "+" : "", Utils.millisToString(jump), Utils.millisToString(time + jump)), 200);

    }

    /**
     * 滑动调整音量
     * 
     * @param y_changed
     */
    private void doVolumeTouch(float y_changed) {
        // Skips when another gesture already owns the touch.
        if (mTouchAction != TOUCH_NONE && mTouchAction != TOUCH_VOLUME)
            return;
        // A full swipe of mSurfaceYDisplayRange covers the whole range; with range 1080 and max
        // 15, dragging up 216 px gives -(-0.2*15) = 3 steps, and smaller moves that truncate to 0
        // neither change volume nor claim the touch.
        int delta = -(int) ((y_changed / mSurfaceYDisplayRange) * mAudioMax);
        // Adds to the snapshot taken at ACTION_DOWN and clamps to 0 through mAudioMax.
        int vol = (int) Math.min(Math.max(mVol + delta, 0), mAudioMax);
        if (delta != 0) {
            mTouchAction = TOUCH_VOLUME;
            // Show the volume's level increase/decrease
            mInfoImg.setVisibility(View.VISIBLE);
            if (vol == 0) {
                mInfoImg.setImageResource(R.drawable.unlock_screen_mute);
                mVolume.setImageResource(R.drawable.selector_volume_mute);
            } else {
                mInfoImg.setImageResource(R.drawable.unlock_screen_vol);
                mVolume.setImageResource(R.drawable.selector_volume);
            }
            doVolumeSbChange(vol);
            // doVolumeSbChange already showed the info with 100 ms; this call replaces that fade
            // with 50 ms.
            showInfo(String.format("%s%s", Integer.toString(vol), "/" + mAudioMax), 50);
        }
    }

    /**
     * 改变音量Seekbar的位置 和 音量大小
     * 
     * @param progress
     *            当前进度位置
     */
    private void doVolumeSbChange(int progress) {
        // Clamps to 0 through mAudioMax before writing, so key and gesture input can both
        // overshoot safely.
        if (progress > mAudioMax) {
            progress = mAudioMax;
        } else if (progress < 0) {
            progress = 0;
        }
        // Flags 0 makes the system change the volume without showing its own volume UI.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        mVolumeSb.setProgress(progress);
        System.out.println("VideoPlayerActivity.doVolumeSbChange()>>>progress = " + progress);

        mInfoImg.setVisibility(View.VISIBLE);
        if (progress == 0) {
            mInfoImg.setImageResource(R.drawable.unlock_screen_mute);
            mVolume.setImageResource(R.drawable.selector_volume_mute);
        } else {
            mVolume.setImageResource(R.drawable.selector_volume);
            mInfoImg.setImageResource(R.drawable.unlock_screen_vol);
        }
        showInfo(String.format("%s%s", Integer.toString(progress), "/" + mAudioMax), 100);
    }

    private void initVolumeSbChange() {
        // The bar's range equals the stream maximum, so a bar position is a volume step.
        mVolumeSb.setMax(mAudioMax);
        mVolumeSb.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        bVolumeSbInit = true;
    }

    private boolean mEnableBrightnessGesture = true;
    private boolean mDisplayRemainingTime = false;
    private boolean mIsFirstBrightnessGesture = true;

    private void initBrightnessTouch() {
        float brightnesstemp = 0.01f;
        try {
            // Turns the 0 to 255 system setting into the 0 to 1 window scale, so 128 gives about
            // 0.502; if the setting is missing, 0.01 is used.
            brightnesstemp = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Initialize the layoutParams screen brightness
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Seeding the window value matters because its default is the "no override" value of -1,
        // and adding deltas to that would give nonsense.
        lp.screenBrightness = brightnesstemp;
        getWindow().setAttributes(lp);
        mIsFirstBrightnessGesture = false;
    }

    /**
     * Change the brightness of the Activity, limit between 1% and 100%
     * 
     * @param y_changed
     */
    private void doBrightnessTouch(float y_changed) {
        // Skips when volume or seek already owns the touch; the window brightness is seeded on the
        // first brightness drag of this instance.
        if (mTouchAction != TOUCH_NONE && mTouchAction != TOUCH_BRIGHTNESS)
            return;
        if (mIsFirstBrightnessGesture)
            initBrightnessTouch();
        mTouchAction = TOUCH_BRIGHTNESS;

        // Set delta : 0.07f is the sensitivity value
        float delta = -y_changed / mSurfaceYDisplayRange * 0.07f;
        // Delta uses the whole distance since ACTION_DOWN: on a 1080 px range, dragging up 540 px
        // gives 540/1080*0.07 = 0.035, added to the window value at each move event.
        if (delta != 0) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Kept between 0.01 and 1, so the screen never goes fully dark.
            lp.screenBrightness = Math.min(Math.max(lp.screenBrightness + delta, 0.01f), 1);
            // Show the brightness level
            mInfoImg.setVisibility(View.VISIBLE);
            // Above 1/15, about 0.067, the normal icon shows; at or below it the minimum icon
            // does.
            if (lp.screenBrightness * 15 > 1) {
                mInfoImg.setImageResource(R.drawable.unlock_screen_bright);
            } else {
                mInfoImg.setImageResource(R.drawable.unlock_screen_bright_minimum);
            }
            getWindow().setAttributes(lp);
            // Shown on a 0 to 15 scale, so 0.5 displays as 8.
            showInfo(Math.round(lp.screenBrightness * 15) + "", 100);
        }
    }

    private void showInfo(String text, int duration) {
        // Removing the pending fade first keeps the box up for duration ms after the latest
        // update.
        mInfo.setVisibility(View.VISIBLE);
        mInfoText.setText(text);
        mHandler.removeMessages(FADE_OUT_INFO);
        mHandler.sendEmptyMessageDelayed(FADE_OUT_INFO, duration);
    }

    private void hideInfo(int delay) {
        // Unlike showInfo, this leaves earlier fade messages queued.
        mHandler.sendEmptyMessageDelayed(FADE_OUT_INFO, delay);
    }

    private void hideInfo() {
        hideInfo(0);
    }

    private void fadeOutInfo() {
        // The fade animation plays only when the box was visible, and the box is hidden either
        // way.
        if (mInfo.getVisibility() == View.VISIBLE)
            mInfo.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        mInfo.setVisibility(View.INVISIBLE);
    }

    /**
     * FADE_OUT messages are posted by showController; they hide the controller again.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int pos;
            switch (msg.what) {
            // Refreshes the seekbar, clock, buffer bar and time while the controller shows, then
            // posts itself again after 1000 ms; onResume starts this loop and onPause removes it.
            case PROGRESS_CHANGED: {
                pos = mVideoView.getCurrentPosition();
                if (mShowing) {
                    mSeekbar.setProgress(pos);
                    mSysTime.setText(DateFormat.getTimeFormat(VideoPlayerActivity.this).format(new Date(System.currentTimeMillis())));
                    if (isOnline) {
                        int percent = mVideoView.getBufferPercentage();
                        // The buffer percentage is scaled to the seekbar range; 40 percent of
                        // 3600000 gives a secondary progress of 1440000.
                        int secondaryProgress = percent * mSeekbar.getMax() / 100;
                        mSeekbar.setSecondaryProgress(secondaryProgress);
                    } else {
                        mSeekbar.setSecondaryProgress(0);
                    }

                    mTime.setText(Utils.millisToString(pos));
                }

                // The next refresh is queued even while the controller is hidden, so the loop
                // keeps running until onPause removes it.
                sendEmptyMessageDelayed(PROGRESS_CHANGED, 1000);
                break;
            }
            case SHOW_CONTROLER:
            	showController(TIME);
				break;
            case HIDE_CONTROLER:
            // Both hide codes share this case, so either hides the controller.
            case FADE_OUT:
                hideController();
                Log.d(TAG, "The handler thread id = " + Thread.currentThread().getId() + "\n");
                break;
            // PAUSE and PLAY also set the play button background, keeping it in step with the
            // player.
            case PAUSE:
                if (mVideoView != null) {
                    mVideoView.pause();
                    mPlayPause.setBackgroundResource(R.drawable.ic_play_circle);
                }
                break;
            case PLAY:
                if (mVideoView != null) {
                    mVideoView.start();
                    mPlayPause.setBackgroundResource(R.drawable.ic_pause_circle);
                }
                break;
            case FADE_OUT_INFO:
                fadeOutInfo();
                break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.v(TAG, " onConfigurationChanged()");
        // Refreshes the cached screen size after a rotation before the superclass handles the
        // change.
        getScreenSize();
        super.onConfigurationChanged(newConfig);
    }

    private void getScreenSize() {
        // Display.getWidth and getHeight report the current orientation, so the values swap on
        // rotation.
        Display display = getWindowManager().getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
    }

    /**
     * 800 ms debounce; each of the previous and next listeners keeps its own last-click time.
     */
    private static long CLICK_INTERVAL = 800;
    private long lastTimemPreviousListener;
    private long lastTimemNextListener;

    // 播放上一个
    private View.OnClickListener mPreviousListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            long time = System.currentTimeMillis();
            // Taps closer together than CLICK_INTERVAL are ignored.
            if (time - lastTimemPreviousListener < CLICK_INTERVAL)
                return;
            lastTimemPreviousListener = time;
            isOnline = false;
            int count = playList.size();
            // Stepping back past the first item resets position to 0 and restarts that item, so
            // position 0 becomes -1 and then 0 again.
            if (--position >= 0 && position < count) {
                mVideoView.setVideoPath(playList.get(position));
            } else {
                position = 0;
                if (position >= 0 && position < count) {
                    mVideoView.setVideoPath(playList.get(position));
                }
            }
        }
    };

    // 播放下一个
    private View.OnClickListener mNextListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            long time = System.currentTimeMillis();
            // Taps closer together than CLICK_INTERVAL are ignored.
            if (time - lastTimemNextListener < CLICK_INTERVAL)
                return;
            lastTimemNextListener = time;
            if (playList != null) {
                int count = playList.size();
                isOnline = false;
                // Past the last item position steps back and replays it, so with 3 items position
                // 2 becomes 3 and then 2 again.
                if (++position < count && position >= 0) {
                    String playUri = playList.get(position);
                    mVideoView.setVideoPath(playUri);
                } else {
                    if (position > 0) {
                        position--;
                    }
                    if (position >= 0 && position < count) {
                        String playUri = playList.get(position);
                        mVideoView.setVideoPath(playUri);
                    }
                }
            }
        }
    };

    class ExitListenerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes the activity passed in as the receiver's context.
            Activity a = (Activity) context;
            a.finish();
        }

    }

    private void errorsInformationDialog() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v(TAG, " onActivityResult()");
        // Only request code 0 with RESULT_OK is handled here; every other result goes to the
        // superclass.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            int result = data.getIntExtra("CHOOSE", -1);
            Log.d("RESULT", result + "");
            // CHOOSE gives a playlist index; -1 means a url was chosen and is read from
            // CHOOSE_URL.
            if (result != -1) {
                isOnline = false;
                // isChangedVideo makes the next onResume skip the resume seek and the PLAY message
                // for the newly chosen video.
                isChangedVideo = true;
                mVideoView.setVideoPath(playList.get(result));
                position = result;
            } else {// 在线播放。
                String url = data.getStringExtra("CHOOSE_URL");
                if (url != null) {
                    mVideoView.setVideoPath(url);
                    isOnline = true;
                    isChangedVideo = true;
                }
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        Log.v(TAG, " onPause()");
        // Saves the position first, while the view still reports it.
        addOrUpdateMedia();
        flag = false;
        // Stops the progress loop and the pending hide so nothing updates the UI while paused.
        mHandler.removeMessages(PROGRESS_CHANGED);
        mHandler.removeMessages(HIDE_CONTROLER);
        // shakeHandler is created in onResume, which always runs before onPause.
        shakeHandler.stop();
        mHandler.sendEmptyMessage(PAUSE);
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.v(TAG, "onResume()");
        // Each return to the player allows a new push.
        mPushed = false;
        flag = true;
        // Starts the once-a-second progress loop that onPause stops.
        mHandler.sendEmptyMessage(PROGRESS_CHANGED);
        // A new ShakeDetector is created on every resume.
        initShakeHandler();

        getScreenSize();
        // Normally resumes at mCurTime and plays; right after a new video was chosen in
        // onActivityResult this is skipped once.
        if (!isChangedVideo) {
            if (mCurTime != 0)
                mVideoView.seekTo(mCurTime);
            mHandler.sendEmptyMessage(PLAY);
        } else {
            isChangedVideo = false;
        }
        // Landscape is forced, but the metrics below may still report the old orientation on this
        // call.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // 屏幕宽度（像素）
        int height = metric.heightPixels; // 屏幕高度（像素）
        // The larger dimension is always used as the width; 1080x1920 metrics give a 1920x1080
        // view.
        if (width > height) {
            Log.d("REQUEST", "NEW AD !width=" + width + "height=" + height);

            ViewGroup.LayoutParams lp = mVideoView.getLayoutParams();
            lp.width = width;
            lp.height = height;
            mVideoView.setLayoutParams(lp);

        } else {
            Log.d("REQUEST", "NEW AD !width=" + height + "height=" + width);
            // 注意AD 的宽是对的 竖屏宽是横屏的高。
            ViewGroup.LayoutParams lp = mVideoView.getLayoutParams();
            lp.width = height;
            lp.height = width;
            mVideoView.setLayoutParams(lp);
        }

        super.onResume();

    }

    private void initShakeHandler() {
        // The listener pushes only when there is a location and the push button is enabled,
        // matching what a tap can do.
        shakeHandler = new ShakeDetector(VideoPlayerActivity.this);
        shakeHandler.registerOnShakeListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake() {
                if (!TextUtils.isEmpty(mLocation) && mPushBtn.isEnabled()) {
                    pushVideo();
                }
            }
        });
        // start() returning false only logs; playback continues without shake support.
        boolean b = shakeHandler.start();
        if (!b) {
            LetvLog.d("Sensor init failed!");
        }
    }

    @Override
    protected void onDestroy() {
        Log.v(TAG, " onDestroy()");

        // Removes the receivers registered in initWindows.
        unregisterListener();

        if (mVideoView.isPlaying())
            mVideoView.stopPlayback();
        // playList is static, so clearing it also empties it for any later instance.
        if (playList != null)
            playList.clear();
        super.onDestroy();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.v(TAG, " onRestart()");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.v(TAG, "onSaveInstanceState()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.v(TAG, "onStart())");
    }

    @Override
    protected void onStop() {
        // Pauses again on stop through the same handler message used in onPause.
        mHandler.sendEmptyMessage(PAUSE);
        super.onStop();
        Log.v(TAG, "onStop()");
    }

    private void setButonEnable() {
        // The skip buttons show only for seekable media.
        mBackward.setVisibility(mCanSeek ? View.VISIBLE : View.INVISIBLE);
        mForward.setVisibility(mCanSeek ? View.VISIBLE : View.INVISIBLE);
        mPlayPause.setBackgroundResource(R.drawable.ic_pause_circle);
        mPushBtn.setEnabled(true);

        mLogo.setVisibility(View.INVISIBLE);
        mLogoText.setVisibility(View.INVISIBLE);
        // Stops the animations started by startLoadingIcon, which must have run for these fields
        // to be set.
        animtionDrawable.stop();
        animtionDrawableText.stop();
    }

}
