/*
 * Scroll listener that shows or hides SmartControlActivity's static slogan view depending on
 * whether the first list row is at the top.
 */
package com.letv.smartControl.ui;

import android.view.View;
import android.widget.AbsListView;

/**
 * The search screen's list: the slogan above it hides once the list is scrolled down and shows
 * again at the top.
 */
public class DeviceListScrollListener implements AbsListView.OnScrollListener {
	private final SmartControlActivity act;

	public DeviceListScrollListener(SmartControlActivity act) {
		this.act = act;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// An empty list leaves the slogan as it is, and a null static view is skipped. INVISIBLE,
		// rather than GONE, keeps the slogan's space in the layout.
		if (SmartControlActivity.sloganView != null && totalItemCount > 0) {
			SmartControlActivity.sloganView.setVisibility(firstVisibleItem == 0 ? View.VISIBLE
					: View.INVISIBLE);
		}
	}
}
