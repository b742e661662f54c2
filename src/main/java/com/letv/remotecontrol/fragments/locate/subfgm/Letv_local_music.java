/*
 * Lists music files found on local storage. initView looks up the list, spinner and empty-state
 * views, and fillData depends on that list view existing. fillData creates a fresh list and
 * adapter, then prepareData starts a LocateMediaScansTask: the scan runs in doInBackground and the
 * UI updates in onPostExecute, which either appends into the shared list or shows the empty state.
 * Tapping a row opens the music player with that row's index. Tapping the no-file button runs
 * fillData again, which retries the scan.
 */
package com.letv.remotecontrol.fragments.locate.subfgm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.com.daldenia.adapter.MusicAdapter;
import cn.com.daldenia.util.HostInfo;
import cn.com.daldenia.util.MusicList;

import com.letv.player.musicplayer.MusicPlayerActivity;
import com.letv.player.musicplayer.entity.MusicData;
import com.letv.smartControl.R;

import java.util.ArrayList;
import java.util.List;

public class Letv_local_music extends Letv_local_media {

	private MusicAdapter musicAdapter;
	/**
	 * Public and static, so it outlives this fragment instance. It is replaced on every fillData,
	 * and only the adapter created in the same call is bound to the new list.
	 */
	public static List<MusicData> result;
	private ImageButton ivNoFile;
	private View rl_noFile;
	private ListView mListview;
	private View pbView;
	private int mColorRes=-1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mColorRes = savedInstanceState.getInt("mColorRes");
		}
		
		return inflater.inflate(R.layout.letv_local_music_list, null);
	}

	@Override
	protected void fillData() {
		super.fillData();
		// A retry from the no-file button starts from an empty list, so a second scan does not
		// duplicate the rows of the first.
		result = new ArrayList<MusicData>();
		musicAdapter = new MusicAdapter(usAct, result);
		mListview.setAdapter(musicAdapter);
		prepareData();

	}

	@Override
	protected void initView() {
		super.initView();
		mListview = (ListView) findViewById(R.id.letv_locate_listview);
		pbView= findViewById(R.id.loadingProgressBar_app);
		
		ivNoFile=(ImageButton) findViewById(R.id.imageview_no_file);
		rl_noFile=findViewById(R.id.rl_noFile);
	}

	@Override
	protected void setListener() {
		super.setListener();
		mListview
		.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				Intent intent = new Intent(getActivity(), MusicPlayerActivity.class);
				// The clicked row's position is sent to MusicPlayerActivity as the
				// PLAY_MUSIC_INDEX extra.
				intent.putExtra("PLAY_MUSIC_INDEX", position);
				getActivity().startActivity(intent);
			}


		});
		
		ivNoFile.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fillData();
				
			}
		});
	}

	private void prepareData(){
	 LocateMediaScansTask<Context, Void, List<MusicData>> task=new LocateMediaScansTask<Context, Void, List<MusicData>>(){
		@Override
		protected void onPreExecute() {
			pbView.setVisibility(View.VISIBLE);
			rl_noFile.setVisibility(View.GONE);
		}

		@Override
		protected List<MusicData> doInBackground(
				Context... params) {
			// params[0] is the context handed to executeSDcard below.
			return MusicList.getMusicData(params[0]);
		}
		@Override
		protected void onPostExecute(List<MusicData> result) {
			// A null result and an empty result both end in the no-file state; only a non-empty
			// result fills the list.
			if (null != result) {
				pbView.setVisibility(View.GONE);
				if (result.size()==0) {
					noFileStatus();
				} else {
					// The class name is needed here because the parameter named result shadows the
					// static field.
					Letv_local_music.result.addAll(result);
					rl_noFile.setVisibility(View.GONE);
					mListview.setVisibility(View.VISIBLE);
					musicAdapter.notifyDataSetChanged();
				}
			} else {
				noFileStatus();
			}
		}
	};
	// If executeSDcard throws SDCardIlleagleStateException, the empty state is shown instead of
	// the list.
	try {
		task.executeSDcard(HostInfo.getContext());
	} catch (SDCardIlleagleStateException e) {
		e.printStackTrace();
		noFileStatus();
	}
	}
	
	private void noFileStatus() {
		pbView.setVisibility(View.GONE);
		rl_noFile.setVisibility(View.VISIBLE);
		mListview.setVisibility(View.GONE);
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Saved under the same key that onCreateView reads back; mColorRes stays -1 when nothing
		// was restored.
		outState.putInt("mColorRes", mColorRes);
	}

	/**
	 * Drops everything from the last dot onward: "song.mp3" becomes "song", "a.b.mp3" becomes
	 * "a.b", a name with no dot is returned unchanged, and ".mp3" becomes an empty string.
	 */
	public String setDisplayText(String musicNameStr) {
		int dotIndex = musicNameStr.lastIndexOf(".");
		if (dotIndex < 0) {
			return musicNameStr;
		}
		return musicNameStr.substring(0, dotIndex);

	}

}
