// Stand-in for the tracker's configuration server (com.letv.tracker.agnes.Configuration:
// GET https://home.tracker.example/config/query?imei=...). Package standin.
package standin;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers the configuration query with the plainest success: the tracker's own defaults (queue
 * sizes and intervals, heartbeat 15 min, sync 60 min), no priorities, no black list, ext 2.
 * HTTPS on port 443 of the address home.tracker.example resolves to (stubs/hosts), with the key in
 * stubs/tracker-tls.p12 (or javax.net.ssl.keyStore); the client must trust it (javax.net.ssl.trustStore).
 * Under Robolectric, Conscrypt must be off (robolectric.conscryptMode=OFF): with it as first provider
 * this JDK HttpsServer's TLS fails to initialise and each connection is reset.
 */
public final class TrackerConfigServer {

	public static final String HOST = "home.tracker.example";
	public static final String KEYSTORE = "stubs/tracker-tls.p12";

	static final String CONFIG = "{\"res\":{\"value\":{"
			+ "\"queues\":{\"count\":{\"a\":50,\"b\":30,\"c\":20},\"interval\":{\"a\":1,\"b\":1,\"c\":1}},"
			+ "\"heartbeat\":{\"interval\":15},\"sync\":{\"interval\":60},"
			+ "\"app_priority\":{\"evt_pri\":{\"apps\":[],\"widgets\":[],\"events\":[],\"values\":[]},"
			+ "\"act_pri\":{\"apps\":[],\"acts\":[],\"values\":[]}},"
			+ "\"black_list\":{\"widgets\":[],\"apps\":[]},\"ext\":2}}}";

	private final List<String> queries = new CopyOnWriteArrayList<String>();
	private HttpsServer server;

	public synchronized void start() throws Exception {
		String path = System.getProperty("javax.net.ssl.keyStore", KEYSTORE);
		char[] pass = System.getProperty("javax.net.ssl.keyStorePassword", "standin").toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(path)) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/config/query", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			queries.add(query == null ? "" : query);
			System.out.println("CONFIG <- GET /config/query?" + query);
			byte[] body = CONFIG.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The query strings received ("imei=..."), in order. */
	public List<String> queries() {
		return queries;
	}
}
