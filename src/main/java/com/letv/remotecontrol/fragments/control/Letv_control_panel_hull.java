/*
 * Shell fragment that adds one Letv_control_panel as a child in control_frame, passing on its own
 * arguments, and passes a single activity-result case on to Letv_store_search.
 */
package com.letv.remotecontrol.fragments.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.remotecontrol.fragments.BaseFragment;
import com.letv.remotecontrol.fragments.appshare.subfgm.Letv_store_search;
import com.letv.smartControl.R;

/**
 * 控制面板的外壳，Letv_control_panel作为Child fgm显示在R.id.control_frame中。
 */
public class Letv_control_panel_hull extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.letv_control_panel_hull, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// Looking up the tag first avoids adding a second panel when the child fragment manager
		// already holds one, for example after re-creation.
		if (getChildFragmentManager().findFragmentByTag(
				Letv_control_panel.class.getSimpleName()) == null) {
		Letv_control_panel locaFrag = new Letv_control_panel();
		locaFrag.setArguments(bundle);
		pusllLastTagInStack(Letv_control_panel.class.getSimpleName());
		getChildFragmentManager().beginTransaction()
				.add(R.id.control_frame, locaFrag,Letv_control_panel.class.getSimpleName()).commit();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only requestCode 1010 with resultCode 65 is forwarded, and only when Letv_store_search
		// is in the parent's manager; every other result is ignored here.
		if (requestCode == 1010 && resultCode == 65) {
			if (getFragmentManagerInParnent().findFragmentByTag(
					Letv_store_search.class.getSimpleName()) != null) {
				getFragmentManagerInParnent()
						.findFragmentByTag(Letv_store_search.class
								.getSimpleName()).onActivityResult(requestCode,
								resultCode, data);

			}

		}
	}
}
