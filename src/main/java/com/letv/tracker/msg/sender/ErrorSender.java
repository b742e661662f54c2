/*
 * Sends error reports under the SEMSError type code and writes the caller's message unchanged.
 * send records ext and the message on the one shared instance, then runs Server.sendMessage, which
 * opens the socket and calls doSendMessage to write a 7-byte header followed by the protobuf
 * bytes.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.msg.proto.ErrorRequestProto.ErrorRequest;

import java.io.IOException;
import java.io.OutputStream;

public final class ErrorSender extends Server {

	private byte ext;
	private ErrorRequest msg;

	private ErrorSender() {
	}

	static class SingletonHolder {
		private static final ErrorSender INSTANCE = new ErrorSender();
	}

	public static ErrorSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public synchronized void send(byte ext, ErrorRequest msg) {
		this.ext = ext;
		this.msg = msg;
		sendMessage();
	}

	@Override
	protected String doSendMessage(OutputStream outs) throws IOException {
		outs.write(Server.Type.SEMSError.getCode());
		outs.write(getHardwareType());
		outs.write(this.ext);

		int dataLen = this.msg.toByteArray().length;
		writeInt(outs, dataLen);
		msg.writeTo(outs);

		String head = new StringBuffer()
				.append(Server.Type.SEMSError.getCode())
				.append(getHardwareType()).append(this.ext).append(dataLen)
				.toString();

		return head;
	}

}
