/*
 * Custom touch surface that turns finger gestures into swipe callbacks on a ControlListener and
 * draws animated bitmap sprites. Touch events are tracked here for the down point and pointer
 * count, and are also passed to a GestureDetector built around this view. onDraw scales each
 * sprite about its bitmap centre and drops those whose scale has gone negative. It keeps
 * scheduling itself every 25 ms while a touch, drag or sprite is live.
 */
package com.letv.smartControl.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.letv.smartControl.R;

import java.util.List;
import java.util.Vector;

public class ControlView extends RelativeLayout {

	List sprites = new Vector();
	Matrix matrix = new Matrix();
	Bitmap dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.control_dot);
	Bitmap ringBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.control_ring);

	float touchDownX;

	float touchDownY;

	boolean touching = false;

	int pointerCount = 1;
	GestureDetector gestureDetector;
	boolean dragging = false;
	Sprite dragSprite;
	ControlListener listener;
	int fastThreshold = 0;

	public ControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(new GestureListener(this));
		// Giving the layout a background, here fully transparent, lets its onDraw run.
		setBackgroundColor(0);
	}

	public void handleSwipe(MotionEvent e) {
		float stepX = e.getX() - touchDownX;
		float stepY = e.getY() - touchDownY;
		// Moves under 15 pixels on both axes are treated as taps and send nothing.
		if (Math.abs(stepX) < 15 && Math.abs(stepY) < 15) {
			// 忽略
		} else {
			// The larger axis decides the direction: down at (100,100) and up at (160,110) gives
			// stepX 60 over stepY 10, so onSwipeRight is called.
			if (Math.abs(stepX) > Math.abs(stepY)) {
				if (stepX > 0) {
					if (listener != null)
						listener.onSwipeRight(pointerCount, 0);
				} else {
					if (listener != null)
						listener.onSwipeLeft(pointerCount, 0);
				}
			} else if (stepY > 0) {
				if (listener != null)
					listener.onSwipeDown(pointerCount, 0);
			} else {
				if (listener != null)
					listener.onSwipeUp(pointerCount, 0);

			}
		}
	}

	public void setListener(ControlListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		if (!sprites.isEmpty()) {
			for (int i = 0; i < sprites.size(); i++) {
				Sprite sprite = (Sprite) sprites.get(i);
				if (sprite.getScale() >= 0) {
					matrix.reset();
					Bitmap bitmap = sprite.bitmap;
					float scale = sprite.getScale();
					matrix.postScale(scale, scale, bitmap.getWidth() / (float) 2, bitmap.getHeight() / (float) 2);
					matrix.postTranslate(sprite.x, sprite.y);
					canvas.drawBitmap(bitmap, matrix, null);
				} else {
					sprites.remove(i);
				}
			}
			// The dragged sprite is drawn last and unscaled, so it sits above the rest.
			if (dragging && dragSprite != null) {
				matrix.reset();
				Bitmap bitmap = dragSprite.bitmap;
				matrix.postTranslate(dragSprite.x, dragSprite.y);
				canvas.drawBitmap(bitmap, matrix, null);
			}
		}
		if (dragging || touching || !sprites.isEmpty()) {
			postInvalidateDelayed(25);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!dragging) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touching = true;
				touchDownX = event.getX();
				touchDownY = event.getY();
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				touching = false;
				if (!dragging) {
					handleSwipe(event);
				}
				pointerCount = 1;
				break;
			case MotionEvent.ACTION_MOVE:
				// The count is taken from moves only while it is still 1, so a two-finger swipe
				// stays counted as two until ACTION_UP resets it.
				if (pointerCount == 1)
					pointerCount = event.getPointerCount();
				break;
			}
			gestureDetector.onTouchEvent(event);
		}

		// Always consuming the event keeps the rest of the gesture coming to this view.
		return true;
	}

}
