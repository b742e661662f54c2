/*
 * Works out a touch mark's growing scale from the time since it was made.
 */
package com.letv.smartControl.ui;

import android.graphics.Bitmap;

/**
 * A touch mark drawn by ControlView: a bitmap at (x, y) that grows for DURATION ms after it is
 * made; then getScale turns negative and the view drops it.
 */
public class Sprite {
	static final long DURATION = 400;
	Bitmap bitmap;
	float x;
	float y;
	private final long born = System.currentTimeMillis();

	public Sprite(Bitmap bitmap, float x, float y) {
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
	}

	public float getScale() {
		long age = System.currentTimeMillis() - born;
		if (age > DURATION) {
			return -1;
		}
		// Age 0 gives 0.5, 200 ms gives 1.0 and 400 ms gives 1.5; past 400 ms the -1 marks it as
		// expired.
		return 0.5f + age / (float) DURATION;
	}
}
