// Stand-in for the native RTSP audio client (librtspclient) behind RtouchActivity's jnisoundplayer /
// jnisoundstop: jnisoundplayer opens the RTSP session (DESCRIBE, PLAY) with the TV and holds it until
// jnisoundstop(1) or the TV hangs up; no sound is decoded (the buffer stays as it is).
package com.renvivo.shadows;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(className = "com.renvivo.RemoTouch.TVController.rtouch.RtouchActivity")
public class ShadowRtouchActivity extends ShadowActivity {

	private volatile boolean stopped;
	private volatile Socket session;

	@Implementation
	protected void jnisoundplayer(byte[] buffer, String url) {
		if (stopped) {
			return;
		}
		try (Socket s = new Socket()) {
			URI u = URI.create(url);
			s.connect(new InetSocketAddress(u.getHost(), u.getPort() < 0 ? 554 : u.getPort()), 3000);
			session = s;
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
			OutputStream out = s.getOutputStream();
			if (request(in, out, "DESCRIBE", url, 1) && request(in, out, "PLAY", url, 2)) {
				s.setSoTimeout(200);
				while (!stopped) {
					try {
						if (in.read() < 0) {
							break;
						}
					} catch (SocketTimeoutException e) {
						// still playing
					}
				}
				if (stopped) {
					request(in, out, "TEARDOWN", url, 3);
				}
			}
		} catch (IOException | IllegalArgumentException e) {
			// no TV there
		} finally {
			session = null;
		}
		// After a failure or hang-up the call returns only after a second.
		if (!stopped) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	@Implementation
	protected void jnisoundstop(int i) {
		// Any value but 1 clears stopped, so a later jnisoundplayer connects again.
		stopped = i == 1;
		Socket s = session;
		if (stopped && s != null) {
			try {
				// Ends the read loop at once instead of after its 200 ms timeout.
				s.shutdownInput();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	private static boolean request(BufferedReader in, OutputStream out, String method, String url, int cseq)
			throws IOException {
		out.write((method + " " + url + " RTSP/1.0\r\nCSeq: " + cseq + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.flush();
		String status = in.readLine();
		int length = 0;
		for (String h; (h = in.readLine()) != null && !h.isEmpty();) {
			if (h.regionMatches(true, 0, "Content-Length:", 0, 15)) {
				length = Integer.parseInt(h.substring(15).trim());
			}
		}
		in.skip(length);
		return status != null && status.contains(" 200 ");
	}
}
