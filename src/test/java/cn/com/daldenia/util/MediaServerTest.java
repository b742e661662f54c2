package cn.com.daldenia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules the pushes rest on: the URL the app writes for a phone file (SwitchUtf8String, with
 * spaces, "+" and Chinese names) is the file the media server serves; ranges let the TV seek; what
 * is not a readable file or not a GET/HEAD is refused.
 */
public class MediaServerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static HttpURLConnection get(String url, String method, String range) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
		c.setRequestMethod(method);
		if (range != null) {
			c.setRequestProperty("Range", range);
		}
		return c;
	}

	private static byte[] body(HttpURLConnection c) throws Exception {
		try (InputStream in = c.getInputStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void servesTheFileThePushedUrlNamesWithRanges() throws Exception {
		File song = new File(tmp.newFolder("我的 音乐"), "a+b 歌.mp3");
		byte[] data = new byte[1000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		Files.write(song.toPath(), data);
		MediaServer server = new MediaServer(0, new File("/"));
		try {
			String host = "http://127.0.0.1:" + server.getPort();
			String url = new SwitchUtf8String().utfURL(host + song.getAbsolutePath());

			HttpURLConnection whole = get(url, "GET", null);
			assertEquals(200, whole.getResponseCode());
			assertEquals("audio/mpeg", whole.getContentType());
			assertArrayEquals(data, body(whole));

			HttpURLConnection part = get(url, "GET", "bytes=100-199");
			assertEquals(206, part.getResponseCode());
			assertEquals("bytes 100-199/1000", part.getHeaderField("Content-Range"));
			assertArrayEquals(Arrays.copyOfRange(data, 100, 200), body(part));
			assertArrayEquals(Arrays.copyOfRange(data, 990, 1000), body(get(url, "GET", "bytes=-10")));
			assertEquals(416, get(url, "GET", "bytes=2000-").getResponseCode());

			HttpURLConnection head = get(url, "HEAD", null);
			assertEquals(200, head.getResponseCode());
			assertEquals(1000, head.getContentLengthLong());

			assertEquals(404, get(new SwitchUtf8String().utfURL(host + song.getParent()), "GET", null).getResponseCode());
			assertEquals(404, get(host + "/no/such/file.mp3", "GET", null).getResponseCode());
			assertEquals(405, get(url, "DELETE", null).getResponseCode());
		} finally {
			server.stop();
		}
		// stopped: the port is free again at once, for the next server the app opens
		new MediaServer(server.getPort(), new File("/")).stop();
	}
}
