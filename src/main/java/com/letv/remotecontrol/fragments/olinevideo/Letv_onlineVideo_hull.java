/*
 * Hosts Letv_onlineVideo as a child fragment in hotguide_frame and forwards one specific activity
 * result to the video search fragment when that fragment exists.
 */
package com.letv.remotecontrol.fragments.olinevideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.remotecontrol.fragments.BaseFragment;
import com.letv.remotecontrol.fragments.videosearch.Letv_video_search;
import com.letv.smartControl.R;

public class Letv_onlineVideo_hull extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.letv_onlinevideo_hull, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The child manager may already hold a fragment with this tag after restoring state, and
		// adding another would duplicate it.
		if (getChildFragmentManager().findFragmentByTag(
				Letv_onlineVideo.class.getSimpleName()) != null) {
			return;
		}
		/*
		 * append the child fragment Letv_onlineVideo
		 */
		Letv_onlineVideo locaFrag = new Letv_onlineVideo();
		
		pusllLastTagInStack(Letv_onlineVideo.class.getSimpleName());
		
		// The add is committed only while the activity is present and not finishing.
		if(usAct !=null && !usAct.isFinishing()){
			getChildFragmentManager().beginTransaction().add(R.id.hotguide_frame,
					locaFrag, Letv_onlineVideo.class.getSimpleName()).commit();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1010 with result 65 is passed on, and only to a Letv_video_search fragment
		// found by tag in the parent fragment manager.
		if (requestCode == 1010
				&& resultCode == 65) {
			if (getFragmentManagerInParnent().findFragmentByTag(
					Letv_video_search.class.getSimpleName()) != null) {
				getFragmentManagerInParnent()
						.findFragmentByTag(
								Letv_video_search.class.getSimpleName())
						.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
