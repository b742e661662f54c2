/*
 * Sends event reports under the Event type code, opening one socket per request through Server.
 * send fixes ext and the RequestBuilder.addIMEI result on the instance. sendMessage then writes
 * them via doSendMessage and throws if the server's one-byte reply is not 0.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;

import java.io.IOException;
import java.io.OutputStream;

public final class EventSender extends Server {

	private byte ext;
	private EventRequest msg;

	private EventSender() {
	}

	static class SingletonHolder {
		private static final EventSender INSTANCE = new EventSender();
	}

	public static EventSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public synchronized void send(byte ext, EventRequest msg) {
		this.ext = ext;
		// Fields are stored on the shared singleton; send is synchronized so concurrent calls do
		// not overwrite each other's message.
		this.msg = RequestBuilder.addIMEI(msg);
		sendMessage();
	}

	@Override
	protected String doSendMessage(OutputStream outs) throws IOException {
		outs.write(Server.Type.Event.getCode());
		outs.write(getHardwareType());
		outs.write(this.ext);

		// dataLen is the size of the serialized message and goes out as four big-endian bytes
		// before the same message is written.
		int dataLen = this.msg.toByteArray().length;
		writeInt(outs, dataLen);
		msg.writeTo(outs);

		String head = new StringBuffer().append(Server.Type.Event.getCode())
				.append(getHardwareType()).append(this.ext).append(dataLen)
				.toString();

		return head;
	}
}
