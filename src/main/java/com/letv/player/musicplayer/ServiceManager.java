/*
 * Keeps one MediaPlayer in static fields, so every ServiceManager instance drives the same player
 * and sees the same state. connectService builds the player lazily. play resets it, sets the new
 * source and prepares it asynchronously, and the prepared callback sets sPrepared and starts
 * playback. Until that flag is true, the transport calls do nothing and the position and duration
 * calls report 0. After release the player is gone, and the next play or connectService builds a
 * fresh one.
 */
package com.letv.player.musicplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * The phone's music player, shared by the whole process: MusicPlayerActivity plays through it and
 * other screens read its position to hand the song on to the TV.
 */
public class ServiceManager {
	private static final String TAG = "ServiceManager";
	/**
	 * Shared by all instances; null before the first connectService and again after release.
	 */
	private static MediaPlayer sPlayer;
	/**
	 * True only from the prepared callback until the next play or release. Every call that needs a
	 * prepared player checks it first.
	 */
	private static boolean sPrepared;

	private final Context mContext;

	public ServiceManager(Context context) {
		// Keeps the application context, so the shared player holds no reference to the screen
		// that created this manager.
		mContext = context.getApplicationContext();
	}

	/** Attaches to the shared player, creating it on first use. */
	public void connectService() {
		synchronized (ServiceManager.class) {
			if (sPlayer == null) {
				sPlayer = new MediaPlayer();
				sPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				sPrepared = false;
			}
		}
	}

	/**
	 * Plays path from its start; onCompletion runs when it ends. Returns false when the file
	 * cannot be opened.
	 */
	public boolean play(String path, MediaPlayer.OnCompletionListener onCompletion) {
		connectService();
		synchronized (ServiceManager.class) {
			// Cleared first, so position, duration and start calls made while the new file
			// prepares give 0 or do nothing instead of reaching the old song.
			sPrepared = false;
			try {
				// reset returns the player to idle, so a new source can be set even while a song
				// is playing.
				sPlayer.reset();
				sPlayer.setDataSource(mContext, android.net.Uri.parse(path));
				sPlayer.setOnCompletionListener(onCompletion);
				sPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						sPrepared = true;
						mp.start();
					}
				});
				sPlayer.prepareAsync();
				// True only means preparation has begun; playback starts later in onPrepared.
				return true;
			} catch (Exception e) {
				Log.e(TAG, "cannot play " + path + ": " + e);
				return false;
			}
		}
	}

	public boolean isPlaying() {
		return sPlayer != null && sPrepared && sPlayer.isPlaying();
	}

	public void pause() {
		if (isPlaying()) {
			sPlayer.pause();
		}
	}

	public void start() {
		if (sPlayer != null && sPrepared && !sPlayer.isPlaying()) {
			sPlayer.start();
		}
	}

	public void seekTo(int position) {
		if (sPlayer != null && sPrepared) {
			sPlayer.seekTo(position);
		}
	}

	/** Position of the current song in milliseconds, 0 when nothing is loaded. */
	public int getCurPosition() {
		return sPlayer != null && sPrepared ? sPlayer.getCurrentPosition() : 0;
	}

	/** Length of the current song in milliseconds, 0 while it is not yet prepared. */
	public int getDuration() {
		return sPlayer != null && sPrepared ? sPlayer.getDuration() : 0;
	}

	/** Stops playing and frees the player. */
	public void release() {
		synchronized (ServiceManager.class) {
			if (sPlayer != null) {
				sPlayer.release();
				sPlayer = null;
			}
			sPrepared = false;
		}
	}
}
