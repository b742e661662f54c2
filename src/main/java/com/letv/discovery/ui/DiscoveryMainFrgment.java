/*
 * Inflates the discovery layout, then, once the host activity exists, sets the sliding menu's
 * touch mode, hands the layout's middle RelativeLayout to the shared ContainerUIManager and shows
 * the device category view in it. On destroy the shared manager is reset.
 */
package com.letv.discovery.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.discovery.manager.ContainerUIManager;
import com.letv.discovery.ui.view.DiscoveryDeviceCatgoryView;
import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.smartControl.R;

public class DiscoveryMainFrgment extends AbstractFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.discovery_smb_main, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		usAct.getSlidingMenu().setTouchModeAbove(0);
		initMiddleContainer();
	}
	
	private void initMiddleContainer(){
		RelativeLayout middleContainer = (RelativeLayout) findViewById(R.id.middleContainer);
		// The container must be registered before replaceView, because replaceView places the new
		// view into this container.
		ContainerUIManager.getInstance().setMiddleContainer(middleContainer);
		ContainerUIManager.getInstance().replaceView(DiscoveryDeviceCatgoryView.class,null);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resetting drops the singleton that still points at this fragment's container, so a later
		// instance starts with a fresh manager.
		ContainerUIManager.resetInstance();
	}
}
