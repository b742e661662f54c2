/*
 * Hosts PlayRecordFragment as a child in live_frame. onActivityCreated passes the child's tag to
 * pusllLastTagInStack and adds a new child only when none with that tag exists, so a recreated
 * host reuses the restored child instead of stacking a second one.
 */
package com.letv.player.record.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.remotecontrol.fragments.BaseFragment;
import com.letv.smartControl.R;

public class PlayRecordFragment_hull extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.letv_live_show_hull, null);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pusllLastTagInStack(PlayRecordFragment.class.getSimpleName());
		if (getChildFragmentManager().findFragmentByTag(
				PlayRecordFragment.class.getSimpleName()) == null) {
			PlayRecordFragment locaFrag = new PlayRecordFragment();
			getChildFragmentManager()
					.beginTransaction()
					.add(R.id.live_frame, locaFrag,
							PlayRecordFragment.class.getSimpleName()).commit();
		}
	}
}
