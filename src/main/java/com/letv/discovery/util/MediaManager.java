/*
 * One process-wide instance holds the image list by reference. The setter swaps in the caller's
 * list, and getters hand out that same object, so a change made on either side is seen by the
 * other.
 */
package com.letv.discovery.util;

import com.letv.discovery.entity.SmbFileWraper;
import com.letv.discovery.network.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the image list of the current share folder from SmbContentView to ImagePushCtrlActivity.
 */
public class MediaManager {
	private static final MediaManager INSTANCE = new MediaManager();
	/**
	 * Starts empty, so the getter returns a list until someone sets null; the setter does not
	 * copy.
	 */
	private List<SmbFileWraper> mSmbImageList = new ArrayList<SmbFileWraper>();
	/** DLNA server pictures; nothing in this version browses a DLNA server, so it stays empty. */
	private final List<Item> mPictureList = new ArrayList<Item>();

	public static MediaManager getInstance() {
		return INSTANCE;
	}

	public List<SmbFileWraper> getmSmbImageList() {
		return mSmbImageList;
	}

	public void setmSmbImageList(List<SmbFileWraper> list) {
		mSmbImageList = list;
	}

	public List<Item> getPictureList() {
		return mPictureList;
	}
}
