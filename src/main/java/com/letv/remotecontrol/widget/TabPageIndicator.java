/*
 * Builds one TextView tab per page of a ViewPager inside a horizontal scroll row and keeps the tab
 * selection in step with the pager both ways. setViewPager registers this object as the pager's
 * page listener and builds the tabs. Page changes select the matching tab and are passed on to the
 * listener given through setOnPageChangeListener. A tap on a tab sets the pager's page. The pager
 * needs its adapter before setViewPager, and no other method may run before it, because they all
 * use viewPager.
 */
package com.letv.remotecontrol.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs, one per page of a ViewPager, titled by the adapter's getPageTitle.
 * Tapping a tab shows its page; the tab of the shown page is selected.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

	private static final int COLOR_SELECTED = Color.parseColor("#e60012");
	private static final int COLOR_NORMAL = Color.parseColor("#808080");

	protected final LinearLayout tabLayout;
	private ViewPager viewPager;
	/**
	 * The pager holds a single page listener, and this object takes it, so other code receives
	 * page events through this field instead.
	 */
	private ViewPager.OnPageChangeListener listener;

	private final View.OnClickListener tabClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int index = (Integer) v.getTag();
			viewPager.setCurrentItem(index);
			// setCurrentItem on the shown page reports nothing, so the tab is selected here too.
			setSelectedTab(index);
		}
	};

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		// Wrap width lets the tabs grow past the view's width, and the row then scrolls.
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Same pager again: only the tabs are rebuilt, because the listener is already in place.
		if (viewPager == view) {
			notifyDataSetChanged();
			return;
		}
		viewPager = view;
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		setSelectedTab(item);
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/** Rebuilds the tabs from the adapter's pages. */
	@Override
	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		IconPagerAdapter iconAdapter = adapter instanceof IconPagerAdapter ? (IconPagerAdapter) adapter : null;
		// Tab i carries i as its tag, which tabClick reads back; a null title becomes an empty
		// label.
		for (int i = 0; i < adapter.getCount(); i++) {
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = newTab(title == null ? "" : title, i);
			// Icons appear only when the adapter is also an IconPagerAdapter, and are placed left
			// of the title.
			if (iconAdapter != null) {
				tab.setCompoundDrawablesWithIntrinsicBounds(iconAdapter.getIconResId(i), 0, 0, 0);
			}
			tabLayout.addView(tab);
		}
		// Marks the pager's current page, so rebuilt tabs keep the selection.
		setSelectedTab(viewPager.getCurrentItem());
		requestLayout();
	}

	protected TextView newTab(CharSequence title, int index) {
		TextView tab = new TextView(getContext());
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		tab.setPadding(pad, pad / 2, pad, pad / 2);
		tab.setGravity(Gravity.CENTER);
		tab.setText(title);
		tab.setTag(index);
		tab.setFocusable(true);
		tab.setOnClickListener(tabClick);
		return tab;
	}

	protected void setSelectedTab(int index) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			View child = tabLayout.getChildAt(i);
			boolean selected = i == index;
			child.setSelected(selected);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
			}
			// E.g. a 300 px wide row with a 100 px tab at left 400 scrolls to 300, so the tab sits
			// from 100 to 200 on screen; HorizontalScrollView keeps the scroll within its content.
			if (selected) {
				// Scrolls the selected tab into the middle of the row.
				smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// PagerSlidingTabStrip overrides this to move its underline before forwarding.
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The tab is updated before the outer listener hears of the new page.
		setSelectedTab(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}
}
