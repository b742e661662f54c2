package com.letv.search;

import android.content.DialogInterface;
import android.view.View;

/** Lets the user pick the site MovieDetailActivity's movie plays from. */
class SourceClickListener2 implements View.OnClickListener {
	static final String SITES_URL = "http://open.api.media.example/cbase/q/website?sk=";
	private final MovieDetailActivity activity;

	SourceClickListener2(MovieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final MovieDetailActivity a = activity;
		final String[] sites = a.playLinkLoader.getVideoSites();
		if (!a.loaded || sites == null || sites.length < 2) {
			return;
		}
		String[] names = new String[sites.length];
		for (int i = 0; i < sites.length; i++) {
			names[i] = a.playLinkLoader.getChineseFromSites(sites[i]);
		}
		final String[] labels = names;
		a.dialogBuilder.setTitle("来源").setItems(labels, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, final int which) {
				a.loadingBar.setVisibility(View.VISIBLE);
				new Thread(new Runnable() {
					public void run() {
						String url = parseJsonStr.parseMovieInfoFromSite(
								a.fetchText(SITES_URL + MovieFetchThread.albumKey(a.src, a.aid)), sites[which]);
						if (url == null) {
							a.handler.sendEmptyMessage(a.tabThree);
							return;
						}
						a.movieInfo.playUrl = url;
						a.handler.obtainMessage(a.tabTwo, labels[which]).sendToTarget();
					}
				}).start();
			}
		}).create().show();
	}
}
