// Stand-in for the native CDE engine (libcde) behind com.letv.pp.service.LeService: startNative
// runs a local HTTP server on 127.0.0.1 at the port of the start parameters (port=6990) that
// hands /play?enc=base64&url=... on to the source url, and answers /play/stop|pause|resume,
// /state/play and /play/caches/ (setKeyDataCache). Prints one line per request ("CDE <- ...").
package com.letv.pp.shadows;

import com.letv.pp.service.LeService;
import com.letv.pp.task.UpgradeTask;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LeService.class)
public class ShadowLeService {
	private static HttpServer sServer;
	private static ExecutorService sExecutor;
	private static int sPort;
	private static final Map<String, String> sCache = new ConcurrentHashMap<String, String>();
	private static final Set<String> sPlaying = ConcurrentHashMap.newKeySet();

	@Implementation
	protected static synchronized long startNative(String params, int cfg) {
		if (sServer != null) {
			return 1;
		}
		int port = 0;
		for (String item : params.split("&")) {
			if (item.startsWith("port=")) {
				port = Integer.parseInt(item.substring(5));
			}
		}
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", ShadowLeService::handle);
			sExecutor = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "cde-standin");
				t.setDaemon(true);
				return t;
			});
			server.setExecutor(sExecutor);
			server.start();
			sServer = server;
			sPort = server.getAddress().getPort();
			System.out.println("CDE <- start 127.0.0.1:" + sPort);
			return 1;
		} catch (IOException e) {
			System.out.println("CDE <- start failed: " + e);
			return -1;
		}
	}

	@Implementation
	protected static synchronized long stopNative() {
		if (sServer == null) {
			return -1;
		}
		sServer.stop(0);
		sExecutor.shutdownNow();
		sServer = null;
		sPort = 0;
		sPlaying.clear();
		System.out.println("CDE <- stop");
		return 0;
	}

	@Implementation
	protected static long getServicePort() {
		return sPort;
	}

	@Implementation
	protected static String getVersionString() {
		return "cde-standin";
	}

	@Implementation
	protected static boolean setKeyDataCache(String key, String data) {
		sCache.put(key, data);
		return true;
	}

	/**
	 * Ends the CDE process between tests (CdeService kills it on destroy): the engine stops and
	 * UpgradeTask starts afresh. Tests call it, since Robolectric runs the @Resetter only of shadows
	 * its annotation processor has listed.
	 */
	public static void reset() {
		stopNative();
		sCache.clear();
		try {
			Field f = UpgradeTask.class.getDeclaredField("sInstance");
			f.setAccessible(true);
			UpgradeTask task = (UpgradeTask) f.get(null);
			if (task != null) {
				task.setOnUpgradeListener(null);
				task.stopTimerTask(true);
				f.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> query = new HashMap<String, String>();
			String raw = ex.getRequestURI().getRawQuery();
			for (String item : (raw == null ? "" : raw).split("&")) {
				int eq = item.indexOf('=');
				if (eq > 0) {
					String value = item.substring(eq + 1);
					query.put(item.substring(0, eq), value.contains("%") ? URLDecoder.decode(value.replace("+", "%2B"), "UTF-8") : value);
				}
			}
			String url = query.get("url");
			if (url != null && "base64".equals(query.get("enc"))) {
				url = new String(Base64.getDecoder().decode(url), StandardCharsets.UTF_8);
			}
			System.out.println("CDE <- " + path.substring(1) + (url != null ? " " + url : ""));
			if ("/play".equals(path) && url != null) {
				sPlaying.add(url);
				relay(ex, url);
			} else if ("/play/stop".equals(path)) {
				sPlaying.remove(url);
				reply(ex, 200, "text/plain", "ok");
			} else if ("/play/pause".equals(path) || "/play/resume".equals(path)) {
				reply(ex, 200, "text/plain", "ok");
			} else if ("/state/play".equals(path)) {
				reply(ex, 200, "text/plain", "playing=" + sPlaying.contains(url));
			} else if (path.startsWith("/play/caches/") && sCache.containsKey(query.get("key"))) {
				reply(ex, 200, "application/vnd.apple.mpegurl", sCache.get(query.get("key")));
			} else {
				reply(ex, 404, "text/plain", "not found");
			}
		} catch (RuntimeException e) {
			reply(ex, 400, "text/plain", e.toString());
		} finally {
			ex.close();
		}
	}

	/** Fetches the source url and hands its status, type and bytes on. */
	private static void relay(HttpExchange ex, String url) throws IOException {
		HttpURLConnection conn;
		int code;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			code = conn.getResponseCode();
		} catch (IOException e) {
			reply(ex, 502, "text/plain", e.toString());
			return;
		}
		InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
		if (conn.getContentType() != null) {
			ex.getResponseHeaders().set("Content-Type", conn.getContentType());
		}
		long length = conn.getContentLengthLong();
		ex.sendResponseHeaders(code, in == null ? -1 : (length > 0 ? length : 0));
		if (in != null) {
			try (InputStream src = in; OutputStream out = ex.getResponseBody()) {
				src.transferTo(out);
			}
		}
		conn.disconnect();
	}

	private static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
