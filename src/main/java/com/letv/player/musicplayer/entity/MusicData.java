/*
 * Plain data holder: four public fields, no methods and no checks on their values.
 */
package com.letv.player.musicplayer.entity;

/**
 * One song of the phone: title, file path, artist and length in milliseconds.
 */
public class MusicData {
	public String mMusicName;
	public String mMusicPath;
	public String mMusicAritst;
	public int mMusicTime;
}
