/*
 * Lets a player control be enabled, made seekable or pausable, and given a listener.
 */
package com.letv.player.videoplayer2.interfaces;

public interface IPlayerControl {
	
	/**
	 * 设置播放器的控制是否能操作
	 */
	public void setState(boolean able);

	public void setSeekable(boolean seekAble);

	public void setPauseAble(boolean pauseAble);

	public void setOnPlayerControlListener(OnPlayerControlListener listener);
}
