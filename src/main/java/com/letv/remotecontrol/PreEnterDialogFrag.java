/*
 * Dialog offering two start options tied to the enter-panel preference in PreferencesUtil. Two
 * checkboxes are kept mutually exclusive by their change listeners, and the left and right guide
 * areas act as larger tap targets for them. On confirm it marks the app as used and replaces the
 * menu frame with a new Main_menu.
 */
package com.letv.remotecontrol;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.letv.remotecontrol.fragments.Main_menu;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.PreferencesUtil;
import com.letv.smartControl.ui.UpnpSearchActivity;

public class PreEnterDialogFrag extends DialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.welcome_views_four,
				null);
		final CheckBox mStart = (CheckBox) view
				.findViewById(R.id.mstart_checkbtn);
		final CheckBox otherstart = (CheckBox) view
				.findViewById(R.id.otherstart_checkbtn);
		View guidLeft =  view
				.findViewById(R.id.guid_left);
		// Guide areas only toggle the boxes; the checkbox listeners below write the preference.
		guidLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mStart.setChecked(true);
				otherstart.setChecked(false);
				
			}
		});
		View guidRight = view
				.findViewById(R.id.guid_right);
		guidRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mStart.setChecked(false);
				otherstart.setChecked(true);
				
			}
		});
		// Each listener forces the other box to the opposite state: checking mStart stores false
		// and unchecks otherstart, whose listener then calls mStart.setChecked(true), which fires
		// nothing because mStart is already checked, so the chain stops.
		mStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					PreferencesUtil.getInstantiate(getActivity())
							.setEnterPanel(false);
				}
				otherstart.setChecked(!isChecked ? true : false);
			}

		});
		otherstart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					PreferencesUtil.getInstantiate(getActivity())
							.setEnterPanel(true);
				}
				mStart.setChecked(isChecked ? false : true);
			}

		});
		// Listeners are attached before this, so the initial check also rewrites the stored
		// preference with its current value.
		if (PreferencesUtil.getInstantiate(getActivity())
				.isEnterControlPanel()) {
			otherstart.setChecked(true);
		} else {
			mStart.setChecked(true);
		}
		Button pre_entersure = (Button) view.findViewById(R.id.pre_entersure);
		pre_entersure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The host activity must be an UpnpSearchActivity, or the cast below throws.
				PreEnterDialogFrag.this.dismiss();
				PreferencesUtil.getInstantiate(
						getActivity().getApplicationContext()).setUsed();
				FragmentTransaction transaction = PreEnterDialogFrag.this
						.getFragmentManager().beginTransaction();
				Main_menu main_menu = new Main_menu();
				transaction.replace(R.id.menu_frame, main_menu, "menu_tag")
						.commit();
				((UpnpSearchActivity) PreEnterDialogFrag.this.getActivity())
						.setMemu_fgment(main_menu);
			}
		});
		return view;
	}

}
