/*
 * Extends the tab row of TabPageIndicator with equal-width tabs and a red underline drawn in
 * onDraw. onPageScrolled and setSelectedTab record the page position and the drag fraction. onDraw
 * uses that fraction to place the line between the current tab and the next one.
 */
package com.letv.remotecontrol.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs sharing the strip's width evenly, with a line under the shown page's tab that slides along
 * while the pager is dragged.
 */
public class PagerSlidingTabStrip extends TabPageIndicator {

	private final Paint linePaint = new Paint();
	private final int lineHeight;
	private int scrollPosition;
	private float scrollOffset;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the tab row to the strip's width so the weighted tabs have room to share;
		// setWillNotDraw(false) ensures onDraw is called.
		setFillViewport(true);
		setWillNotDraw(false);
		linePaint.setColor(Color.parseColor("#e60012"));
		lineHeight = (int) (3 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected TextView newTab(CharSequence title, int index) {
		TextView tab = super.newTab(title, index);
		// Width 0 with weight 1 gives each tab an equal share of the row.
		tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
		return tab;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		scrollPosition = position;
		scrollOffset = positionOffset;
		invalidate();
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	protected void setSelectedTab(int index) {
		scrollPosition = index;
		// An offset of 0 puts the line exactly under the selected tab, including when a tap
		// changes page without a drag.
		scrollOffset = 0;
		super.setSelectedTab(index);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no tabs yet, or an index past them, there is nothing to underline.
		if (scrollPosition < 0 || scrollPosition >= tabLayout.getChildCount()) {
			return;
		}
		View tab = tabLayout.getChildAt(scrollPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		// position is the left page and the offset is the fraction dragged towards the next one;
		// tabs at 0..120 and 120..240 with offset 0.25 give a line from 30 to 150.
		if (scrollOffset > 0 && scrollPosition + 1 < tabLayout.getChildCount()) {
			View next = tabLayout.getChildAt(scrollPosition + 1);
			left += (next.getLeft() - left) * scrollOffset;
			right += (next.getRight() - right) * scrollOffset;
		}
		canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), linePaint);
	}
}
