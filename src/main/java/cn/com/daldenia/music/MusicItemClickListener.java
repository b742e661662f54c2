/*
 * Starts MusicService with the tapped row's mMusicPath as the "path" extra.
 */
package cn.com.daldenia.music;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.letv.player.musicplayer.entity.MusicData;

/** A tapped song plays in MusicService. */
class MusicItemClickListener implements AdapterView.OnItemClickListener {
	private final MusicListActivity activity;

	MusicItemClickListener(MusicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MusicData music = (MusicData) parent.getItemAtPosition(position);
		// Each tap sends a new start command to the same service. MusicService resets its one
		// player, so the previous song stops.
		activity.startService(new Intent(activity, MusicService.class).putExtra("path", music.mMusicPath));
	}
}
