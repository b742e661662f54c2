/*
 * A ViewPager for use inside a scrolling parent. On each down and move event it asks the parent
 * not to intercept. On up it reports a tap to the listener when the finger moved less than the
 * touch slop on both axes. Every event still goes on to ViewPager, so paging works as usual.
 */
package com.letv.remotecontrol.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager that sits inside a scrolling list: it keeps its drags from the list and reports a
 * tap (a touch that did not move) to its OnSingleTouchListener.
 */
public class MutiChildViewPager extends ViewPager {

	public interface OnSingleTouchListener {
		void onSingleTouch();
	}

	private OnSingleTouchListener onSingleTouchListener;
	private final PointF downPoint = new PointF();
	private final int touchSlop;

	public MutiChildViewPager(Context context) {
		this(context, null);
	}

	public MutiChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnSingleTouchListener(OnSingleTouchListener listener) {
		this.onSingleTouchListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downPoint.set(ev.getX(), ev.getY());
			// The list around must not take the drag away from the pages.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
			// E.g. with a slop of 16 px, a move of 5 px across and 3 px down still counts as a
			// tap; with no listener set, nothing is reported.
			if (Math.abs(ev.getX() - downPoint.x) < touchSlop
					&& Math.abs(ev.getY() - downPoint.y) < touchSlop
					&& onSingleTouchListener != null) {
				onSingleTouchListener.onSingleTouch();
			}
			break;
		default:
		}
		return super.onTouchEvent(ev);
	}
}
