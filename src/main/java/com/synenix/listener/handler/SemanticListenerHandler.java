/*
 * Adapts a SemanticListener to the delivery path of ListenerHandler: onError and onResult wrap
 * their argument in a Message tagged with a code, and workMessage unpacks it and calls the
 * matching listener method. The listener given to the constructor must be a SemanticListener,
 * since workMessage casts it.
 */
package com.synenix.listener.handler;

import android.os.Message;

import com.synenix.sdk.CommonListener;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.text.SemanticListener;
import com.synenix.sdk.text.SemanticResult;

public class SemanticListenerHandler extends ListenerHandler {

	private static final int LISTENER_MESSAGE_ON_ERROR = 0;

	private static final int LISTENER_MESSAGE_ON_RESULT = 1;

	public SemanticListenerHandler(CommonListener listener) {
		super(listener);
	}

	/**
	 * Codes other than the two constants fall through the switch and are ignored.
	 */
	@Override
	public void workMessage(Message message) {
		if (mListener != null) {
			switch (message.what) {
			case LISTENER_MESSAGE_ON_ERROR:
				((SemanticListener) mListener).onError((ErrorCode) message.obj);
				break;
			case LISTENER_MESSAGE_ON_RESULT:
				((SemanticListener) mListener).onResult((SemanticResult) message.obj);
				break;

			}
		}
	}

	/**
	 * A new Message is built per call; obj carries the value, which workMessage casts back to the
	 * type matching the code.
	 */
	public void onError(ErrorCode error) {
		{
			Message message = new Message();
			message.what = LISTENER_MESSAGE_ON_ERROR;
			message.obj = error;
			AddMessage(message);
		}
	}

	public void onResult(SemanticResult result) {
		{
			Message message = new Message();
			message.what = LISTENER_MESSAGE_ON_RESULT;
			message.obj = result;
			AddMessage(message);
		}

	}

}
