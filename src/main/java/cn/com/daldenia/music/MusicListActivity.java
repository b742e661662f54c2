/*
 * Shows the device's music as a scrollable list: onCreate loads the records from MusicList, wraps
 * them in a MusicAdapter, and passes item clicks to a MusicItemClickListener that is given this
 * activity.
 */
package cn.com.daldenia.music;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;

import cn.com.daldenia.adapter.MusicAdapter;
import cn.com.daldenia.util.MusicList;

import com.letv.smartControl.R;

import java.util.List;

public class MusicListActivity extends Activity {
	
	private ListView musicListView;
	/**
	 * onCreate sets this back to 0, and nothing in onCreate fills the titles, paths or artists
	 * arrays, so they stay null here.
	 */
	int selectedIndex = 0;
	String[] titles = null;
	String[] paths = null;
	String[] artists = null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.media_listmusic);
		
		selectedIndex = 0;
		musicListView = (ListView) findViewById(R.id.listAllMusic);
		
		// MusicList returns an untyped List that goes straight into the adapter, so rows appear in
		// the order MusicList returns them.
		List musicData = MusicList.getMusicData(getApplicationContext());
		MusicAdapter musicAdapter = new MusicAdapter(MusicListActivity.this, musicData);
		musicListView.setAdapter(musicAdapter);
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(this);
		
		musicListView.setOnItemClickListener(new MusicItemClickListener(this));
	}
	
	
}
