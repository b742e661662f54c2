/*
 * Stands in for the phone's video decoder and web engine during a start run. Once setUp has run,
 * every media player's duration comes from the header of its data source, and the two shadows
 * print what a player starts and keep javascript: URLs from replacing a loaded page. After each
 * step, prepare walks a view tree to open each video view's source and each shown web view's page.
 * OPENED remembers what each view last opened, so repeated walks do not prepare the same thing
 * twice, and its weak keys let views of destroyed screens go.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import standin.TvStandIn;

/** The phone's media and web parts for the start runner: video decoders and the pages web views load. */
final class Media {

	/** The source or page each view was last given, so that each is opened once. */
	private static final Map<View, String> OPENED = new WeakHashMap<>();
	/**
	 * Captures the src of the first video tag, and only when src follows whitespace and is
	 * double-quoted.
	 */
	private static final Pattern VIDEO = Pattern.compile("<video[^>]*\\ssrc=\"([^\"]+)\"");

	private Media() {
	}

	/** Once: a media player's data source is as long as its header says (an unreadable one is an error). */
	static void setUp() {
		// A length of -1 (source cannot be opened) maps to no media info; a readable source gets
		// its header's length in ms and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			// The DataSource keeps the path or URL string in its private dataSource field.
			long ms = length(ReflectionHelpers.getField(ds, "dataSource"));
			// Narrowing to int wraps past about 24.8 days of length.
			return ms < 0 ? null : new ShadowMediaPlayer.MediaInfo((int) ms, 0);
		});
	}

	/** A media player says what it starts playing, as the video line does. */
	@Implements(MediaPlayer.class)
	public static class Player extends ShadowMediaPlayer {

		@Implementation
		@Override
		protected void start() {
			// A start() while already playing prints nothing.
			if (!isPlaying()) {
				System.out.println("START playing " + ReflectionHelpers.getField(getDataSource(), "dataSource") + " ("
						+ getMediaInfo().duration + " ms by its header)");
			}
			// The base shadow still runs, so the player's state and listeners behave as usual.
			super.start();
		}
	}

	/** A web view's page: a javascript: URL runs in the page that is loaded and does not replace it. */
	@Implements(WebView.class)
	public static class Pages extends ShadowWebView {

		@Implementation
		@Override
		protected void loadUrl(String url, Map<String, String> headers) {
			// A javascript: URL is dropped rather than recorded, so getLastLoadedUrl keeps naming
			// the page that prepare fetches.
			if (!url.startsWith("javascript:")) {
				super.loadUrl(url, headers);
			}
		}
	}

	/**
	 * The phone's decoder and web engine: a video view given a file or stream gets it prepared,
	 * as long as its header says (an unreadable source is an error); a shown web view's page is
	 * fetched, its client told of the page's start and finish, and its video handed to the page's
	 * bridge, as the script the app runs in it does (window.LetvFish.getPlayUrl(video.src)).
	 */
	static void prepare(View v) throws Exception {
		if (v instanceof android.widget.VideoView) {
			ShadowVideoView video = shadowOf((android.widget.VideoView) v);
			// A path given with setVideoPath wins over a URI.
			String src = video.getVideoPath() != null ? video.getVideoPath() : video.getVideoURIString();
			// put returns the previous value, so a source equal to what this view already had is
			// skipped, and a new or changed one is opened and remembered in the same call.
			if (src != null && !src.equals(OPENED.put(v, src))) {
				// For example, a header giving 90000 ms prepares with duration 90000, a live
				// stream's 0 still prepares, and -1 takes the error branch.
				long ms = length(src);
				if (ms >= 0) {
					System.out.println("START playing " + src + " (" + ms + " ms by its header)");
					video.setDuration((int) ms);
					if (video.getOnPreparedListener() != null) {
						video.getOnPreparedListener().onPrepared(new MediaPlayer());
					}
				} else if (video.getOnErrorListener() != null) {
					video.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
				}
				// Lets the main looper run what the listeners posted before the walk goes on.
				Phone.settle(500);
			}
		} else if (v instanceof WebView && v.isShown()) {
			String url = shadowOf((WebView) v).getLastLoadedUrl();
			Object bridge = shadowOf((WebView) v).getJavascriptInterface("LetvFish");
			// Without a client of the app's own, a plain WebViewClient takes the callbacks, so the
			// steps below need no null checks.
			android.webkit.WebViewClient client = shadowOf((WebView) v).getWebViewClient() != null
					? shadowOf((WebView) v).getWebViewClient() : new android.webkit.WebViewClient();
			// Only http(s) pages are fetched, each once per view as with videos.
			if (url != null && url.startsWith("http") && !url.equals(OPENED.put(v, url))) {
				client.onPageStarted((WebView) v, url, null);
				// The page is fetched between the start and finish callbacks; one that cannot be
				// loaded reads as empty and so has no video.
				Matcher m = VIDEO.matcher(page(url));
				client.onPageFinished((WebView) v, url);
				Phone.settle(500);
				if (bridge != null && m.find()) {
					// getMethod finds public methods only; setAccessible lets one on a non-public
					// bridge class be invoked.
					java.lang.reflect.Method play = bridge.getClass().getMethod("getPlayUrl", String.class);
					play.setAccessible(true);
					// A relative src resolves against the page: clip.mp4 on a page under /a/
					// becomes /a/clip.mp4 on the same host.
					play.invoke(bridge, new URL(new URL(url), m.group(1)).toString());
					Phone.settle(500);
				}
			}
		} else if (v instanceof android.view.ViewGroup) {
			// Any other container is searched child by child, so video and web views anywhere in
			// the tree are reached.
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				prepare(((android.view.ViewGroup) v).getChildAt(i));
			}
		}
	}

	/** The length in ms that the source's header gives (0: none, as a live stream's), -1 if it cannot be opened. */
	private static long length(String src) {
		try {
			// A lowercase scheme and a colon mean a URL; anything else is taken as a file path.
			URLConnection c = (src.matches("[a-z]+:.*") ? new URL(src) : new java.io.File(src).toURI().toURL()).openConnection();
			// Only the first 64 KB are read; the content length (-1 when unknown) goes along to
			// mediaMs.
			return TvStandIn.mediaMs(read(c, 64 << 10), c.getContentLengthLong(), null);
		} catch (IOException e) {
			System.out.println("START cannot open " + src + ": " + e);
			return -1;
		}
	}

	private static String page(String url) {
		try {
			return new String(read(new URL(url).openConnection(), Integer.MAX_VALUE), StandardCharsets.UTF_8);
		} catch (IOException e) {
			System.out.println("START cannot load " + url + ": " + e);
			return "";
		}
	}

	/**
	 * Reads at most max bytes; a server gets 5 s to connect and 10 s per read before the
	 * IOException that callers turn into -1 or an empty page.
	 */
	private static byte[] read(URLConnection c, int max) throws IOException {
		c.setConnectTimeout(5000);
		c.setReadTimeout(10000);
		try (InputStream in = c.getInputStream()) {
			return in.readNBytes(max);
		}
	}
}
