/*
 * Maps a tapped result row to its data item and starts MovieDetailActivity or TvDetailActivity.
 * The item's src and aid are passed as the extras that MovieFetchThread and InitThread read.
 */
package com.letv.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** Opens the detail of a found video: category "1" is a movie, anything else a series. */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
	private final SearchActivity activity;

	SearchItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		movieListAdapter adapter = activity.resultAdapter;
		// The loading footer is a row too; it has no video.
		if (adapter == null || position >= adapter.getCount()) {
			return;
		}
		movieInfo.DataList item = adapter.data_list.get(position);
		// Only the exact string "1" opens the movie screen, and a null category opens the series
		// screen.
		Intent intent = new Intent(activity, "1".equals(item.category) ? MovieDetailActivity.class
				: TvDetailActivity.class);
		intent.putExtra("src", item.src);
		intent.putExtra("aid", item.aid);
		activity.startActivity(intent);
	}
}
