/*
 * Animation listener on ControlActivity that runs when the first part of the number pad flip ends.
 */
package com.letv.smartControl.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.letv.smartControl.tools.Rotate3dAnimation;

/**
 * Second half of the number pad flip: when the first quarter turn ends, swaps the key pad and the
 * number pad (and remembers which one shows on this page) and turns the container the rest of the
 * way.
 */
public class RotateListener implements Animation.AnimationListener {
	private final ControlActivity act;

	public RotateListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Which pad to show is read from the current visibility. If the key pad is visible the
		// numbers come up; otherwise the key pad comes back.
		boolean showNumbers = act.normalView.getVisibility() == View.VISIBLE;
		act.normalView.setVisibility(showNumbers ? View.GONE : View.VISIBLE);
		act.numberLayout.setVisibility(showNumbers ? View.VISIBLE : View.GONE);
		// remoteMode 2 keeps its own flag, so the mouse page and the other page each remember
		// separately which side of the pad is showing.
		if (ControlActivity.remoteMode == 2) {
			act.mouseNumberPadTurned = showNumbers;
		} else {
			act.numberPadTurned = showNumbers;
		}
		float centerX = act.rotateContainer.getWidth() / 2.0f;
		float centerY = act.rotateContainer.getHeight() / 2.0f;
		// The pads are swapped while the view sits at the quarter turn. This second animation then
		// runs from 270 to 360 degrees around the container's centre, and fillAfter holds the end
		// pose after its 250 ms.
		Rotate3dAnimation rotation = new Rotate3dAnimation(270, 360, centerX, centerY, -45, false);
		rotation.setDuration(250);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());
		act.rotateContainer.startAnimation(rotation);
	}
}
