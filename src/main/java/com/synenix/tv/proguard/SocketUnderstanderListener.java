/*
 * Fans each speech-understanding callback out to two optional sinks: a SocketMessage sent through
 * the MobileSocket, and the matching send call on a ClientMessageHandler. Either sink is skipped
 * while its setter has not been called. Socket type codes are separate from the handler's message
 * codes, so onError goes out as socket type 7 but as handler code 3.
 */
package com.synenix.tv.proguard;

import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.speech.UnderstanderListener;
import com.synenix.sdk.speech.UnderstanderResult;
import com.synenix.tv.sdk.mobile.MobileSocket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将语音理解回调转发到socket和消息处理器
 */
public class SocketUnderstanderListener extends UnderstanderListener {
	private ClientMessageHandler handler = null;
	private MobileSocket socket = null;

	/**
	 * Carries only final, text and actions, and leaves out the words sequence. Returns null if
	 * building the JSON throws.
	 */
	private String toJson(UnderstanderResult result) {
		String json = null;
		JSONObject objJson = new JSONObject();
		try {
			objJson.put("final", result.isFinal());
			objJson.put("text", result.getText());
			objJson.put("actions", result.getActions());
			json = objJson.toString();
		} catch (JSONException objError) {
			json = null;
		}
		return json;
	}

	private void sendMessage(SocketMessage message) {
		if (this.socket != null) {
			this.socket.sendMessage(message);
		}
	}

	public void setHandler(ClientMessageHandler handler) {
		this.handler = handler;
	}

	public void setSocket(MobileSocket socket) {
		this.socket = socket;
	}

	@Override
	public void onError(ErrorCode error) {
		SocketMessage message = new SocketMessage();
		message.setType(7);
		// The error is sent as its enum ordinal, so the receiver's mapping depends on the
		// declaration order of ErrorCode.
		message.setMessage(Integer.toString(error.ordinal()));
		this.sendMessage(message);
		if (this.handler != null) {
			this.handler.sendError(error);
		}
	}

	@Override
	public void onFinish() {
		SocketMessage message = new SocketMessage();
		message.setType(8);
		this.sendMessage(message);
		if (this.handler != null) {
			this.handler.sendFinish();
		}
	}

	@Override
	public void onRecordEnd() {
		SocketMessage message = new SocketMessage();
		message.setType(2);
		this.sendMessage(message);
		if (this.handler != null) {
			this.handler.sendRecordEnd();
		}
	}

	@Override
	public void onRecordStart() {
		SocketMessage message = new SocketMessage();
		message.setType(0);
		this.sendMessage(message);
		if (this.handler != null) {
			this.handler.sendRecordStart();
		}
	}

	@Override
	public void onRecording(byte[] data, int size) {
		SocketMessage message = new SocketMessage();
		message.setType(4);
		// Only the byte count goes over the socket; the audio bytes reach the handler alone.
		message.setMessage(Integer.toString(size));
		this.sendMessage(message);
		if (this.handler != null) {
			this.handler.sendRecording(data, size);
		}
	}

	@Override
	public void onResult(UnderstanderResult result) {
		// Example: a final result with text hi and empty actions goes out as type 3, with msg
		// holding a JSON object of final true, text hi and empty actions.
		SocketMessage message = new SocketMessage();
		message.setType(3);
		message.setMessage(this.toJson(result));
		this.sendMessage(message);
		if (this.handler != null) {
			this.handler.sendResult(result);
		}
	}

	@Override
	public void onVoiceBegin() {
		SocketMessage message = new SocketMessage();
		message.setType(5);
		this.sendMessage(message);
		if (this.handler != null) {
			this.handler.sendVoiceBegin();
		}
	}

	@Override
	public void onVoiceEnd() {
		SocketMessage message = new SocketMessage();
		message.setType(6);
		this.sendMessage(message);
		if (this.handler != null) {
			this.handler.sendVoiceEnd();
		}
	}

	@Override
	public void onVoiceNoFound() {
		SocketMessage message = new SocketMessage();
		message.setType(1);
		this.sendMessage(message);
		if (this.handler != null) {
			this.handler.sendVoiceNoFound();
		}
	}
}
