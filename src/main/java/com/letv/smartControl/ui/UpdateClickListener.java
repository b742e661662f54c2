/*
 * Starts a user-asked update check by restarting UpdateService, and clears the badge that marks a
 * pending update.
 */
package com.letv.smartControl.ui;

import android.content.Intent;
import android.view.View;

import com.letv.smartControl.R;
import com.letv.smartControl.service.UpdateService;

/**
 * The more page's update row: starts a check the user asked for and clears the row's badge.
 */
public class UpdateClickListener implements View.OnClickListener {
	private final ControlActivity act;
	private final View updateFrame;

	public UpdateClickListener(ControlActivity act, View updateFrame) {
		this.act = act;
		this.updateFrame = updateFrame;
	}

	@Override
	public void onClick(View v) {
		// The static flag is set before the start, so the service sees the check as one the user
		// asked for.
		UpdateService.isAutoUpdate = false;
		Intent intent = new Intent(act, UpdateService.class);
		// Stopping first ends any running instance, so the start that follows begins a fresh run.
		act.stopService(intent);
		act.startService(intent);
		ControlActivity.updateFlag = false;
		View badge = updateFrame.findViewById(R.id.image_update_sup);
		// The badge may be missing from the frame; then only the flags change.
		if (badge != null) {
			badge.setVisibility(View.INVISIBLE);
		}
	}
}
