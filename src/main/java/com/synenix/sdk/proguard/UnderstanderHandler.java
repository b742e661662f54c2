/*
 * Turns recognition events from a worker thread into Android Messages and replays them as
 * UnderstanderListener calls. Each send method builds a Message with its own code and optional
 * payload and queues it with AddMessage. workMessage switches on the code and calls the matching
 * listener method. The listener arrives as a CommonListener but must be an UnderstanderListener,
 * since every case casts to it.
 */
package com.synenix.sdk.proguard;

import android.os.Message;

import com.synenix.listener.handler.ListenerHandler;
import com.synenix.sdk.CommonListener;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.speech.UnderstanderListener;
import com.synenix.sdk.speech.UnderstanderResult;

public class UnderstanderHandler extends ListenerHandler {
	/**
	 * Holds its own copy of the frame, so the sender's buffer may change before the message is
	 * handled.
	 */
	class RecordingData {
		public byte[] data;
		public int size;

		public RecordingData(byte[] orgData, int length) {
			data = null;
			size = 0;
			data = new byte[orgData.length];
			System.arraycopy(orgData, 0, data, 0, orgData.length);
			size = length;
		}
	};

	public UnderstanderHandler(CommonListener listener) {
		super(listener);
	}

	/**
	 * Each send method uses one code and workMessage maps it back, so the two must stay in step.
	 */
	private static final int MSG_VOICE_BEGIN = 0;
	private static final int MSG_VOICE_END = 1;
	private static final int MSG_VOICE_NO_FOUND = 2;
	private static final int MSG_ERROR = 3;
	private static final int MSG_RESULT = 4;
	private static final int MSG_FINISH = 5;
	private static final int MSG_RECORD_START = 6;
	private static final int MSG_RECORDING = 7;
	private static final int MSG_RECORD_END = 8;

	public void sendVoiceBegin() {
		Message msg = new Message();
		msg.what = MSG_VOICE_BEGIN;
		AddMessage(msg);
	}

	public void sendError(ErrorCode error) {
		Message msg = new Message();
		msg.what = MSG_ERROR;
		// The error code travels in obj and is cast back to ErrorCode in workMessage.
		msg.obj = error;
		AddMessage(msg);
	}

	public void sendResult(UnderstanderResult result) {
		Message msg = new Message();
		msg.what = MSG_RESULT;
		msg.obj = result;
		AddMessage(msg);
	}

	public void sendRecording(byte[] data, int volume) {
		Message msg = new Message();
		msg.what = MSG_RECORDING;
		// The volume goes into the size field, so onRecording receives the full copied array
		// together with the volume value.
		RecordingData recordingData = new RecordingData(data, volume);
		msg.obj = recordingData;
		AddMessage(msg);
	}

	public void sendVoiceEnd() {
		Message msg = new Message();
		msg.what = MSG_VOICE_END;
		AddMessage(msg);
	}

	public void sendVoiceNoFound() {
		Message msg = new Message();
		msg.what = MSG_VOICE_NO_FOUND;
		AddMessage(msg);
	}

	public void sendFinish() {
		Message msg = new Message();
		msg.what = MSG_FINISH;
		AddMessage(msg);
	}

	public void sendRecordStart() {
		Message msg = new Message();
		msg.what = MSG_RECORD_START;
		AddMessage(msg);
	}

	public void sendRecordEnd() {
		Message msg = new Message();
		msg.what = MSG_RECORD_END;
		AddMessage(msg);
	}

	@Override
	public void workMessage(Message msg) {
		// With no listener, queued events are dropped.
		if (null != mListener) {
			switch (msg.what) {
			case MSG_VOICE_BEGIN:
				((UnderstanderListener) mListener).onVoiceBegin();
				break;
			case MSG_VOICE_END:
				((UnderstanderListener) mListener).onVoiceEnd();
				break;
			case MSG_ERROR:
				((UnderstanderListener) mListener).onError((ErrorCode) msg.obj);
				break;
			case MSG_RESULT:
				((UnderstanderListener) mListener)
						.onResult((UnderstanderResult) msg.obj);
				break;
			case MSG_FINISH:
				((UnderstanderListener) mListener).onFinish();
				break;
			case MSG_VOICE_NO_FOUND:
				((UnderstanderListener) mListener).onVoiceNoFound();
				break;
			case MSG_RECORD_START:
				((UnderstanderListener) mListener).onRecordStart();
				break;
			case MSG_RECORD_END:
				((UnderstanderListener) mListener).onRecordEnd();
				break;
			case MSG_RECORDING:
				RecordingData recordingData = (RecordingData) msg.obj;
				((UnderstanderListener) mListener).onRecording(recordingData.data, recordingData.size);
				break;
			// Unknown codes are ignored.
			default:
				break;
			}
		}

	}
}
