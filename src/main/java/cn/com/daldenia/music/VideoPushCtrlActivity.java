/*
 * Drives a remote-control screen for a video or audio item already playing on another device,
 * mirroring its position, duration, play state and volume. When the engine is the UPNP instance,
 * two background loops poll the renderer through DlnaMrcp; one of them stores each position report
 * in shared fields and posts UPDATE_TIME_DATA to the main-thread mHandler, which redraws the time
 * labels, seek bar and play button. In the other engine mode, user actions become PushHandler
 * messages that a dedicated HandlerThread turns into network sends, and state strings come in
 * through setAccountPushState. onCreate must run initData, initIntent, initView, initThread and
 * initListener in that order, because each step uses fields set by the steps before it.
 */
package cn.com.daldenia.music;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.daldenia.util.HostInfo;
import cn.com.daldenia.util.PromptManager;

import com.letv.DlnaMrcp.DlnaMrcp;
import com.letv.DlnaMrcp.DlnaMrcpHandler;
import com.letv.player.musicplayer.MusicPlayerActivity;
import com.letv.player.musicplayer.ServiceManager;
import com.letv.player.musicplayer.entity.MusicData;
import com.letv.smartControl.R;
import com.letv.smartControl.dataSend.ThreeScreenSendUtils;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.Engine.EngineType;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.tools.LetvUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPushCtrlActivity extends Activity {
    /**
     * Command keys that PushHandler passes to ThreeScreenSendUtils.sendNetVideoData; each
     * PushHandler message code is paired with one of them.
     */
    private static final String ACCOUNT_URL_PUSH_STOP = "netty_url_push_stop";
    private static final String ACCOUNT_URL_PUSH_REPLAY = "netty_url_push_replay";

    private static final String ACCOUNT_URL_PUSH_SEEK = "netty_url_push_seek";
    private static final String ACCOUNT_URL_PUSH_SEEK30S = "netty_url_push_30s_seek";// 后退或前进30s
    private static final String ACCOUNT_URL_PUSH_PAUSE_OR_PLAY = "netty_url_push_pause_or_play";// 暂停或开始

    private static final String ACCOUNT_URL_PUSH_GET_POSITION = "netty_url_push_get_position";
    private static final String ACCOUNT_URL_PUSH_GET_DMR_STATE = "netty_url_push_get_dmr_state";
    private static final String ACCOUNT_URL_PUSH_SET_VOLUME = "netty_url_push_set_volume";
    private static final String ACCOUNT_URL_PUSH_SET_MUTE = "netty_url_push_set_mute";

    /**
     * What codes for mHandler. They share one switch with UPDATE_TIME_DATA (0), so every value
     * must stay distinct from 0 and from each other. Besides UPDATE_TIME_DATA, only GET_DMR_STATE
     * and STOP do any work.
     */
    private static final int ACCOUNT_VIDEO_SEEK = 1;
    private static final int ACCOUNT_VIDEO_PAUSE_OR_PLAY = 2;
    private static final int ACCOUNT_VIDEO_GET_DMR_STATE = 3;
    private static final int ACCOUNT_VIDEO_STOP = 4;
    private static final int ACCOUNT_VIDEO_SET_VOLUME = 5;

    private static final int UPDATE_TIME_DATA = 0;
    /**
     * Used as the zero time on the labels and bar, and UPDATE_TIME_DATA treats an end time equal
     * to it as "no duration known yet".
     */
    private static final String strTimeZero = "00:00:00";

    /**
     * These statics are written by the static setAccountPushState and by the polling thread, and
     * read by mHandler on the main thread. Because they outlive any single screen, initData resets
     * the volume and mute values on each creation.
     */
    private static int mDmrVolume = 0;
    private static int mDmrMute = 0;
    private int mVolumeProgress = 0;
    private Boolean setVolumeFlag = false;
    /**
     * Times as "HH:MM:SS" strings. In UPNP mode they hold whatever the renderer reports in
     * dmr_position and dmr_totaltime.
     */
    private static String starttime = null;
    private static String endtime = null;
    private static String accountPlayState = null;
    /**
     * These list-playback statics are set by startAudioPlayListActivity before any instance exists
     * and are read later by pushNextAudio.
     */
    private static List<MusicData> MusicList;
    private boolean isLiveTv = false;
    private com.letv.player.videoplayer2.widget.VerticalSeekBar VideoSeekBarVolume;

    private ImageButton muteBtn;
    private ImageButton back;
    private static ServiceManager mServiceManager;
    private static int listPostion = 0;
    private static DlnaMrcpHandler mDlnaMrcpHandler;
    private TextView playName;
    private TextView startTime;
    private TextView endTime;
    private String titleName;
    private ImageButton imageBtnLast;
    private ImageButton imageBtnPlay;
    private ImageButton imageBtnNext;
    private SeekBar mVideoSeekBar;
    /**
     * True while the user drags the progress bar. The position poller skips its fetch meanwhile,
     * so a report cannot move the thumb under the finger.
     */
    private boolean userTouchIng = false;
    private int mProgress = 0;
    private Handler handler;
    private PushHandler mPushHandler;
    private HandlerThread mPushThread;
    private String uuid = null;
    /**
     * Renderer state code from dmr_state, -1 until the first report. The code treats 2 as playing
     * and 3 as stopped, and shows the reported time for both 2 and 4.
     */
    private int renderState = -1;
    private View pushVolumeLayout;
    private int volume = 0;
    /**
     * Read by both polling loops and cleared from the main thread or from the poller itself; both
     * loops end once it is false.
     */
    private Boolean isRunning = true;
    private int total = 0;
    private int current = 0;
    private boolean isPlaying = false;
    private boolean isMute = false;
    private String type = null;
    /**
     * After a seek, seekmark makes the poller skip changed reports, counting them in timerCount.
     * Starting from 0: the first change raises it to 1, the second to 2, and the third sees 2 > 1,
     * clears the mark and resets to 0, then still skips. So three changed reports are dropped
     * before the bar follows the renderer again.
     */
    private boolean seekmark = false;
    private int timerCount = 0;
    /**
     * Counts UPDATE_TIME_DATA passes while the state is 2 or 4. Passes 1 and 2 show 00:00:00, and
     * from pass 3 the real time is shown and dlnaLinked turns true. A state of 3 resets the count
     * to 0.
     */
    private int Count = 0;
    private Boolean bookMark = false;
    private long seektime = 0;
    private int seek30s_flag = 0; // 0是前进， 1是后退
    /**
     * Gates the play/pause button. It is set at start for live TV, or by the third timed update
     * otherwise.
     */
    private boolean dlnaLinked = false; // dlna 支持的场合，为true;
    private static final String TAG = "VideoPushCtrlActivity";

    /**
     * Created during instance construction on the main thread, so it runs on the main looper and
     * may touch views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case UPDATE_TIME_DATA:
                // While playing (state 2) the button shows the pause icon; in any other state it
                // shows play.
                if (renderState == 2) {
                    imageBtnPlay.setBackgroundResource(R.drawable.ic_pause_circle);
                } else {
                    imageBtnPlay.setBackgroundResource(R.drawable.ic_play_circle);
                }
                // Labels and bar are updated only when both times are present, the start is not
                // "NOT_IMPLEMENTED", and the end is not zero. Meeting this condition also re-shows
                // labels that initView hid for live TV.
                if (starttime != null && !starttime.equals("NOT_IMPLEMENTED") && endtime != null  && !endtime.equals(strTimeZero)) {
                    showTimeLabel();

                        // For the first two passes in state 2 or 4 the labels and bar stay at
                        // zero, and only then does the reported position show. With Count at 0 or
                        // 1 the else branch runs and increments it.
                        if (renderState == 2 || renderState == 4) {
                            if (Count > 1) {
                            	dlnaLinked = true;
                                startTime.setText(starttime);
                                setSeekProgress(starttime, endtime);
                            } else {
                                startTime.setText(strTimeZero);
                                setSeekProgress(strTimeZero, endtime);
                                Count++;
                            }
                        }
                        endTime.setText(endtime);

                        if (renderState == 2) {
                            isPlaying = true;
                        } else {
                            // A stop (state 3) snaps the bar back to zero and restarts the Count
                            // warm-up. Other non-playing states keep the reported position.
                            if (renderState == 3) {
                                startTime.setText(strTimeZero);
                                setSeekProgress(strTimeZero, endtime);
                                Count = 0;
                                isPlaying = false;
                            } else {
                                setSeekProgress(starttime, endtime);
                                isPlaying = false;
                            }
                        }
                        // The volume slider follows the renderer's reported volume on every timed
                        // update.
                        VideoSeekBarVolume.setProgress(mDmrVolume);
                }

                break;
            case ACCOUNT_VIDEO_SEEK:
                break;
            case ACCOUNT_VIDEO_PAUSE_OR_PLAY:

                break;
            case ACCOUNT_VIDEO_GET_DMR_STATE:
                // The reported volume is applied only once, the first time it is positive. After
                // setVolumeFlag is set, later GET_DMR_STATE messages leave the slider alone.
                if (mDmrVolume > 0 && !setVolumeFlag) {
                    VideoSeekBarVolume.setProgress(mDmrVolume);
                    setVolumeFlag = true;
                }

                // Here play state comes from the string parsed by setAccountPushState ("PLAYING",
                // "STOPPED"), not from renderState.
                if (accountPlayState != null && accountPlayState.equals("PLAYING")) {
                    imageBtnPlay.setBackgroundResource(R.drawable.ic_pause_circle);
                } else {
                    imageBtnPlay.setBackgroundResource(R.drawable.ic_play_circle);
                }
                if (starttime != null) {
                    startTime.setText(starttime);
                    setSeekProgress(starttime, endtime);
                }
                // A STOPPED report leaves the duration label unchanged.
                if (endtime != null && (accountPlayState == null || !accountPlayState.equals("STOPPED"))) {
                    endTime.setText(endtime);
                }

                break;
            case ACCOUNT_VIDEO_STOP:
                finish();
                break;
            case ACCOUNT_VIDEO_SET_VOLUME:

                break;
            }
        };
    };

    /**
     * Parses a report of the form
     * "get_dmr_state&current_time=...&total_time=...&state=...&volume=...&mute=...", with times in
     * milliseconds. For example, current_time=125000 gives "00:02:05". Any other prefix is
     * ignored. A non-numeric time, volume or mute value throws NumberFormatException to the
     * caller.
     */
    public static void setAccountPushState(String str) {
        LetvLog.d("push_video", "setAccountPushState  " + str);

        // Only get_dmr_state reports are parsed. The leading "get_dmr_state" element matches none
        // of the keys below and so is skipped.
        if (str.startsWith("get_dmr_state")) {
            String endStr = str;
            String[] endArray = endStr.split("&");
            for (int i = 0; i < endArray.length; i++) {
                LetvLog.i("account", "str=" + endArray[i]);
                if (endArray[i].startsWith("current_time")) {
                    // A bare key with no "=" is too short and is skipped. "current_time=" with an
                    // empty value passes this check and throws NumberFormatException on parsing.
                    if (endArray[i].length() >= "current_time=".length()) {
                        int tmpStart = Integer.parseInt(endArray[i].substring("current_time=".length()));
                        // Integer division drops the milliseconds, so 125999 also becomes 125
                        // seconds, or 00:02:05.
                        starttime = toTimeFormat(tmpStart / 1000);
                    }
                    continue;
                }

                if (endArray[i].startsWith("total_time")) {
                    if (endArray[i].length() >= "total_time=".length()) {
                        int tmpTotal = Integer.parseInt(endArray[i].substring("total_time=".length()));
                        endtime = toTimeFormat(tmpTotal / 1000);
                    }
                    continue;
                }

                if (endArray[i].startsWith("state")) {
                    if (endArray[i].length() >= "state=".length()) {
                        accountPlayState = endArray[i].substring("state=".length());
                    }
                    continue;
                }

                if (endArray[i].startsWith("volume")) {
                    if (endArray[i].length() >= "volume=".length()) {
                        mDmrVolume = Integer.parseInt(endArray[i].substring("volume=".length()));
                    }
                    continue;
                }

                if (endArray[i].startsWith("mute")) {
                    if (endArray[i].length() >= "mute=".length()) {
                        mDmrMute = Integer.parseInt(endArray[i].substring("mute=".length()));
                    }
                    continue;
                }

            }
        }
    }

    /**
     * Index 0 holds the last renderState the poller saw, and index 1 how many polls in a row have
     * repeated it. The poller uses these to detect a lasting stop.
     */
    private int[] lastPlayStatus = new int[2];

    /**
     * Converts both times to seconds, stores them in current and total, and sets the bar to a
     * 0-100 percentage. For 00:02:05 of 00:10:00, current is 125 and total is 600, so the progress
     * is 12500 / 600 = 20.
     */
    private void setSeekProgress(String start, String end) {
        // Equal start and end strings are taken as the end of the item, so pushNext closes the
        // screen. The bar update below still runs, giving 100.
        if (start.equals(end)) {
            pushNext();
        }
        String[] s = start.split(":");
        String[] e = end.split(":");
        LetvLog.d("push_video", "start " + start + " end " + end);
        try {
            // Strings without exactly three colon-separated parts, such as "NOT_IMPLEMENTED",
            // leave current, total and the bar unchanged.
            if (s.length == 3 && e.length == 3) {
                current = Integer.parseInt(s[0]) * 3600 + Integer.parseInt(s[1]) * 60 + Integer.parseInt(s[2]);
                total = Integer.parseInt(e[0]) * 3600 + Integer.parseInt(e[1]) * 60 + Integer.parseInt(e[2]);
                // A total of zero skips the division, so an unknown duration leaves the bar where
                // it was.
                if (total > 0) {
                    int progress = (current * 100) / total;
                    if (Engine.getInstance().checkEgType(EngineType.UPNP_Instance)) {
                        // In UPNP mode the bar is held at 0 until the renderer has reported a
                        // state.
                        if (renderState == -1) {
                            mVideoSeekBar.setProgress(0);
                        } else {
                            mVideoSeekBar.setProgress(progress);
                        }
                        mVideoSeekBar.invalidate();
                    } else {
                        mVideoSeekBar.setProgress(progress);
                        mVideoSeekBar.invalidate();
                    }
                }
            }
        } catch (NumberFormatException ex) {
            LetvLog.d("push_video", ex.getMessage());
        }
    }

    public void setTimerCount(int TimerCount) {
        timerCount = TimerCount;
    }

    @Override
    public void onAttachedToWindow() {
        // The window type is set before the superclass call so that it is already in place when
        // the window attaches.
        this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        super.onAttachedToWindow();
    }

    /**
     * HOME and BACK close the screen. Volume keys and D-pad up/down move the slider one step from
     * the last reported volume, for example 40 to 41, and queue a volume_up or volume_down send on
     * the push thread. Any other key returns false so the system handles it.
     */
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        boolean res = true;
        int volume = mDmrVolume;
        switch (keyCode) {
        case KeyEvent.KEYCODE_HOME:
            finish();
            break;
        case KeyEvent.KEYCODE_BACK:
            finish();
            break;
        case KeyEvent.KEYCODE_VOLUME_UP:
        case KeyEvent.KEYCODE_DPAD_UP:
            volume = volume + 1;
            // setVol moves the slider through code, so the slider listener sees fromUser false and
            // makes no DlnaMrcp volume call. The change reaches the device only through the
            // PushHandler message.
            setVol(volume);
            mPushHandler.sendEmptyMessage(PushHandler.PUSH_VOL_ADD);
            break;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        case KeyEvent.KEYCODE_DPAD_DOWN:
            volume = volume - 1;
            setVol(volume);
            mPushHandler.sendEmptyMessage(PushHandler.PUSH_VOL_DPR);
            break;
        default:
            res = false;
            break;
        }
        return res;
    };

    /**
     * Resets per-screen state and the shared volume and mute. It then starts the HandlerThread
     * whose looper backs mPushHandler, so network sends run off the main thread.
     */
    private void initData() {
        mProgress = 0;
        mVolumeProgress = 0;
        mDmrVolume = 0;
        mDmrMute = 0;
        seek30s_flag = 0;
        setVolumeFlag = false;
        handler = new Handler();
        mPushThread = new HandlerThread(VideoPushCtrlActivity.class.getSimpleName() + "$" + "PushHandler");
        mPushThread.start();
        // HandlerThread.getLooper waits until the thread's looper exists, so mPushHandler is ready
        // as soon as this returns.
        mPushHandler = new PushHandler(mPushThread.getLooper());

        isRunning = true;
        isMute = false;
        bookMark = false;
        total = 0;
        timerCount = 0;
        Count = 0;
        current = 0;
    }

    /**
     * type must be "video" or "audio". The shared steps after the branches use views that only
     * these two branches look up.
     */
    private void initView() {
        if (type.equals("video")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.media_playctrl);
            VideoSeekBarVolume = (com.letv.player.videoplayer2.widget.VerticalSeekBar) findViewById(R.id.video_volume_seekBar);
            ImageView mPushBtn = (ImageView) findViewById(R.id.push_btn);
            mPushBtn.setEnabled(false);
            mVideoSeekBar = (SeekBar) findViewById(R.id.play_seekBar);
            // Seeking is allowed or refused by the static canSeek value in effect when the screen
            // is built.
            mVideoSeekBar.setEnabled(canSeek);
            playName = (TextView) findViewById(R.id.play_name);
            startTime = (TextView) findViewById(R.id.play_start_time);
            endTime = (TextView) findViewById(R.id.play_end_time);
            imageBtnLast = (ImageButton) findViewById(R.id.play_lasted);
            imageBtnPlay = (ImageButton) findViewById(R.id.play_pause);
            imageBtnNext = (ImageButton) findViewById(R.id.play_next);
            pushVolumeLayout = findViewById(R.id.push_volume);
            pushVolumeLayout.setVisibility(View.INVISIBLE);
            muteBtn = (ImageButton) findViewById(R.id.mute);
            back = (ImageButton) findViewById(R.id.play_back);
            // Live TV starts with the time labels and divider hidden. UPDATE_TIME_DATA shows them
            // again once it receives usable times.
            if (isLiveTv) {
                hiddenTimeLabel();
            }
            imageBtnLast.setVisibility(View.GONE);
            imageBtnNext.setVisibility(View.GONE);

        } else if (type.equals("audio")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.media_music);
            VideoSeekBarVolume = (com.letv.player.videoplayer2.widget.VerticalSeekBar) findViewById(R.id.music_volume);
            mVideoSeekBar = (SeekBar) findViewById(R.id.music_seekBar);
            playName = (TextView) findViewById(R.id.music_name);
            startTime = (TextView) findViewById(R.id.music_start_time);
            endTime = (TextView) findViewById(R.id.music_end_time);
            imageBtnLast = (ImageButton) findViewById(R.id.music_lasted);
            imageBtnPlay = (ImageButton) findViewById(R.id.music_play);
            imageBtnNext = (ImageButton) findViewById(R.id.music_next);
            pushVolumeLayout = findViewById(R.id.layout_volume);
            pushVolumeLayout.setVisibility(View.INVISIBLE);
            muteBtn = (ImageButton) findViewById(R.id.music_mute);
            back = (ImageButton) findViewById(R.id.play_back);
            ImageView mPushBtn = (ImageView) findViewById(R.id.music_push);
            mPushBtn.setVisibility(View.GONE);

            // In audio mode previous and next stay visible but show grey icons.
            imageBtnLast.setBackgroundResource(R.drawable.media_before_gray);
            imageBtnNext.setBackgroundResource(R.drawable.media_next_gray);
        }

        startTime.setText(strTimeZero);
        mVideoSeekBar.setProgress(0);
        mVideoSeekBar.invalidate();

        // The name from LetvUtils.setTitleName is preferred, and the raw name is used when that
        // result is empty.
        if (titleName != null) {
            String value = LetvUtils.setTitleName(titleName);
            if (!TextUtils.isEmpty(value)) {
                playName.setText(value);
            } else {
                playName.setText(titleName);
            }
        }
    }

    /**
     * The text_divider view may be absent from the active layout, so it is null-checked.
     */
    private void hiddenTimeLabel() {
        if (startTime != null)
            startTime.setVisibility(View.INVISIBLE);
        if (endTime != null)
            endTime.setVisibility(View.INVISIBLE);

        View view = findViewById(R.id.text_divider);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    private void showTimeLabel() {
        if (startTime != null)
            startTime.setVisibility(View.VISIBLE);
        if (endTime != null)
            endTime.setVisibility(View.VISIBLE);

        View view = findViewById(R.id.text_divider);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both static starters always put extras, which this method relies on. A missing or empty
     * "volume" becomes 0, and a non-numeric one throws NumberFormatException.
     */
    private void initIntent() {
        Intent intent = this.getIntent();
        Bundle b = intent.getExtras();
        type = b.getString("type");
        isLiveTv = b.getBoolean("liveTv");

        uuid = b.getString("uuid");
        titleName = b.getString("name");
        String v = b.getString("volume");
        if (TextUtils.isEmpty(v)) {
            v = "0";
        }
        volume = Integer.parseInt(v);
        seektime = b.getLong("seektime");
        // Any positive seek time sets bookMark.
        if (seektime > 0) {
            bookMark = true;
        }
        // Live TV enables the play/pause button at once, without waiting for the Count warm-up in
        // UPDATE_TIME_DATA.
        if (isLiveTv) {
            dlnaLinked = true;
        }
    }

    private void initThread() {

        // Polling runs only for the UPNP engine. In the other mode the screen is updated from
        // setAccountPushState data instead.
        if (Engine.getInstance().checkEgType(EngineType.UPNP_Instance)) {
            new Thread(new Runnable() {
                public void run() {
                    while (isRunning) {
                        // Asks for transport info once a second; its result is not read here.
                        DlnaMrcp.nativedlnaMrcpgetTransportInfo(uuid);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();

            new Thread(new Runnable() {

                @Override
                public void run() {
                    // lastTimeString holds the last raw JSON, so identical reports do not trigger
                    // a redraw. isLoadingEnd turns true at the first playing report, so stop
                    // detection waits until playback has actually begun.
                    String lastTimeString = "";
                    boolean isLoadingEnd = false;
                    while (isRunning) {
                        try {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (userTouchIng) {
                                continue;
                            }

                            String info = DlnaMrcp.nativedlnaMrcpgetPositionInfo(uuid);
                            if (!TextUtils.isEmpty(info)) {
                                // The five dmr_ keys read below must all be present. A missing key
                                // throws JSONException, which is caught at the end of this pass,
                                // and the loop goes on.
                                JSONObject jo = new JSONObject(info);
                                starttime = jo.getString("dmr_position");
                                endtime = jo.getString("dmr_totaltime");
                                renderState = jo.getInt("dmr_state");
                                mDmrVolume = jo.getInt("dmr_M_volume");

                                if (!isLoadingEnd) {
                                    if (renderState == 2) {
                                        isLoadingEnd = true;
                                    }
                                }

                                if (isLoadingEnd) {
                                    // state:停止状态为3，播放状态为2
                                    if (lastPlayStatus[0] == renderState) {
                                        lastPlayStatus[1]++;
                                        if (lastPlayStatus[0] == 3 && lastPlayStatus[1] > 7) {
                                            isRunning = false;
                                            mHandler.removeMessages(UPDATE_TIME_DATA);
                                            mHandler.sendEmptyMessage(ACCOUNT_VIDEO_STOP);
                                        }
                                    } else {
                                        lastPlayStatus[0] = renderState;
                                        lastPlayStatus[1] = 0;
                                    }
                                }

                                // Only a report that differs from the last one can change the
                                // display.
                                if (!lastTimeString.equals(info)) {
                                    lastTimeString = info;
                                    LetvLog.d("push_video", info);
                                    // Inside the post-seek window the report is stored in the
                                    // shared fields but triggers no redraw, so the bar keeps the
                                    // user's chosen position.
                                    if (seekmark) {
                                        if (timerCount > 1) {
                                            seekmark = false;
                                            timerCount = 0;
                                        }
                                        timerCount++;
                                        continue;
                                    }

                                    LetvLog.d("mDmrVolume is " + " " + mDmrVolume);
                                    if (jo.getInt("dmr_M_mute") == 1) {
                                        isMute = true;
                                    } else {
                                        isMute = false;
                                    }

                                    if (renderState == 2) {
                                        isPlaying = true;
                                    } else {
                                        isPlaying = false;
                                    }
                                    if (starttime != null && endtime != null) {
                                        // Removing any pending update first keeps at most one
                                        // UPDATE_TIME_DATA queued, however fast reports arrive.
                                        mHandler.removeMessages(UPDATE_TIME_DATA);
                                        mHandler.sendEmptyMessage(UPDATE_TIME_DATA);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }).start();
        }
    }

    /**
     * Each button gets its own MyListener, which picks its action by comparing view identity. The
     * volume slider runs from 0 to 100 and starts at the volume passed in the intent.
     */
    private void initListener() {
        back.setOnClickListener(new MyListener());
        imageBtnLast.setOnClickListener(new MyListener());
        imageBtnPlay.setOnClickListener(new MyListener());
        imageBtnNext.setOnClickListener(new MyListener());
        muteBtn.setOnClickListener(new MyListener());
        VideoSeekBarVolume.setMax(100);
        VideoSeekBarVolume.setProgress(volume);

        VideoSeekBarVolume.setOnSeekBarChangeListener(new com.letv.player.videoplayer2.widget.VerticalSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(com.letv.player.videoplayer2.widget.VerticalSeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(com.letv.player.videoplayer2.widget.VerticalSeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(com.letv.player.videoplayer2.widget.VerticalSeekBar seekBar, int progress,
                    boolean fromUser) {
                VideoSeekBarVolume.setProgress(progress);
                // Only user drags in UPNP mode set the renderer volume. A drag that lands back on
                // the intent's starting volume sends nothing, and in the other engine mode slider
                // moves send nothing.
                if (fromUser) {
                    if (Engine.getInstance().checkEgType(EngineType.UPNP_Instance)) {
                        if (progress != volume) {
                            DlnaMrcp.nativedlnaMrcpsetVolume(uuid, progress);
                            LetvLog.d("volume changed--video" + progress);
                        }
                    }
                }
            }
        });

        mVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // In UPNP mode the bar percentage becomes a time within total. For example, 50 of
                // a 600 s item gives 300 s, sent as "00:05:00". In the other mode the raw
                // percentage goes out as arg1 of PUSH_SEEK, but only when the engine has a uID.
                // Either path opens the post-seek window with seekmark.
                userTouchIng = false;
                mVideoSeekBar.setProgress(seekBar.getProgress());
                if (Engine.getInstance().checkEgType(EngineType.UPNP_Instance)) {
                    if (uuid != null) {
                        DlnaMrcp.nativedlnaMrcp_play_Seek(uuid, toTimeFormat(seekBar.getProgress() * total / 100));
                        seekmark = true;
                        timerCount = 0;
                    }
                } else {
                    if (Engine.getInstance().getuID() != null) {
                        int pushProgress = seekBar.getProgress();
                        mProgress = seekBar.getProgress();
                        mPushHandler.obtainMessage(PushHandler.PUSH_SEEK, pushProgress, 0).sendToTarget();
                        seekmark = true;
                        timerCount = 0;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userTouchIng = true;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initIntent();
        initView();
        initThread();
        initListener();
    }

    /**
     * Result code 89 is returned to the caller through the MusicPlayerActivity intent, then the
     * screen closes; for audio, onDestroy then pushes the list's next song.
     */
    public void pushNext() {
        // Only recorded here; onDestroy reads it after finish() and then pushes the next song.
        nextAudio = type.equals("audio");
        Intent intent = new Intent(VideoPushCtrlActivity.this, MusicPlayerActivity.class);
        setResult(89, intent);
        finish();
    }

    /**
     * Turns whole seconds into "HH:MM:SS" without wrapping the hours. For example, 3725 gives
     * 01:02:05 and 90000 gives 25:00:00.
     */
    private static String toTimeFormat(int time) {
        int second = time;
        int minute = second / 60;
        int hour = minute / 60;
        second = second % 60;
        minute = minute % 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
    }

    /**
     * A static value that applies to every screen built after it is changed through setCanSeek,
     * not to seek bars already shown.
     */
    static public boolean canSeek = true;
    private boolean nextAudio = false;

    public static void setCanSeek(boolean bSeekable) {
        canSeek = bSeekable;
    }

    /**
     * Starts from HostInfo's context rather than an activity, which is why FLAG_ACTIVITY_NEW_TASK
     * is set.
     */
    static public void startVideoPlayActivity(String uuid, String itemName, String volume, long seektime,
            String playurl, boolean liveTv) {
        Intent intent = new Intent();
        intent.setClass(HostInfo.getContext(), VideoPushCtrlActivity.class);
        intent.putExtra("type", "video");
        intent.putExtra("uuid", uuid);
        intent.putExtra("name", itemName);
        intent.putExtra("volume", volume);
        intent.putExtra("playurl", playurl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("seektime", seektime);
        intent.putExtra("liveTv", liveTv);
        HostInfo.getContext().startActivity(intent);
    }

    /**
     * No liveTv extra is put, so initIntent reads false for audio.
     */
    static public void startAudioPlayActivity(String uuid, String itemName, String volume, long seektime, String playurl) {
        Intent intent = new Intent();
        intent.setClass(HostInfo.getContext(), VideoPushCtrlActivity.class);
        intent.putExtra("type", "audio");
        intent.putExtra("uuid", uuid);
        intent.putExtra("name", itemName);
        intent.putExtra("volume", volume);
        intent.putExtra("playurl", playurl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("seektime", seektime);
        HostInfo.getContext().startActivity(intent);
    }

    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == imageBtnLast) {
                if (Engine.getInstance().checkEgType(EngineType.UPNP_Instance)) {
                    if (total != 0 && type.equals("video")) {
                        // 按一下后退30s
                        int seektime = current - 30;
                        int temp = (seektime * 100) / total;
                        mVideoSeekBar.setProgress(temp);
                        mVideoSeekBar.invalidate();
                        if (uuid != null) {
                            DlnaMrcp.nativedlnaMrcp_play_Seek(uuid, toTimeFormat(seektime));
                            seekmark = true;
                            timerCount = 0;
                        }
                    }
                }  else {
                    seek30s_flag = 1;
                    mPushHandler.sendEmptyMessage(PushHandler.PUSH_SEEK30S);
                }
            } else if (v == imageBtnPlay) {
                LetvLog.d(TAG, "imageBtnPlay onClick :dlnaLinked is " + dlnaLinked);
                // The button works only after dlnaLinked is set. In SERVER_OLINE mode it also
                // queues a network pause/play, and in every mode it then calls DlnaMrcp pause or
                // start depending on the last polled isPlaying.
                if (dlnaLinked) {
                    if (Engine.getInstance().checkEgType(EngineType.SERVER_OLINE_Instance)) {
                        mPushHandler.sendEmptyMessage(PushHandler.PUSH_PAUSE_OR_PLAY);
                    }
                    LetvLog.d(TAG, "imageBtnPlay onClick :isPlaying is "+isPlaying);
                    if (isPlaying) {
                        DlnaMrcp.nativedlnaMrcp_play_Pause(uuid);
                        imageBtnPlay.setBackgroundResource(R.drawable.ic_pause);
                        // On pause, ic_pause shows for 150 ms and then switches to the play icon.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                imageBtnPlay.setBackgroundResource(R.drawable.ic_play_circle);// 更换暂停图片
                            };
                        }, 150);
                    } else {
                        DlnaMrcp.nativedlnaMrcp_play_Start(uuid);
                        imageBtnPlay.setBackgroundResource(R.drawable.ic_pause_circle);
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                imageBtnPlay.setBackgroundResource(R.drawable.ic_pause_circle);// 更换播放图片
                            };
                        }, 150);
                    }
                }
            } else if (v == imageBtnNext) {
                // Steps forward 30 s the same way as previous does. For example, current 100 s of
                // 600 s seeks to 130 s and the bar moves to 21. The other mode sends the flag
                // value 0 (forward).
                if (Engine.getInstance().checkEgType(EngineType.UPNP_Instance)) {
                    if (total != 0 && type.equals("video")) {
                        // 按一下前进30s
                        int seektime = current + 30;
                        int temp = (seektime * 100) / total;
                        mVideoSeekBar.setProgress(temp);
                        mVideoSeekBar.invalidate();
                        if (uuid != null) {
                            DlnaMrcp.nativedlnaMrcp_play_Seek(uuid, toTimeFormat(seektime));
                            seekmark = true;
                            timerCount = 0;
                        }
                    }
                } else {
                    seek30s_flag = 0;
                    mPushHandler.sendEmptyMessage(PushHandler.PUSH_SEEK30S);
                }
            } else if (v == muteBtn) {
                // For both media types this button only shows or hides the volume panel; it does
                // not change mute.
                if (type.equals("audio")) {
                    if (pushVolumeLayout.getVisibility() == View.INVISIBLE) {
                        pushVolumeLayout.setVisibility(View.VISIBLE);
                    } else if (pushVolumeLayout.getVisibility() == View.VISIBLE) {
                        pushVolumeLayout.setVisibility(View.INVISIBLE);
                    }
                } else if (type.equals("video")) {
                    if (pushVolumeLayout.getVisibility() == View.INVISIBLE) {
                        pushVolumeLayout.setVisibility(View.VISIBLE);
                    } else if (pushVolumeLayout.getVisibility() == View.VISIBLE) {
                        pushVolumeLayout.setVisibility(View.INVISIBLE);
                    }
                }

            } else if (v == back) {
                finish();
            }
        }
    };

    // 遍历数据库，从硬盘取出音频文件
    private List<MusicData> getMusicFileList() {
        // Builds one MusicData per row of the external MediaStore audio table, in cursor order. A
        // null cursor gives an empty list.
        List<MusicData> list = new ArrayList<MusicData>();
        String[] proj = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ARTIST, };
        long time1 = System.currentTimeMillis();
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
        if (null != cursor) {
            cursor.moveToFirst();
            int titleColoum = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int timeColoum = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
            int pathColoum = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int artistColoum = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            // Walks exactly getCount rows, starting at the first, so an empty table adds nothing.
            int FileNum = cursor.getCount();
            int i = 0;
            while (i < FileNum) {
                MusicData musicData = new MusicData();
                musicData.mMusicName = cursor.getString(titleColoum);
                musicData.mMusicTime = cursor.getInt(timeColoum); // 确定条目以后，获取对应数据
                musicData.mMusicPath = cursor.getString(pathColoum);
                musicData.mMusicAritst = cursor.getString(artistColoum);
                list.add(musicData);
                cursor.moveToNext();
                i++;
            }
            cursor.close();
        }

        long time2 = System.currentTimeMillis();
        Log.i(TAG, "seach filelist cost = " + (time2 - time1));

        return list;
    }

    public static void startAudioPlayListActivity(String uuid, String itemName, String volume, long seektime,
            String playurl, List<MusicData> m_MusicFileList, int postion, DlnaMrcpHandler dlnaMrcpHandler,
            ServiceManager serviceManager) {
        // The position and handler are kept in statics for pushNextAudio. That method indexes a
        // list it rebuilds from MediaStore, not the list passed here.
        listPostion = postion;
        mDlnaMrcpHandler = dlnaMrcpHandler;
        Log.e("VideoPushCtrlActivity", "devtagstartAudioPlayListActivity=m_MusicFileList=" + MusicList + "postion="
                + listPostion + "dlnaMrcpHandler=" + dlnaMrcpHandler);
        Intent intent = new Intent();
        intent.setClass(HostInfo.getContext(), VideoPushCtrlActivity.class);
        intent.putExtra("type", "audio");
        intent.putExtra("uuid", uuid);
        intent.putExtra("name", itemName);
        intent.putExtra("volume", volume);
        intent.putExtra("playurl", playurl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("seektime", seektime);
        HostInfo.getContext().startActivity(intent);
    }

    /**
     * Only moves the slider. Since the change comes from code, the slider listener does not send a
     * renderer volume call.
     */
    private void setVol(int volume) {
        LetvLog.d("volume is " + " " + volume);
        VideoSeekBarVolume.setProgress(volume);
    }

    // 推送列表中的下一首
    public void pushNextAudio() {
        // Reloads the song list and connects the service before indexing into the list.
        MusicList = getMusicFileList();
        mServiceManager = new ServiceManager(this);
        mServiceManager.connectService();
        int size = MusicList.size();
        // Does nothing when the current entry is the last one, when the list is empty, or when no
        // handler was stored. For example, with 5 songs, position 3 advances to 4, but position 4
        // returns here.
        if (listPostion >= size - 1 || mDlnaMrcpHandler == null) {
            return;
        }
        listPostion++;
        Log.e("VideoPushCtrlActivity", "devtag=====" + listPostion + "size=" + size + "MusicList=" + MusicList);
        mDlnaMrcpHandler.setAudioName(LetvUtils.setTitleName(MusicList.get(listPostion).mMusicName.toString()));
        String playtime = mServiceManager.getCurPosition() + "";
        mDlnaMrcpHandler.setCurrentTime(playtime);
        Message msg = mDlnaMrcpHandler.obtainMessage();
        msg.what = DlnaMrcpHandler.PUSH_AUDIO;
        msg.obj = MusicList.get(listPostion).mMusicPath;
        mDlnaMrcpHandler.sendMessage(msg);
        // When the device reports it is prepared, a new audio control screen opens for the
        // advanced entry. On an error a toast is shown instead.
        mDlnaMrcpHandler.setListener(new DlnaMrcpHandler.OnPraparedListener() {

            @Override
            public void onPrapared() {
                startAudioPlayActivity(mDlnaMrcpHandler.getUUID(), MusicList.get(listPostion).mMusicName, "",
                        mServiceManager.getCurPosition(), MusicList.get(listPostion).mMusicPath.toString());

            }

            @Override
            public void onError() {
                PromptManager.showToast(HostInfo.getContext(), "推送失败");
            }
        });
        mDlnaMrcpHandler.getPushcode();

    }

    @Override
    protected void onDestroy() {

        // Unless this is live TV, the DlnaMrcpHandler singleton's server is closed first. A
        // pending next-song push then starts, after which both polling loops are stopped.
        super.onDestroy();
        if (!isLiveTv) {
            DlnaMrcpHandler.getInstance(this).performCloseServer();
        }
        if (nextAudio) {
            pushNextAudio();
        }

        isRunning = false;
        // Quitting the looper drops any PushHandler messages not yet handled.
        mPushThread.quit();
        if (uuid != null) {
            startTime.setText(strTimeZero);
            mVideoSeekBar.setProgress(0);
            mVideoSeekBar.invalidate();
        }
    }

    public static interface CallBackInterface {
        public void callBackFunction(int code);
    }

    /**
     * Runs on mPushThread, so each send happens off the main thread. Each code maps to one network
     * send. PUSH_SEEK carries its percentage in arg1, while PUSH_SEEK30S and PUSH_SET_VOLUME read
     * seek30s_flag and mVolumeProgress when the message is handled.
     */
    class PushHandler extends Handler {
        public static final int PUSH_PAUSE_OR_PLAY = 7001;
        public static final int PUSH_STOP = 7002;
        public static final int PUSH_SEEK = 7003;
        public static final int PUSH_SET_VOLUME = 7004;
        public static final int PUSH_SET_MUTE = 7005;
        public static final int PUSH_SEEK30S = 7006;
        public static final int PUSH_VOL_ADD = 7007;
        public static final int PUSH_VOL_DPR = 7008;

        public PushHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case PUSH_PAUSE_OR_PLAY:
                ThreeScreenSendUtils.sendNetVideoData(ACCOUNT_URL_PUSH_PAUSE_OR_PLAY, "", Engine.getInstance()
                        .getCtrlDeviceData());
                break;
            case PUSH_STOP:
                ThreeScreenSendUtils.sendNetVideoData(ACCOUNT_URL_PUSH_STOP, "", Engine.getInstance()
                        .getCtrlDeviceData());
                break;
            case PUSH_SEEK:
                LetvLog.d("push_video", "PUSH_SEEK  " + Integer.toString(msg.arg1));
                ThreeScreenSendUtils.sendNetVideoData(ACCOUNT_URL_PUSH_SEEK, Integer.toString(msg.arg1), Engine
                        .getInstance().getCtrlDeviceData());
                break;
            case PUSH_SEEK30S:
                ThreeScreenSendUtils.sendNetVideoData(ACCOUNT_URL_PUSH_SEEK30S, Integer.toString(seek30s_flag),
                        Engine.getInstance().getCtrlDeviceData());
                break;
            case PUSH_SET_VOLUME:
                ThreeScreenSendUtils.sendNetVideoData(ACCOUNT_URL_PUSH_SET_VOLUME, Integer.toString(mVolumeProgress),
                        Engine.getInstance().getCtrlDeviceData());
                break;
            case PUSH_SET_MUTE:
                ThreeScreenSendUtils.sendNetVideoData(ACCOUNT_URL_PUSH_SET_MUTE, "", Engine.getInstance()
                        .getCtrlDeviceData());
                break;
            // The volume keys send plain volume_up and volume_down control commands instead of a
            // keyed video command.
            case PUSH_VOL_ADD:
                ThreeScreenSendUtils.sendControlData("volume_up", Engine.getInstance()
                        .getCtrlDeviceData());
                break;
            case PUSH_VOL_DPR:
                ThreeScreenSendUtils.sendControlData("volume_down", Engine.getInstance()
                        .getCtrlDeviceData());
                break;
            }
            super.handleMessage(msg);
        }
    }
}
