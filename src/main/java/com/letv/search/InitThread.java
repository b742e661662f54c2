/*
 * Worker-thread loader shared by the search and IPTV series screens. load fills TvDetailActivity's
 * fields and posts modeOne, or posts modeThree on failure.
 */
package com.letv.search;

/**
 * Loads the detail and episode list of TvDetailActivity's album (extras "aid" and "src") and the
 * qualities it plays in.
 */
class InitThread implements Runnable {
	private final TvDetailActivity activity;

	InitThread(TvDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		load(activity, activity.albumId, activity.sourceUrl, true);
	}

	/** filter keeps only the feature episodes (videoType 180001), as search albums need. */
	static void load(TvDetailActivity a, String aid, String src, boolean filter) {
		tvDetailInfo info = parseJsonStr.parseTvDetail(TvDetailActivity.loadText(a, MovieFetchThread.DETAIL_URL
				+ "mms_" + MovieFetchThread.albumKey(src, aid) + "&vls=2147483647"), filter);
		// A missing name counts as a failed load, so no field of the activity is changed.
		if (info == null || info.name == null) {
			a.handler.sendEmptyMessage(a.modeThree);
			return;
		}
		String[][] q = MovieFetchThread.qualities(info.playStreams);
		a.qualities = q[0];
		a.labels = q[1];
		// detailInfo is set after qualities and labels and before the message, so DetailHandler
		// finds all three filled.
		a.detailInfo = info;
		a.handler.sendEmptyMessage(a.modeOne);
	}
}
