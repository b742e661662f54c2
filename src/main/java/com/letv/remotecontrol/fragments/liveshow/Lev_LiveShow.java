/*
 * Builds a tabbed live-channel screen. setPager wires a ViewPager to an adapter that creates one
 * Letv_LiveChannel per entry in CHANNELS, and binds the tab strip to that pager. setListener makes
 * the back button toggle the host activity's menu. On creation, and again on each hide/show
 * change, the sliding menu's above-content touch mode is set to 0.
 */
package com.letv.remotecontrol.fragments.liveshow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.fragments.liveshow.subfgm.Letv_LiveChannel;
import com.letv.remotecontrol.widget.PagerSlidingTabStrip;
import com.letv.smartControl.R;

public class Lev_LiveShow extends AbstractFragment implements ViewPager.OnPageChangeListener{
	private Button back;
	private PagerSlidingTabStrip tabs;
	private ViewPager contentPager;
	private mPagerAdapter adapter;
	/**
	 * Both the page count and the tab titles come from this array, so adding an entry adds a page
	 * and its tab together.
	 */
	public static final String[] CHANNELS = new String[]{"央视", "卫视", "地方"};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.letv_liveshow, null);
		setPager(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		usAct.getSlidingMenu().setTouchModeAbove(0);
		
	}
	

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The hidden flag is not checked, so the touch mode is reapplied on both hide and show.
		usAct.getSlidingMenu().setTouchModeAbove(0);
	}

	/**
	 * 设置tab条
	 * @param rootView 
	 */
	private void setPager(View rootView) {
		back = (Button) rootView.findViewById(R.id.back_menu);
		contentPager = (ViewPager) rootView.findViewById(R.id.content_pager);
		contentPager.setOnPageChangeListener(this);
		adapter = new mPagerAdapter(getChildFragmentManager());
		contentPager.setAdapter(adapter);
		// With three pages and a limit of 2 on each side, every page stays alive once created,
		// whichever page is selected.
		contentPager.setOffscreenPageLimit(2);
		tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		tabs.setViewPager(contentPager);
	}
	@Override
	protected void setListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				usAct.menuToggle();
			}
		});
	}
	
	
	/**
	 * Creates a new Letv_LiveChannel for each page it is asked for, passing the activity and the
	 * 0-based page index, so each page knows its channel group.
	 */
	private class mPagerAdapter extends FragmentStatePagerAdapter {
		public mPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return new Letv_LiveChannel(getActivity(), position);
		}

		@Override
		public int getCount() {
			return CHANNELS.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// getCount keeps positions in 0..2, so the modulo leaves the index unchanged; for
			// example position 1 returns the second title.
			return CHANNELS[position % CHANNELS.length];
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int positon, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int index) {
		
	}
}
