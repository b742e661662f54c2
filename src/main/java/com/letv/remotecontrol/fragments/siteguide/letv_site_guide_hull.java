/*
 * Hosts one child fragment in this fragment's own layout. On first activity creation it builds the
 * child through its factory, records the child's simple class name through the base helper, and
 * adds the child to the frame under that same name as its tag.
 */
package com.letv.remotecontrol.fragments.siteguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.remotecontrol.fragments.BaseFragment;
import com.letv.smartControl.R;

public class letv_site_guide_hull extends BaseFragment {

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.letv_site_guide_hull, null);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState == null) {
		Letv_site_guide locaFrag=Letv_site_guide.create();
		// The recorded tag and the transaction tag are the same string, so a later lookup by that
		// name finds this child.
		pusllLastTagInStack(Letv_site_guide.class.getSimpleName());
		// Runs only on first creation; a recreated fragment keeps its restored child with the
		// same tag.
		getChildFragmentManager().beginTransaction().add(R.id.siteguide_frame, locaFrag, Letv_site_guide.class.getSimpleName()).commit();
		}
	}

	

}
