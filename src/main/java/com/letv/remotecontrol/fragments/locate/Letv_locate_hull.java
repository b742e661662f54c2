/*
 * Hosts the local-media screen: after activity creation it records Letv_locate's simple name
 * through pusllLastTagInStack, and adds a Letv_locate child into local_frame only if none with
 * that tag exists.
 */
package com.letv.remotecontrol.fragments.locate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.remotecontrol.fragments.BaseFragment;
import com.letv.smartControl.R;

public class Letv_locate_hull extends BaseFragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.letv_local_hull, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Letv_locate locaFrag = new Letv_locate();
		// The tag is pushed on every onActivityCreated, even when the child already exists and no
		// transaction runs; the new instance above is used only in the add branch.
		pusllLastTagInStack(Letv_locate.class.getSimpleName());
		if (getChildFragmentManager().findFragmentByTag(Letv_locate.class.getSimpleName()) == null) {
			getChildFragmentManager().beginTransaction().add(R.id.local_frame, locaFrag, Letv_locate.class.getSimpleName()).commit();
		}
	}
}
