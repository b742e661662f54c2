/*
 * Container page that, on first creation, adds a DiscoveryMainFrgment to R.id.disco_frame in its
 * child manager. The fragment is tagged with its simple class name, and the same name is pushed as
 * the first entry of the tag stack.
 */
package com.letv.remotecontrol.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.discovery.ui.DiscoveryMainFrgment;
import com.letv.smartControl.R;

public class Letv_smb_discovery_hull extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.letv_discovery_hull, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// On recreation the child manager restores the discovery fragment itself, so adding it
		// again here would create a second copy.
		if (savedInstanceState != null) {
			return;
		}
		DiscoveryMainFrgment locaFrag = new DiscoveryMainFrgment();
		// Pushed before the add so that the stack's first entry matches the tag used in the
		// transaction below.
		pusllLastTagInStack(DiscoveryMainFrgment.class.getSimpleName());
		getChildFragmentManager().beginTransaction().add(R.id.disco_frame, locaFrag,DiscoveryMainFrgment.class.getSimpleName()).commit();
	};
}
