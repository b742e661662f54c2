// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which no registry serves.
// Written from this app's callers: a small working side menu. The menu view lies behind the content
// panel; showing the menu slides the content to the right, leaving behindOffset of it in view.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int SLIDING_CONTENT = 1;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnOpenedListener {
		void onOpened();
	}

	private final FrameLayout behind, above;
	private boolean menuShowing;
	private int touchModeAbove = TOUCHMODE_MARGIN, shadowWidth, behindOffset;
	private float fadeDegree, downX, downY;
	private boolean dragging, dragAllowed;
	private Drawable shadow;
	private CanvasTransformer transformer;
	private OnOpenListener onOpenListener;
	private OnOpenedListener onOpenedListener;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		apply();
	}

	/** Moves the activity's content view into the content panel and puts this menu in its place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		while (contentParent.getChildCount() > 0) {
			View content = contentParent.getChildAt(0);
			contentParent.removeViewAt(0);
			above.addView(content);
		}
		if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
		contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutRes) {
		setMenu(LayoutInflater.from(getContext()).inflate(layoutRes, behind, false));
	}

	public void setMenu(View menu) {
		behind.removeAllViews();
		behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setTouchModeAbove(int mode) { touchModeAbove = mode; }
	public void setShadowWidthRes(int res) { shadowWidth = getResources().getDimensionPixelSize(res); invalidate(); }
	public void setShadowDrawable(int res) { shadow = getResources().getDrawable(res, null); invalidate(); }
	// Without a slide animation there is no part-open state to fade, so the degree is only kept.
	public void setFadeDegree(float degree) { fadeDegree = degree; }
	public void setBehindCanvasTransformer(CanvasTransformer t) { transformer = t; invalidate(); }
	public void setOnOpenListener(OnOpenListener l) { onOpenListener = l; }
	public void setOnOpenedListener(OnOpenedListener l) { onOpenedListener = l; }

	public void setBehindOffsetRes(int res) {
		behindOffset = getResources().getDimensionPixelSize(res);
		behind.setPadding(0, 0, behindOffset, 0);
		apply();
	}

	public boolean isMenuShowing() { return menuShowing; }

	public void toggle() {
		if (menuShowing) showContent(); else showMenu();
	}

	/**
	 * The menu opens at once here, so onOpened fires right after onOpen. In the SlidingMenu
	 * library the content slides over with an animation, and onOpened comes only when that slide
	 * ends.
	 */
	public void showMenu() {
		if (menuShowing) return;
		if (onOpenListener != null) onOpenListener.onOpen();
		menuShowing = true;
		apply();
		if (onOpenedListener != null) onOpenedListener.onOpened();
	}

	public void showContent() {
		menuShowing = false;
		apply();
	}

	private void apply() {
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		above.setTranslationX(menuShowing ? width - behindOffset : 0);
		behind.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		apply();
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (child == behind && transformer != null) {
			int saved = canvas.save();
			// The transformer is only ever given 0 or 1 here, because nothing animates. The
			// library passes the fractions in between while the menu slides.
			transformer.transformCanvas(canvas, menuShowing ? 1f : 0f);
			boolean r = super.drawChild(canvas, child, drawingTime);
			canvas.restoreToCount(saved);
			return r;
		}
		return super.drawChild(canvas, child, drawingTime);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadow != null && shadowWidth > 0 && menuShowing) {
			int left = (int) above.getTranslationX();
			shadow.setBounds(left - shadowWidth, 0, left, getHeight());
			shadow.draw(canvas);
		}
	}

	// Touch: a horizontal swipe opens (right) or closes (left) the menu; where it may start on the
	// content depends on the touch mode. A tap on the visible strip of content closes an open menu.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX(); downY = ev.getY(); dragging = false;
			float margin = 48 * getResources().getDisplayMetrics().density;
			dragAllowed = menuShowing || touchModeAbove == TOUCHMODE_FULLSCREEN
					|| (touchModeAbove == TOUCHMODE_MARGIN && downX < margin);
			return menuShowing && downX >= above.getTranslationX();
		case MotionEvent.ACTION_MOVE:
			return checkDrag(ev);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return dragAllowed;
		case MotionEvent.ACTION_MOVE:
			checkDrag(ev);
			return true;
		case MotionEvent.ACTION_UP:
			// The content jumps to open or closed only on release. During the drag it does not
			// follow the finger, as it does in the SlidingMenu library.
			if (dragging) { if (ev.getX() > downX) showMenu(); else showContent(); }
			else if (menuShowing) showContent();
			return true;
		default:
			return true;
		}
	}

	private boolean checkDrag(MotionEvent ev) {
		float dx = ev.getX() - downX;
		dragging = dragAllowed && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
				&& Math.abs(dx) > Math.abs(ev.getY() - downY);
		return dragging;
	}
}
