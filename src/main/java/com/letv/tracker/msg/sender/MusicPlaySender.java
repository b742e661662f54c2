/*
 * Sends music-play reports under type code 7. It stores the caller's ext byte and the message
 * returned by RequestBuilder.addIMEI, then Server.sendMessage writes them in doSendMessage and
 * checks the server's one-byte reply.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest;

import java.io.IOException;
import java.io.OutputStream;

public final class MusicPlaySender extends Server {

	private byte ext;
	private MusicPlayRequest msg;

	private MusicPlaySender() {
	}

	static class SingletonHolder {
		private static final MusicPlaySender INSTANCE = new MusicPlaySender();
	}

	public static MusicPlaySender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public synchronized void send(byte ext, MusicPlayRequest msg) {
		this.ext = ext;
		this.msg = RequestBuilder.addIMEI(msg);
		sendMessage();
	}

	@Override
	protected String doSendMessage(OutputStream outs) throws IOException {
		outs.write(Server.Type.MusicPlay.getCode());
		outs.write(getHardwareType());
		outs.write(this.ext);

		int dataLen = this.msg.toByteArray().length;
		writeInt(outs, dataLen);
		msg.writeTo(outs);

		// With ext 1, hardware type 1 and 50 data bytes, the head text is "71150". Server uses it
		// only in the error message when the reply is not 0.
		String head = new StringBuffer()
				.append(Server.Type.MusicPlay.getCode())
				.append(getHardwareType()).append(this.ext).append(dataLen)
				.toString();

		return head;
	}

}
