/*
 * Reads every audio entry on external storage from the media store into MusicData items, keeping
 * title, duration, path and artist.
 */
package cn.com.daldenia.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.letv.player.musicplayer.entity.MusicData;
import com.letv.smartControl.tools.LetvLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's music, from the media store, in the store's order: the order in which the push
 * control (VideoPushCtrlActivity.getMusicFileList) finds a song's next one.
 */
public class MusicList {

	public static List<MusicData> getMusicData(Context context) {
		List<MusicData> list = new ArrayList<MusicData>();
		// This column order fixes the cursor indexes 0 to 3 read in the loop below.
		String[] proj = { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION,
				MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ARTIST };
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, null, null,
					null);
			// query may return null, which leaves the list empty rather than throwing.
			while (cursor != null && cursor.moveToNext()) {
				MusicData music = new MusicData();
				music.mMusicName = cursor.getString(0);
				music.mMusicTime = cursor.getInt(1);
				music.mMusicPath = cursor.getString(2);
				music.mMusicAritst = cursor.getString(3);
				list.add(music);
			}
		} catch (Exception e) {
			LetvLog.d("MusicList", "music list exception = " + e);
		} finally {
			// The cursor is closed whether the loop finished or threw.
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
}
