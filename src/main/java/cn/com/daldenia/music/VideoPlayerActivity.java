/*
 * Plays a local or http video in a VideoView and can push that video to a DLNA renderer. onCreate
 * resets state, starts the DLNA threads, and takes the url from an ACTION_VIEW intent or from the
 * "name" and "url" extras; when a url exists it also wires listeners, a one-second progress task
 * and a PlaybackTracker. pushToDevice records the push, then plays on the engine's controlled
 * device and hands off to VideoPushCtrlActivity, shows a chooser built by parseDevices, or opens
 * device discovery. Delayed tasks posted to the shared PlaybackHandler reset button images and
 * hide the controls. onDestroy unmutes audio, stops the tracker and scheduler, and starts
 * ExitPushThread for an external launch that was not handed off.
 */
package cn.com.daldenia.music;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.daldenia.util.DBHelper;
import cn.com.daldenia.util.DlnaDeviceTask;
import cn.com.daldenia.util.PlaybackTracker;
import cn.com.daldenia.util.SwitchUtf8String;
import cn.com.daldenia.util.XmlStringencoding;
import com.letv.smartControl.tools.LetvLog;

import com.letv.DlnaMrcp.DlnaMrcp;
import com.letv.remotecontrol.fragments.act.DeviceFind_Act;
import com.letv.remotecontrol.widget.VideoView;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.Engine.ConnectStat;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.Engine.EngineType;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerActivity extends Activity  {
	
	TextView startTimeText, endTimeText;
	SeekBar progressBar;
	private SeekBar volumeSeekBar;
	private TextView titleText;
	ImageButton playBackButton, pauseButton, seekBackButton, forwardButton, muteButton, pushButton;
	VideoView videoView;
	AudioManager audioManager;
	private int currentVolume, maxVolume;
	private PlaybackTracker progressTracker = null;
	View controllerLayout, titleLayout;
	private View linearLayout;
	private RelativeLayout loadingLayout;
	private TextView loadingRateText;
	protected boolean isPaused;
	/**
	 * Set in bindViews when the push button is hidden for the online-server engine type.
	 */
	boolean pushHidden = false;

	private String pendingUrl = null;
	/**
	 * Guards pushToDevice: while this is true, further push presses only log a message.
	 */
	private Boolean isPushing = false;
	Boolean isActive = false;
	private int deviceCount = 0;
	String[] deviceUuids = null;
	private String[] deviceNames = null;
	String[] deviceVolumes = null;
	
	String videoUrl = null;
	String videoName = null;
	private AlertDialog.Builder deviceDialog = null;
	/**
	 * startPushControl sets this to true. onDestroy then skips ExitPushThread, so a player that
	 * has handed off does not start it.
	 */
	private Boolean isHandedOff = false;
	
	/**
	 * The field is static, so other classes read it through getLaunchedExternally.
	 * handleViewIntent sets it for ACTION_VIEW launches, and each onCreate resets it first.
	 */
	static Boolean launchedExternally = false;
	private boolean isHttpUrl;
	/**
	 * The field is static, so each new player's device task replaces the one stored by any earlier
	 * player.
	 */
	public static DlnaDeviceTask dlnaTask = null;
	/**
	 * Holds video file extensions including the leading dot, such as ".mp4". The set is filled
	 * once, when the class loads.
	 */
	public static final HashSet supportedExtensions = new HashSet();
	static {
		supportedExtensions.add(".mp4");
		supportedExtensions.add(".3gp");
		supportedExtensions.add(".mkv");
		supportedExtensions.add(".wav");
		supportedExtensions.add(".m4v");
		supportedExtensions.add(".m4a");
		supportedExtensions.add(".webm");
	}
	
	/**
	 * protocolInfo and upnpClass are inserted into the DIDL-Lite metadata that pushToDevice
	 * builds.
	 */
	private final String protocolInfo = "http-get:*:video/x-ms-wmv:*";
	String upnpClass = "object.item.videoItem";
	private GestureDetector gestureDetector;
	
	/**
	 * While this is true, toggleControls does nothing and onDestroy leaves progressTracker
	 * running.
	 */
	private Boolean controlsLocked = false;
	private int pendingSeek;
	/**
	 * A two-thread pool created in onCreate. bindListeners schedules the progress task on it, and
	 * onDestroy shuts it down.
	 */
	private ScheduledExecutorService scheduler;
	
	/**
	 * Every call shown in this class goes through DlnaMrcp's static methods, not through this
	 * instance.
	 */
	public final DlnaMrcp dlnaMrcp = new DlnaMrcp();
	
	
	protected void onCreate(Bundle savedInstanceState) {  	
		super.onCreate(savedInstanceState);
		
		// Log access to the video player
		System.out.println("VideoPlayerActivity.onCreate()>>> devices = " + DlnaMrcp.nativedlnaMrcpgetMrList());
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.media_video);
		
		// State is reset on every create because launchedExternally is static and keeps its value
		// from the previous instance.
		videoUrl = null;
		isActive = false;
		isHandedOff = false;
		isPushing = false; 
		launchedExternally = false;
		controlsLocked = false;
		deviceCount = 0; 
				
		// The DLNA threads start before the url is resolved, so they run even when no url is
		// found.
		initDlnaTasks();
		
		// A false result means a normal internal launch. The launching intent must then carry
		// extras, since they are read directly.
		if (handleViewIntent() == false){
			Bundle extras = getIntent().getExtras();
			videoName = extras.getString("name");
			videoUrl = extras.getString("url");
			if (videoUrl != null) {
				// The extras url has its special characters encoded and is then passed through
				// decodeLocalUrl. When decodeLocalUrl returns null, the raw extras url is kept.
				String normalizedUrl = XmlStringencoding.encodeSpecialChar(videoUrl);
				SwitchUtf8String urlHelper = new SwitchUtf8String();
				String decodedUrl = urlHelper.decodeLocalUrl(normalizedUrl);
				if (decodedUrl != null){
					try {
						videoUrl = decodedUrl;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		else {
			// assume this is being launched from an external app
			// stop all current player instances on the controlled device
			DlnaMrcp.nativeMrcpStopAll();
			// For an external launch, the name is the text after the last slash of the decoded
			// url, so "/sdcard/Movies/a b.mp4" gives "a b.mp4". With no slash, or a null decode,
			// videoName stays null.
			if (videoUrl != null) {
				SwitchUtf8String urlHelper = new SwitchUtf8String();
				String normalizedUrl = urlHelper.decodeLocalUrl(videoUrl);
				if (normalizedUrl != null){
					int position = normalizedUrl.lastIndexOf("/");
					if (position != -1)
						videoName = normalizedUrl.substring(position + 1, normalizedUrl.length());
				}				
			}
		}
		deviceDialog = new AlertDialog.Builder(this);

		bindViews();
		// Names longer than 23 characters are cut to their first 20 plus "...", so a 30-character
		// name shows as 23 characters. Names of 21 to 23 characters show in full.
		if (videoName!= null) {
			if (videoName.length() > 23){
				String temp = videoName.substring(0,20);
				temp = temp + "...";
				titleText.setText(temp);		
			}
			else
				titleText.setText(videoName);
		}	
		scheduler = Executors.newScheduledThreadPool(2);
		audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
		// The volume bar uses the music stream's own scale, from 0 to its maximum, so its progress
		// equals the stream volume directly.
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeSeekBar.setMax(maxVolume);
		volumeSeekBar.setProgress(currentVolume);				
		// Without a url, no listeners, progress tracker or gesture detector are set up. In that
		// case onTouchEvent falls back to the default handling.
		if (videoUrl != null) {
			Log.i("videoUrl", "url:" + videoUrl);
			videoView.requestFocus();
			// Urls starting with "http", https included, are pushed as they are. pushToDevice
			// treats every other url as a local path and serves it through this device's address.
			if (videoUrl.startsWith("http"))
				isHttpUrl = true;
			else
				isHttpUrl = false;
			videoView.setVideoPath(videoUrl);
			bindListeners();		
			// The tracker is created only when a url exists, which is why onDestroy checks it for
			// null.
			progressTracker = new PlaybackTracker(this);
			progressTracker.setCallback(new ProgressCallback(VideoPlayerActivity.this));
			progressTracker.start();
		}
	}
	
	/**
	 * Until bindListeners creates the detector, touches get the default Activity handling. After
	 * that, every touch goes to the detector and its result is returned.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// intercept gesture detectors
		if (gestureDetector == null)
			return super.onTouchEvent(event);
		return gestureDetector.onTouchEvent(event);
	} 
	
	/**
	 * Fills three parallel arrays from the renderer-list JSON, where index i holds the uuid, name
	 * and "dmr_M_volume" string of one device. deviceCount is read separately from "dmr_count". A
	 * JSONException is printed, and entries not yet reached stay null, or the arrays keep their
	 * earlier contents if the failure comes before they are reallocated.
	 */
	private void parseDevices(String jsonObjectStr) {
		System.out.println("json:" + jsonObjectStr);
		try {
			JSONObject parser = new JSONObject(jsonObjectStr);
			deviceCount = parser.getInt("dmr_count");
			JSONArray devicesArray = parser.getJSONArray("devices");
			System.out.println("json len:" + devicesArray.length());
			deviceUuids = new String[devicesArray.length()];
			deviceNames = new String[devicesArray.length()];
			deviceVolumes = new String[devicesArray.length()];
			for (int i = 0; i < devicesArray.length(); i++) {
				JSONObject dmrInfo = devicesArray.getJSONObject(i);
				deviceUuids[i] = dmrInfo.getString("dmr_uuid");
				deviceNames[i] = dmrInfo.getString("dmr_name");
				deviceVolumes[i] = dmrInfo.getString("dmr_M_volume");
				System.out.println("uuid:" + deviceUuids[i]);
				System.out.println("devicename:" + deviceNames[i]);
				System.out.println("volume:" + deviceVolumes[i]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Start the push control activity, passing information on the current video.
	 * 
	 * @param hdmpUuid uuid of the pushed device
	 * @param hdmcName name of the pushed device
	 * @param volume volume of the pushed device
	 * @param dur current playback position
	 * @param playBackUrl url played on the pushed device
	 */
	final void startPushControl(String hdmpUuid, String hdmcName, String volume,
			long dur, String playBackUrl) {
		
		// Mark handed off to the push control activity
		isHandedOff = true;
		// Start push control
		Intent intent = new Intent();
		// isHandedOff is set before finish, so the onDestroy that follows skips ExitPushThread.
		intent.setClass(VideoPlayerActivity.this, VideoPushCtrlActivity.class);
		intent.putExtra("type", "video");
		intent.putExtra("uuid", hdmpUuid);
		intent.putExtra("name", hdmcName);
		intent.putExtra("volume", volume);
		intent.putExtra("playurl", playBackUrl);
		// Callers pass the position in whole seconds, because the milliseconds from
		// getCurrentPosition are divided by 1000; for example, 95400 ms becomes 95.
		intent.putExtra("seektime", dur);
		// finish only schedules the end of this activity, so the startActivity call after it still
		// opens push control.
		finish();
		startActivity(intent);
	}
	
	/**
	 * time is in milliseconds. Under one hour the result is mm:ss, so 125000 gives "02:05". From
	 * one hour on it is hh:mm:ss, so 3725000 gives 3725 s, which is 1 h, 62 % 60 = 2 min and 3725
	 * % 60 = 5 s, printed as "01:02:05".
	 */
	static String formatTime(long time) {
		String timeStr = null; 
		if (time/1000/60/60 == 0)
			timeStr = MessageFormat.format("{0,number,00}:{1,number,00}", time / 1000 / 60 % 60, time / 1000 % 60);
		else
			timeStr = MessageFormat.format("{0,number,00}:{1,number,00}:{2,number,00}", time / 1000 / 60 / 60, time / 1000 / 60 % 60, time / 1000 % 60);
		return timeStr;
	}
 
    /**
     * Lets other classes tell whether the current player was opened through ACTION_VIEW.
     */
    public static Boolean getLaunchedExternally(){
    	return launchedExternally;
    }
    
    /**
     * This method determines whether this activity has been launched
     * from an external application
     */
    private Boolean handleViewIntent() {
		Intent intent = getIntent();
		String action = intent.getAction();
		
		// Only ACTION_VIEW with non-null data returns true. ACTION_VIEW with null data still sets
		// launchedExternally but returns false, so onCreate reads the extras instead.
		if(Intent.ACTION_VIEW.equals(action)) {
			launchedExternally = true;
			final Uri data = intent.getData();
			if(data != null) {
				videoUrl = data.toString();
				if(videoUrl != null){
					// remove the file:// descriptor
					if (videoUrl.startsWith("file://"))
						videoUrl = videoUrl.substring(7);
					Log.i("shareVideo", "url:" + videoUrl);
				}
				return true;
			}
		}
		
		return false;
	}  
    
	/**
	 * Initialise and start the dlna handler thread and the device task.
	 */
	private void initDlnaTasks() {
		System.out.println("########### video new dlna hander ##########");
		Thread dlnaHandlerThread = new DlnaHandlerThread(this);
		dlnaHandlerThread.start();
		
		// The task object is assigned to the static dlnaTask before its thread starts, so other
		// code can reach it right away.
		Thread dlnaTaskThread = new Thread(dlnaTask = new DlnaDeviceTask(this));
		dlnaTaskThread.start();
	}
	
	final void resumePlayback() {
		videoView.start();
		pauseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.media_play_on));
		// The pressed image is shown at once, and ResumeButtonReset is posted on the handler to
		// run 150 ms later.
		handler.postDelayed(new  ResumeButtonReset(this), 150);
	}

	final void pushToDevice() {
		
		// The push is stored in "pushesTbl", with the current time in milliseconds as "at" and
		// type 1, before any device check, so a press that ends in device discovery is stored too.
		if (!isPushing) {
			// Add new row to the push record database
			DBHelper dbAdd = new DBHelper(getApplicationContext());
			ContentValues cv = new ContentValues();
			cv.put("at", Long.toString(System.currentTimeMillis()));  //添加时间
			cv.put("tp", 1);  // record type
			dbAdd.insert(cv, "pushesTbl");	
			
			/* Check if there is a code controlled device */
			if (!Engine.getInstance().checkConnectStat(ConnectStat.UN_CONNECTED) && (Engine.getInstance().getCtrlDeviceData() != null)) {
				/* Pushing to a code controlled device */
				isPushing = true;
				String playUrl = null;
				// play url
				Engine.getInstance();
				String tempUrl = isHttpUrl ? videoUrl : "http://" + Engine.getLocalIP()+ ":8888" + videoUrl;
				Log.i("playVideo", "encodeSpecialChar url:" + tempUrl);
			
				// An UnsupportedEncodingException, or a null from utfURL, leaves playUrl null, so
				// the block below is skipped and isPushing stays true.
				try {
					SwitchUtf8String urlHelper = new SwitchUtf8String();
					String tempStr = urlHelper.utfURL(tempUrl);
					if (tempStr != null) {
						SwitchUtf8String urlHelper2 = new SwitchUtf8String();
						// The url is encoded and then decoded with SwitchUtf8String, and the decoded form
						// is used as the play url.
						playUrl = urlHelper2.decodeUrl(tempStr);
					}
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			
				if (playUrl != null) {
					Log.i("playVideo", "str:" + playUrl);
					// The url is XML-escaped only for the res element of the metadata; the play
					// url passed to the renderer stays unescaped.
					String escapedUrl = XmlStringencoding.encodeString(playUrl);
					// The DIDL-Lite item leaves the title and date empty and sets the duration to
					// "00:00:00". Only the class, protocolInfo and escaped url change.
					String didlObject = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"\" parentID=\"\" restricted=\"1\"><dc:title></dc:title><upnp:class>" + upnpClass + "</upnp:class><dc:date></dc:date><res protocolInfo=\"" + protocolInfo + "\" size=\"\" duration=\"00:00:00\">" + escapedUrl + " </res></item></DIDL-Lite>";	
					// If there is a controlled device, start playing
					if (Engine.getInstance().getCtrlDeviceData() != null && !TextUtils.isEmpty(Engine.getInstance().getCtrlDeviceData().uuid)) {
						// stop playback on this renderer before starting with new url
						DlnaMrcp.nativedlnaMrcp_play_Stop(Engine.getInstance().getCtrlDeviceData().uuid);
						// set the new playback url and begin playing when set
						DlnaMrcp.nativedlnaMrcpurlInfoSet(Engine.getInstance().getCtrlDeviceData().uuid, playUrl, didlObject, 1);
						// This branch stops the renderer and sets the new url before push control
						// opens. startPushControl then finishes this activity.
						LetvLog.d("uuid =" + Engine.getInstance().getCtrlDeviceData().uuid);
						LetvLog.d("str = " + playUrl);				
						// Show the push control activity
						startPushControl(Engine.getInstance().getCtrlDeviceData().uuid, videoName, "", videoView.getCurrentPosition()/1000, playUrl);
					} else {
						// let the user choose a device to play on
						LetvLog.d("pushdevices");
						showDeviceChooser();
					}
					// Message 1 goes to PlaybackHandler after both the direct-play branch and the
					// chooser branch.
					handler.sendEmptyMessage(1);
				}				
			} else  { // checkConnectStat
				// no device is currently being controlled
				Intent intent = new Intent(this, DeviceFind_Act.class);
				// With no controlled device, discovery opens and local playback pauses. isPushing
				// was never set in this branch, so a later press tries again.
				startActivity(intent);
				pausePlayback();
			}
		}
		else {
			Log.i("video", "already is pushing!!!");
		}
	}

	/**
	 * The chooser lists deviceNames with nothing preselected, marked by -1. The chosen position
	 * indexes deviceNames, which parseDevices keeps parallel to deviceUuids and deviceVolumes.
	 */
	final void showDeviceChooser() { 
		// Update list of devices
		String jsonStr = DlnaMrcp.nativedlnaMrcpgetMrList();
	    Log.i("pushDevice", "json:" + jsonStr);
	    if(jsonStr != null) {
				parseDevices(jsonStr);
				deviceDialog.setTitle("请选择设备")
						.setSingleChoiceItems(deviceNames, -1,
								new DeviceChooseListener(this));
				deviceDialog.create().show();
		} else {
			// In case of no devices
			Log.i("pushDevice", "2222222222");
			Toast toast = Toast.makeText(getApplicationContext(), "当前无设备,已选择本地播放", 3);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// With no renderer list, push control still opens if the engine has a controlled
			// device uuid. In that case it gets the original videoUrl, not the converted play url.
			if((Engine.getInstance().getCtrlDeviceData() != null) && (Engine.getInstance().getCtrlDeviceData().uuid != null)) {
				startPushControl(Engine.getInstance().getCtrlDeviceData().uuid, videoName, "", videoView.getCurrentPosition()/1000, videoUrl);
			}
		}
	}

	 /**
	  * bindViews must run first, because every listener attaches to a widget that bindViews looked
	  * up. Each listener is given this activity.
	  */
	 private void bindListeners() {
		// Add listener to the back button.
		playBackButton.setOnClickListener(new BackClickListener(this));								
		// Set up listeners for clicks on the control layouts
		controllerLayout.setOnClickListener(new ControllerClickListener(this));
		titleLayout.setOnClickListener(new TitleClickListener(this));
		// Set listener for the "push" button.
		pushButton.setOnClickListener(new PushClickListener(this));
		muteButton.setOnClickListener(new MuteClickListener(this));
		volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
		progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
		pauseButton.setOnClickListener(new PauseClickListener(this));
		seekBackButton.setOnClickListener(new BackwardClickListener(this));
		forwardButton.setOnClickListener(new ForwardClickListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));				
		// ProgressUpdateTask runs every second after a one-second delay, on the scheduler's pool
		// threads rather than the UI thread.
		scheduler.scheduleAtFixedRate(new ProgressUpdateTask(this), 1, 1, TimeUnit.SECONDS);
		videoView.setOnStateListener(new VideoStateListener(this));
		// The detector is created last, and its existence is what makes onTouchEvent route touches
		// to gestures.
		gestureDetector = new GestureDetector(new VideoGestureListener(this));
	}
		
	/**
	 * Switch the visibility of the screen controls when the 
	 * video playback screen is clicked.
	 */
	final void toggleControls() {
		if(!controlsLocked) {
			// Check if visible and react appropriately
			if(controllerLayout.getVisibility() == View.INVISIBLE) {
				controllerLayout.setVisibility(View.VISIBLE);
				titleLayout.setVisibility(View.VISIBLE);
				// Set the controls to invisible on a delay of 5 seconds
				handler.postDelayed(new ControlsAutoHide(this), 5*1000);
			} else if (controllerLayout.getVisibility() == View.VISIBLE) {
				controllerLayout.setVisibility(View.INVISIBLE);
				titleLayout.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Seek back 30 seconds in the currently playing video.
	 */
	final void seekBackward(){
		int curPos = videoView.getCurrentPosition();
		curPos = curPos - 30000;
		// A position of 20000 ms seeks to 0 after clamping. Progress is a percentage of the
		// duration, so 60000 out of 600000 ms gives 10.
		if (curPos < 0)
			curPos = 0;
		videoView.seekTo(curPos);	
		progressBar.setProgress((curPos*100)/videoView.getDuration());
		seekBackButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.media_back_on));
		handler.postDelayed(new BackwardResetTask(this), 150);
	}
	
	/**
	 * Seek forward 30 seconds in the currently playing video.
	 */
	final void seekForward(){
		// The target is not clamped to the duration, so near the end the progress can exceed 100;
		// for example, 590000 out of 600000 ms seeks to 620000 and gives 103.
		int curPos = videoView.getCurrentPosition();
		curPos = curPos + 30000;
		videoView.seekTo(curPos);
		progressBar.setProgress((curPos*100)/videoView.getDuration());
		forwardButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.media_forward_on));
		handler.postDelayed(new ForwardResetTask(this), 150);
	}
	
	/**
	 * Pause the currently playing video.
	 */
    protected void pausePlayback() {
    	// Does nothing unless the view exists and is playing, so calling it while paused leaves
    	// the button image unchanged.
    	if (videoView != null){
        	if (videoView.isPlaying()) {
    			videoView.pause();
    			pauseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.media_suspended_on));
    			handler.postDelayed(new PauseResetTask(this), 150);
    		}		    		
    	}
    }

    /**
     * Bind the widgets of the activity.
     */
    void bindViews() {
    	titleText = (TextView) findViewById(R.id.video_play_name);
    	videoView = (VideoView) findViewById(R.id.videoView);
    	startTimeText = (TextView) findViewById(R.id.video_start_time);
    	endTimeText = (TextView) findViewById(R.id.video_end_time);
    	playBackButton = (ImageButton) findViewById(R.id.video_play_back);
    	pushButton = (ImageButton) findViewById(R.id.video_push);
    	// For the SERVER_OLINE_Instance engine type, the push button is hidden with INVISIBLE,
    	// which keeps its layout space. bindListeners still attaches its click listener.
    	if (Engine.getInstance().checkEgType(EngineType.SERVER_OLINE_Instance)) {
			pushButton.setVisibility(View.INVISIBLE);  // hide the push button for this engine type
			pushHidden = true;
    	}
    	muteButton = (ImageButton) findViewById(R.id.video_mute);
    	volumeSeekBar = (SeekBar) findViewById(R.id.video_volume_seekBar);
    	progressBar = (SeekBar) findViewById(R.id.videoSeekBar);
    	pauseButton = (ImageButton) findViewById(R.id.video_pause);
    	seekBackButton = (ImageButton) findViewById(R.id.video_back);
    	forwardButton = (ImageButton) findViewById(R.id.video_foward);
    	controllerLayout = findViewById(R.id.mediaControllerLayout);
    	titleLayout = findViewById(R.id.mediaTitleLayout);
    	linearLayout = findViewById(R.id.linearLayout3);
    	loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
    	loadingRateText = (TextView) findViewById(R.id.tv_loading_rate);    
    }
	
	/**
	 * Created when the activity object is constructed, before onCreate, so every delayed task and
	 * message in this class goes through this PlaybackHandler.
	 */
	Handler handler = new PlaybackHandler(this); 
	
    protected void onDestroy() { 
    	LetvLog.d("exit media play activity!");
    	isActive = false;
		// Clears any mute on the music stream when the player exits.
		audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    	// The tracker is stopped only when the controls are not locked; a locked player leaves it
    	// running.
    	if (!controlsLocked && (progressTracker != null))
    		progressTracker.stop();
    	// shutdownNow cancels future progress runs and interrupts a run already in progress.
    	if (scheduler != null)
    		scheduler.shutdownNow();
    	// ExitPushThread starts only for ACTION_VIEW launches that did not hand off to push
    	// control.
    	if ((launchedExternally == true) && (isHandedOff == false)){
    		new ExitPushThread(VideoPlayerActivity.this).start();
    	}
    	super.onDestroy();
    }
}
