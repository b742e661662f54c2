/*
 * Singleton facade over one TtsPlayer and one SpeakerConfig. Every call is forwarded to the
 * engine. playText passes the same shared config each time, so a speaker chosen with setSpeaker
 * applies to all later text until it is changed again.
 */
package com.synenix.sdk.player;

import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.proguard.SpeakerConfig;
import com.synenix.sdk.proguard.TtsPlayer;

public class Player {
	private static Player instance = null;
	private TtsPlayer engine = null;
	private SpeakerConfig speaker = null;

	private Player() {
		engine = new TtsPlayer();
		speaker = new SpeakerConfig();
	}

	public static Player getInstance() {
		// The first call builds the engine and speaker config. Later calls return that same
		// object.
		if (null == instance) {
			instance = new Player();
		}

		return instance;
	}

	public PlayerState getPlayerState() {
		return engine.getState();
	}

	public ErrorCode init() {
		return engine.init();
	}

	public void pause() {
		engine.pause();
	}

	public void playText(String text, PlayerProcess process) {
		engine.play(text, speaker, process);
	}

	public void release() {
		engine.release();
	}

	public void setSpeaker(String speakerId) {
		speaker.setName(speakerId);
	}

	public void stop() {
		engine.stop();
	}
}
