/*
 * Turns a list of MusicData into two-line rows using the platform layout simple_list_item_2. text1
 * gets mMusicName, and text2 gets the artist (when not null) followed by the length. A recycled
 * row is reused as it is, with only its two texts replaced.
 */
package cn.com.daldenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.player.musicplayer.entity.MusicData;

import java.util.List;

/**
 * Rows of the local music list: title, then artist and length.
 */
public class MusicAdapter extends BaseAdapter {
	private final Context context;
	private final List<MusicData> musicList;

	public MusicAdapter(Context context, List<MusicData> musicList) {
		this.context = context;
		this.musicList = musicList;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list instead of failing.
		return musicList != null ? musicList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return musicList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		MusicData music = musicList.get(position);
		// mMusicTime is read as milliseconds: 185000 gives 185 s, shown as 03:05. Minutes are not
		// capped, so 3725000 shows 62:05.
		int seconds = music.mMusicTime / 1000;
		((TextView) convertView.findViewById(android.R.id.text1)).setText(music.mMusicName);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(
				(music.mMusicAritst == null ? "" : music.mMusicAritst + "  ")
						+ String.format("%02d:%02d", seconds / 60, seconds % 60));
		return convertView;
	}
}
