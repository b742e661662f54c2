/*
 * Wraps the SDK's MobileControl: it connects to port 9999 at a stored IP, drives voice talk start,
 * stop and cancel, and relays the SDK callbacks to a registered listener. Most callbacks arrive in
 * mListener, update theState or mCurrentState directly, and then post a Message to mHandler, so
 * listener methods run on the handler's thread. Call onCreat before onStart so that callbacks are
 * registered, then onStop to disconnect and onDestory to release the SDK. After every connect
 * result, success or failure, a LeleVoice is created against the same IP.
 */
package com.letv.gardario;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.gardario.voicetv.sdk.ControlKey;
import cn.gardario.voicetv.sdk.IMobileControlListener;
import cn.gardario.voicetv.sdk.MobileControl;

import com.letv.lele.LeleVoice;

import org.json.JSONException;
import org.json.JSONObject;

public class Yzsclient {

	public static final String TAG = "Yzsclient";
	/**
	 * These codes are mHandler message codes; TALKSTART, TALKSTOP and TALKCANCEL are also the
	 * values stored in mCurrentState.
	 */
	private static final int YZS_CONNECT = 0x42;
	private static final int YZS_CONNECTED = 0x4d;
	private static final int YZS_DISCONNECTED = 0x58;
	private static final int YZS_CONNECTE_FAILED = 0x63;
	private static final int ERRORE = 0x65;
	private static final int TALKCANCEL = 8;
	private static final int TALKRESULT = 0x66;
	private static final int TALKSTOP = 9;
	private static final int TALKSTART = 0;
	private static final int YZS_HANDLERECEIVEDMESSAGE = 0x64;
	private static final int LELE_CONNECT = 0x69;

	public interface Yzs_mainListener {
		public void onconnected(int results);

		public void ondisconnected();

		public void onconnect();

		public void onConnectFailed();
	}

	public enum State {
		CONNECTED, CONNECTING, DISCONNECTED
	}

	private Yzs_mainListener listener;

	private LeleVoice leleVoice=null;

	public void setListener(Yzs_mainListener listener) {
		this.listener = listener;
	}

	/**
	 * Written both by onStart and by SDK callbacks; onStart only starts a connect while it is
	 * DISCONNECTED.
	 */
	public State theState = State.DISCONNECTED;
	private String mCurrentIp;
	private MobileControl mMobileControl = null;
	// talk state: TALKSTART = idle, TALKSTOP = talking, TALKCANCEL = stopped
	private int mCurrentState = TALKSTART;
	private Handler mHandler;
	private Context context;

	public Yzsclient(Context context, String ip) {
		super();
		this.context = context;
		this.mCurrentIp = ip;
		mMobileControl = new MobileControl(context);
		// The no-argument Handler binds to the Looper of the thread that constructs Yzsclient, so
		// that thread must have one.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
			
				// Handled before the listener check, so LeleVoice is built even with no listener;
				// each LELE_CONNECT creates a new instance and replaces the previous reference.
				if(msg.what == LELE_CONNECT) {
					Log.e(TAG, "LELE_CONNECT");
					leleVoice = new LeleVoice(context, mCurrentIp);
			        leleVoice.connectServer();
			        leleVoice.onconnect();
				}
				
				

				if (listener != null) {

					switch (msg.what) {

					case YZS_HANDLERECEIVEDMESSAGE:// 处理访问服务器返回的数据
							String str = (String) msg.obj;
						StringBuffer sb = new StringBuffer(str);
						// Every '#' is removed before parsing, so "#{...}#" becomes "{...}".
						String s = sb.toString().replace("#", "");
						Log.i("Test", "s: " + s);
						try {
							JSONObject jData = new JSONObject(s);
							String protocol = (String) jData.get("protocal");
							if (Integer.valueOf(protocol) == ContantsUtil.PROTOCAL_TALK_RESULT && mListener != null) {
								String tsampText = (String)jData.get("data");
								// Flag 0 is Base64.DEFAULT; the decoded UTF-8 text is only logged
								// and is not passed on to the listener.
								byte[] baseStr = Base64.decode(tsampText,0);
								String data = null;
								try {
									data = new String(baseStr,"utf8");
									Log.i("Test"," RCClient :encoder data "+data);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else if (Integer.valueOf(protocol) == ContantsUtil.PROTOCAL_RECOGNIZE_TYPE && mListener != null) {
							} else {
								Log.i("Test","protocol :" + protocol + " msg :" + s);
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						break;
					case YZS_CONNECT:
						listener.onconnect();
						break;

					case YZS_CONNECTED:
						// arg1 holds the SDK's raw connect result, which is 0 on success.
						int result = msg.arg1;
						listener.onconnected(result);
						break;
					// On connect failure LeleVoice is still tried against the same IP as a
					// second channel, by the LELE_CONNECT that follows.
					case YZS_CONNECTE_FAILED:
						listener.onConnectFailed();
						Log.e(TAG, "YZS_CONNECTE_FAILED");
						break;
					// Any existing LeleVoice is told about the disconnect before the listener is.
					case YZS_DISCONNECTED:
						if(leleVoice !=null) {
							leleVoice.ondisconnected();
						} 
						if (listener != null) {
							listener.ondisconnected();
						}
						break;

					// The error also sets the talk state to TALKCANCEL, so a following stopTalk
					// cancels instead of stopping.
					case ERRORE:
						// Talk events reach only listeners that implement YzsListener; a plain
						// Yzs_mainListener receives connection events only.
						if (YzsListener.class.isInstance(listener)) {
							mCurrentState = TALKCANCEL;
							YzsListener yzslistener = (YzsListener) listener;
							yzslistener.onTalkError(msg.arg1);
						}
						break;
					case TALKRESULT:
						if (YzsListener.class.isInstance(listener)) {
							YzsListener yzslistener = (YzsListener) listener;
							yzslistener.onTalkResult((String) msg.obj);
						}
						break;
					case TALKCANCEL:

						if (YzsListener.class.isInstance(listener)) {
							YzsListener yzslistener = (YzsListener) listener;
							yzslistener.onTalkCancel();
						}
						break;
					case TALKSTOP:
						if (YzsListener.class.isInstance(listener)) {
							YzsListener yzslistener = (YzsListener) listener;
							yzslistener.onTalkStop();
						}
						break;
					case TALKSTART:
						if (YzsListener.class.isInstance(listener)) {
							YzsListener yzslistener = (YzsListener) listener;
							yzslistener.onTalkStart();
						}
						break;
					default:
						break;
					}
				}

			}

		};
	}

	/**
	 * Extends the connection callbacks with talk progress, talk result and volume events; set one
	 * through setListener to receive them.
	 */
	public interface YzsListener extends Yzs_mainListener {


		public void onTalkResult(String text);

		public void onTalkError(int msg);

		public void onTalkStart();

		public void onTalkStop();

		public void onTalkCancel();

		public void onVolumeUpdate(int volume);

	}

	public void setmCurrentIp(String mCurrentIp) {
		this.mCurrentIp = mCurrentIp;
	}

	public String getmCurrentIp() {
		return mCurrentIp;
	}

	/**
	 * Does nothing when already CONNECTED or when the IP is empty; while CONNECTING it only
	 * re-sends YZS_CONNECT, so the listener is notified again without a second connect.
	 */
	public void onStart() {
		if (theState == State.DISCONNECTED) {
			if (!TextUtils.isEmpty(mCurrentIp)) {
				// CONNECTING is set (and shown) before the connect thread can report its result.
				theState = State.CONNECTING;
				mHandler.sendEmptyMessage(YZS_CONNECT);
				mMobileControl.connect(mCurrentIp, 9999);

			}
		} else if (theState == State.CONNECTING) {
			mHandler.sendEmptyMessage(YZS_CONNECT);
		}

	}

	/**
	 * Resets the state to TALKSTART, so operateAction always issues talkStart, even in the middle
	 * of a talk.
	 */
	public void talk() {
		mCurrentState = TALKSTART;
		operateAction();
	}

	/**
	 * Issues talkStop only while a talk is running (TALKSTOP); in any other state the talk is
	 * cancelled.
	 */
	public void stopTalk() {
		if (mCurrentState == TALKSTOP) {
			operateAction();
		} else {
			abort();
		}
	}

	public void abort() {
		mCurrentState = TALKCANCEL;
		operateAction();
	}

	/**
	 * Registers mListener; without this call no connect result or talk callback is delivered.
	 */
	public void onCreat() {
		mMobileControl.init();
		mMobileControl.setListener(mListener);
	}

	public void onStop() {
		mMobileControl.disconnect();
	}

	public void onDestory() {
		mMobileControl.release();
	}

	/**
	 * For example, from TALKSTART it calls talkStart and moves to TALKSTOP; from TALKSTOP it calls
	 * talkStop and leaves the state unchanged; from TALKCANCEL it calls talkCancel.
	 */
	private void operateAction() {
		switch (mCurrentState) {
		case TALKSTART:
			mMobileControl.talkStart();
			mCurrentState = TALKSTOP;

			break;
		case TALKSTOP:
			mMobileControl.talkStop();

			break;
		case TALKCANCEL:
			mMobileControl.talkCancel();
			break;
		default:
			break;
		}
	}

	/**
	 * The SDK callbacks write the state fields on the calling thread and then post to mHandler;
	 * onVolumeUpdate calls the listener directly instead.
	 */
	private IMobileControlListener mListener = new IMobileControlListener() {

		@Override
		public void onTalkResult(String result) {
			Log.i(TAG, "onTalkResult");
			// Back to TALKSTART after a result, so a stopTalk before the next talk is treated as a
			// cancel.
			mCurrentState = TALKSTART;
			Message msg = new Message();
			msg.what = TALKRESULT;
			msg.obj = result;
			mHandler.sendMessage(msg);

		}

		@Override
		public void onTalkError(int error) {
			Log.i(TAG, "onTalkError");
			Message msg = new Message();
			msg.what = ERRORE;
			msg.arg1 = error;
			mHandler.sendMessage(msg);

		}

		@Override
		public void onConnectResult(int result) {
			Log.i(TAG, "onConnectResultresult=" + result);

			Message msg = new Message();
			// Only 0 counts as success; any other value returns the state to DISCONNECTED, which
			// lets a later onStart try again.
			if (result == 0) {
				theState = State.CONNECTED;
				msg.what = YZS_CONNECTED;
			} else {
				theState = State.DISCONNECTED;
				msg.what = YZS_CONNECTE_FAILED;
			}
			msg.arg1 = result;
			// The result goes to the listener first; LELE_CONNECT then builds LeleVoice once.
			mHandler.sendMessage(msg);
			mHandler.sendEmptyMessage(LELE_CONNECT);
		}

		@Override
		public void onTalkStart() {
			Log.i(TAG, "onTalkStart");
			// TALKSTOP marks a running talk, so a following stopTalk issues talkStop.
			mCurrentState = TALKSTOP;
			Message msg = new Message();
			msg.what = TALKSTART;
			mHandler.sendMessage(msg);
		}

		@Override
		public void onTalkStop() {
			Log.i(TAG, "onTalkStop");
			// After the SDK reports the stop, a further stopTalk falls through to abort.
			mCurrentState = TALKCANCEL;
			mHandler.sendEmptyMessage(TALKSTOP);

		}

		@Override
		public void onDisconnect() {
			Log.i(TAG, "onDisconnect");
			theState = State.DISCONNECTED;
			mHandler.sendEmptyMessage(YZS_DISCONNECTED);

		}

		@Override
		public void onTalkCancel() {
			Log.i(TAG, "onTalkCancel");
			mHandler.sendEmptyMessage(TALKCANCEL);

		}

		@Override
		public void onVolumeUpdate(int volume) {
			// Runs on the SDK's callback thread, not through mHandler.
			if (YzsListener.class.isInstance(listener)) {
				YzsListener yzslistener = (YzsListener) listener;
				yzslistener.onVolumeUpdate(volume);
			}

		}

		@Override
		public void onControlDone(ControlKey key) {
			Log.i(TAG, "onControlDone");

		}

		@Override
		public void getRecognizeTypeBack() {
			Log.i(TAG, "getRecognizeTypeBack");
			// Marks a talk as running without notifying the listener.
			mCurrentState = TALKSTOP;
		}

		@Override
		public void onScannerResult(int result, String host) {
			Log.i(TAG, "result :" + result + " host : " + host);
		}

		@Override
		public void onReceivedMessage(String s) {
			Log.i(TAG, "onReceivedMessage");
			Message msg = new Message();
			msg.what = YZS_HANDLERECEIVEDMESSAGE;
			msg.obj = s;
			mHandler.sendMessage(msg);
		}
	};
}
