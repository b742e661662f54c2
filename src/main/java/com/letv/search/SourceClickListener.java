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
		final TvDetailActivity a = activity;
		final String[] sites = a.dataLoader.getVideoSites();
		if (a.detailInfo == null || sites == null || sites.length < 2) {
			return;
		}
		final String[] names = new String[sites.length];
		for (int i = 0; i < sites.length; i++) {
			names[i] = a.dataLoader.getChineseFromSites(sites[i]);
		}
		a.sourceList = sites;
		a.dialogBuilder.setTitle("来源").setItems(names, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, final int which) {
				a.loadingProgressBar.setVisibility(View.VISIBLE);
				new Thread(new Runnable() {
					public void run() {
						String json = TvDetailActivity.loadText(a, SourceClickListener2.SITES_URL
								+ MovieFetchThread.albumKey(a.sourceUrl, a.albumId));
						if (json.length() == 0) {
							a.handler.sendEmptyMessage(a.modeThree);
							return;
						}
						parseJsonStr.parseTvInfoFromSite(json, a.detailInfo, sites[which]);
						a.handler.obtainMessage(a.modeTwo, names[which]).sendToTarget();
					}
				}).start();
			}
		}).create().show();
	}
}
