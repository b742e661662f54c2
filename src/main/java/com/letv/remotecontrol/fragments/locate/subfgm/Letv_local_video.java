/*
 * Lists the device's videos in a grid and plays one when it is tapped. fillData builds an empty
 * list and an adapter, then starts a background scan through LocateMediaScansTask. On the UI
 * thread the results are appended to that same list. The empty-state view is shown instead when
 * the result is null or empty, or when external storage is unmountable. The progress, empty-state
 * and grid views are switched together so that only one state shows.
 */
package com.letv.remotecontrol.fragments.locate.subfgm;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.daldenia.adapter.VideosAdapter;
import cn.com.daldenia.domain.Videos;
import cn.com.daldenia.util.HostInfo;
import cn.com.daldenia.util.VideoList;

import com.letv.player.videoplayer2.VideoPlayerActivity3;
import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.smartControl.R;

import java.util.ArrayList;
import java.util.List;

public class Letv_local_video extends AbstractFragment {

	private static final Uri EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

	private GridView gv;

	private ImageView ivNoFile;
	private View rl_noFile, pbView;
	private int mColorRes = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mColorRes stays -1 on a fresh start; only a restored Bundle overrides it.
		if (savedInstanceState != null) {
			mColorRes = savedInstanceState.getInt("mColorRes");
		}
		View v = inflater.inflate(R.layout.letv_local_video, null);
		return v;
	}

	protected List<Videos> result;
	private VideosAdapter mAdapter;

	@Override
	protected void fillData() {
		
		// initView must already have found the grid, or setAdapter throws a NullPointerException.
		// A new list is made on each call, so repeating fillData does not stack old results.
		result = new ArrayList<Videos>();
		mAdapter = new VideosAdapter(usAct, result);
		gv.setAdapter(mAdapter);
		startAsyncTask();
	}

	private void startAsyncTask() {
		LocateMediaScansTask<Context, Void, List<Videos>> task = new LocateMediaScansTask<Context, Void, List<Videos>>() {

			@Override
			protected void onPreExecute() {
				pbView.setVisibility(View.VISIBLE);
				rl_noFile.setVisibility(View.GONE);
			}

			@Override
			protected List<Videos> doInBackground(Context... params) {
				List<Videos> vlist = VideoList.getVideoData(params[0]);
				return vlist;
			}

			@Override
			protected void onPostExecute(List<Videos> result) {

				// A null list and an empty list both end in the empty-state view.
				if (result != null) {

					pbView.setVisibility(View.GONE);
					if (result.size() == 0) {
						noFilesStatus();
					} else {
						// The parameter shadows the field, so the qualified name is needed to
						// append into the list that fillData handed to the adapter.
						Letv_local_video.this.result.addAll(result);
						rl_noFile.setVisibility(View.GONE);
						gv.setVisibility(View.VISIBLE);
						mAdapter.notifyDataSetChanged();
					}
				} else {
					noFilesStatus();
				}
			}
		};

		try {
			task.executeSDcard(HostInfo.getContext());
		} catch (SDCardIlleagleStateException e) {
			e.printStackTrace();
			noFilesStatus();
		}
	}

	private void noFilesStatus() {
		pbView.setVisibility(View.GONE);
		rl_noFile.setVisibility(View.VISIBLE);
		gv.setVisibility(View.GONE);
	}

	@Override
	protected void setListener() {
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Path and title are read from the adapter's listVideo at the tapped position.
				playVideo(mAdapter.listVideo.get(position).filePath,
						mAdapter.listVideo.get(position).name, false);
			}
		});
	}

	protected void playVideo(String location, String itemTitle,
			boolean fromStart) {
		System.out.println("VideoPlayerActivity.start()>>>" + location);
		VideoPlayerActivity3.startActivity(usAct, location, itemTitle);
	}

	@Override
	protected void initView() {
		// 右侧menu可滑动
		usAct.getSlidingMenu().setTouchModeAbove(0);

		gv = (GridView) getView().findViewById(R.id.letv_video_gridview);
		pbView = findViewById(R.id.loadingProgressBar_app);
		ivNoFile = (ImageView) findViewById(R.id.imageview_no_file);
		rl_noFile = findViewById(R.id.rl_noFile);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("mColorRes", mColorRes);
	}

}
