/*
 * Turns listener callbacks into Android Message objects and replays them on the wrapped listener.
 * Each send method builds a Message with a fixed what code and attaches an ErrorCode,
 * UnderstanderResult or recording copy as obj where needed. It queues the message through
 * AddMessage. workMessage later switches on the same code and calls the matching
 * LeleClientListener method. The codes in the send methods and in the switch must stay in step,
 * and the wrapped listener must be a LeleClientListener or the casts throw.
 */
package com.synenix.tv.proguard;

import android.os.Message;

import com.synenix.listener.handler.ListenerHandler;
import com.synenix.sdk.CommonListener;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.speech.UnderstanderResult;
import com.synenix.tv.sdk.mobile.LeleClientListener;

/**
 * 将回调事件转为消息，交给客户端监听器处理
 */
public class ClientMessageHandler extends ListenerHandler {

	/**
	 * The listener is flagged with setRunInUI(true) after the superclass constructor has received
	 * it.
	 */
	public ClientMessageHandler(CommonListener l) {
		super(l);
		l.setRunInUI(true);
	}
	
	public void sendVoiceBegin() {
		Message message = new Message();
		message.what = 0;
		this.AddMessage(message);
	}

	public void sendError(final ErrorCode error) {
		Message message = new Message();
		message.what = 3;
		message.obj = error;
		this.AddMessage(message);
	}
	
	public void sendResult(final UnderstanderResult result) {
		Message message = new Message();
		message.what = 4;
		message.obj = result;
		this.AddMessage(message);
	}
	
	/**
	 * RecordingData copies the bytes in its constructor, so the caller's buffer may change after
	 * this returns without affecting the queued message.
	 */
	public void sendRecording(final byte[] data, final int size) {
		Message message = new Message();
		message.what = 7;
		message.obj = new RecordingData(data, size);
		this.AddMessage(message);
	}
	
	public void sendVoiceEnd() {
		Message message = new Message();
		message.what = 1;
		this.AddMessage(message);
	}
	
	public void sendVoiceNoFound() {
		Message message = new Message();
		message.what = 2;
		this.AddMessage(message);
	}
	
	public void sendFinish() {
		Message message = new Message();
		message.what = 5;
		this.AddMessage(message);
	}
	
	public void sendRecordStart() {
		Message message = new Message();
		message.what = 6;
		this.AddMessage(message);
	}
	
	public void sendRecordEnd() {
		Message message = new Message();
		message.what = 8;
		this.AddMessage(message);
	}
	
	/**
	 * Codes 100 to 102 sit apart from the recognition events 0 to 8 and map to the connect,
	 * connect-failed and disconnect callbacks.
	 */
	public void sendConnect() {
		Message message = new Message();
		message.what = 100;
		this.AddMessage(message);
	}

	public void sendConnectFailed() {
		Message message = new Message();
		message.what = 101;
		this.AddMessage(message);
	}

	public void sendDisconnect() {
		Message message = new Message();
		message.what = 102;
		this.AddMessage(message);
	}
	
	@Override
	public void workMessage(Message message) {
		switch (message.what) {
		case 0: // onVoiceBegin
			((LeleClientListener)mListener).onVoiceBegin();
			break;
		case 1: // onVoiceEnd
			((LeleClientListener)mListener).onVoiceEnd();
			break;
		case 2: // onVoiceNoFound
			((LeleClientListener)mListener).onVoiceNoFound();
			break;
		case 3: //onError
			((LeleClientListener)mListener).onError((ErrorCode)message.obj);
			break;
		case 4: //onResult
			((LeleClientListener)mListener).onResult((UnderstanderResult)message.obj);
			break;
		case 5: //onFinish
			((LeleClientListener)mListener).onFinish();
			break;
		case 6: // onRecordStart
			((LeleClientListener)mListener).onRecordStart();
			break;
		// Example: sendRecording(buf, 320) queues code 7 with a RecordingData copy of buf, and
		// this case then calls onRecording with that copy and 320.
		case 7: { // onRecording
			RecordingData data = (RecordingData) message.obj;
			((LeleClientListener)mListener).onRecording(data.data, data.size);
			break;
		}
		case 8: // onRecordEnd
			((LeleClientListener)mListener).onRecordEnd();
			break;
		case 100: // onConnect
			((LeleClientListener)mListener).onConnect();
			break;
		case 101: // onConnectFailed
			((LeleClientListener)mListener).onConnectFailed();
			break;
		case 102: // onDisconnect
			((LeleClientListener)mListener).onDisconnect();
			break;
		// Unknown codes are dropped silently.
		default:
			break;
		}
	}
	
	class RecordingData {
		public byte[] data = null;
		public int size = 0;
		
		public RecordingData(byte[] data, int size) {
			// A null or empty array leaves data null while size is still stored as given, so
			// onRecording can receive null with a non-zero size.
			if (data != null && data.length > 0) {
				this.data = new byte[data.length];
				System.arraycopy(data, 0, this.data, 0, data.length);
			}
			this.size = size;
		}
	}
}
