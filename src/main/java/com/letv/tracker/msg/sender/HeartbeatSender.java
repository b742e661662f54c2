/*
 * Sends heartbeat reports with type code 0 and a fixed extension byte of 2, writing the message as
 * given. Each send opens a new socket through Server.sendMessage. That method calls doSendMessage
 * for the bytes and throws TrackerServerException when the reply byte is missing or non-zero.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.msg.proto.HeartbeatRequestProto.HeartbeatRequest;

import java.io.IOException;
import java.io.OutputStream;

public final class HeartbeatSender extends Server {

	private HeartbeatRequest msg;

	private HeartbeatSender() {
	}

	static class SingletonHolder {
		private static final HeartbeatSender INSTANCE = new HeartbeatSender();
	}

	public static HeartbeatSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public synchronized void send(HeartbeatRequest msg) {
		this.msg = msg;
		sendMessage();
	}

	@Override
	protected String doSendMessage(OutputStream outs) throws IOException {
		outs.write(Server.Type.Heartbeat.getCode());
		outs.write(getHardwareType());
		outs.write((byte) 2);

		int dataLen = this.msg.toByteArray().length;
		writeInt(outs, dataLen);
		msg.writeTo(outs);

		String head = new StringBuffer()
				.append(Server.Type.Heartbeat.getCode()).append(getHardwareType()).append((byte) 2)
				.append(dataLen).toString();

		return head;
	}

}
