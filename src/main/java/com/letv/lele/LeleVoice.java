/*
 * Connects to a voice server through an SDK client and logs what it recognizes. connectServer
 * replaces the one static client and calls onCreate on it. onconnect then starts that client on a
 * new thread, ondisconnected stops it, and onTalk asks it to talk. Results reach showResult
 * through the inner listener, and a failed connection clears the shared client.
 */
package com.letv.lele;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.speech.UnderstanderResult;
import com.synenix.tv.sdk.mobile.LeleClientListener;
import com.synenix.tv.sdk.mobile.LeleVoiceClient;

@SuppressLint("ShowToast")
public class LeleVoice implements LeLe_Listener {
	public static String TAG = "LeleVoice";

	private Context mContext = null;
	private String serverIp = null;
	private Toast mToast;
	/**
	 * Static, so it is shared by every instance and by onTalk, and each connectServer call
	 * replaces whatever client any instance made.
	 */
	public static LeleVoiceClient leleClient;

	public LeleVoice(Context context, String serverIp) {
		mContext = context;
		this.serverIp = serverIp;
		mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
	}

	public void connectServer() {
		// A null or empty address makes the call a no-op that keeps any existing client.
		if (serverIp != null && !serverIp.equalsIgnoreCase("")) {
			// Any earlier client is disconnected and destroyed first so only one connection is ever
			// open.
			if (leleClient != null) {
				leleClient.onStop();
				leleClient.onDestory();
				leleClient = null;
			}
			leleClient = new LeleVoiceClient(mContext, serverIp);
			leleClient.setListener(listener);
			leleClient.onCreate();
		}
	}

	private LeleClientListener listener = new LeleClientListener() {

		@Override
		public void onVoiceNoFound() {

		}

		@Override
		public void onVoiceBegin() {

		}

		@Override
		public void onVoiceEnd() {

		}

		@Override
		public void onResult(UnderstanderResult result) {
			showResult(result);
		}

		@Override
		public void onRecordStart() {

		}

		@Override
		public void onRecordEnd() {

		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onError(ErrorCode errorCode) {

		}

		@Override
		public void onRecording(byte[] audioData, int length) {

		}

		public void onConnect() {
			Log.e(TAG, "连接成功");
		}

		public void onConnectFailed() {
			Log.e(TAG, "连接失败");
			// With the shared client cleared, onTalk, onconnect and ondisconnected do nothing
			// until connectServer runs again.
			leleClient = null;
		}

		public void onDisconnect() {
			Log.e(TAG, "断开连接");
		}
	};

	private void showMessage(String msg) {
		Log.i("showMessage", msg);
		mToast.setText(msg);
		mToast.show();
	}

	/**
	 * Sections end in CRLF and are split by blank lines; the text goes to the error log only, not
	 * to the toast.
	 */
	private void showResult(UnderstanderResult result) {

		StringBuilder sb = new StringBuilder();
		sb.append("结果:\r\n");
		sb.append("\r\n");
		sb.append(" 文本:").append("\r\n");
		sb.append(result.getText()).append("\r\n");
		sb.append("\r\n");
		sb.append("分词:").append("\r\n");
		sb.append(result.getWordsSequence()).append("\r\n");
		sb.append("\r\n");
		sb.append("语义:").append("\r\n");
		sb.append(JsonFormatTool.formatJson(result.getActions()));

		Log.e(TAG, sb.toString());
	
	}

	public static void onTalk() {
		if (leleClient != null)
			leleClient.talk();
	}

	@Override
	public void onconnect() {
		// onStart runs off the calling thread; it is skipped when connectServer has not created
		// a client or the client was cleared.
		new Thread() {

			public void run() {
				// Reading the static field once means the null check and onStart use the same
				// reference, even if another thread clears the field in between.
				LeleVoiceClient client = leleClient;
				if (client != null)
					client.onStart();
			};
		}.start();
	}

	@Override
	public void onConnectFailed() {

	}

	@Override
	public void onconnected() {

	}

	@Override
	public void ondisconnected() {
		// The client is stopped but kept, so a later onconnect calls onStart on the same object.
		if (leleClient != null)
			leleClient.onStop();
	}
}
