/*
 * Shows the gesture control screen and wires its views so that clicks reach this fragment. After
 * the view exists, a guide toast is shown if the stored preference says the gesture guide has not
 * been shown. onClick does nothing for any id, and a click arriving while long_click_flag is set
 * only clears that flag. whichPage is written to and read from the saved instance state under the
 * key "whichPage".
 */
package com.letv.remotecontrol.fragments.control.subfgm;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.remotecontrol.fragments.ListenerUtil;
import com.letv.remotecontrol.util.ToastType;
import com.letv.remotecontrol.widget.GesturePanel;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.PreferencesUtil;
import com.letv.smartControl.ui.UpnpSearchActivity;

public class Letv_control_gestrue extends Fragment implements View.OnClickListener {
	/**
	 * Set in onAttach by casting the host, so a host that is not an UpnpSearchActivity throws
	 * ClassCastException there.
	 */
	private UpnpSearchActivity usAct;

	private int whichPage = 0;

	GesturePanel gestureControl;
	LayoutInflater inflater;

	private boolean long_click_flag;
	
	@Override
	public void onAttach(Activity activity) {  
		usAct = (UpnpSearchActivity) activity;
		super.onAttach(activity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			whichPage = savedInstanceState.getInt("whichPage");
		}
		return inflater.inflate(R.layout.control_gesture_layout, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() is only non-null here because onCreateView has already returned the inflated
		// layout.
		gestureControl = (GesturePanel) getView().findViewById(R.id.gestureControl);
		
		//动作引导
		if (!PreferencesUtil.getInstantiate(usAct.getApplicationContext()).gesture_hadGuide()) {
			ToastType.GUSTURE_GUIDE.show(usAct, null);
		}
		// Registers this fragment as the click listener on the inflated root through ListenerUtil.
		ListenerUtil.setListener((ViewGroup) getView(), this, -2);
	}

	@Override
	public void onClick(View v) {
		// A click that follows a flagged long click is swallowed once, and the flag is reset.
		if (long_click_flag) {
			long_click_flag = false;
		} else {
			switch (v.getId()) {
			default:
				break;
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same key that onCreateView reads, so whichPage survives recreation.
		outState.putInt("whichPage", whichPage);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
	}	
}
