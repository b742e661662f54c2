/*
 * Shows the local pictures, music and videos as three swipeable tabs, and keeps a DlnaMrcpHandler
 * server open for as long as this fragment lives. initView connects a ViewPager of three child
 * fragments to the tab strip and opens the server; onDestroy closes it, so each instance opens and
 * closes it once. TITLES sets both the tab labels and the page count, and getItem maps each index
 * to its page fragment.
 */
package com.letv.remotecontrol.fragments.locate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.DlnaMrcp.DlnaMrcpHandler;
import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.fragments.locate.subfgm.Letv_local_music;
import com.letv.remotecontrol.fragments.locate.subfgm.Letv_local_pic;
import com.letv.remotecontrol.fragments.locate.subfgm.Letv_local_video;
import com.letv.remotecontrol.widget.PagerSlidingTabStrip;
import com.letv.smartControl.R;

/**
 * 本地媒体：图片、音乐、视频三个标签页. While it is open, the phone's media server (port 8888)
 * serves the pushed files to the TV, as MediaFileActivity's did.
 */
public class Letv_locate extends AbstractFragment {
	/**
	 * Order matters: indexes 0, 1 and 2 must match the cases of getItem, and the array length is
	 * the page count.
	 */
	public static final String[] TITLES = new String[] { "图片", "音乐", "视频" };

	private ViewPager pager;
	private PagerSlidingTabStrip tabs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.letv_locate, null);
	}

	@Override
	protected void initView() {
		pager = (ViewPager) findViewById(R.id.locate_pager);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.locate_tabs);
		// The pages are children of this fragment, so they go with it when the hull is replaced.
		pager.setAdapter(new LocatePagerAdapter(getChildFragmentManager()));
		// With three pages, a limit of 2 keeps every page alive, so switching tabs never rebuilds
		// a page or reloads its list.
		pager.setOffscreenPageLimit(TITLES.length - 1);
		// The adapter must be set before this call, because the strip builds its tabs from the
		// pager's adapter straight away.
		tabs.setViewPager(pager);
		DlnaMrcpHandler.getInstance(usAct).performOpenServer();
	}

	@Override
	public void onDestroy() {
		DlnaMrcpHandler.getInstance(getActivity()).performCloseServer();
		super.onDestroy();
	}

	@Override
	protected void setListener() {
		findViewById(R.id.locate_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				usAct.menuToggle();
			}
		});
	}

	private static class LocatePagerAdapter extends FragmentPagerAdapter {
		LocatePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				return new Letv_local_pic();
			case 1:
				return new Letv_local_music();
			// Every position from 2 on lands here; getCount keeps positions within 0 to 2.
			default:
				return new Letv_local_video();
			}
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}
	}
}
