/*
 * Feeds an expandable list from RecommendData sections: each group is a column title, and each
 * child is a row built from that column's parallel lists. Pictures load through one asynchronous
 * loader shared by all rows. A row tap calls back into TopRecommendActivity, which either pushes
 * the video or opens its detail.
 */
package com.letv.search;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.daldenia.util.AsyncImageLoader;

import java.util.List;

/**
 * TopRecommendActivity's columns: a group per column, a row per video with its picture and name. A
 * video with a play address is pushed to the TV when tapped; any other opens its detail.
 */
class RecommendAdapter extends BaseExpandableListAdapter {
	private final TopRecommendActivity activity;
	/**
	 * Raw list of RecommendData.Section entries, each cast on use.
	 */
	private final List sections;
	private final int imageWidth;
	private final AsyncImageLoader imageLoader = new AsyncImageLoader(3);

	RecommendAdapter(TopRecommendActivity activity, List sections, DisplayMetrics metrics) {
		this.activity = activity;
		this.sections = sections;
		// For example, a 1080-pixel-wide screen gives 270-pixel pictures that are 360 pixels high
		// at the 3:4 ratio used below.
		imageWidth = metrics.widthPixels / 4;
	}

	private RecommendData.Section section(int group) {
		return (RecommendData.Section) sections.get(group);
	}

	@Override
	public int getGroupCount() {
		return sections.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The column's count, not the size of its lists, sets the number of rows, so count must
		// not exceed the number of names.
		return section(groupPosition).count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return section(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return section(groupPosition).names.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which change whenever the data does.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled TextView is reused, and every property is set again on each call.
		TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		title.setPadding(60, 16, 16, 16);
		title.setTextSize(18);
		title.setTextColor(Color.WHITE);
		title.setText(section(groupPosition).title);
		return title;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		final RecommendData.Section section = section(groupPosition);
		// The row is built anew on every call.
		LinearLayout row = new LinearLayout(activity);
		row.setPadding(16, 8, 16, 8);
		ImageView image = new ImageView(activity);
		row.addView(image, new LinearLayout.LayoutParams(imageWidth, imageWidth * 4 / 3));
		TextView name = new TextView(activity);
		name.setPadding(16, 0, 0, 0);
		name.setText(section.names.get(childPosition));
		row.addView(name);
		// The picture and other lists may be shorter than names, so each index is bound-checked.
		if (childPosition < section.imageUrls.size() && section.imageUrls.get(childPosition) != null) {
			imageLoader.loadImage(section.imageUrls.get(childPosition), image);
		}
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A non-empty play address wins. Otherwise a non-null album id opens the detail,
				// and with neither the tap does nothing.
				String playUrl = childPosition < section.playUrls.size() ? section.playUrls.get(childPosition) : null;
				if (!TextUtils.isEmpty(playUrl)) {
					activity.pushVideo(playUrl);
				} else if (childPosition < section.albumIds.size() && section.albumIds.get(childPosition) != null) {
					// The column title is passed along with the album id.
					activity.openDetail(section.title, section.albumIds.get(childPosition));
				}
			}
		});
		return row;
	}
}
