/*
 * Immutable value: the constructors set every field, and the getters only read them. The
 * seven-argument constructor sets bFlv to false.
 */
package com.letv.player.videoplayer2.entity;

/**
 * One play-history entry: where the media is, how far it was played and how long it is (both in
 * milliseconds), and its title. bFlv marks a web page that plays through the FLVCD resolver.
 */
public class Media {
	private String mLocation;
	/**
	 * Position reached in ms; RecordAdapter compares it with mLength to decide whether an entry is
	 * finished.
	 */
	private int mTime;
	private int mLength;
	private int mType;
	private byte[] mPicture;
	private long mRecordTime;
	private String mTitle;
	private boolean mBFlv;

	public Media(String location, int time, int length, int type, byte[] picture, long recordTime, String title) {
		// Delegates with bFlv false, so entries built this way count as direct media.
		this(location, time, length, type, picture, recordTime, title, false);
	}

	public Media(String location, int time, int length, int type, byte[] picture, long recordTime, String title,
			boolean bFlv) {
		mLocation = location;
		mTime = time;
		mLength = length;
		mType = type;
		// Stored as given, so later changes the caller makes to the array show through.
		mPicture = picture;
		mRecordTime = recordTime;
		mTitle = title;
		mBFlv = bFlv;
	}

	public String getmLocation() {
		return mLocation;
	}

	public int getmTime() {
		return mTime;
	}

	public int getmLength() {
		return mLength;
	}

	public String getmTitle() {
		return mTitle;
	}

	public boolean ismBFlv() {
		return mBFlv;
	}
}
