/*
 * Shows a dialog of the sites an episode list can play from, named in Chinese, and on a pick
 * reloads the detail data on a new thread, parses it for that site into detailInfo and sends the
 * activity's handler modeTwo with the site name, or modeThree when nothing came back.
 */
package com.letv.search;

import android.content.DialogInterface;
import android.view.View;

/** Lets the user pick the site TvDetailActivity's episodes play from. */
class SourceClickListener implements View.OnClickListener {
	private final TvDetailActivity activity;

	SourceClickListener(TvDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String[] sites = activity.dataLoader.getVideoSites();
		// With fewer than two sites there is nothing to choose, so the tap does nothing.
		if (activity.detailInfo == null || sites == null || sites.length < 2) {
			return;
		}
		final String[] names = new String[sites.length];
		for (int i = 0; i < sites.length; i++) {
			names[i] = activity.dataLoader.getChineseFromSites(sites[i]);
		}
		activity.sourceList = sites;
		activity.dialogBuilder.setTitle("来源").setItems(names, new DialogInterface.OnClickListener() {
			// which indexes both sites and names, which were filled in the same order.
			public void onClick(DialogInterface dialog, final int which) {
				activity.loadingProgressBar.setVisibility(View.VISIBLE);
				new Thread(new Runnable() {
					public void run() {
						String json = TvDetailActivity.loadText(activity, SourceClickListener2.SITES_URL
								+ MovieFetchThread.albumKey(activity.sourceUrl, activity.albumId));
						if (json.length() == 0) {
							activity.handler.sendEmptyMessage(activity.modeThree);
							return;
						}
						parseJsonStr.parseTvInfoFromSite(json, activity.detailInfo, sites[which]);
						activity.handler.obtainMessage(activity.modeTwo, names[which]).sendToTarget();
					}
				}).start();
			}
		}).create().show();
	}
}
