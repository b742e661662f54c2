/*
 * Plays synthesized speech through an AudioTrack. play starts the synthesizer with a callback. A
 * worker thread then starts the track and repeatedly takes audio chunks from the synthesizer,
 * writing them in 640-byte pieces until playing is cleared or the synthesizer goes idle. It then
 * drains one last chunk, stops the track and posts the end event. The playing flag is shared by
 * the caller, the synth callback and the worker, and lock guards audioTrack everywhere except
 * getState.
 */
package com.synenix.sdk.proguard;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.synenix.common.LeleLog;
import com.synenix.common.Utils;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.player.PlayerProcess;
import com.synenix.sdk.player.PlayerState;

public class TtsPlayer {
	private static LeleLog logger = LeleLog.getLogger(TtsPlayer.class.getSimpleName());

	private AudioTrack audioTrack = null;
	private TtsSynthesizer synthesizer = null;
	private Object lock = new Object();
	private Thread worker = null;
	/**
	 * Cleared by cancel or by a synthesis error. The worker loop and writeAudio stop on false, and
	 * onAudio hands it back to the synthesizer.
	 */
	private boolean playing = false;

	public TtsPlayer() {
		audioTrack = null;
		worker = null;
		synthesizer = new TtsSynthesizer();
	}

	private void writeAudio(byte[] audio) {
		// The lock is held for the whole chunk, so pause, stopTrack and release wait until it is
		// written or playing turns false.
		synchronized (lock) {
			if (null == audioTrack) {
				return;
			}

			// 640 bytes is 320 16-bit mono samples, which is 20 ms at the 16000 Hz rate set in
			// init. Writing in pieces lets a stop take effect between pieces.
			final int perFrameLength = 640;
			int audioLength = audio.length;
			int offset = 0;
			while (offset < audioLength) {
				if (!playing) {
					return;
				}

				// A 1500-byte chunk is written as 640, 640 and 220 bytes.
				int size = audioLength - offset;
				if (size > perFrameLength) {
					size = perFrameLength;
				}

				audioTrack.write(audio, offset, size);
				offset += size;
			}
		}
	}

	private boolean isWorkerAlive() {
		return (null != worker && worker.isAlive());
	}

	private void stopTrack() {
		synchronized (lock) {
			if (null != audioTrack) {
				audioTrack.stop();
			}
		}
	}

	private void playTrack() {
		synchronized (lock) {
			if (null != audioTrack) {
				audioTrack.play();
			}
		}
	}

	public ErrorCode init() {
		final int sampleRate = 16000;
		synchronized (lock) {
			// The buffer is the platform minimum for 16 kHz mono 16-bit PCM.
			int bufferSize = AudioTrack.getMinBufferSize(sampleRate,
					AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			// Each init builds a new streaming-mode track on the notification stream, replacing
			// the reference to any earlier one.
			audioTrack = new AudioTrack(AudioManager.STREAM_NOTIFICATION, sampleRate,
					AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bufferSize,
					AudioTrack.MODE_STREAM);
		}

		// The returned code is the synthesizer's status. Track creation does not affect it.
		return synthesizer.getStatus();
	}

	public PlayerState getState() {
		PlayerState state = PlayerState.PLAYSTATE_UNKOWN;
		// Read without the lock. UNKOWN is returned before init, after release, or for any other
		// play state.
		if (audioTrack != null) {
			switch (audioTrack.getPlayState()) {
			case AudioTrack.PLAYSTATE_PLAYING:
				state = PlayerState.PLAYSTATE_PLAYING;
				break;

			case AudioTrack.PLAYSTATE_PAUSED:
				state = PlayerState.PLAYSTATE_PAUSED;
				break;

			case AudioTrack.PLAYSTATE_STOPPED:
				state = PlayerState.PLAYSTATE_STOPPED;
				break;

			default:
				break;
			}
		}

		return state;
	}

	public void release() {
		synchronized (lock) {
			if (audioTrack != null) {
				audioTrack.release();
				// With the track nulled, later writes, play, pause and stop calls do nothing until
				// init runs again.
				audioTrack = null;
			}
		}

		synthesizer.reset();
	}

	public synchronized void play(final String text,
			final SpeakerConfig speaker, final PlayerProcess listener) {
		// A worker still running from an earlier play is stopped and joined before the synthesizer
		// is restarted.
		if (isWorkerAlive()) {
			cancel();
		}

		final PlayerEventHandler handler = new PlayerEventHandler(listener);
		synthesizer.start(text, speaker, new SynthCallback() {

			@Override
			public void onFinish() {
				logger.printNecessityLog("synth finish");
			}

			@Override
			public void onError(ErrorCode error) {
				logger.printError("synth error:" + error);
				// Ends the worker loop at its next check. The worker still drains, stops the track
				// and posts onEnd, so the listener sees both onError and onEnd.
				playing = false;
				if (handler != null) {
					handler.postError(error);
					logger.printNecessityLog("player(onError)");
				}
			}

			@Override
			public boolean onAudio(int length, byte[] data) {
				logger.printNecessityLog("progress(" + length + ")");
				return playing;
			}
		});

		// Must be true before the worker starts, or its loop would exit at once.
		playing = true;
		worker = new Thread(new Runnable() {

			@Override
			public void run() {
				playTrack();
				if (handler != null) {
					handler.postStart();
					logger.printNecessityLog("player(onStart)");
				}

				// Empty polls sleep 100 ms instead of spinning. The loop ends when playing is
				// cleared or the synthesizer reports idle.
				for (; playing && !synthesizer.isIdle();) {
					byte[] audioChunk = synthesizer.takeAudio();
					if (audioChunk != null && audioChunk.length > 0) {
						writeAudio(audioChunk);
					} else {
						Utils.SleepCatchException(100);
					}
				}

				// Picks up audio produced between the last poll and the idle check. writeAudio
				// drops it if playing is already false.
				byte[] remain = synthesizer.takeAudio();
				if (remain != null && remain.length > 0) {
					writeAudio(remain);
				}

				// onEnd is posted on every exit from the loop, including after cancel or a
				// synthesis error.
				stopTrack();
				if (handler != null) {
					handler.postEnd();
					logger.printNecessityLog("player(onEnd)");
				}
			}
		});

		worker.start();
	}

	public void pause() {
		synchronized (lock) {
			if (null != audioTrack) {
				audioTrack.pause();
			}
		}
	}

	public void cancel() {
		// Clearing playing first lets the worker leave its loop and writeAudio stop between
		// pieces, so the join below can return.
		playing = false;
		synthesizer.stop();
		if (null != worker) {
			try {
				worker.join();
				// An interrupted join leaves worker set. play only cancels again if isWorkerAlive
				// reports it still running.
				worker = null;
			} catch (InterruptedException e) {
			}
		}
	}

	public synchronized void stop() {
		// Synchronized like play, so a stop cannot interleave with the start of a new worker.
		cancel();
	}
}
