/*
 * Lets renderers fetch files from the phone over a minimal HTTP/1.1. An acceptor thread hands each
 * connection to a new thread, which reads one request, finds the file, sends the whole file or one
 * byte range, and closes. Headers other than Range are read and ignored. stopAcceptSocket frees
 * the port while transfers finish; stop also closes every socket in clients.
 */
package cn.com.daldenia.util;

import com.letv.discovery.util.MimeUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The phone's HTTP file server, through which the TV fetches pushed local media: GET or HEAD of
 * http://phone:port/absolute/file/path (the path URL-decoded as UTF-8), with byte ranges so players
 * can seek. Each connection is served on its own thread and answers one request.
 */
public class MediaServer {
	/**
	 * Matches one range only: "bytes=0-1,5-6" does not match, so it gets the whole file with 200.
	 * Either number may be empty, as in "bytes=500-" or "bytes=-500".
	 */
	private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
	private final File root;
	private final ServerSocket serverSocket;
	/**
	 * Holds open connections: the acceptor adds them, each connection thread removes its own as it
	 * ends, and stop closes whatever is left.
	 */
	private final Set<Socket> clients = Collections.synchronizedSet(new HashSet<Socket>());
	private final Thread acceptor;

	/** Binds the port (0: any free one) and starts serving at once. */
	public MediaServer(int port, File root) throws IOException {
		this.root = root;
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(port));
		acceptor = new Thread(new Runnable() {
			public void run() {
				acceptLoop();
			}
		}, "MediaServer:" + getPort());
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** A servable thing: its name (for the MIME type), its length and its bytes from an offset. */
	protected static abstract class Resource {
		final String name;
		final long length;

		protected Resource(String name, long length) {
			this.name = name;
			this.length = length;
		}

		protected abstract InputStream open(long offset) throws IOException;

		/**
		 * skip may move fewer bytes than asked, so it loops; a skip that makes no progress throws
		 * instead of looping forever.
		 */
		protected static void skipFully(InputStream in, long n) throws IOException {
			while (n > 0) {
				long k = in.skip(n);
				if (k <= 0) {
					throw new IOException("cannot skip to offset");
				}
				n -= k;
			}
		}
	}

	/**
	 * The file a decoded URL path names, or null. The path is the file's absolute path; failing
	 * that it is looked up under root (root is "/" on the phone, where both are the same file).
	 */
	protected Resource find(String path) throws IOException {
		File f = new File(path);
		if (!f.isFile()) {
			f = new File(root, path);
		}
		if (!f.isFile() || !f.canRead()) {
			return null;
		}
		final File file = f;
		return new Resource(file.getName(), file.length()) {
			// Each request opens its own stream, skipped to its start, so transfers of one file
			// never share a position.
			protected InputStream open(long offset) throws IOException {
				InputStream in = new FileInputStream(file);
				skipFully(in, offset);
				return in;
			}
		};
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			final Socket s;
			try {
				s = serverSocket.accept();
			} catch (IOException e) {
				// stopAcceptSocket closes the socket, which makes accept throw; that ends this
				// loop and its thread.
				break;
			}
			clients.add(s);
			new Thread(new Runnable() {
				public void run() {
					try {
						serve(s);
					} catch (IOException e) {
						// the client went away
					} finally {
						clients.remove(s);
						close(s);
					}
				}
			}, "MediaServer-conn").start();
		}
	}

	private void serve(Socket s) throws IOException {
		// A read that waits 30 s for data throws, ending the connection instead of holding its
		// thread.
		s.setSoTimeout(30000);
		InputStream in = new BufferedInputStream(s.getInputStream());
		String request = readLine(in);
		String range = null;
		// Headers end at an empty line or at end of stream. The last Range header wins, matched
		// regardless of case.
		for (String h = readLine(in); h != null && h.length() > 0; h = readLine(in)) {
			if (h.regionMatches(true, 0, "Range:", 0, 6)) {
				range = h.substring(6).trim();
			}
		}
		OutputStream out = new BufferedOutputStream(s.getOutputStream());
		String[] parts = request == null ? new String[0] : request.split(" ");
		// Other methods, or a request line without a path (including an empty one), get 405.
		if (parts.length < 2 || !(parts[0].equals("GET") || parts[0].equals("HEAD"))) {
			status(out, "405 Method Not Allowed", null);
			return;
		}
		String path = parts[1];
		int q = path.indexOf('?');
		if (q >= 0) {
			path = path.substring(0, q);
		}
		Resource r;
		try {
			// The app writes these paths with URLEncoder (SwitchUtf8String), so "+" is a space.
			r = find(URLDecoder.decode(path, "UTF-8"));
		} catch (IllegalArgumentException e) {
			status(out, "400 Bad Request", null);
			return;
		}
		if (r == null) {
			status(out, "404 Not Found", null);
			return;
		}
		// With no usable range, the whole file goes out. For a 1000-byte file, "bytes=200-" gives
		// 200-999, "bytes=-300" gives 700-999, and "bytes=0-5000" is clamped to 0-999.
		long start = 0, end = r.length - 1;
		Matcher m = range == null ? null : RANGE.matcher(range);
		// A bare "bytes=-" matches the pattern but names neither end, so it counts as no range.
		boolean partial = m != null && m.matches() && (m.group(1).length() > 0 || m.group(2).length() > 0);
		if (partial) {
			if (m.group(1).length() == 0) {
				start = Math.max(0, r.length - Long.parseLong(m.group(2)));
			} else {
				start = Long.parseLong(m.group(1));
				if (m.group(2).length() > 0) {
					end = Math.min(end, Long.parseLong(m.group(2)));
				}
			}
			// For example, "bytes=1000-" on 1000 bytes, or any range on an empty file, where end
			// is -1.
			if (start > end) {
				status(out, "416 Range Not Satisfiable", "Content-Range: bytes */" + r.length + "\r\n");
				return;
			}
		}
		// With no dot in the name, lastIndexOf gives -1 and the whole name is looked up; unknown
		// types go out as application/octet-stream.
		String type = MimeUtils.guessMimeTypeFromExtension(r.name.substring(r.name.lastIndexOf('.') + 1));
		long count = end - start + 1;
		StringBuilder head = new StringBuilder("HTTP/1.1 ").append(partial ? "206 Partial Content" : "200 OK").append("\r\n");
		head.append("Content-Type: ").append(type == null ? "application/octet-stream" : type).append("\r\n");
		head.append("Content-Length: ").append(count).append("\r\n");
		head.append("Accept-Ranges: bytes\r\n");
		if (partial) {
			head.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(r.length).append("\r\n");
		}
		head.append("Connection: close\r\n\r\n");
		out.write(head.toString().getBytes("ISO-8859-1"));
		if (parts[0].equals("GET") && count > 0) {
			InputStream data = r.open(start);
			try {
				byte[] buf = new byte[16384];
				while (count > 0) {
					// Asks for no more than is still owed; if the file ends early, the loop simply
					// stops.
					int n = data.read(buf, 0, (int) Math.min(buf.length, count));
					if (n < 0) {
						break;
					}
					out.write(buf, 0, n);
					count -= n;
				}
			} finally {
				data.close();
			}
		}
		out.flush();
	}

	private static void status(OutputStream out, String status, String extra) throws IOException {
		String head = "HTTP/1.1 " + status + "\r\n" + (extra == null ? "" : extra) + "Content-Length: 0\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes("ISO-8859-1"));
		out.flush();
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				sb.append((char) c);
			}
		}
		// Bytes map one to one onto chars, and CRs are dropped. null comes only at end of stream
		// with nothing read, so a blank line gives "" and ends the headers.
		return c == -1 && sb.length() == 0 ? null : sb.toString();
	}

	private static void close(Socket s) {
		try {
			s.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Stops taking new connections; transfers under way go on. Returns once the port is free
	 * (the socket is released when its accepting thread has left accept), so a new server can
	 * bind it at once.
	 */
	public void stopAcceptSocket() {
		try {
			serverSocket.close();
		} catch (IOException e) {
		}
		// Called from the acceptor itself, join would only wait out its timeout, so it is skipped;
		// otherwise this waits at most 2 s.
		if (Thread.currentThread() != acceptor) {
			try {
				acceptor.join(2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Stops taking connections and ends the open ones. */
	public void stop() {
		stopAcceptSocket();
		// Iterating a synchronized set needs its lock held, and connection threads removing
		// themselves wait for that lock. Closing a socket makes that thread's blocked read or
		// write throw, ending it.
		synchronized (clients) {
			for (Socket s : clients) {
				close(s);
			}
			clients.clear();
		}
	}
}
