/*
 * Sends one log file block per call, with the caller's ext byte, followed by the block written
 * unchanged after the common header. The block stays on the singleton for the synchronized send,
 * and Server.sendMessage opens the socket and reads the block back through doSendMessage.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.msg.proto.LogFileBlockProto.LogFileBlock;

import java.io.IOException;
import java.io.OutputStream;

public final class LogFileSender extends Server {

	private byte ext;
	private LogFileBlock msg;

	private LogFileSender() {
	}

	static class SingletonHolder {
		private static final LogFileSender INSTANCE = new LogFileSender();
	}

	public static LogFileSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public synchronized void send(byte ext, LogFileBlock msg) {
		this.ext = ext;
		this.msg = msg;
		sendMessage();
	}

	@Override
	protected String doSendMessage(OutputStream outs) throws IOException {
		outs.write(Server.Type.LogFile.getCode());
		outs.write(getHardwareType());
		outs.write(this.ext);

		int dataLen = this.msg.toByteArray().length;
		writeInt(outs, dataLen);
		msg.writeTo(outs);

		String head = new StringBuffer()
				.append(Server.Type.LogFile.getCode())
				.append(getHardwareType()).append(this.ext).append(dataLen)
				.toString();

		return head;
	}

}
