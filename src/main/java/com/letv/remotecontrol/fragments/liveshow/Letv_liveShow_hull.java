/*
 * Hosts the live-show screen: it inflates a container layout and, once the activity exists, adds a
 * single Lev_LiveShow child into live_frame, tagged with that class's simple name.
 */
package com.letv.remotecontrol.fragments.liveshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.remotecontrol.fragments.BaseFragment;
import com.letv.smartControl.R;

public class Letv_liveShow_hull extends BaseFragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.letv_live_show_hull, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The child fragment manager restores its children when the hull is re-created, so this
		// tag check stops a second Lev_LiveShow being stacked on the restored one; the tag is
		// pushed only when a new child is actually added.
		if (getChildFragmentManager().findFragmentByTag(Lev_LiveShow.class.getSimpleName()) != null) {
			return;
		}
		Lev_LiveShow locaFrag = new Lev_LiveShow();
		pusllLastTagInStack(Lev_LiveShow.class.getSimpleName());
		getChildFragmentManager().beginTransaction().add(R.id.live_frame, locaFrag, Lev_LiveShow.class.getSimpleName()).commit();
	}
}
