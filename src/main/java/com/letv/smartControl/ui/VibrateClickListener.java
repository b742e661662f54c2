/*
 * Flips the vibration setting, stores it in preferences and sets the switch image to match.
 */
package com.letv.smartControl.ui;

import android.view.View;
import android.widget.ImageButton;

import com.letv.smartControl.AppSettings;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.PreferencesUtil;

/**
 * The more page's vibration row: turns key vibration on or off, saves it and shows the switch.
 */
public class VibrateClickListener implements View.OnClickListener {
	private final ControlActivity act;
	private final ImageButton toggle;

	public VibrateClickListener(ControlActivity act, ImageButton toggle) {
		this.act = act;
		this.toggle = toggle;
	}

	@Override
	public void onClick(View v) {
		// The static flag changes first, so both the saved value and the image follow the new
		// state.
		AppSettings.vibrateEnabled = !AppSettings.vibrateEnabled;
		PreferencesUtil.getInstantiate(act).setShake(AppSettings.vibrateEnabled);
		toggle.setImageResource(AppSettings.vibrateEnabled ? R.drawable.control_on : R.drawable.control_off);
	}
}
