/*
 * Sends widget reports under type code 8, using one socket per call through Server.sendMessage.
 * send keeps the caller's ext byte and the result of RequestBuilder.addIMEI on the single shared
 * instance. doSendMessage then writes the header, a four-byte length and the message, and returns
 * the header values as decimal text.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.WidgetRequestProto.WidgetRequest;

import java.io.IOException;
import java.io.OutputStream;

public final class WidgetSender extends Server {

	private byte ext;
	private WidgetRequest msg;

	private WidgetSender() {
	}

	static class SingletonHolder {
		private static final WidgetSender INSTANCE = new WidgetSender();
	}

	public static WidgetSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public synchronized void send(byte ext, WidgetRequest msg) {
		this.ext = ext;
		this.msg = RequestBuilder.addIMEI(msg);
		sendMessage();
	}

	@Override
	protected String doSendMessage(OutputStream outs) throws IOException {
		outs.write(Server.Type.Widget.getCode());
		outs.write(getHardwareType());
		outs.write(this.ext);

		int dataLen = this.msg.toByteArray().length;
		writeInt(outs, dataLen);
		msg.writeTo(outs);

		String head = new StringBuffer().append(Server.Type.Widget.getCode())
				.append(getHardwareType()).append(this.ext).append(dataLen)
				.toString();

		return head;
	}

}
