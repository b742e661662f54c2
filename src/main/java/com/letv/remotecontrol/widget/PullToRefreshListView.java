/*
 * Pull-to-refresh over a plain ListView: supplies the list, decides when a pull may start, and
 * places an optional empty view over the list inside the shared wrapper.
 */
package com.letv.remotecontrol.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down at its first row.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private View emptyView;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPull() {
		ListView list = getRefreshableView();
		// With no rows, or none laid out yet, a pull may always start.
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		// A row 0 that is partly scrolled off, e.g. its top at -5 with padding 0, is not at the
		// top.
		return list.getFirstVisiblePosition() == 0
				&& list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	/** Shows view in place of the list while the list has no rows; replaces an earlier one. */
	public void setEmptyView(View view) {
		if (emptyView != null && emptyView != view) {
			refreshableWrapper.removeView(emptyView);
		}
		emptyView = view;
		if (view != null) {
			if (view.getParent() != refreshableWrapper) {
				// A view can have only one parent, so it is removed from its old one before being
				// added here.
				if (view.getParent() instanceof ViewGroup) {
					((ViewGroup) view.getParent()).removeView(view);
				}
				refreshableWrapper.addView(view, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			}
		}
		// ListView then switches between showing the list and the empty view; passing null clears
		// the empty view.
		getRefreshableView().setEmptyView(view);
	}
}
