/*
 * Passes just the tapped position to openImagePushCtrl, which finds the picture itself; the view
 * and row id are not used.
 */
package cn.com.daldenia.music;

import android.view.View;
import android.widget.AdapterView;

/** A tapped picture opens the push control screen on it. */
class PictureItemClickListener implements AdapterView.OnItemClickListener {
	private final PictureListActivity activity;

	PictureItemClickListener(PictureListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openImagePushCtrl(position);
	}
}
