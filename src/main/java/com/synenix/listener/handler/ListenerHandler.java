/*
 * Delivers listener callbacks either through an Android Handler, so they run on the looper of the
 * thread that built this object, or directly on the calling thread. Subclasses pack a callback
 * into a Message, pass it to AddMessage, and unpack it again in workMessage.
 */
package com.synenix.listener.handler;

import android.os.Handler;
import android.os.Message;

import com.synenix.common.Utils;
import com.synenix.sdk.CommonListener;

import java.lang.ref.WeakReference;

public abstract class ListenerHandler {

	public CommonListener mListener = null;

	private Handler handler = null;

	/**
	 * With a null listener neither field is set, so AddMessage later does nothing.
	 */
	public ListenerHandler(CommonListener listener) {
		if (listener != null) {
			this.mListener = listener;
			this.handler = new WeakHandler(this);
		}
	}

	/**
	 * Queues the message only when the listener asks for UI delivery and IsRunWithJunit is false;
	 * otherwise workMessage runs at once on the caller's thread.
	 */
	public void AddMessage(Message message) {
		if (mListener != null) {
			if (mListener.isRunInUI() && !Utils.IsRunWithJunit()) {
				this.handler.sendMessage(message);
			} else {
				workMessage(message);
			}
			
		}
	}

	public abstract void workMessage(Message message);
	
	/**
	 * Holds the owner weakly so a queued message does not keep it alive; messages that arrive
	 * after it is collected are dropped.
	 */
	static class WeakHandler extends Handler {

		WeakReference<ListenerHandler> handlerRef;

		public WeakHandler(ListenerHandler handler) {
			handlerRef = new WeakReference<ListenerHandler>(handler);
		}

		@Override
		public void handleMessage(Message msg) {
			ListenerHandler handler = handlerRef.get();
			if (handler != null) {
				handler.workMessage(msg);
			}
		}
	};
}
