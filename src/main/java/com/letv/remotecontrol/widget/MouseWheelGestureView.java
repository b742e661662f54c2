/*
 * Draws a vertical trail of focus images that follows a finger dragged up or down the view, plus a
 * direction image at the top or bottom edge. onTouchEvent rebuilds the bounds of the top and
 * bottom images from the visible rect on every event. It adds a focus point on press and whenever
 * the finger has moved more than a quarter focus-image height from the last point, then refades
 * the trail and invalidates. onDraw paints the direction image chosen by drawTag and then the
 * trail. FocusList and drawTag are the state shared between the two, and releasing the finger
 * clears both.
 */
package com.letv.remotecontrol.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.letv.smartControl.R;

import java.util.ArrayList;
import java.util.List;

public class MouseWheelGestureView extends ImageView implements
		GestureDetector.OnGestureListener {
	/**
	 * Decoded once per instance at construction; the focus bitmap's height sets both the move
	 * threshold and the spacing of the trail.
	 */
	Bitmap mouse_right_slide_top = BitmapFactory.decodeResource(getResources(), R.drawable.mouse_right_slide_top);
	Bitmap mouse_right_slide_down = BitmapFactory.decodeResource(getResources(), R.drawable.mouse_right_slide_down);
	Bitmap mouse_right_slide_focus = BitmapFactory.decodeResource(getResources(), R.drawable.mouse_right_slide_focus);

	// 显示图片
	BitmapDrawable topbpDraw = new BitmapDrawable(getResources(), mouse_right_slide_top);
	BitmapDrawable downbpDraw = new BitmapDrawable(getResources(), mouse_right_slide_down);
	/**
	 * Trail points in touch order; the last entry is the reference for the next move threshold.
	 */
	List<FoucsPoint> FocusList = new ArrayList<FoucsPoint>();
	/**
	 * Three distinct marker values for drawTag; only equality against them matters in onDraw.
	 */
	static final int TOP_tag = 65;
	static final int DOWN_tag = 130;
	static final int NONE_tag = 195;
	int drawTag = NONE_tag;

	GestureDetector gestureDetector ;

	public MouseWheelGestureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, this);
	}

	/**
	 * Maps a 0..1 fraction to a 0..255 alpha with rounding, e.g. 0.5 gives (int)128.0 = 128.
	 */
	int alphe(float f) {
		int alpha = (int) (255 * f + 0.5f);
		return alpha;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 获取可移动原来的相对控件布局的大小
		Rect localRect = new Rect();
		// Bounds are recomputed on every event because the bottom image is anchored to the current
		// visible height.
		this.getLocalVisibleRect(localRect);
		// 显示图片的位置
		// 显示的矩形框
		topbpDraw.setBounds(0, 0, mouse_right_slide_top.getWidth(), mouse_right_slide_top.getHeight());
		// With a visible height of 400 and a down bitmap 60 high, the bounds run from 340 to 400.
		downbpDraw.setBounds(0,
				localRect.height() - mouse_right_slide_down.getHeight(),
				mouse_right_slide_down.getWidth(), localRect.height());

		Rect topRect = topbpDraw.getBounds();
		Rect downRect = downbpDraw.getBounds();

		int down_x = (int) event.getX(); // 获取横向坐标
		int down_y = (int) event.getY(); // 获取纵向坐标

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			FoucsPoint focuspoint = new FoucsPoint();
			// Centres the focus image on the touch: with a focus height of 40 and y of 100, the
			// bounds run from 60 to 140.
			focuspoint.focusDrawable.setBounds(0, down_y- mouse_right_slide_focus.getHeight() / 2,
					mouse_right_slide_focus.getWidth(), mouse_right_slide_focus.getHeight() / 2+ down_y);
			focuspoint.focusDrawable.setAlpha(alphe(1.0f));
			focuspoint.y = down_y;
			focuspoint.x = down_x;
			FocusList.add(focuspoint);
			drawTag = NONE_tag;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			drawTag = NONE_tag;
			FocusList.clear();
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			// Compares against the most recent point, so each new point needs a fresh move; with a
			// focus height of 40 the finger must move more than 10 pixels.
			FoucsPoint oldfocusPoint = FocusList.get(FocusList.size() - 1);
			if (down_y - oldfocusPoint.y > mouse_right_slide_focus.getHeight() / 4) {
				// No point is added inside the bottom image area, but the direction is still set;
				// downward points hang below the finger with their top edge at y.
				if (!downRect.contains(down_x, down_y)) {
					FoucsPoint focuspoint1 = new FoucsPoint();
					focuspoint1.focusDrawable.setBounds(0, down_y,
							mouse_right_slide_focus.getWidth(), mouse_right_slide_focus.getHeight()
									+ down_y);
					focuspoint1.y = down_y;
					focuspoint1.x = down_x;
					FocusList.add(focuspoint1);
				}
				drawTag = DOWN_tag;
			} else if (oldfocusPoint.y - down_y > mouse_right_slide_focus.getHeight() / 4) {
				if (!topRect.contains(down_x, down_y)) {
					FoucsPoint focuspoint2 = new FoucsPoint();
					// Upward points sit above the finger, with their bottom edge at y.
					focuspoint2.focusDrawable.setBounds(0, down_y
							- mouse_right_slide_focus.getHeight(), mouse_right_slide_focus.getWidth(),
							down_y);
					focuspoint2.y = down_y;
					focuspoint2.x = down_x;
					FocusList.add(focuspoint2);
				}
				drawTag = TOP_tag;
			}
			for (int i = 0; i < FocusList.size(); i++) {
				FoucsPoint focuspoint3 = FocusList.get(i);
				// Older points fade out: with 4 points the alphas are 0, 64, 128 and 191, so the
				// first is invisible and even the newest is not fully opaque.
				float alpha_f = i * (1.0f / FocusList.size());
				focuspoint3.focusDrawable.setAlpha(alphe(alpha_f));
			}
			invalidate();
			break;
		}
		// The detector sees every event, but all its callbacks return false; returning true keeps
		// this view receiving the rest of the gesture.
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The direction image is drawn first so the trail paints over it.
		if (drawTag != NONE_tag) {
			if (drawTag == TOP_tag) {
				topbpDraw.draw(canvas);

			} else if (drawTag == DOWN_tag) {
				downbpDraw.draw(canvas);
			}
		}
		for (FoucsPoint point : FocusList) {
			point.focusDrawable.draw(canvas);
		}
	}

	/**
	 * 记录焦点位置
	 */
	class FoucsPoint {
		public int x;
		public int y;
		/**
		 * Each point owns its own drawable over the shared bitmap, so bounds and alpha can differ
		 * per point.
		 */
		public BitmapDrawable focusDrawable = new BitmapDrawable(
				mouse_right_slide_focus); 
	}

	/**
	 * Every gesture callback declines the event; all drawing is driven from onTouchEvent.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

}
