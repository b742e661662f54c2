// Stand-in for the web services the app calls (stubs/hosts maps their host names to 127.0.0.1):
// video lists, hot guide, album details and sources, video search, app store, live channels and
// streams, play settings, account login, device list and remote-control cloud, update check,
// statistics, room-server address, mms id translation and mp4 address, FLVCD page parsing and ads,
// CDE upgrade, the LeLe voice cloud, the voice TV's NLU (iss.getTalk), the video sites' front pages, and the media
// files (an MP4 whose header gives the catalogue's length) and pictures they name; also the code's fixed
// addresses (203.0.113.x), whose requests reach it through the run's proxy setting. Package standin.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One small HTTP/1.1 server on 127.0.0.1:80 and, with the "web" key of {@link #KEYSTORE}, HTTPS on
 * 127.0.0.1:443. Every answer is computed from the catalogue ({@link #CATALOGUE}): lists filter by
 * category and page, search filters by keyword and pages, details look up the id. Each request is
 * printed ("WEB <- GET host/path?query") and kept in {@link #requests()}.
 *
 * <p>Not com.sun.net.httpserver: it answers 400 to request lines that are not strict URIs, and the
 * app sends some (the video list path holds '|', keywords may hold spaces), so the lines are parsed
 * here. Answers close the connection.
 *
 * <p>Robolectric loads this class once per sandbox; the state tests read and set (requests, heard
 * phrase, update version, media rate, the running server) lives in JDK objects kept under a system
 * property, so every copy sees the same server.
 */
public final class WebServer {

	public static final String ADDRESS = "127.0.0.1";
	public static final String CATALOGUE = "stubs/host/standin/catalogue.json";
	/** Trust store for the JVM too: holds the "web" and the "tracker" certificates. */
	public static final String KEYSTORE = "stubs/standin-tls.p12";
	public static final String PASSWORD = "standin";
	public static final String MEDIA = "http://127.0.0.1/media/";
	static final String IMG = "http://127.0.0.1/img/";
	static final String LETV_PAGE = "http://www.video-portal.example/ptv/vplay/";
	static final String SOHU_PAGE = "http://tv.sohu.com/";
	/** The secrets the app signs with (Letv_LiveChannel, FLVCDTask). */
	static final String STREAM_SIGN_KEY = "YOUR_STREAM_SIGN_KEY";
	static final String FLVCD_SALT = "YOUR_KEY_SALT";
	static final String[] APP_CATEGORIES = { "游戏", "视频", "应用", "教育", "棋牌" };
	static final int VIDEO_BYTES = 1 << 20, APK_BYTES = 256 << 10, LIVE_BYTES = 512 << 10;

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final Pattern PAGE_VID = Pattern.compile("/(?:ptv/vplay/)?(\\d+)\\.s?html");
	private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

	@SuppressWarnings("unchecked")
	private static final Map<String, Object> STATE = (Map<String, Object>) System.getProperties()
			.computeIfAbsent("standin.web.state", k -> new ConcurrentHashMap<String, Object>());
	private static final List<String> REQUESTS = sharedList("requests");
	private static final List<String> COMMANDS = sharedList("commands");
	private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<String, byte[]>();
	private static Catalogue cat;

	private WebServer() {
	}

	// ---- public API -------------------------------------------------------------------------

	/** Binds 127.0.0.1:80 and :443 and serves; does nothing when a server already runs. */
	public static void start() {
		synchronized (STATE) {
			if (STATE.containsKey("stop")) {
				return;
			}
			try {
				cat = Catalogue.load(CATALOGUE);
				ServerSocket http = listen(new ServerSocket(), 80);
				ServerSocket https;
				try {
					https = listen(tls().getServerSocketFactory().createServerSocket(), 443);
				} catch (Exception e) {
					http.close();
					throw e;
				}
				Runnable stop = () -> {
					close(http);
					close(https);
				};
				STATE.put("stop", stop);
			} catch (Exception e) {
				throw new IllegalStateException("web stand-in: " + e, e);
			}
		}
	}

	public static void stop() {
		synchronized (STATE) {
			Runnable stop = (Runnable) STATE.remove("stop");
			if (stop != null) {
				stop.run();
			}
		}
	}

	/** "METHOD host/path?query" of each request, in arrival order. */
	public static List<String> requests() {
		return REQUESTS;
	}

	/** Waits up to timeoutMillis for a request containing part; null if none came. */
	public static String await(String part, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		do {
			for (String r : REQUESTS) {
				if (r.contains(part)) {
					return r;
				}
			}
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
		return null;
	}

	/** What the stand-in microphone "heard" (system property "heard", also -Dheard=...): the recognisers return it. */
	public static void setHeardPhrase(String phrase) {
		System.setProperty("heard", phrase);
	}

	/** The version the update check offers; until set, the one the app asks with (up to date). */
	public static void setLatestVersion(int versionCode, String versionName) {
		put("latest", versionCode + " " + versionName);
	}

	/** Bytes per second for media answers (0: as fast as possible), so downloads can be paused. */
	public static void setMediaRate(int bytesPerSecond) {
		STATE.put("rate", bytesPerSecond);
	}

	/** Commands the remote-control cloud took: "to=<tv id> <json>". */
	public static List<String> remoteCommands() {
		return COMMANDS;
	}

	// ---- HTTP ---------------------------------------------------------------------------------

	static final class Req {
		String method, host = "", path, query, type = "";
		final Map<String, String> params = new HashMap<String, String>();
		String range;
		byte[] body = new byte[0];

		String p(String k) {
			String v = params.get(k);
			return v == null ? "" : v;
		}

		int num(String k, int def) {
			try {
				return Integer.parseInt(p(k).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}

		JsonObject json() {
			try {
				return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
			} catch (RuntimeException e) {
				return new JsonObject();
			}
		}
	}

	static final class Reply {
		final int status;
		final String type;
		final byte[] body;
		final long size;
		final int seed;

		Reply(int status, String type, byte[] body, long size, int seed) {
			this.status = status;
			this.type = type;
			this.body = body;
			this.size = Math.max(body != null ? body.length : 0, size);
			this.seed = seed;
		}

		void fill(byte[] buf, long pos, int n) {
			for (int i = 0; i < n; i++) {
				// Past the given body, each byte is the low byte of (pos + i) * 31 + seed, not
				// real content. For example, pos 10 and seed 0 give 310, and its low byte is 54. A
				// /videos/ file, an APK or a live stream has no body at all, so a player or
				// installer gets no valid file. A catalogue MP4 has only its 140-byte header
				// before the pattern starts.
				buf[i] = body != null && pos + i < body.length ? body[(int) pos + i] : (byte) ((pos + i) * 31 + seed);
			}
		}
	}

	private static ServerSocket listen(ServerSocket ss, int port) throws IOException {
		ss.setReuseAddress(true);
		ss.bind(new InetSocketAddress(InetAddress.getByName(ADDRESS), port));
		Thread t = new Thread(() -> {
			while (!ss.isClosed()) {
				try {
					Socket s = ss.accept();
					Thread c = new Thread(() -> serve(s), "WebServer-" + port);
					c.setDaemon(true);
					c.start();
				} catch (IOException e) {
					if (!ss.isClosed()) {
						System.out.println("WEB !! " + e);
					}
				}
			}
		}, "WebServer:" + port);
		t.setDaemon(true);
		t.start();
		return ss;
	}

	private static SSLContext tls() throws Exception {
		char[] pass = PASSWORD.toCharArray();
		KeyStore all = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEYSTORE)) {
			all.load(in, pass);
		}
		KeyStore web = KeyStore.getInstance("PKCS12");
		web.load(null, null);
		KeyStore.PasswordProtection prot = new KeyStore.PasswordProtection(pass);
		web.setEntry("web", all.getEntry("web", prot), prot);
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(web, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		return ssl;
	}

	private static void serve(Socket socket) {
		try (Socket s = socket;
				InputStream in = new BufferedInputStream(s.getInputStream());
				OutputStream out = new BufferedOutputStream(s.getOutputStream())) {
			s.setSoTimeout(20000);
			String line = readLine(in);
			int a = line == null ? -1 : line.indexOf(' ');
			if (a < 0) {
				return;
			}
			Req r = new Req();
			int b = line.lastIndexOf(' ');
			r.method = line.substring(0, a);
			String target = b > a && line.substring(b + 1).startsWith("HTTP/") ? line.substring(a + 1, b) : line.substring(a + 1);
			target = target.replaceFirst("^http://[^/]*", ""); // through the fixed-address proxy: an absolute URI
			int length = 0;
			for (String h; (h = readLine(in)) != null && !h.isEmpty();) {
				int c = h.indexOf(':');
				String name = c < 0 ? "" : h.substring(0, c).trim().toLowerCase(Locale.ROOT);
				String value = c < 0 ? "" : h.substring(c + 1).trim();
				if (name.equals("host")) {
					r.host = value.replaceFirst(":\\d+$", "");
				} else if (name.equals("content-length")) {
					length = Integer.parseInt(value);
				} else if (name.equals("content-type")) {
					r.type = value;
				} else if (name.equals("range")) {
					r.range = value;
				}
			}
			// Only Content-Length sizes the request body. A chunked body (Transfer-Encoding:
			// chunked), which an HTTP/1.1 server must accept, is not decoded here. Its bytes are
			// left unread, and the request gets an empty body.
			r.body = in.readNBytes(length);
			int q = target.indexOf('?');
			r.path = q < 0 ? target : target.substring(0, q);
			r.query = q < 0 ? "" : target.substring(q + 1);
			form(r.query, r.params);
			if (r.type.startsWith("application/x-www-form-urlencoded")) {
				form(new String(r.body, StandardCharsets.UTF_8), r.params);
			}
			String entry = r.method + " " + r.host + r.path + (r.query.isEmpty() ? "" : "?" + r.query);
			REQUESTS.add(entry);
			System.out.println("WEB <- " + entry);
			Reply reply;
			try {
				reply = route(r);
			} catch (RuntimeException e) {
				System.out.println("WEB !! " + entry + ": " + e);
				reply = text(500, e.toString());
			}
			if (reply == null) {
				System.out.println("WEB !! no stand-in for " + r.host + r.path);
				reply = text(404, "not found");
			}
			write(r, reply, out);
		} catch (Exception e) {
			System.out.println("WEB !! " + e);
		}
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				line.write(c);
			}
		}
		return c == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
	}

	private static void write(Req r, Reply rep, OutputStream out) throws IOException, InterruptedException {
		int status = rep.status;
		long from = 0, to = rep.size - 1;
		Matcher m = r.range == null ? null : RANGE.matcher(r.range);
		if (status == 200 && m != null && m.matches()) {
			from = Long.parseLong(m.group(1));
			if (!m.group(2).isEmpty()) {
				to = Math.min(to, Long.parseLong(m.group(2)));
			}
			status = from <= to ? 206 : 416;
		}
		if (status == 416) {
			rep = text(416, "");
			from = 0;
			to = -1;
		}
		// The reason phrase is always "OK" below 300 and "Error" from 300 up. A standard server
		// would send the status's own phrase, such as "Partial Content" for 206 or "Not Found" for
		// 404. Only the number tells answers apart here.
		StringBuilder h = new StringBuilder("HTTP/1.1 ").append(status).append(status < 300 ? " OK" : " Error");
		h.append("\r\nContent-Type: ").append(rep.type).append("\r\nContent-Length: ").append(to - from + 1);
		if (status == 206) {
			h.append("\r\nContent-Range: bytes ").append(from).append('-').append(to).append('/').append(rep.size);
		}
		h.append("\r\nAccept-Ranges: bytes\r\nConnection: close\r\n\r\n");
		out.write(h.toString().getBytes(StandardCharsets.ISO_8859_1));
		if (r.method.equals("HEAD")) {
			return;
		}
		Object rate = STATE.get("rate");
		int bps = rate instanceof Integer ? (Integer) rate : 0;
		byte[] buf = new byte[8192];
		for (long pos = from; pos <= to;) {
			int n = (int) Math.min(buf.length, to - pos + 1);
			rep.fill(buf, pos, n);
			out.write(buf, 0, n);
			pos += n;
			if (bps > 0) {
				out.flush();
				Thread.sleep(n * 1000L / bps);
			}
		}
	}

	// ---- routes -------------------------------------------------------------------------------

	private static Reply route(Req r) throws Exception {
		String p = r.path;
		if (p.startsWith("/media/")) {
			return media(p.substring(7));
		} else if (p.startsWith("/videos/") && p.endsWith(".mp4")) { // the old download page's file (a fixed address)
			return new Reply(200, "video/mp4", null, VIDEO_BYTES, p.hashCode());
		} else if (p.startsWith("/img/")) {
			return new Reply(200, "image/png", png(p), 0, 0);
		} else if (p.startsWith("/live/")) {
			return live(r);
		} else if (p.startsWith("/iptv/api/box/s/")) {
			// Letv_video_search's hot list and the category pages: cg=code,code (11111: all), or=9 by hotness
			List<String> cg = List.of(r.p("cg").split(","));
			List<Album> found = new ArrayList<Album>();
			for (Album a : cat.albums) {
				if (cg.contains("11111") || cg.contains("000") || r.p("cg").isEmpty() || cg.contains(a.category)) {
					found.add(a);
				}
			}
			if (r.p("or").equals("9")) {
				found.sort(Comparator.comparingInt((Album a) -> -a.hot));
			}
			return json(page(found, r, 20));
		} else if (p.equals("/interface") || p.equals("/so")) {
			return json(search(r));
		} else if (p.equals("/iptv/api/box/leso.json")) {
			return json(hotGuide());
		} else if (p.equals("/cbase/q")) {
			return album(r);
		} else if (p.equals("/cbase/q/website")) {
			return sites(r);
		} else if (p.startsWith("/ptv/vplay/") || p.endsWith(".shtml") || p.equals("/")) {
			// a play page, or a site's front page (the site guide's sites): the hottest film
			Video v = p.equals("/") ? cat.albums.stream().max(Comparator.comparingInt((Album a) -> a.hot)).get().videos.get(0)
					: pageVideo(p);
			return v == null ? null : new Reply(200, "text/html;charset=utf-8", ("<html><head><title>" + v.title
					+ "</title></head><body><video src=\"" + MEDIA + v.vid + ".mp4\"></video></body></html>")
					.getBytes(StandardCharsets.UTF_8), 0, 0);
		} else if (p.equals("/iptv/api/box/getPadPlayUrlList.json")) {
			return json(map("playUrl", cat.playSettings));
		} else if (p.equals("/parse-le.php")) {
			return json(flvcd(r));
		} else if (p.equals("/inc_ad/call.php")) {
			return json(map("source", "flvcd", "url", r.p("url"), "ad_url", "", "clickthrough", ""));
		} else if (p.startsWith("/iptv/api/mobile/apps/")) {
			return apps(r, p.substring(22));
		} else if (p.equals("/appsearch")) {
			return json(appSearch(r));
		} else if (p.equals("/iptv/api/live/tv/channels.json")) {
			List<Object> list = new ArrayList<Object>();
			for (Channel c : cat.channels) {
				list.add(map("channelId", c.id, "channelName", c.name, "name", c.name, "channelEname", c.id, "letvId", c.id,
						"ch", c.id, "logo", IMG + "logo_" + c.id + "_120x90.png", "isUsed", "1", "epgUrl", "",
						"streamUrl", "http://" + ADDRESS + "/live/" + c.id + ".ts?stream_id=" + c.id));
			}
			return json(map("channel", list));
		} else if (p.startsWith("/iptv/api/user/") || p.equals("/login") || p.startsWith("/iptv/api/remote/")) {
			return account(r, p.startsWith("/iptv/api/") ? p.substring(10) : p.substring(1));
		} else if (p.equals("/iptv/api/apk/update")) {
			Object latest = STATE.get("latest");
			String[] v = latest != null ? ((String) latest).split(" ", 2) : new String[] { "" + r.num("versionCode", 0), "current" };
			return json(map("versionCode", Integer.parseInt(v[0]), "versionName", v[1], "url",
					MEDIA + "SmartControl_" + v[1] + ".apk", "description", "版本 " + v[1]));
		} else if (p.equals("/iptv/api/stats/upload")) {
			JsonObject o = r.json();
			int rows = o.has("rows") ? o.getAsJsonArray("rows").size() : 0;
			System.out.println("WEB    stats " + (o.has("table") ? o.get("table").getAsString() : "?") + ": " + rows + " rows");
			return json(map("code", 0, "msg", "ok", "received", rows));
		} else if (p.equals("/getserver")) {
			return json(map("ip", ADDRESS));
		} else if (p.equals("/album/api/mid_switch_for_tricreen.php")) {
			String vid = r.p("mmsid");
			Map<String, Object> mids = map();
			if (cat.videos.containsKey(vid)) {
				for (String br : new String[] { "350k", "800k", "1000k", "1300k", "720p" }) {
					mids.put(br, vid + "_" + br);
				}
			}
			return json(mids);
		} else if (p.startsWith("/MMS/getMp4Url/")) {
			Matcher m = Pattern.compile("/mid/([^_/]+)_?([^/]*)/").matcher(p);
			boolean known = m.find() && cat.videos.containsKey(m.group(1));
			return json(map("bean", known ? map("mp4", "http://g3.tvvendor-cdn.example/mp4?df=media/" + m.group(1)
					+ ".mp4&br=" + m.group(2)) : ""));
		} else if (p.equals("/upgrade")) {
			return r.host.startsWith("s.") ? text(200, "ok") : json(map("code", "A000000", "data", map("upgrade", 0)));
		} else if (p.equals("/recog") || p.equals("/nlu") || p.equals("/tts")) {
			return voice(p.substring(1), r.json());
		} else if (p.equals("/service/iss") && r.p("method").equals("iss.getTalk")) {
			// the voice TV's NLU (PvrThread): the understood text as its protocol, the text as the message
			return json(List.of(map("rc", "0", "id", "standin", "message", r.p("text"), "domain", "UNKNOWN",
					"hasAnswer", false, "history", "UNKNOWN")));
		}
		return null;
	}

	private static Reply media(String name) {
		// URLDecoder does form decoding, so a '+' in the file name becomes a space. For example,
		// "a+b.mp4" is looked up as "a b.mp4". In URI path decoding, which an HTTP server applies
		// to a path, '+' stays literal.
		String file = decode(name);
		Video v = file.endsWith(".mp4") ? cat.videos.get(file.substring(0, file.length() - 4)) : null;
		if (v != null) {
			return new Reply(200, "video/mp4", mp4(v.duration * 1000, VIDEO_BYTES), VIDEO_BYTES, file.hashCode());
		}
		boolean apk = file.endsWith(".apk") && (file.startsWith("SmartControl_") || cat.apps.stream()
				.anyMatch(a -> file.equals(a.packageName + ".apk")));
		return apk ? new Reply(200, "application/vnd.android.package-archive", null, APK_BYTES, file.hashCode()) : null;
	}

	/** A live stream plays only with the signature Letv_LiveChannel makes and before its time runs out. */
	private static Reply live(Req r) {
		String id = r.p("stream_id");
		if (cat.channels.stream().noneMatch(c -> c.id.equals(id))) {
			return null;
		}
		long tm = 0;
		try {
			tm = Long.parseLong(r.p("tm"));
		} catch (NumberFormatException e) {
			// stays 0: expired
		}
		if (!md5(id + "," + tm + "," + STREAM_SIGN_KEY).equalsIgnoreCase(r.p("key")) || tm * 1000 < System.currentTimeMillis()) {
			System.out.println("WEB !! live " + id + ": bad or expired signature");
			return text(403, "bad signature");
		}
		return new Reply(200, "video/mp2t", null, LIVE_BYTES, id.hashCode());
	}

	private static Map<String, Object> page(List<Album> found, Req r, int defSize) {
		int pn = Math.max(1, r.num("pn", 1)), ps = Math.max(1, r.num("ps", defSize));
		List<Object> items = new ArrayList<Object>();
		for (int i = (pn - 1) * ps; i < Math.min(found.size(), pn * ps); i++) {
			Album a = found.get(i);
			items.add(map("aid", a.aid, "src", a.src, "name", a.name, "category", a.category, "categoryName",
					cat.categoryName(a), "subCategoryName", a.sub, "description", a.description, "starringName", a.actor,
					"directoryName", a.director, "postS1", poster(a, "300x400"), "viewPic", poster(a, "120x160"),
					"dataType", "1", "episodes", String.valueOf(a.videos.size())));
		}
		return map("data_count", found.size(), "data_list", items, "album_list", items);
	}

	/** Keyword (wd, q, key, keyword or query) in name, actors or director; pages by pn/ps, hottest first. */
	private static Map<String, Object> search(Req r) {
		String kw = "";
		for (String k : new String[] { "wd", "q", "key", "keyword", "query" }) {
			if (kw.isEmpty()) {
				kw = r.p(k).trim().toLowerCase(Locale.ROOT);
			}
		}
		List<Album> found = new ArrayList<Album>();
		for (Album a : cat.albums) {
			if ((a.name + "|" + a.actor + "|" + a.director).toLowerCase(Locale.ROOT).contains(kw)) {
				found.add(a);
			}
		}
		found.sort(Comparator.comparingInt((Album a) -> -a.hot));
		return page(found, r, 30);
	}

	/** leso.json: the carousel ("首页") and "热点" are the hottest albums, then one group per category. */
	private static Map<String, Object> hotGuide() {
		List<Album> hot = new ArrayList<Album>(cat.albums);
		hot.sort(Comparator.comparingInt((Album a) -> -a.hot));
		List<Object> videos = new ArrayList<Object>();
		int carousel = 0;
		for (Album a : hot) {
			if (a.poster && carousel++ < 4) {
				videos.add(hotEntry("首页", a, poster(a, "740x405")));
			}
		}
		for (Album a : hot.subList(0, Math.min(4, hot.size()))) {
			videos.add(hotEntry("热点", a, poster(a, "300x400")));
		}
		for (Album a : cat.albums) {
			videos.add(hotEntry(cat.categoryName(a), a, poster(a, "300x400")));
		}
		return map("videos", videos);
	}

	private static Map<String, Object> hotEntry(String group, Album a, String img) {
		return map("tvType", group, "typeName", group, "typeId", a.category, "filename", a.name, "imgUrl", img,
				"detailType", cat.categoryName(a), "description", a.description, "paramValue", GSON.toJson(map("aid",
						a.aid, "src", a.src, "categoryname", cat.categoryName(a), "pushFlag", "1", "url", "")));
	}

	/** cbase/q?sk=mms_{leso|vrs}_a_<aid>&vls=<max videos>. */
	private static Reply album(Req r) {
		Matcher m = Pattern.compile("mms_(?:leso|vrs)_a_(\\w+)").matcher(r.p("sk"));
		Album a = m.matches() ? cat.albums.stream().filter(x -> x.aid.equals(m.group(1))).findFirst().orElse(null) : null;
		if (a == null) {
			return null;
		}
		int vls = r.num("vls", Integer.MAX_VALUE);
		List<Object> videos = new ArrayList<Object>();
		for (int i = 0; i < a.videos.size() && i < vls; i++) {
			Video v = a.videos.get(i);
			videos.add(map("vid", v.vid, "url", pageUrl("letv", v), "description", v.title, "duration", String.valueOf(v.duration),
					"videoType", v.type, "pushFlag", "1", "aorder", String.valueOf(i + 1)));
		}
		Map<String, Object> images = a.poster ? map("ar34", map("300*400", poster(a, "300x400"), "120*160", poster(a, "120x160")),
				"ar43", map("400*300", poster(a, "400x300"))) : map();
		return json(map("aid", a.aid, "name", a.name, "category", a.category, "categoryName", cat.categoryName(a),
				"subCategoryName", a.sub, "directoryName", a.director, "starringName", a.actor, "description", a.description,
				"images", images, "playStreams", "350,1000,1300,720p", "episodes", String.valueOf(a.videos.size()),
				"videoList", videos));
	}

	/** cbase/q/website?sk={leso|vrs}_a_<aid>[_<site>]: the album's sites, each with its page URLs. */
	private static Reply sites(Req r) {
		Matcher m = Pattern.compile("(?:leso|vrs)_a_([^_]+)(?:_(.+))?").matcher(r.p("sk"));
		Album a = m.matches() ? cat.albums.stream().filter(x -> x.aid.equals(m.group(1))).findFirst().orElse(null) : null;
		if (a == null) {
			return null;
		}
		List<Object> out = new ArrayList<Object>();
		for (String site : a.sites) {
			if (m.group(2) == null || m.group(2).equals(site)) {
				List<Object> list = new ArrayList<Object>();
				for (Video v : a.videos) {
					if (!v.type.equals("180002")) {
						list.add(map("vid", v.vid, "url", pageUrl(site, v), "description", v.title, "aorder", "" + (list.size() + 1)));
					}
				}
				out.add(map("site", site, "videoList", list));
			}
		}
		return json(out);
	}

	/** parse-le.php?url=<page>&format=<f>&key=md5(page+salt): the page's media URL. */
	private static Map<String, Object> flvcd(Req r) {
		String url = r.p("url");
		if (!md5(url + FLVCD_SALT).equalsIgnoreCase(r.p("key"))) {
			return map("error", 1, "code", "KEY_ERROR", "description", "bad key");
		}
		Video v = pageVideo(url);
		if (v == null) {
			return map("error", 2, "code", "NOT_SUPPORT_URL", "description", "not a catalogue page: " + url);
		}
		Album a = cat.albumOf.get(v.vid);
		return map("source", url.contains("sohu") ? "sohu" : "letv", "title", v.title, "formatList", "标清|高清|超清",
				"formatCodeList", "normal|high|super", "format", r.p("format").isEmpty() ? "normal" : r.p("format"),
				"total_duration", v.duration, "thumb", poster(a, "120x160"), "V", List.of(map("U", MEDIA + v.vid + ".mp4")),
				"TYPE", "DIRECT");
	}

	private static Reply apps(Req r, String rest) {
		if (rest.equals("list")) {
			Map<String, Object> out = map();
			for (String c : APP_CATEGORIES) {
				List<Object> list = new ArrayList<Object>();
				for (App a : cat.apps) {
					if (c.equals(a.category)) {
						list.add(map("appId", a.appId, "appName", a.name, "icon", icon(a)));
					}
				}
				out.put(c, list);
			}
			return json(out);
		}
		App a = cat.apps.stream().filter(x -> rest.equals(x.appId + ".json")).findFirst().orElse(null);
		return a == null ? null : json(map("appId", a.appId, "name", a.name, "apk", MEDIA + a.packageName + ".apk",
				"packageName", a.packageName, "avgRating", a.rating, "size", a.size, "icon", icon(a),
				"description", a.name + "：" + a.category + "，支持 " + String.join("、", a.models), "createTime", a.created,
				"developerName", a.developer, "versionName", a.version, "downloadCount", String.valueOf(a.downloads),
				"images", List.of(IMG + "app_" + a.appId + "_1_400x225.png", IMG + "app_" + a.appId + "_2_400x225.png"),
				"models", a.models, "deviceName", List.of(a.device)));
	}

	/** appsearch?query=&page=&pageSize=: name, package or developer; most downloaded first. */
	private static Map<String, Object> appSearch(Req r) {
		String q = r.p("query").trim().toLowerCase(Locale.ROOT);
		List<App> found = new ArrayList<App>();
		for (App a : cat.apps) {
			if ((a.name + "|" + a.packageName + "|" + a.developer).toLowerCase(Locale.ROOT).contains(q)) {
				found.add(a);
			}
		}
		found.sort(Comparator.comparingInt((App a) -> -a.downloads));
		int page = Math.max(1, r.num("page", 1)), size = Math.max(1, r.num("pageSize", 10));
		List<Object> results = new ArrayList<Object>();
		for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
			App a = found.get(i);
			results.add(map("appId", a.appId, "name", a.name, "icon", icon(a), "size", a.size, "packageName", a.packageName,
					"versionName", a.version, "deviceName", List.of(a.device)));
		}
		return map("total", found.size(), "page", page, "searchResults", results);
	}

	/** Login, device list and the remote-control cloud; uID and token must be those of one account. */
	private static Reply account(Req r, String what) {
		if (what.equals("user/loginWithInfo") || what.equals("login")) {
			Account a = cat.accounts.stream().filter(x -> x.name.equals(r.p("username"))).findFirst().orElse(null);
			boolean ok = a != null && a.password.equals(r.p("password"));
			System.out.println("WEB    login " + r.p("username") + ": " + (ok ? "ok" : "wrong name or password"));
			if (what.equals("login")) {
				return json(map("bean", map("result", ok)));
			}
			return json(ok ? map("result", true, "token", token(a), "bean", map("uid", a.uid, "username", a.name), "ip", ADDRESS)
					: map("result", false, "token", "", "bean", map("uid", ""), "message", "用户名或密码错误"));
		}
		Account a = cat.accounts.stream().filter(x -> x.uid.equals(r.p("uID")) && token(x).equals(r.p("token")))
				.findFirst().orElse(null);
		if (what.equals("user/getdevicelist")) {
			List<Object> list = new ArrayList<Object>();
			for (Tv tv : a == null ? List.<Tv>of() : a.tvs) {
				if (tv.online == 1) {
					list.add(map("deviceId", tv.id, "serverHost", tv.ip, "serverPort", tv.port, "deviceName", tv.title));
				}
			}
			return json(map("devices", list));
		}
		if (what.startsWith("remote/files/")) {
			byte[] b = UPLOADS.get(decode(what.substring(13)));
			String type = URLConnection.guessContentTypeFromName(what);
			return b == null ? null : new Reply(200, type == null ? "application/octet-stream" : type, b, 0, 0);
		}
		if (a == null) {
			return json(map("code", 1, "msg", "invalid token"));
		}
		if (what.equals("remote/devices")) {
			List<Object> list = new ArrayList<Object>();
			for (Tv tv : a.tvs) {
				list.add(map("id", tv.id, "title", tv.title, "online", tv.online, "type", tv.type, "ip", tv.ip));
			}
			return json(map("code", 0, "msg", "ok", "data", map("device", list)));
		} else if (what.equals("remote/command")) {
			String to = r.p("to");
			if (a.tvs.stream().noneMatch(tv -> tv.id.equals(to) && tv.online == 1)) {
				return json(map("code", 2, "msg", "device not online: " + to));
			}
			String cmd = new String(r.body, StandardCharsets.UTF_8);
			COMMANDS.add("to=" + to + " " + cmd);
			System.out.println("WEB    remote command to " + to + ": " + cmd);
			return json(map("code", 0, "msg", "ok"));
		} else if (what.equals("remote/upload")) {
			String name = r.p("name").isEmpty() ? "upload" : r.p("name");
			UPLOADS.put(name, r.body);
			return json(map("code", 0, "msg", "ok", "data", map("url", "http://" + r.host + "/iptv/api/remote/files/"
					+ URLEncoder.encode(name, StandardCharsets.UTF_8))));
		}
		return null;
	}

	/** The LeLe cloud: recognition gives the heard phrase with the last packet, NLU and TTS take the text. */
	private static Reply voice(String what, JsonObject body) {
		String text = body.has("text") ? body.get("text").getAsString() : "";
		if (what.equals("recog")) {
			boolean last = body.has("packid") && body.get("packid").getAsInt() < 0;
			String heard = last ? System.getProperty("heard", "") : "";
			if (last) {
				System.out.println("WEB    recog heard: " + heard);
			}
			return json(map("errnum", last ? 0 : 1, "text", heard, "words_sequence", heard, "actions", ""));
		} else if (what.equals("nlu")) {
			return json(map("errnum", 0, "text", text));
		}
		// 100 ms of 16 kHz 16-bit silence per character.
		return json(map("errnum", 0, "synthtextpos", text.length(), "audio",
				Base64.getEncoder().encodeToString(new byte[3200 * Math.max(1, text.length())])));
	}

	// ---- helpers ------------------------------------------------------------------------------

	private static String pageUrl(String site, Video v) {
		return site.equals("sohu") ? SOHU_PAGE + v.vid + ".shtml" : LETV_PAGE + v.vid + ".html";
	}

	/** The catalogue video a play page names (.../ptv/vplay/<vid>.html or .../<vid>.shtml), or null. */
	private static Video pageVideo(String url) {
		Matcher m = PAGE_VID.matcher(url);
		return m.find() ? cat.videos.get(m.group(1)) : null;
	}

	private static String poster(Album a, String size) {
		return a != null && a.poster ? IMG + "poster_" + a.aid + "_" + size + ".png" : null;
	}

	private static String icon(App a) {
		return IMG + "app_" + a.appId + "_96x96.png";
	}

	private static String token(Account a) {
		return md5("token:" + a.uid + ":" + a.password);
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static Reply json(Object o) {
		return new Reply(200, "application/json;charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8), 0, 0);
	}

	private static Reply text(int status, String s) {
		return new Reply(status, "text/plain;charset=utf-8", s.getBytes(StandardCharsets.UTF_8), 0, 0);
	}

	/** The header of an MP4 of size bytes: its mvhd (time scale ms) gives ms as its length, then its media data's box. */
	static byte[] mp4(int ms, int size) {
		// The file is an ftyp box (16 bytes), then a moov box of 116 bytes that holds only a
		// 108-byte version-0 mvhd, then an mdat header at 132 whose size covers the rest. The mvhd
		// has time scale 1000 and duration ms, so 90 s gives 90000. There is no trak box, so
		// unlike a real video the file has no track a player could decode.
		ByteBuffer b = ByteBuffer.allocate(140).putInt(16).put("ftypisom".getBytes(StandardCharsets.ISO_8859_1))
				.putInt(0x200).putInt(116).put("moov".getBytes(StandardCharsets.ISO_8859_1)).putInt(108)
				.put("mvhd".getBytes(StandardCharsets.ISO_8859_1)).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(ms)
				.putInt(0x10000).putShort((short) 0x100);
		b.position(132);
		b.putInt(size - 132).put("mdat".getBytes(StandardCharsets.ISO_8859_1));
		return b.array();
	}

	/** A solid PNG, its size from the name ("..._300x400.png", else 120x160), its colour from the name's hash. */
	static byte[] png(String name) {
		Matcher m = Pattern.compile("_(\\d+)x(\\d+)\\.png$").matcher(name);
		boolean sized = m.find();
		int w = sized ? Math.min(1000, Integer.parseInt(m.group(1))) : 120;
		int h = sized ? Math.min(1000, Integer.parseInt(m.group(2))) : 160;
		int rgb = name.hashCode() | 0x404040;
		ByteArrayOutputStream rows = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(rows)) {
			byte[] row = new byte[1 + 3 * w];
			for (int x = 0; x < w; x++) {
				row[1 + 3 * x] = (byte) (rgb >> 16);
				row[2 + 3 * x] = (byte) (rgb >> 8);
				row[3 + 3 * x] = (byte) rgb;
			}
			for (int y = 0; y < h; y++) {
				z.write(row);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
		chunk(out, "IDAT", rows.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
		out.writeBytes(t);
		out.writeBytes(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void form(String s, Map<String, String> into) {
		for (String kv : s.split("&")) {
			int e = kv.indexOf('=');
			if (!kv.isEmpty()) {
				into.putIfAbsent(decode(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : decode(kv.substring(e + 1)));
			}
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	private static void put(String key, String value) {
		if (value == null) {
			STATE.remove(key);
		} else {
			STATE.put(key, value);
		}
	}

	@SuppressWarnings("unchecked")
	private static List<String> sharedList(String key) {
		return (List<String>) STATE.computeIfAbsent(key, k -> new CopyOnWriteArrayList<String>());
	}

	private static void close(ServerSocket s) {
		try {
			s.close();
		} catch (IOException e) {
			// already closed
		}
	}

	// ---- catalogue ----------------------------------------------------------------------------

	static final class Catalogue {
		Map<String, String> categories;
		List<Album> albums;
		List<Map<String, String>> playSettings;
		List<App> apps;
		List<Channel> channels;
		List<Account> accounts;
		transient Map<String, Video> videos;
		transient Map<String, Album> albumOf;

		static Catalogue load(String path) throws IOException {
			try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
				Catalogue c = GSON.fromJson(in, Catalogue.class);
				c.videos = new HashMap<String, Video>();
				c.albumOf = new HashMap<String, Album>();
				for (Album a : c.albums) {
					for (Video v : a.videos) {
						c.videos.put(v.vid, v);
						c.albumOf.put(v.vid, a);
					}
				}
				return c;
			}
		}

		String categoryName(Album a) {
			String n = categories.get(a.category);
			return n == null ? "" : n;
		}
	}

	static final class Album {
		String aid, src, name, category, sub, director, actor, description;
		int hot;
		boolean poster = true;
		List<String> sites;
		List<Video> videos;
	}

	static final class Video {
		String vid, title, type = "180001";
		int duration;
	}

	static final class App {
		String appId, name, category, packageName, size, version, developer, rating, device, created;
		int downloads;
		List<String> models;
	}

	static final class Channel {
		String id, name;
	}

	static final class Account {
		String name, password, uid;
		List<Tv> tvs;
	}

	static final class Tv {
		String id, title, ip, port;
		int online = 1, type = 1;
	}
}
