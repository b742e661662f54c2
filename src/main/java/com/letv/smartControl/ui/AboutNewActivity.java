/*
 * Shows a two-page full-screen about screen in a ViewFlipper and moves between the pages with
 * horizontal flings. Touch events that reach the activity go to a GestureDetector, which calls
 * back into this class. currentPage tracks which image is shown: 0 for the first and 1 for the
 * second. On the second page, a leftward fling or a tap closes the activity.
 */
package com.letv.smartControl.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.letv.smartControl.R;

public class AboutNewActivity extends Activity implements
		GestureDetector.OnGestureListener {
	private ViewFlipper flipper;
	private GestureDetector gestureDetector;
	/**
	 * Kept in step with the flipper by onFling; it only ever holds 0 or 1.
	 */
	private int currentPage = 0;

	private View createImageView(int res) {
		ImageView img = new ImageView(AboutNewActivity.this);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		img.setImageResource(res);
		return img;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window changes must happen before setContentView, which is why they come first.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.control_about_new);
		gestureDetector = new GestureDetector(this);
		flipper = (ViewFlipper) findViewById(R.id.about_flipper);
		flipper.addView(createImageView(R.drawable.control_about_control));
		flipper.addView(createImageView(R.drawable.control_about_push));
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean flag;
		// 从右向左滑
		if (e1.getX() - e2.getX() > 120) {
			// On the last page, a further leftward swipe closes the screen.
			if (currentPage == 1) {
				finish();
			}
			currentPage = 1;

			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.control_push_left_in_lpf));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.control_push_left_out_lpf));
			flipper.showNext();
			flag = true;
		}
		// 从左向右滑
		else if (e1.getX() - e2.getX() < -120) {
			// Already on the first page, so the fling is not consumed.
			if (currentPage == 0) {
				flag = false;
			} else {
				currentPage = 0;
				flipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.control_push_right_in_lpf));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.control_push_right_out_lpf));
				flipper.showPrevious();
				flag = true;
			}
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		if (currentPage == 1) {
			finish();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
