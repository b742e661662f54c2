/*
 * Subclasses the platform video view so that each start and pause call is reported to one optional
 * listener, after the platform call has returned.
 */
package com.letv.remotecontrol.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform VideoView that also tells an OnStateListener when playing starts or pauses.
 */
public class VideoView extends android.widget.VideoView {

	public interface OnStateListener {
		void onPlay();

		void onPause();
	}

	/**
	 * At most one listener is held. A later setOnStateListener replaces it, and null turns
	 * reporting off.
	 */
	private OnStateListener onStateListener;

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnStateListener(OnStateListener listener) {
		this.onStateListener = listener;
	}

	@Override
	public void start() {
		// The platform call runs first, so the listener is called only after playback has been
		// asked to start.
		super.start();
		if (onStateListener != null) {
			onStateListener.onPlay();
		}
	}

	@Override
	public void pause() {
		super.pause();
		if (onStateListener != null) {
			onStateListener.onPause();
		}
	}
}
