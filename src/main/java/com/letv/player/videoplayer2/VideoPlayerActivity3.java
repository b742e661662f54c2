/*
 * Holds only static entry points. The three-argument form goes straight to VideoPlayerActivity,
 * and the five-argument form does the same when isPage is false and otherwise resolves the page
 * asynchronously. Both resolver outcomes are posted to the main looper before any activity is
 * started, whatever thread they arrive on.
 */
package com.letv.player.videoplayer2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.letv.player.videoplayer.VideoPlayerActivity;
import com.letv.search.PlayByWebViewActivity;

/**
 * Starts the player. A stream or file plays at once; a web page is first resolved to its stream
 * through VideoPlayer (FLVCD) at the wanted quality, and the page stays the key of the play
 * history. A page that gives no stream opens in the web view instead.
 */
public class VideoPlayerActivity3 {

	public static void startActivity(Context context, String url, String title) {
		VideoPlayerActivity.start(context, url, title);
	}

	/**
	 * @param stream
	 *            quality asked of the resolver, e.g. "high"
	 * @param isPage
	 *            true when url is a web page to resolve, false when it is the stream itself
	 */
	public static void startActivity(final Context context, final String url, final String title, String stream,
			boolean isPage) {
		if (!isPage) {
			startActivity(context, url, title);
			return;
		}
		// Bound to the main looper, so the callbacks below start activities on the UI thread.
		final Handler main = new Handler(Looper.getMainLooper());
		VideoPlayer player = VideoPlayer.getPlayer(context);
		player.setOnFlvListener(new VideoPlayer.OnFlvListener() {
			@Override
			public void onSuccess(final String playUrl) {
				main.post(new Runnable() {
					public void run() {
						// The resolved playUrl is what plays, while url, the page, goes along with
						// it.
						VideoPlayerActivity.start(context, playUrl, title, false, url, true);
					}
				});
			}

			@Override
			public void onError() {
				main.post(new Runnable() {
					public void run() {
						// Fallback when resolving fails: the page itself opens in the web view
						// under the same title.
						Intent intent = new Intent(context, PlayByWebViewActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("name", title);
						context.startActivity(intent);
					}
				});
			}
		});
		// Queued only after the listener is set, so the answer for this page has a receiver.
		player.addTask(url, stream);
	}
}
