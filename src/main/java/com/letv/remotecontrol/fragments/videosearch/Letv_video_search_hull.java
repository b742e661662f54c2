/*
 * Hosts the video search fragment inside its own layout and passes one kind of activity result on
 * to it. On each activity creation it records the child's tag and adds a new child only if no
 * fragment with that tag exists yet, so a restored child is not added twice. A result is forwarded
 * only for request code 1010 with result code 65, and only if a fragment with that tag is found.
 */
package com.letv.remotecontrol.fragments.videosearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.remotecontrol.fragments.BaseFragment;
import com.letv.smartControl.R;

public class Letv_video_search_hull extends BaseFragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.letv_video_search_hull, null);
         return  view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Letv_video_search frag =new Letv_video_search();
		// The tag is recorded on every activity creation, including recreation, even when the add
		// below is skipped.
		pusllLastTagInStack(Letv_video_search.class.getSimpleName());
		if (getChildFragmentManager().findFragmentByTag(Letv_video_search.class.getSimpleName()) == null) {
			getChildFragmentManager().beginTransaction().add(R.id.videosearch_frame,frag , Letv_video_search.class.getSimpleName()).commit();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// forward the refresh result to the search fragment
		if(requestCode==1010 && resultCode==65){
			// Any other request or result code is dropped here and reaches no other fragment.
			if(getFragmentManagerInParnent().findFragmentByTag(Letv_video_search.class.getSimpleName())!=null){
				getFragmentManagerInParnent().findFragmentByTag(Letv_video_search.class.getSimpleName()).onActivityResult(requestCode, resultCode, data);
			}
		}
	}

}
