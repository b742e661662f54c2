/*
 * Sends play reports under type code 6, opening a new socket for each call. send records the ext
 * byte and the RequestBuilder.addIMEI result. Server.sendMessage then calls doSendMessage to write
 * the type, hardware type, ext, a four-byte big-endian length and the protobuf body, and
 * afterwards reads one reply byte.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.PlayRequestProto.PlayRequest;

import java.io.IOException;
import java.io.OutputStream;

public final class PlaySender extends Server {

	private byte ext;
	private PlayRequest msg;

	private PlaySender() {
	}

	static class SingletonHolder {
		private static final PlaySender INSTANCE = new PlaySender();
	}

	public static PlaySender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public synchronized void send(byte ext, PlayRequest msg) {
		this.ext = ext;
		// Assigning the fields and calling sendMessage is synchronized, so concurrent callers do
		// not share state.
		this.msg = RequestBuilder.addIMEI(msg);
		sendMessage();
	}

	@Override
	protected String doSendMessage(OutputStream outs) throws IOException {
		outs.write(Server.Type.Play.getCode());
		outs.write(getHardwareType());
		outs.write(this.ext);

		int dataLen = this.msg.toByteArray().length;
		writeInt(outs, dataLen);
		msg.writeTo(outs);

		String head = new StringBuffer().append(Server.Type.Play.getCode())
				.append(getHardwareType()).append(this.ext).append(dataLen)
				.toString();

		return head;
	}

}
