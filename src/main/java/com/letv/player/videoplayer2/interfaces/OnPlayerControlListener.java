/*
 * Callbacks a player control raises for seeking, play/pause, wheel movement and info text;
 * onWheelStart alone returns a value, a long position.
 */
package com.letv.player.videoplayer2.interfaces;

public interface OnPlayerControlListener {

	/**
	 * 当seek时回调
	 */
	public void onSeekTo(long msec);

	/**
	 * 播放暂停按钮
	 */
	public void onPlayPause();
	
	/**
	 * 获取当前拖动的位置
	 */
	public long onWheelStart();
	
	/**
	 * 手控轮滚动，滚动到当前位置的百分比是
	 */
	public void onSeek(int percentage);

	/**
	 * 显示信息
	 */
	public void onShowInfo(String text);
}
