/*
 * Opens AppDetailActivity for the tapped search result, passing as extra "appId" the id at the
 * same position in appResult.appID. That list must therefore line up with the rows of the result
 * list.
 */
package com.letv.appstore;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** Opens the detail of the tapped app. */
class SearchAppItemClickListener implements AdapterView.OnItemClickListener {
	private final AppSearchActivity activity;

	SearchAppItemClickListener(AppSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, AppDetailActivity.class);
		intent.putExtra("appId", activity.appResult.appID.get(position));
		activity.startActivity(intent);
	}
}
