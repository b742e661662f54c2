package com.synenix.sdk.player;

/**
 * Player state mapped from the AudioTrack play state.
 */
public enum PlayerState {
	PLAYSTATE_UNKOWN, // 未知
	PLAYSTATE_PLAYING, // 正在播放
	PLAYSTATE_STOPPED, // 停止播放
	PLAYSTATE_PAUSED, // 暂停播放
}
