/*
 * Phone-side controller that records speech through Recognizer, sends results and key presses to a
 * TV as numbered CommandMessage protocols over a TcpClient, and reports events to one
 * IMobileControlListener. The constructor builds the recognizer and LAN scanner, but init() must
 * run before any connect, talk or control call because it creates mClient, which every send uses.
 * A talk session runs talkStart, then recognizer callbacks, then onPVRResult, which stores online
 * and offline text and emits one result through onTalkResult once a trans2Protocol callback or an
 * offline error has opened the output gate. The scanner and TCP client share mClientListener, so
 * scan, connect and message events all reach the same listener. onStart registers a connectivity
 * receiver that release unregisters.
 */
package cn.gardario.voicetv.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.recognition.IRecognizerListener;
import cn.gardario.recognition.Recognizer;
import cn.gardario.voicetv.connection.ClientListener;
import cn.gardario.voicetv.connection.LanScanner;
import cn.gardario.voicetv.connection.CommandMessage;
import cn.gardario.voicetv.connection.NetworkStateHelper;
import cn.gardario.voicetv.connection.TcpClient;
import cn.gardario.voicetv.ui.list.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class MobileControl{
	public static final String TAG = "MobileControl";
	
	private Recognizer mRecognizer = null;
	/**
	 * Set only to "MODE_ONLINE", here and in startTalk; the trans2Protocol callbacks compare
	 * against it before switching the session to the online result.
	 */
	String mRecognizerMode = "MODE_ONLINE";
	/**
	 * Gate for onPVRResult: results are stored but not emitted until a trans2Protocol callback or
	 * the offline error path sets this to true; startTalk resets it to false.
	 */
	boolean mRecognizerOutput = false;
	/**
	 * Chooses which stored result onPVRResult emits: true emits mOfflineResult only when it is
	 * non-empty, false emits mOnlineResult even when empty. startTalk resets it to true.
	 */
	boolean mUseOfflineProtocal = true;
	
	/**
	 * Latest cleaned result from each recognizer path; cleared when emitted and by startTalk.
	 */
	String mOnlineResult;
	String mOfflineResult;
	
    /**
     * Most talk paths check this for null, but mClientListener forwards to it without a check, so
     * setListener must precede scanning or connecting.
     */
    IMobileControlListener mMobileControlListener = null;
	
    private Context mContext = null;
    /**
     * Recognition type used when startTalk receives null or an empty string.
     */
    public final static String TYPE_COMMAND = "TYPE_COMMAND";

	/**
	 * Fallback protocol for an empty result: a one-element array whose "message" is empty, so the
	 * listener gets "" while the TV receives a general text asking the user to speak again.
	 */
	private static String mNoResultProtocal = "[{\"rc\":\"0\",\"id\":\"test_id\",\"message\":\"\",\"domain\":\"UNKNOWN\",\"hasAnswer\":true,\"general\":{\"type\":\"T\",\"text\":\"您说的太少了，请再说一遍\"},\"history\":\"UNKNOWN\"}]";
	
    /**
     * Refreshes NetworkStateHelper on each connectivity change; it receives broadcasts only
     * between onStart and release.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			Logger.i(TAG, action);

			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action))
			{
				NetworkStateHelper.updateConnectionState(context);
			}
		}
	};
    
    public static final int TALK_STATUS_ERROR_NETWORK = -1001;

	public static final int TALK_STATUS_ERROR_ASR_ERROR = -1002;
	
	public static final int TALK_STATUS_ERROR_ASR_TIMEOUT = -1003;
	
	public static final int TALK_STATUS_ERROR_ASR_COMMUNICATION_ERROR = -1004;
    
	public static final int TALK_STATUS_ERROR_RECORDING_TOO_SHORT = -1005;
	
	public static final int TALK_STATUS_ERROR_NOT_SUPPORT_ACTION_ON_LOCAL = -1006;

	public static final int TALK_STATUS_ERROR_OFFLINE_DATA_NOT_READY = -1007;
	
	public static final int TALK_STATUS_ERROR_INIT_CANT_READY = -1008;
	
	public static final int TALK_STATUS_ERROR_ASRFIX_ERROR = -1009;
	
	public static final int TALK_STATUS_ERROR_RECORDING_FAIL = -1010;

	public static final int TALK_STATUS_ERROR_PVR_SERVER_FAIL = -1011;

	public static final int TALK_STATUS_ERROR_MUST_NEED_NETWORK = -1012;
    
	/**
	 * Connection result codes; onConnectResult passes the TcpClient result to the listener
	 * unchanged.
	 */
	public static final int RESULT_CONNECT_OK = 0;
	
	public static final int RESULT_UNKNOWN_HOST = 1;
	
	public static final int RESULT_CONNECT_TIMEOUT = 2;
	    
	
	/**
	 * Reports through mClientListener, so scan results reach onScannerResult on the listener.
	 */
	LanScanner mIPScanner;
	
	/**
	 * Created only by init(); connect, disconnect and every send dereference it.
	 */
	private TcpClient mClient = null;

	
	private IRecognizerListener mIRecognizerListener;
	
	/**
	 * Builds the recognizer right away from AppConfig values; the TCP client does not exist until
	 * init() is called.
	 */
	public MobileControl(Context context){
		this.mContext = context;
		initRecognizer();
		mIPScanner = new LanScanner();
		mIPScanner.setListener(mClientListener);
	}
	
	/**
	 * Does nothing after release() has nulled the recognizer.
	 */
	private void cancelTalk() {
		if (mRecognizer != null) {
			mRecognizer.cancelRecognition();
		}
	}
	
	private void initRecognizer() {
		// Adapter that turns Recognizer callbacks into MobileControl events, reading and writing
		// the session flags that startTalk resets.
		mIRecognizerListener = new IRecognizerListener() {

			@Override
			public void onUpdateVolume(int volume) {
				MobileControl.this.onVolumeUpdate(volume);
			}

			@Override
			public void onRecordingStop() {
				Logger.d(TAG, "onRecordingStop");
			}

			@Override
			public void onRecordingStart() {
				Logger.d(TAG, "onRecordingStart");
				onTalkRecordingStart();
			}

			@Override
			public void onRecognitionResult(int status, String command) {
				Logger.d(TAG, "onRecognitionResult");
			}

			@Override
			public void onRecognitionParticalResult(String result) {
				Logger.d(TAG, "onRecognitionParticalResult");
			}

			@Override
			public void onPVRResult(int pvrResultType, String result) {
				Logger.d(TAG, "onPVRResult recognizer=" + pvrResultType 
						+ "; mUseOfflineProtocal=" + mUseOfflineProtocal 
						+ "; result=" + result
						+ "mRecognizerOutput :"+ mRecognizerOutput);
				
				// Null and the three sentinel strings all collapse to "", so an unusable result
				// counts as no result.
				if (result == null) {
					result = "";
				}
				
				if (result.equals("NO_RESULT")
						|| result.equals("UNRELIABLE_RESULT")
						|| result.equals("ERROR_RESULT")) {
					result = "";
				}
				
				// Stores the text by source; an unknown type stores nothing but still reaches the
				// emission check below.
				switch (pvrResultType) {
				case Recognizer.ONLINE:
					mOnlineResult = result;
					break;

				case Recognizer.OFFLINE:
					mOfflineResult = result;
					break;

				default:
					break;
				}
				
				// Example: with the gate open and mUseOfflineProtocal false, an online result "X"
				// is cleared and passed to onTalkResult; with the offline protocol on and
				// mOfflineResult empty, nothing is emitted and a later callback must supply it.
				if (mRecognizerOutput) {
					if (mUseOfflineProtocal) {
						if (!TextUtils.isEmpty(mOfflineResult)) {
							String message = mOfflineResult;
							mOfflineResult = "";
							onTalkResult(message);
						} 
					} else {
						// This branch emits even an empty string, which onTalkResult then replaces
						// with mNoResultProtocal.
						String message = mOnlineResult;
						mOnlineResult = "";
						onTalkResult(message);
					}
				}
			}

			@Override
			public void onError(int pvrResultType, ErrorUtil error) {
				Logger.d(TAG, "onError");
				// Offline error -1063502 is not reported as an error: it opens the gate, switches
				// to the online result and re-enters onPVRResult with an empty offline result, so
				// the stored online text, possibly empty, is emitted.
				if (pvrResultType == Recognizer.OFFLINE
						&& error.code == -1063502) {
					mRecognizerOutput = true;
					mUseOfflineProtocal = false;
					onPVRResult(Recognizer.OFFLINE, "");
				} else {
					// Any other error cancels recognition and notifies both the TV and the
					// listener.
					onTalkError(error.code);
				}

			}

			@Override
			public void onModelLoaded() {
				Logger.d(TAG, "onModelLoaded");
			}

			@Override
			public void onVADTimeout() {
			}

			@Override
			public String offlineTrans2Protocol(String result, String asrId) {
				Logger.d(TAG, "offlineTrans2Protocol");
				mRecognizerOutput = true;
				if ("MODE_ONLINE".equals(mRecognizerMode)) {
					mUseOfflineProtocal = false;
				}
				return asrId;
			}

			@Override
			public String onlineTrans2Protocol(String result, String asrId) {
				Logger.d(TAG, "onlineTrans2Protocol");
				if ("MODE_ONLINE".equals(mRecognizerMode)) {
					mRecognizerOutput = true;
					mUseOfflineProtocal = false;
				}
				return "";
			}
		};
		
		// Three of the credentials pass through AppConfig.decode before reaching Recognizer; the
		// key is passed as stored.
		mRecognizer = new Recognizer(mContext, cn.gardario.voicetv.ui.config.AppConfig.appKey,
				  cn.gardario.voicetv.ui.config.AppConfig.decode(cn.gardario.voicetv.ui.config.AppConfig.encodedSecret),
				  cn.gardario.voicetv.ui.config.AppConfig.decode(cn.gardario.voicetv.ui.config.AppConfig.encodedAddress),
				  cn.gardario.voicetv.ui.config.AppConfig.decode(cn.gardario.voicetv.ui.config.AppConfig.encodedExtra));
		
		mRecognizer.setRecognizerListener(mIRecognizerListener);
	}
	
	/**
	 * Sends protocol 5 to the TV before notifying the listener.
	 */
	private void onTalkCancel() {
		CommandMessage message = new CommandMessage();
		message.setProtocol(String.valueOf(5));
		mClient.send(message.toString());
		if (mMobileControlListener != null) {
			mMobileControlListener.onTalkCancel();
		}
	}
	
    /**
     * Cancels recognition, then sends protocol 1 with the code as decimal text, for example -1005
     * is sent as data "-1005".
     */
    final void onTalkError(int error) {
    	Logger.d(TAG, "onTalkError error:" + error);
    	cancelTalk();
		String errorMsg = String.valueOf(error);
		CommandMessage message = new CommandMessage();
		message.setData(errorMsg);
		message.setProtocol(String.valueOf(1));
		mClient.send(message.toString());
		if (mMobileControlListener != null) {
			mMobileControlListener.onTalkError(error);
		}
    }
    
    /**
     * Shared by the LAN scanner and the TCP client, so both kinds of events go to the same
     * listener.
     */
    public ClientListener mClientListener = new ClientListener() {
		
		@Override
		public void onScanResult(int result, String msg) {
			mMobileControlListener.onScannerResult(result, msg);
		}
		
		@Override
		public void onReceived(String msg) {
			Logger.d(TAG, "onReceived msg:" + msg);
			
			mMobileControlListener.onReceivedMessage(msg);
		}
		
		@Override
		public void onDisconnect(int result, String msg) {
			Logger.d(TAG, "onDisconnect");
			mMobileControlListener.onDisconnect();
		}
		
		@Override
		public void onConnectResult(int result, String msg) {
			Logger.d(TAG, "onConnectResult" + " result:" + result);
			mMobileControlListener.onConnectResult(result);
		}
	};

	/**
	 * Reached from onRecordingStart; its body is empty, so recording start reaches neither the TV
	 * nor the listener.
	 */
	final void onTalkRecordingStart() {

	}
    
    /**
     * Cancels recognition, parses the result as a JSON array and gives element 0's "message" to
     * the listener, then sends the whole JSON, encoded from its UTF-8 bytes by ByteEncoder with
     * Base64.DEFAULT, to the TV as protocol 0.
     */
    final void onTalkResult(String result) {
    	Logger.d(TAG, "onTalkResult:" + result);
    	cancelTalk();
		String theResult = result;
		
		// Empty text is replaced with mNoResultProtocal, so the listener receives an empty message
		// and the TV still gets a well-formed array.
		if (theResult == null || theResult.equals("")) {
			// set right protocal as defined
			Log.e(TAG, "-------------> usc result error!! <----------------");
			theResult = mNoResultProtocal;
		}

		if (theResult != null) {
			try {
				JSONArray json = new JSONArray(theResult);

				// If parsing fails, for example the text is not a JSON array or element 0 has no
				// "message", the listener is skipped but the send below still runs.
				result = json.getJSONObject(0).getString("message");
				if (mMobileControlListener != null) {
					mMobileControlListener.onTalkResult(result);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			try {
				String data = cn.gardario.voicetv.ui.list.ByteEncoder.encode(theResult.getBytes("utf8"),
						Base64.DEFAULT);

				CommandMessage message = new CommandMessage();
				message.setData(data);
				message.setProtocol(String
						.valueOf(0));
				mClient.send(message.toString());

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			Logger
					.w(TAG, "no Result return from onTalkResult");
		}
    }

    /**
     * Sends protocol 3; called right after startTalk has begun recognition.
     */
    private void onTalkStart() {
    	CommandMessage message = new CommandMessage();
		message.setProtocol(String.valueOf(3));
		mClient.send(message.toString());	
    	if (mMobileControlListener != null) {
    		mMobileControlListener.onTalkStart();
    	}
    }
    
    /**
     * Sends protocol 4 after recognition has been told to stop.
     */
    private void onTalkStop() {
    	CommandMessage message = new CommandMessage();
		message.setProtocol(String.valueOf(4));
		mClient.send(message.toString());
		if (mMobileControlListener != null) {
			mMobileControlListener.onTalkStop();
		}
    }
    
    final void onVolumeUpdate(int volume) {
    	if (mMobileControlListener != null) {
	    	mMobileControlListener.onVolumeUpdate(volume);
    	}
    }
    
    /**
     * Called from onStart; release undoes it through unregistReceiver.
     */
    private void registReceiver() {
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		localIntentFilter.setPriority(10000);
		mContext.registerReceiver(mBroadcastReceiver, localIntentFilter);
	}
    
    /**
     * Forces MODE_ONLINE, maps a null or empty type to TYPE_COMMAND, rebuilds the recognizer if
     * release() nulled it, and starts recognition; the session flags and stored results are reset
     * after startRecognition is called.
     */
    private void startTalk(String type) {
    	Logger.d(TAG, "startTalk type=" + type);
    	mRecognizerMode = "MODE_ONLINE";
  		if (type == null || type.equals("")) {
			  type = TYPE_COMMAND;
  		}
  		if(mRecognizer==null) {
  			initRecognizer();
  		}
  		mRecognizer.setIMEI(cn.gardario.voicetv.ui.config.AppConfig.imei);
  		mRecognizer.setVersion(cn.gardario.voicetv.ui.config.AppConfig.version);
  		mRecognizer.setHistory(cn.gardario.voicetv.ui.config.AppConfig.history);
  		mRecognizer.setGPS("", "");
  		mRecognizer.startRecognition("MODE_ONLINE",
  				type);
  		mUseOfflineProtocal = true;
  		mRecognizerOutput = false;
  		mOnlineResult = "";
  		mOfflineResult = "";
    }

    private void stopTalk() {
    	if (mRecognizer != null) {
			mRecognizer.stopRecognition();
		}
    }
    
    /**
     * Exceptions, such as unregistering when onStart never registered the receiver, are logged
     * instead of thrown.
     */
    private void unregistReceiver() {
		try {
			mContext.unregisterReceiver(mBroadcastReceiver);
		} catch (Exception e) {
			Logger.e(e);
		}
    }
    
    /**
     * Needs init() to have created mClient.
     */
    public void connect(String ip, int port) {
    	mClient.connect(ip, port);
    }

    public void disconnect() {
    	mClient.disconnect();
    }
    
    /**
     * Key to protocol code: Launch 7, Exit 8, Back 9, Left 10, Right 11, Up 12, Down 13, Center
     * 14; for example Up sends protocol 12. key must be non-null, and onControlDone fires after
     * the send.
     */
    public void doControl(ControlKey key) {
    	if (key.equals(ControlKey.Launch)) {
			CommandMessage message = new CommandMessage();
			message.setProtocol(String.valueOf(7));
			mClient.send(message.toString());
		} else if (key.equals(ControlKey.Exit)) {
			CommandMessage message = new CommandMessage();
			message.setProtocol(String.valueOf(8));
			mClient.send(message.toString());
		} else if (key.equals(ControlKey.Back)) {
			CommandMessage message = new CommandMessage();
			message.setProtocol(String.valueOf(9));
			mClient.send(message.toString());
		} else if (key.equals(ControlKey.Up)) {
			CommandMessage message = new CommandMessage();
			message.setProtocol(String.valueOf(12));
			mClient.send(message.toString());
		} else if (key.equals(ControlKey.Down)) {
			CommandMessage message = new CommandMessage();
			message.setProtocol(String.valueOf(13));
			mClient.send(message.toString());
		} else if (key.equals(ControlKey.Left)) {
			CommandMessage message = new CommandMessage();
			message.setProtocol(String.valueOf(10));
			mClient.send(message.toString());
		} else if (key.equals(ControlKey.Right)) {
			CommandMessage message = new CommandMessage();
			message.setProtocol(String.valueOf(11));
			mClient.send(message.toString());
		} else if (key.equals(ControlKey.Center)) {
			CommandMessage message = new CommandMessage();
			message.setProtocol(String.valueOf(14));
			mClient.send(message.toString());
		}
		
		if (mMobileControlListener != null) {
			mMobileControlListener.onControlDone(key);
		}
    }
    
    /**
     * Sends protocol 16 to the TV; no reply is awaited here.
     */
    public void getRecognizeType() {
    	CommandMessage message = new CommandMessage();
		message.setProtocol(String.valueOf(16));
		mClient.send(message.toString());
    }

    /**
     * Creates a fresh TcpClient on each call and must run before connect, control or talk methods.
     */
    public void init() {
    	mClient = new TcpClient();
		mClient.setListener(mClientListener);
    }
    
    public void onStart() {
    	registReceiver();
    }
    
    /**
     * Nulls the recognizer so a later startTalk rebuilds it; it neither disconnects mClient nor
     * stops the scanner.
     */
    public void release() {
    	if (mRecognizer != null) {
			mRecognizer.release();
			mRecognizer = null;
		}
		unregistReceiver();
    }
    
    public void setListener(IMobileControlListener listener) {
    	mMobileControlListener = listener;
    }
    
    /**
     * Scans on port 9999; results come back through onScannerResult.
     */
    public void startScanner() {
    	mIPScanner.start(Integer.valueOf("9999").intValue());
    }
    
    /**
     * Runs LanScanner.stop on a new thread, so the calling thread returns without running it.
     */
    public void stopScanner() {
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
				mIPScanner.stop();
				
			}
		}).start();
    	
    }
    
    /**
     * Cancels recognition locally first, then sends protocol 5 and notifies the listener.
     */
    public void talkCancel() {
    	cancelTalk();
    	onTalkCancel();
    }
    
    /**
     * Starts recognition with TYPE_COMMAND, then sends protocol 3 and notifies the listener.
     */
    public void talkStart() {
    	startTalk(TYPE_COMMAND);
    	onTalkStart();
    }

    /**
     * Same as talkStart(), except a null or empty type falls back to TYPE_COMMAND.
     */
    public void talkStart(String type) {
        startTalk(type);
        onTalkStart();
    }
    
    /**
     * Stops recognition, then sends protocol 4 and notifies the listener.
     */
    public void talkStop() {
    	stopTalk();
    	onTalkStop();
    }
}
