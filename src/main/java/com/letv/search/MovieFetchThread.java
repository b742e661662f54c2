/*
 * Fetches a movie album's detail on a worker thread and parses it. It derives the quality choices
 * from the album's stream codes, stores everything in MovieDetailActivity, and posts tabOne, or
 * tabThree on failure. albumKey, qualities and DETAIL_URL are shared with the series loaders.
 */
package com.letv.search;

/**
 * Loads the detail of MovieDetailActivity's album (extras "aid" and "src") and the qualities it
 * plays in.
 */
class MovieFetchThread implements Runnable {
	static final String DETAIL_URL = "http://open.api.video-portal.example/cbase/q?sk=";
	/** Stream codes of playStreams with their labels and the player's stream keys. */
	private static final String[][] STREAMS = { { "350", "标清", "normal" }, { "1000", "高清", "high" },
			{ "1300", "超清", "super" }, { "720p", "720p", "super2" }, { "1080p", "1080p", "real" } };
	private final MovieDetailActivity activity;

	MovieFetchThread(MovieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		load(activity, activity.aid, activity.src);
	}

	/** Album key of the media API: src "2" is a search album, any other one a library album. */
	static String albumKey(String src, String aid) {
		// For example, src "2" with aid "7" gives "leso_a_7", while a null or any other src gives
		// "vrs_a_7".
		return ("2".equals(src) ? "leso_a_" : "vrs_a_") + aid;
	}

	static void load(MovieDetailActivity a, String aid, String src) {
		detailInfo info = parseJsonStr.parseMovieDetail(a.fetchText(DETAIL_URL + "mms_" + albumKey(src, aid)
				+ "&vls=2147483647"));
		// Nothing is stored when the parse fails or the name is missing.
		if (info == null || info.name == null) {
			a.handler.sendEmptyMessage(a.tabThree);
			return;
		}
		String[][] q = qualities(info.playStreams);
		a.qualityNames = q[0];
		a.qualityValues = q[1];
		a.movieInfo = info;
		a.handler.sendEmptyMessage(a.tabOne);
	}

	/**
	 * Labels and stream keys of the codes in playStreams ("350,1000,1300"), in that order; "高清"
	 * alone when the list names none of them.
	 */
	static String[][] qualities(String playStreams) {
		java.util.List<String> names = new java.util.ArrayList<String>();
		java.util.List<String> values = new java.util.ArrayList<String>();
		if (playStreams != null) {
			// Codes keep the list's order, and a repeated code adds its entry again. An unknown
			// code is skipped.
			for (String code : playStreams.split(",")) {
				for (String[] stream : STREAMS) {
					// Matching ignores case and surrounding spaces, so " 720P" matches "720p".
					if (stream[0].equalsIgnoreCase(code.trim())) {
						names.add(stream[1]);
						values.add(stream[2]);
					}
				}
			}
		}
		if (names.isEmpty()) {
			names.add("高清");
			values.add("high");
		}
		// Both arrays have the same length, and entry i of one pairs with entry i of the other.
		return new String[][] { names.toArray(new String[0]), values.toArray(new String[0]) };
	}
}
