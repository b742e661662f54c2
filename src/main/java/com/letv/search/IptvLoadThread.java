/*
 * Calls MovieFetchThread.load with a null source, so albumKey builds a library album key, "vrs_a_"
 * plus the id.
 */
package com.letv.search;

/** Loads the detail of an IPTV album (extra "iptvAlbumId") into MovieDetailActivity. */
class IptvLoadThread implements Runnable {
	private final MovieDetailActivity activity;

	IptvLoadThread(MovieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MovieFetchThread.load(activity, activity.iptvAlbumId, null);
	}
}
