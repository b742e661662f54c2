/*
 * Rotates a standard SeekBar. Measurement and size changes swap width and height before SeekBar
 * sees them, drawing rotates the canvas, and onTouchEvent replaces SeekBar's own touch handling
 * with trackTouch. The class's own listener is bridged onto SeekBar's. Progress changes come
 * through SeekBar's callback and count as the user's while mTouching is set; start and stop of
 * tracking come from onTouchEvent. The bridge is installed only by setOnSeekBarChangeListener, so
 * without that call no progress callback runs.
 */
package com.letv.player.videoplayer2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: the bottom is 0 and the top is the max. It draws the horizontal bar
 * turned by -90 degrees and reads touches along its height. Its listener gets this bar.
 */
public class VerticalSeekBar extends SeekBar {

	public interface OnSeekBarChangeListener {
		void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

		void onStartTrackingTouch(VerticalSeekBar seekBar);

		void onStopTrackingTouch(VerticalSeekBar seekBar);
	}

	private OnSeekBarChangeListener mListener;
	/** True while a touch of the user moves the bar, so the change is reported as fromUser. */
	private boolean mTouching;

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
		mListener = listener;
		// SeekBar's tracking callbacks stay empty because onTouchEvent reports start and stop
		// itself and SeekBar never sees the touches.
		super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (mListener != null) {
					// setProgress from trackTouch reports fromUser as false, so mTouching is what
					// marks those changes as the user's.
					mListener.onProgressChanged(VerticalSeekBar.this, progress, fromUser || mTouching);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Width and height are swapped so SeekBar lays the track out along the view's height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// SeekBar measures with the specs swapped and the result is swapped back, so a bar that
		// SeekBar measures 300 wide and 40 tall takes 40x300.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// Turning by -90 degrees puts the bar's start at the bottom, and shifting by the height
		// brings it back into view.
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mTouching = true;
			if (mListener != null) {
				mListener.onStartTrackingTouch(this);
			}
			trackTouch(event);
			break;
		case MotionEvent.ACTION_MOVE:
			trackTouch(event);
			break;
		case MotionEvent.ACTION_UP:
			trackTouch(event);
			mTouching = false;
			if (mListener != null) {
				mListener.onStopTrackingTouch(this);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled touch keeps the progress from the last move.
			mTouching = false;
			if (mListener != null) {
				mListener.onStopTrackingTouch(this);
			}
			break;
		}
		// Every event is consumed while the bar is enabled, so the later moves of the same gesture
		// arrive here.
		return true;
	}

	/** Turns the touch height into progress: the top edge is the max, the bottom edge 0. */
	private void trackTouch(MotionEvent event) {
		int height = getHeight();
		if (height <= 0) {
			return;
		}
		// For example, max 100, height 400 and y 100 give 100 - 25 = 75. Touches above or below
		// the view are clamped to max or 0.
		int progress = getMax() - (int) (getMax() * event.getY() / height);
		setProgress(Math.max(0, Math.min(getMax(), progress)));
		// The thumb position is computed from the turned size, so it is refreshed here.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}
}
