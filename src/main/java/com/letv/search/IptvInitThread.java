/*
 * Calls InitThread.load with a null source, which albumKey treats as a library album, and with
 * filtering off.
 */
package com.letv.search;

/** Loads an IPTV album (extra "iptvAlbumId") into TvDetailActivity, every entry of it. */
class IptvInitThread implements Runnable {
	private final TvDetailActivity activity;

	IptvInitThread(TvDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InitThread.load(activity, activity.iptvAlbumId, null, false);
	}
}
