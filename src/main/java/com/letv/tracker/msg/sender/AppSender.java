/*
 * Sends one app report per call to the report server, using the framing and reply check in Server.
 * send stores ext and the message on the single shared instance, then Server.sendMessage calls
 * back doSendMessage to write them.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.AppRequestProto.AppRequest;

import java.io.IOException;
import java.io.OutputStream;

public final class AppSender extends Server {

	private byte ext;
	private AppRequest msg;

	private AppSender() {
	}

	static class SingletonHolder {
		private static final AppSender INSTANCE = new AppSender();
	}

	public static AppSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public synchronized void send(byte ext, AppRequest msg) {
		this.ext = ext;
		// What doSendMessage writes is the value returned by RequestBuilder.addIMEI, not the msg
		// argument itself.
		this.msg = RequestBuilder.addIMEI(msg);
		sendMessage();
	}

	@Override
	protected String doSendMessage(OutputStream outs) throws IOException {
		outs.write(Server.Type.App.getCode());
		outs.write(getHardwareType());
		outs.write(this.ext);

		int dataLen = this.msg.toByteArray().length;
		writeInt(outs, dataLen);
		msg.writeTo(outs);

		String head = new StringBuffer().append(Server.Type.App.getCode())
				.append(getHardwareType()).append(this.ext).append(dataLen)
				.toString();

		return head;
	}

}
