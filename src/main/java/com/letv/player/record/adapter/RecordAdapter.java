/*
 * Feeds a list the play-history entries in mMedias, building each row in code and reusing it
 * through the Holder tag. Check marks are stored as a set of locations rather than positions, so
 * they survive rows being added, removed or reordered. getCheckedMedia, isCheckedAll and
 * isCheckedOne all derive from that set by walking the list. Whether boxes show comes from the
 * static PlayRecordFragment.editorState, read in getView, so a caller changes that state and then
 * calls updateEditorState to redraw.
 */
package com.letv.player.record.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.player.record.fragment.PlayRecordFragment;
import com.letv.player.videoplayer2.entity.Media;
import com.letv.player.videoplayer2.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of the play history: title and how far it was watched. In edit mode
 * (PlayRecordFragment.editorState EDITING) each row shows a check box; the checked entries are
 * kept by location, the key of the history.
 */
public class RecordAdapter extends BaseAdapter {
	private final Context mContext;
	private List<Media> mMedias;
	/**
	 * Locations of checked rows; rows that share a location also share one check.
	 */
	private final Set<String> mChecked = new HashSet<String>();

	public RecordAdapter(Context context, List<Media> medias) {
		mContext = context;
		// A null list becomes an empty one, so getCount and the loops never see null. The given
		// list is kept as is, not copied, so the caller's later changes to it show here.
		mMedias = medias != null ? medias : new ArrayList<Media>();
	}

	@Override
	public int getCount() {
		return mMedias.size();
	}

	@Override
	public Object getItem(int position) {
		return mMedias.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public Media getMedia(int position) {
		return mMedias.get(position);
	}

	/**
	 * Builds a new list in display order on every call. The cost grows with the history length,
	 * and isCheckedAll and isCheckedOne pay it as well.
	 */
	public List<Media> getCheckedMedia() {
		List<Media> checked = new ArrayList<Media>();
		for (Media media : mMedias) {
			if (mChecked.contains(media.getmLocation())) {
				checked.add(media);
			}
		}
		return checked;
	}

	public void deleteMedia(Media media) {
		// Media does not override equals, so only this very object is removed. The check is then
		// dropped for its location even if another row shares it.
		mMedias.remove(media);
		mChecked.remove(media.getmLocation());
	}

	/** Puts media at the top; an older row of the same location is dropped. */
	public void addMedia(Media media) {
		// Removing first keeps one row per location; replaying an entry moves it to the top
		// instead of listing it twice. A check on that location stays and now marks the new row.
		removeLocation(media.getmLocation());
		mMedias.add(0, media);
	}

	/** Replaces the rows with medias; checks stay on the locations still listed. */
	public void addAll(List<Media> medias) {
		mMedias = medias != null ? medias : new ArrayList<Media>();
		Set<String> locations = new HashSet<String>();
		for (Media media : mMedias) {
			locations.add(media.getmLocation());
		}
		// Drops checks of locations that are no longer listed, so a location that comes back later
		// starts unchecked.
		mChecked.retainAll(locations);
	}

	public void checkAll() {
		for (Media media : mMedias) {
			mChecked.add(media.getmLocation());
		}
	}

	public void unCheckedAll() {
		mChecked.clear();
	}

	public boolean isCheckedAll() {
		// The empty case is excluded, because 0 == 0 would otherwise report an empty list as all
		// checked.
		return !mMedias.isEmpty() && getCheckedMedia().size() == mMedias.size();
	}

	public boolean isCheckedOne() {
		return !getCheckedMedia().isEmpty();
	}

	/** Flips the check of the row at position and redraws. */
	public void updateCheckedState(int position) {
		String location = mMedias.get(position).getmLocation();
		// remove returns false when the location was not checked, which turns this into a toggle.
		if (!mChecked.remove(location)) {
			mChecked.add(location);
		}
		notifyDataSetChanged();
	}

	public void clearCheckedState() {
		mChecked.clear();
	}

	/** Redraws the rows after the edit mode changed, showing or hiding the check boxes. */
	public void updateEditorState() {
		notifyDataSetChanged();
	}

	private void removeLocation(String location) {
		// Walking from the end keeps the indices of rows not yet visited valid while rows are
		// removed.
		for (int i = mMedias.size() - 1; i >= 0; i--) {
			String l = mMedias.get(i).getmLocation();
			// Null-safe comparison, so entries without a location also replace each other.
			if (l == null ? location == null : l.equals(location)) {
				mMedias.remove(i);
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			LinearLayout row = new LinearLayout(mContext);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setPadding(16, 16, 16, 16);
			holder = new Holder();
			holder.check = new CheckBox(mContext);
			// The row takes the tap; the box only shows the state.
			holder.check.setFocusable(false);
			holder.check.setClickable(false);
			LinearLayout texts = new LinearLayout(mContext);
			texts.setOrientation(LinearLayout.VERTICAL);
			holder.title = new TextView(mContext);
			holder.title.setTextSize(16);
			holder.title.setSingleLine(true);
			holder.progress = new TextView(mContext);
			texts.addView(holder.title);
			texts.addView(holder.progress);
			row.addView(holder.check);
			row.addView(texts);
			row.setTag(holder);
			convertView = row;
		} else {
			holder = (Holder) convertView.getTag();
		}
		Media media = mMedias.get(position);
		// A missing or empty title falls back to the location, so the row is never blank.
		holder.title.setText(media.getmTitle() == null || media.getmTitle().length() == 0 ? media.getmLocation()
				: media.getmTitle());
		// A length of 0 or less counts as unknown, so such entries always show the watched-to
		// time. For example, time 120000 with length 120000 shows the finished label, and time
		// 75000 shows "01:15".
		if (media.getmLength() > 0 && media.getmTime() >= media.getmLength()) {
			holder.progress.setText("已看完");
		} else {
			holder.progress.setText("观看至 " + Utils.millisToString(media.getmTime()));
		}
		boolean editing = PlayRecordFragment.editorState == PlayRecordFragment.EditorState.EDITING;
		holder.check.setVisibility(editing ? View.VISIBLE : View.GONE);
		// Set on every bind because rows are reused; without this a row would keep the box of its
		// previous entry.
		holder.check.setChecked(mChecked.contains(media.getmLocation()));
		return convertView;
	}

	private static class Holder {
		CheckBox check;
		TextView title;
		TextView progress;
	}
}
