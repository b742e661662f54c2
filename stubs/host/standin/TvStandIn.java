// Stand-in for the smart TV the app drives (a Letv box, model S250, on the LAN): its UPnP device
// and DLNA renderer (reached in-process through the shadows of UpnpSearchActivity and DlnaMrcp),
// voice (cn.gardario MobileControl TCP 9999, LeLe MobileSocket TCP 10000), screenshot HTTP
// :4004/ScreenShot, IP link UDP 9900 (IPLinkActivity), the Netty protobuf channel TCP 80
// (PhoneMessageClient) and mirroring (UDP 5670/5671, RTSP 8555; the RemoTouch natives' shadows).
// Package standin.
package standin;

import com.letv.smartControl.protobuf.ControlDataProto;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * One TV on 127.0.0.2 only. start()/stop() are idempotent; the state stays readable after stop().
 * Prints "TV <- ..." for each command it gets. Sockets: TCP 9999 (writeUTF JSON, "##HB##" echoed),
 * TCP 10000 (newline JSON {"type","msg"}), HTTP 4004 /ScreenShot (PNG of its screen), UDP 9900
 * ({"VERIFY_IP":ip} -> {"RESULT":"letv"} for its own address, else "failed"), TCP 80 (varint32-framed
 * Parcel; netty_url_push_* drive the player and are answered with a get_dmr_state report), UDP 5670
 * on 127.0.0.2 and on 127.255.255.255 (the loopback broadcast) answered "TVC201311/READY/1" to the
 * sender's port 5671, RTSP 8555 /aacAudioTest (200 OK, an AAC SDP). With -Dtv=hidden it is a TV on
 * another subnet: the LAN search (UPnP and DLNA lists, the broadcast probe) does not find it.
 */
public final class TvStandIn {

	public static final String ADDRESS = "127.0.0.2";
	public static final String NAME = "LetvTV S250";
	/** UPnP udn as the control point reports it: ends in the TV's MAC in colon form. */
	public static final String UDN = "uuid:letv-s250-0001:02:00:7f:00:00:02";
	/** DLNA renderer uuid: ends in the same MAC (so the two are paired) and holds "s250" (mirroring). */
	public static final String DMR_UUID = "uuid:letv-s250-0001-02007f000002";
	/** Mirroring server id, the third field of the UDP answer. */
	public static final String SERVER_ID = "1";
	/** Mirroring display info: width, height, soft keys back/home/recent x,y, position, height (none on screen). */
	public static final float[] DISPLAY = { 1920f, 1080f, 0, 0, 0, 0, 0, 0, 0, 0 };
	public static final String PLAYING = "PLAYING", PAUSED = "PAUSED_PLAYBACK", STOPPED = "STOPPED",
			TRANSITIONING = "TRANSITIONING";
	private static final int MAX_FETCH = 8 << 20;
	private static final int[] MP3_V1 = { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0 };
	private static final int[] MP3_V2 = { 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0 };
	private static final String[] VOICE = { "result", "error", "recording", "talk start", "talk stop",
			"talk cancel", "vad stop", "key launch", "key exit", "key back", "key left", "key right", "key up",
			"key down", "key center", "volume", "recognize type" };
	private static final String[] LELE = { "record start", "no voice", "record end", "result", "recording",
			"voice begin", "voice end", "error", "finish", "talk start", "talk stop", "talk cancel" };

	private static final List<String> commands = new CopyOnWriteArrayList<String>();
	private static final List<String> keys = new CopyOnWriteArrayList<String>();
	private static final List<String> texts = new CopyOnWriteArrayList<String>();
	private static final List<String> mouse = new CopyOnWriteArrayList<String>();
	private static final List<String> pushes = new CopyOnWriteArrayList<String>();
	private static final List<String> touches = new CopyOnWriteArrayList<String>();
	private static final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();
	private static final List<Closeable> open = new CopyOnWriteArrayList<Closeable>();
	private static volatile boolean running;
	private static ExecutorService pool;
	private static HttpServer screen;

	private static String url;
	private static String state = STOPPED;
	private static long base, since, duration, fetched, generation;
	private static int volume = 30;
	private static boolean mute;
	private static boolean touchOpen, setupOpen, mirroring, infoAsked;
	/** Whether the TV reports its gyro on (GetGyroEnableStatus). */
	public static volatile boolean gyro;
	private static long lastProbe;

	private TvStandIn() {
	}

	private interface Conn {
		void serve(Socket s) throws IOException;
	}

	private interface Packet {
		void got(DatagramPacket p) throws IOException;
	}

	public static synchronized void start() {
		if (running) {
			return;
		}
		for (List<String> l : List.of(commands, keys, texts, mouse, pushes, touches)) {
			l.clear();
		}
		url = null;
		state = STOPPED;
		base = since = duration = fetched = 0;
		volume = 30;
		mute = touchOpen = setupOpen = mirroring = infoAsked = false;
		System.setProperty("java.awt.headless", "true");
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "tv-standin");
			t.setDaemon(true);
			return t;
		});
		try {
			InetAddress tv = InetAddress.getByName(ADDRESS);
			tcp(tv, 9999, TvStandIn::voice);
			tcp(tv, 10000, TvStandIn::lele);
			tcp(tv, 80, TvStandIn::netty);
			tcp(tv, 8555, TvStandIn::rtsp);
			DatagramSocket probe = udp(new InetSocketAddress(tv, 5670));
			serve(probe, p -> mirrorProbe(probe, p));
			if (!hidden()) { // a broadcast does not reach another subnet
				serve(udp(new InetSocketAddress(InetAddress.getByName("127.255.255.255"), 5670)), p -> mirrorProbe(probe, p));
			}
			DatagramSocket link = udp(new InetSocketAddress(tv, 9900));
			serve(link, p -> ipLink(link, p));
			try {
				screen = HttpServer.create(new InetSocketAddress(tv, 4004), 0);
			} catch (IOException e) {
				throw new BindException(ADDRESS + ":4004 " + e.getMessage());
			}
			screen.createContext("/ScreenShot", ex -> {
				got("screenshot");
				byte[] png = screenshot();
				ex.getResponseHeaders().add("Content-Type", "image/png");
				ex.sendResponseHeaders(200, png.length);
				try (OutputStream o = ex.getResponseBody()) {
					o.write(png);
				}
			});
			screen.setExecutor(pool);
			screen.start();
		} catch (IOException e) {
			stop();
			throw new IllegalStateException("TV stand-in cannot bind " + e.getMessage(), e);
		}
		running = true;
		System.out.println("TV stand-in on " + ADDRESS + ": " + NAME + " " + UDN);
		changed();
	}

	public static synchronized void stop() {
		if (pool == null) {
			return;
		}
		running = false;
		for (Closeable c : open) {
			try {
				c.close();
			} catch (IOException e) {
				// closing anyway
			}
		}
		open.clear();
		if (screen != null) {
			screen.stop(0);
			screen = null;
		}
		touchOpen = setupOpen = mirroring = false;
		pool.shutdownNow();
		pool = null;
		changed();
	}

	public static boolean isRunning() { return running; }

	/** Whether it answers the LAN search (UPnP and DLNA lists, broadcasts): with -Dtv=hidden it is on another subnet. */
	public static boolean searchable() {
		return running && !hidden();
	}

	private static boolean hidden() {
		return "hidden".equals(System.getProperty("tv"));
	}

	/** Whether a call addressed to ip reaches this TV. */
	public static boolean reaches(String ip) {
		return running && ADDRESS.equals(ip);
	}

	/** Runs r (on its own thread) whenever the TV starts, stops or its player changes state. */
	public static void addListener(Runnable r) {
		listeners.add(r);
	}

	private static void changed() {
		Thread t = new Thread(() -> listeners.forEach(Runnable::run), "tv-standin-notify");
		t.setDaemon(true);
		t.start();
	}

	private static void got(String what) {
		commands.add(what);
		System.out.println("TV <- " + what);
	}

	// ---- remote control (UPnP control point) ----

	public static void key(String k) {
		keys.add(k);
		got("key " + k);
		synchronized (TvStandIn.class) {
			if ("volume_up".equals(k)) {
				volume = Math.min(100, volume + 5);
			} else if ("volume_down".equals(k)) {
				volume = Math.max(0, volume - 5);
			} else if ("mute".equals(k)) {
				mute = !mute;
			}
		}
	}

	public static void text(String t) {
		texts.add(t);
		got("text " + t);
	}

	public static void mouse(int x, int y) {
		mouse.add(x + "," + y);
		got("mouse " + x + "," + y);
	}

	public static void action(String action, String name, String value) {
		pushes.add(action + " " + value);
		got("action " + action + " " + name + "=" + value);
	}

	// ---- DLNA renderer ----

	/** SetAVTransportURI and Play: fetches the url (on a TV thread) and plays it once bytes arrive. */
	public static void setUri(String u, String didl) {
		long gen;
		synchronized (TvStandIn.class) {
			url = u;
			state = TRANSITIONING;
			base = duration = fetched = 0;
			gen = ++generation;
		}
		pushes.add(u);
		got("play " + u);
		changed();
		ExecutorService p = pool;
		if (p != null) {
			p.execute(() -> fetch(u, didl, gen));
		}
	}

	private static void fetch(String u, String didl, long gen) {
		byte[] head = new byte[0];
		long total = -1;
		String type = null;
		String err = null;
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(u).openConnection(Proxy.NO_PROXY);
			c.setConnectTimeout(5000);
			c.setReadTimeout(10000);
			int code = c.getResponseCode();
			if (code / 100 != 2) {
				throw new IOException("HTTP " + code);
			}
			type = c.getContentType();
			total = c.getContentLengthLong();
			try (InputStream in = c.getInputStream()) {
				head = in.readNBytes(MAX_FETCH);
			}
		} catch (IOException | RuntimeException e) {
			err = e.toString();
		}
		// From here, playback is only a clock. At most MAX_FETCH (8 MiB) of the media is read once
		// and never decoded. The position then grows with the wall clock from since, whereas a
		// renderer that plays the stream follows the decoded media.
		long d = mediaMs(head, total, didl);
		synchronized (TvStandIn.class) {
			if (gen != generation) {
				return;
			}
			fetched = head.length;
			if (err == null) {
				duration = d;
				state = PLAYING;
				since = System.currentTimeMillis();
			} else {
				state = STOPPED;
			}
		}
		System.out.println(err == null ? "TV    playing " + u + ": fetched " + head.length + " bytes (" + type + ", "
				+ time(d) + ")" : "TV    cannot play " + u + ": " + err);
		changed();
	}

	/** Length of the media in ms from its header (mp4 mvhd, wav, mp3), else the DIDL duration, else 0. */
	public static long mediaMs(byte[] b, long total, String didl) {
		int i = indexOf(b, "mvhd");
		if (i >= 4 && i + 36 <= b.length) {
			boolean v1 = b[i + 4] == 1;
			long scale = be32(b, i + (v1 ? 24 : 16));
			long dur = v1 ? be32(b, i + 28) << 32 | be32(b, i + 32) : be32(b, i + 20);
			if (scale > 0) {
				return dur * 1000 / scale;
			}
		}
		int d = indexOf(b, "data");
		if (b.length > 44 && indexOf(b, "RIFF") == 0 && indexOf(b, "WAVE") == 8 && d > 0 && d + 8 <= b.length) {
			long rate = le32(b, 28);
			if (rate > 0) {
				return le32(b, d + 4) * 1000 / rate;
			}
		}
		int o = indexOf(b, "ID3") == 0 && b.length > 10
				? 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f)) : 0;
		if (o + 4 <= b.length && (b[o] & 0xff) == 0xff && (b[o + 1] & 0xe6) == 0xe2) {
			int kbps = ((b[o + 1] & 0x08) != 0 ? MP3_V1 : MP3_V2)[(b[o + 2] & 0xf0) >> 4];
			if (kbps > 0) {
				return ((total > 0 ? total : b.length) - o) * 8 / kbps;
			}
		}
		Matcher m = Pattern.compile("duration=\"(\\d+):(\\d+):(\\d+)").matcher(didl == null ? "" : didl);
		return m.find() ? ((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 60
				+ Long.parseLong(m.group(3))) * 1000 : 0;
	}

	private static int indexOf(byte[] b, String s) {
		byte[] p = s.getBytes(StandardCharsets.ISO_8859_1);
		outer: for (int i = 0; i + p.length <= b.length; i++) {
			for (int j = 0; j < p.length; j++) {
				if (b[i + j] != p[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static long be32(byte[] b, int i) {
		return (b[i] & 0xffL) << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
	}

	private static long le32(byte[] b, int i) {
		return (b[i + 3] & 0xffL) << 24 | (b[i + 2] & 0xff) << 16 | (b[i + 1] & 0xff) << 8 | (b[i] & 0xff);
	}

	/** "HH:MM:SS" of ms. */
	public static String time(long ms) {
		long s = ms / 1000;
		return String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
	}

	/** Ends playback when the position passes the media's length. Caller holds the lock. */
	private static void settle() {
		if (PLAYING.equals(state) && duration > 0 && base + System.currentTimeMillis() - since >= duration) {
			state = STOPPED;
			base = 0;
			System.out.println("TV    end of " + url);
			changed();
		}
	}

	public static void play() {
		synchronized (TvStandIn.class) {
			settle();
			if (url != null && (STOPPED.equals(state) || PAUSED.equals(state))) {
				state = PLAYING;
				since = System.currentTimeMillis();
			}
		}
		got("play");
		changed();
	}

	public static void pause() {
		synchronized (TvStandIn.class) {
			settle();
			if (PLAYING.equals(state)) {
				base += System.currentTimeMillis() - since;
				state = PAUSED;
			}
		}
		got("pause");
		changed();
	}

	public static void stopPlayback() {
		synchronized (TvStandIn.class) {
			state = STOPPED;
			base = 0;
		}
		got("stop");
		changed();
	}

	public static void exitPush() {
		synchronized (TvStandIn.class) {
			state = STOPPED;
			base = 0;
			url = null;
			generation++;
		}
		got("exit push");
		changed();
	}

	public static void seek(long ms) {
		synchronized (TvStandIn.class) {
			settle();
			base = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
			since = System.currentTimeMillis();
		}
		got("seek " + time(ms));
	}

	public static void setVolume(int v) {
		synchronized (TvStandIn.class) {
			volume = Math.max(0, Math.min(100, v));
		}
		got("volume " + v);
	}

	public static void setMute(boolean m) {
		synchronized (TvStandIn.class) {
			mute = m;
		}
		got(m ? "mute on" : "mute off");
	}

	public static synchronized String transportState() {
		settle();
		return state;
	}

	public static synchronized long positionMs() {
		settle();
		return PLAYING.equals(state) ? base + System.currentTimeMillis() - since : base;
	}

	public static synchronized long durationMs() { return duration; }

	public static synchronized String playingUrl() { return url; }

	public static synchronized int volume() { return volume; }

	public static synchronized boolean muted() { return mute; }

	/** Bytes the TV read from the last pushed url. */
	public static synchronized long fetchedBytes() { return fetched; }

	// ---- mirroring (RemoTouch natives) ----

	/** Opens the "touch" or "setup" channel from the phone to ip. */
	public static synchronized boolean mirrorOpen(String channel, String ip) {
		if (!reaches(ip)) {
			return false;
		}
		if ("touch".equals(channel)) {
			touchOpen = true;
		} else {
			setupOpen = true;
			infoAsked = false;
		}
		got("mirror open " + channel);
		return true;
	}

	public static synchronized void mirrorClose(String channel) {
		if ("touch".equals(channel) ? touchOpen : setupOpen) {
			got("mirror close " + channel);
		}
		if ("touch".equals(channel)) {
			touchOpen = false;
		} else {
			setupOpen = mirroring = false;
		}
	}

	public static synchronized boolean mirrorAlive() { return running && setupOpen; }

	/** A setup-channel request the TV takes note of (server id, jpeg quality). */
	public static synchronized void mirror(String what) {
		if (mirrorAlive()) {
			got("mirror " + what);
		}
	}

	public static synchronized void mirroring(boolean on) {
		if (mirrorAlive() && on != mirroring) {
			mirroring = on;
			got(on ? "mirror start" : "mirror stop");
		}
	}

	public static synchronized boolean isMirroring() { return mirroring; }

	public static synchronized void softKey(String k) {
		if (mirrorAlive()) {
			key(k);
		}
	}

	public static synchronized void askDisplayInfo() {
		infoAsked = mirrorAlive();
	}

	public static synchronized boolean displayInfoReady() { return infoAsked && mirrorAlive(); }

	public static synchronized void touch(int id, int action, float x, float y) {
		if (running && touchOpen) {
			String t = String.format(Locale.ROOT, "%s %.3f,%.3f",
					action == 0 ? "down" : action == 1 ? "up" : action == 2 ? "move" : "action" + action, x, y);
			touches.add(t);
			got("touch " + t);
		}
	}

	public static synchronized void sensor(int id, float a, float b, float c) {
		if (running && touchOpen) {
			got(String.format(Locale.ROOT, "sensor %d %.2f,%.2f,%.2f", id, a, b, c));
		}
	}

	// ---- what tests read ----

	/** Every command in order, as printed after "TV <- ". */
	public static List<String> commands() { return commands; }

	public static List<String> keys() { return keys; }

	public static List<String> texts() { return texts; }

	public static List<String> mouse() { return mouse; }

	/** Urls pushed to the renderer (and "action value" of control actions, netty_* pushes). */
	public static List<String> pushes() { return pushes; }

	public static List<String> touches() { return touches; }

	// ---- sockets ----

	private static void tcp(InetAddress a, int port, Conn c) throws IOException {
		ServerSocket ss = new ServerSocket();
		ss.setReuseAddress(true);
		try {
			ss.bind(new InetSocketAddress(a, port));
		} catch (IOException e) {
			ss.close();
			throw new BindException(a.getHostAddress() + ":" + port + " " + e.getMessage());
		}
		open.add(ss);
		pool.execute(() -> {
			try {
				while (!ss.isClosed()) {
					Socket s = ss.accept();
					open.add(s);
					pool.execute(() -> {
						try (Socket in = s) {
							c.serve(in);
						} catch (IOException | RuntimeException e) {
							// the phone hung up
						} finally {
							open.remove(s);
						}
					});
				}
			} catch (IOException | RuntimeException e) {
				// closed
			}
		});
	}

	private static DatagramSocket udp(InetSocketAddress at) throws IOException {
		try {
			DatagramSocket ds = new DatagramSocket(at);
			open.add(ds);
			return ds;
		} catch (IOException e) {
			throw new BindException("UDP " + at.getAddress().getHostAddress() + ":" + at.getPort() + " " + e.getMessage());
		}
	}

	private static void serve(DatagramSocket ds, Packet h) {
		pool.execute(() -> {
			byte[] buf = new byte[2048];
			while (!ds.isClosed()) {
				try {
					DatagramPacket p = new DatagramPacket(buf, buf.length);
					ds.receive(p);
					h.got(p);
				} catch (IOException | RuntimeException e) {
					// closed, or a packet it cannot read
				}
			}
		});
	}

	private static String field(String json, String name) {
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
		return m.find() ? m.group(1).replace("\\\"", "\"").replace("\\/", "/").replace("\\\\", "\\") : null;
	}

	/** cn.gardario MobileControl: writeUTF JSON {"type","data","command","protocal"}; heartbeats echoed. */
	private static void voice(Socket s) throws IOException {
		DataInputStream in = new DataInputStream(s.getInputStream());
		DataOutputStream out = new DataOutputStream(s.getOutputStream());
		got("voice connect");
		while (true) {
			String m = in.readUTF();
			if ("##HB##".equals(m)) {
				out.writeUTF("##HB##");
				out.flush();
				continue;
			}
			String p = field(m, "protocal");
			int n = p == null || !p.matches("\\d+") ? -1 : Integer.parseInt(p);
			String name = n >= 0 && n < VOICE.length ? VOICE[n] : "protocol " + p;
			if (n == 0) {
				String said = new String(Base64.getMimeDecoder().decode(field(m, "data")), StandardCharsets.UTF_8);
				String text = field(said, "message");
				name += " " + (text != null ? text : said);
			} else if (n == 1) {
				name += " " + field(m, "data");
			} else if (name.startsWith("key ")) {
				keys.add(name.substring(4));
			}
			got("voice " + name);
		}
	}

	/** LeLe MobileSocket: newline JSON {"type":n,"msg":s}; the TV never answers. */
	private static void lele(Socket s) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
		got("lele connect");
		for (String line; (line = in.readLine()) != null;) {
			Matcher m = Pattern.compile("\"type\"\\s*:\\s*(-?\\d+)").matcher(line);
			int type = m.find() ? Integer.parseInt(m.group(1)) : -1;
			if (type == 110 || type == 4) {
				continue; // heartbeat, audio size while recording
			}
			String msg = field(line, "msg");
			got("lele " + (type >= 0 && type < LELE.length ? LELE[type] : type == 101 ? "disconnect" : "type " + type)
					+ (msg == null || msg.isEmpty() ? "" : " " + msg));
		}
	}

	/** PhoneMessageClient: varint32-framed ControlDataProto.Parcel. */
	private static void netty(Socket s) throws IOException {
		InputStream in = s.getInputStream();
		OutputStream out = s.getOutputStream();
		while (true) {
			int len = 0;
			for (int shift = 0;; shift += 7) {
				int b = in.read();
				if (b < 0 || shift > 28) {
					return;
				}
				len |= (b & 0x7f) << shift;
				if (b < 0x80) {
					break;
				}
			}
			byte[] body = in.readNBytes(len);
			if (body.length < len) {
				return;
			}
			ControlDataProto.Parcel p = ControlDataProto.Parcel.parseFrom(body);
			got("netty " + p.getType() + " key=" + p.getKeyCode() + " " + p.getMsgInfo());
			String report = nettyCommand(p.getMsgInfo());
			if (report != null) {
				byte[] r = ControlDataProto.Parcel.newBuilder().setType(ControlDataProto.Parcel.DataType.KEY_STRIKE)
						.setFrom(p.getTo()).setTo(p.getFrom()).setMsgInfo(report).build().toByteArray();
				ByteArrayOutputStream frame = new ByteArrayOutputStream();
				for (int v = r.length; ; v >>>= 7) {
					if (v < 0x80) {
						frame.write(v);
						break;
					}
					frame.write(v & 0x7f | 0x80);
				}
				frame.write(r);
				out.write(frame.toByteArray());
				out.flush();
			}
		}
	}

	/** "netty_url_push_xxx:arg" drives the player; answered with the player's state. */
	private static String nettyCommand(String msg) {
		int c = msg.indexOf(':');
		String cmd = c < 0 ? msg : msg.substring(0, c);
		String arg = c < 0 ? "" : msg.substring(c + 1);
		if (!cmd.startsWith("netty_url_push")) {
			if (cmd.startsWith("netty_")) {
				pushes.add(msg);
			}
			return null;
		}
		try {
			if (cmd.equals("netty_url_push_start")) {
				setUri(arg, null);
			} else if (cmd.equals("netty_url_push_replay")) {
				seek(0);
				play();
			} else if (cmd.equals("netty_url_push_pause")
					|| cmd.equals("netty_url_push_pause_or_play") && PLAYING.equals(transportState())) {
				pause();
			} else if (cmd.equals("netty_url_push_pause_or_play")) {
				play();
			} else if (cmd.equals("netty_url_push_stop")) {
				stopPlayback();
			} else if (cmd.equals("netty_url_push_seek")) {
				seek(durationMs() * Integer.parseInt(arg) / 100);
			} else if (cmd.equals("netty_url_push_30s_seek")) {
				seek(positionMs() + ("1".equals(arg) ? -30000 : 30000));
			} else if (cmd.equals("netty_url_push_set_volume")) {
				setVolume(Integer.parseInt(arg));
			} else if (cmd.equals("netty_url_push_set_mute")) {
				setMute(!muted());
			}
		} catch (NumberFormatException e) {
			// a malformed argument changes nothing
		}
		return "get_dmr_state&current_time=" + positionMs() + "&total_time=" + durationMs() + "&state="
				+ transportState() + "&volume=" + volume() + "&mute=" + (muted() ? 1 : 0);
	}

	/** RTSP audio: answers OPTIONS/DESCRIBE/SETUP/PLAY/TEARDOWN on /aacAudioTest. */
	private static void rtsp(Socket s) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
		OutputStream out = s.getOutputStream();
		for (String req; (req = in.readLine()) != null;) {
			if (req.isEmpty()) {
				continue;
			}
			String cseq = "0";
			for (String h; (h = in.readLine()) != null && !h.isEmpty();) {
				if (h.regionMatches(true, 0, "CSeq:", 0, 5)) {
					cseq = h.substring(5).trim();
				}
			}
			String[] r = req.split(" ");
			got("rtsp " + r[0] + (r.length > 1 ? " " + r[1] : ""));
			// Any request line naming /aacAudioTest is answered 200, whatever its method, even one
			// the Public header does not list. OPTIONS is 200 on any path. An RTSP server answers
			// a method it does not implement with 501 Not Implemented, which never comes back
			// here.
			boolean ok = req.contains("/aacAudioTest") || req.startsWith("OPTIONS");
			String sdp = "v=0\r\no=- 0 0 IN IP4 " + ADDRESS + "\r\ns=aacAudioTest\r\nc=IN IP4 " + ADDRESS
					+ "\r\nt=0 0\r\nm=audio 0 RTP/AVP 96\r\na=rtpmap:96 mpeg4-generic/44100/2\r\na=control:track1\r\n";
			String head = "RTSP/1.0 " + (ok ? "200 OK" : "404 Not Found") + "\r\nCSeq: " + cseq + "\r\n";
			if (ok && r[0].equals("OPTIONS")) {
				head += "Public: OPTIONS, DESCRIBE, SETUP, PLAY, TEARDOWN\r\n";
			} else if (ok && r[0].equals("DESCRIBE")) {
				head += "Content-Type: application/sdp\r\nContent-Length: " + sdp.length() + "\r\n";
			} else if (ok && !r[0].equals("TEARDOWN")) {
				head += "Session: 1\r\n";
			}
			out.write((head + "\r\n" + (ok && r[0].equals("DESCRIBE") ? sdp : "")).getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
		}
	}

	/** IPLinkActivity: {"VERIFY_IP":ip}, answered to the sender. */
	private static void ipLink(DatagramSocket ds, DatagramPacket p) throws IOException {
		String ip = field(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8), "VERIFY_IP");
		got("verify ip " + ip);
		byte[] r = ("{\"RESULT\":\"" + (ADDRESS.equals(ip) ? "letv" : "failed") + "\"}").getBytes(StandardCharsets.UTF_8);
		ds.send(new DatagramPacket(r, r.length, p.getSocketAddress()));
	}

	/** RemoTouch search (SendBroadcast, AreYouAlive): "TVC201311/SEARCH", answered to the sender's port 5671. */
	private static void mirrorProbe(DatagramSocket ds, DatagramPacket p) throws IOException {
		String m = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
		if (!m.startsWith("TVC201311")) {
			return;
		}
		long now = System.currentTimeMillis();
		if (now - lastProbe > 1000) {
			got("mirror search " + m + " from " + p.getAddress().getHostAddress());
		}
		lastProbe = now;
		byte[] r = ("TVC201311/READY/" + SERVER_ID).getBytes(StandardCharsets.UTF_8);
		ds.send(new DatagramPacket(r, r.length, p.getAddress(), 5671));
	}

	/** The TV's screen: the player's progress and the volume as bars. */
	private static byte[] screenshot() throws IOException {
		// The PNG is drawn, not a capture of a screen. It is a 320x180 dark field with two bars.
		// The progress bar at y=150 is green while PLAYING and grey otherwise, and full width when
		// the length is unknown. The volume bar at y=165 is sized from the volume: volume 30 gives
		// 280 * 30 / 100 = 84 px.
		BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0x10, 0x20, 0x40));
		g.fillRect(0, 0, 320, 180);
		synchronized (TvStandIn.class) {
			long pos = positionMs();
			if (url != null) {
				g.setColor(PLAYING.equals(state) ? new Color(0x30, 0xc0, 0x60) : Color.GRAY);
				g.fillRect(20, 150, duration > 0 ? (int) (280 * Math.min(pos, duration) / duration) : 280, 8);
			}
			g.setColor(Color.WHITE);
			g.fillRect(20, 165, 280 * volume / 100, 4);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
