/*
 * Owns a single MediaPlayer for the life of the service. Every start command with a path resets
 * it, sets the new file and prepares it asynchronously, and the prepared callback starts playback.
 */
package cn.com.daldenia.music;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

/**
 * Plays a local music file in the background: started with the extra "path", stopped when the
 * media screen closes.
 */
public class MusicService extends Service {
	private static final String TAG = "MusicService";
	private MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or a missing extra changes nothing.
		String path = intent == null ? null : intent.getStringExtra("path");
		if (path != null) {
			if (player == null) {
				player = new MediaPlayer();
				player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
			}
			try {
				// reset is needed before setDataSource on a used player. A failure is only logged,
				// leaving the service running without sound.
				player.reset();
				player.setDataSource(path);
				player.prepareAsync();
			} catch (Exception e) {
				Log.e(TAG, "cannot play " + path + ": " + e);
			}
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}
}
