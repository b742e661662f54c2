/*
 * Lists the device's videos: onCreate builds a VideosAdapter from VideoList data, stores it in the
 * static videoAdapter, and passes item clicks to a VideoItemClickListener that is given this
 * activity.
 */
package cn.com.daldenia.music;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;

import cn.com.daldenia.adapter.VideosAdapter;
import cn.com.daldenia.util.VideoList;

import com.letv.smartControl.R;

public class VideoListActivity extends Activity {
	
	private ListView videoListView;
	/**
	 * The field is static, so it holds the adapter of the most recently created list activity and
	 * other classes can reach it without an instance.
	 */
	public static VideosAdapter videoAdapter;
	int selectedIndex = 0;
	String[] titles = null;
	String[] paths = null;
	String[] artists = null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.media_albums);
		selectedIndex = 0;
		videoListView = (ListView) findViewById(R.id.albumListView);
		
		videoAdapter = new VideosAdapter(VideoListActivity.this, VideoList.getVideoData(this));
		videoListView.setAdapter(videoAdapter);
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(this);
		videoListView.setOnItemClickListener(new VideoItemClickListener(VideoListActivity.this));
		
	}
	
}
