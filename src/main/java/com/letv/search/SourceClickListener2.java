/*
 * Shows a dialog of the sites a movie can play from and, on a pick, fetches the site list on a new
 * thread, takes that site's play URL into movieInfo and sends the handler tabTwo with the site
 * name, or tabThree when no URL was found.
 */
package com.letv.search;

import android.content.DialogInterface;
import android.view.View;

/** Lets the user pick the site MovieDetailActivity's movie plays from. */
class SourceClickListener2 implements View.OnClickListener {
	/**
	 * Shared with SourceClickListener; the key from MovieFetchThread.albumKey is appended to it.
	 */
	static final String SITES_URL = "http://open.api.media.example/cbase/q/website?sk=";
	private final MovieDetailActivity activity;

	SourceClickListener2(MovieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String[] sites = activity.playLinkLoader.getVideoSites();
		if (!activity.loaded || sites == null || sites.length < 2) {
			return;
		}
		String[] names = new String[sites.length];
		for (int i = 0; i < sites.length; i++) {
			names[i] = activity.playLinkLoader.getChineseFromSites(sites[i]);
		}
		activity.dialogBuilder.setTitle("来源").setItems(names, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, final int which) {
				activity.loadingBar.setVisibility(View.VISIBLE);
				new Thread(new Runnable() {
					public void run() {
						String url = parseJsonStr.parseMovieInfoFromSite(
								activity.fetchText(SITES_URL + MovieFetchThread.albumKey(activity.src, activity.aid)), sites[which]);
						if (url == null) {
							activity.handler.sendEmptyMessage(activity.tabThree);
							return;
						}
						// Assigned before the message is sent, so the handler's tabTwo case sees
						// the new URL.
						activity.movieInfo.playUrl = url;
						activity.handler.obtainMessage(activity.tabTwo, names[which]).sendToTarget();
					}
				}).start();
			}
		}).create().show();
	}
}
