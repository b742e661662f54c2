/*
 * Sends environment reports through Server's socket exchange, always writing 2 in the extension
 * byte position instead of taking a value from the caller. send stores the message on the shared
 * instance before sendMessage runs, and sendMessage then calls doSendMessage to write the header
 * and message bytes.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;

import java.io.IOException;
import java.io.OutputStream;

public final class EnvSender extends Server {

	private EnvironmentRequest msg;

	private EnvSender() {
	}

	static class SingletonHolder {
		private static final EnvSender INSTANCE = new EnvSender();
	}

	public static EnvSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public synchronized void send(EnvironmentRequest msg) {
		this.msg = msg;
		sendMessage();
	}

	@Override
	protected String doSendMessage(OutputStream outs) throws IOException {
		outs.write(Server.Type.Env.getCode());
		outs.write(getHardwareType());
		outs.write((byte) 2);

		int dataLen = this.msg.toByteArray().length;
		writeInt(outs, dataLen);
		msg.writeTo(outs);

		String head = new StringBuffer().append(Server.Type.Env.getCode())
				.append(getHardwareType()).append((byte) 2).append(dataLen)
				.toString();

		return head;
	}

}
