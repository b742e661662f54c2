/*
 * Shows online video categories as swipeable tabs and lets the user choose which categories appear
 * through a popup grid of checkable cells. The chosen categories live in the static hashSet, which
 * is loaded from SharedPreferences on create, edited by the grid or by HandleSELECT messages, and
 * saved on destroy. The tab list arrylist is rebuilt by taking SELECTGROUP in order without "全部"
 * and intersecting it with hashSet. The pager adapter reads arrylist directly for count, titles
 * and pages, so after each rebuild the same adapter is set on the ViewPager again to reload its
 * pages.
 */
package com.letv.remotecontrol.fragments.olinevideo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.fragments.olinevideo.subfgm.Letv_hot_guide;
import com.letv.remotecontrol.fragments.olinevideo.subfgm.Letv_onlinegrid_data;
import com.letv.remotecontrol.fragments.videosearch.Letv_video_search;
import com.letv.remotecontrol.widget.TabPageIndicator;
import com.letv.smartControl.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class Letv_onlineVideo extends AbstractFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		loadSelectData();
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.letv_onlinevideo, null);
	}
	
	
	public static final int HandleSELECT = 0X209;
	/**
	 * Category titles; index 0 "全部" stands for every category and is never shown as a tab, because
	 * arrayreset leaves it out.
	 */
	public static String[] SELECTGROUP = { "全部", "热门", "电影", "电视剧", "娱乐", "体育",
			"动漫", "音乐", "综艺", "汽车", "纪录片", "公开课", "风尚", "财经", "旅游" };
	/**
	 * 每一项对应 SELECTGROUP 中同一位置的分类编码
	 */
	public static String[] TYPE_CODE = { "11111", "000", "1", "2", "3", "4",
			"5", "9", "11", "14", "16", "17", "20", "22", "23" };
	/**
	 * Selected category titles, static so every instance shares them; add accepts only a string
	 * equal to a SELECTGROUP entry and returns false otherwise, so empty or unknown stored strings
	 * are dropped.
	 */
	public static final HashSet<String> hashSet = new HashSet<String>() {
		@Override
		public boolean add(String object) {
			boolean flag = false;
			for (String string : SELECTGROUP) {
				if (string.equals(object)){
					flag = super.add(object);
					break;
					}
			}
			return flag;
		}
	};
	/**
	 * Ordered titles of the tabs now shown; the pager adapter's count, page titles and pages all
	 * read it by position.
	 */
	static ArrayList<String> arrylist = new ArrayList<String>();
	static {
		Collections.synchronizedList(arrylist);
	}

	/**
	 * Default selection used when nothing valid is stored: the eight categories at indices 1 to 8,
	 * "热门" through "综艺".
	 */
	public final static void customHashSet() {
		hashSet.add(SELECTGROUP[1]);
		hashSet.add(SELECTGROUP[2]);
		hashSet.add(SELECTGROUP[3]);
		hashSet.add(SELECTGROUP[4]);
		hashSet.add(SELECTGROUP[5]);
		hashSet.add(SELECTGROUP[6]);
		hashSet.add(SELECTGROUP[7]);
		hashSet.add(SELECTGROUP[8]);
	}

	/**
	 * Refills arrylist with every category except "全部" in SELECTGROUP order; callers then
	 * intersect it with hashSet, so tab order follows SELECTGROUP, not the order of selection,
	 * e.g. the set {电影, 热门} gives the tabs [热门, 电影].
	 */
	private static void arrayreset() {
		try {
			arrylist.clear();
			for (String string : SELECTGROUP) {
				if (!string.equals(SELECTGROUP[0]))
					// 避免含有 "全部" 这个元素
					arrylist.add(string);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private FragmentStatePagerAdapter pageradap;
	private ViewPager viewPager;
	private TabPageIndicator tpindicator;
	private PopupWindow pw; // 项目自定义 快速分组控件
	private TextView custom_built_hint; // 点击哪里可以自定义的一个小提示
	private CheckBox videotype_selected_group;// 根据类型 分组
	private Button searchBtn = null;
	private Button back = null;
	/**
	 * 切换到指定分类的tab，该分类尚未显示时先加入分组再刷新
	 */
	public final Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// msg.obj must be a category title: if it is already a tab, that tab is selected; if
			// it is a known but hidden category, it is added and the tabs are rebuilt with it
			// selected; otherwise the message falls through to return false.
			if (msg.what == HandleSELECT) {
				boolean hasit = false;
				int selectIndex = 0;
				CharSequence CurrentTabNumber = (CharSequence) msg.obj;
				for (int i = 0, len = arrylist.size(); i < len; i++) {
					String str = arrylist.get(i);
					if (str.equals(CurrentTabNumber)) {
						hasit = true;
						selectIndex = i;
						break;
					}
				}// 判断一下 当前的tab 是否存在了
				if (hasit) {
					viewPager.setCurrentItem(selectIndex);
					tpindicator.notifyDataSetChanged();
					return true;
				}
				for (String sstr : SELECTGROUP) {
					if (sstr.equals(CurrentTabNumber)) {
						hashSet.add(sstr);
						updateSelectData(CurrentTabNumber);
						return true;
					}
				}
			}
			return false;
		}
	});

	/**
	 * The class's simple name serves as both the prefs file name and the key, and the value is the
	 * titles joined by ':'. With nothing stored, "".split(":") gives one empty string, which
	 * hashSet.add rejects, so the set stays empty and customHashSet fills in the defaults.
	 */
	private void loadSelectData() {
		SharedPreferences pref = usAct.getSharedPreferences(getClass()
				.getSimpleName(), Context.MODE_PRIVATE);
		String[] data = pref.getString(getClass().getSimpleName(), "").split(
				":");
		for (String str : data) {
			hashSet.add(str);
		}
		if (hashSet.size() == 0) {
			customHashSet();
		}
	}

	/**
	 * Joins hashSet with ':' and drops the trailing separator, e.g. {热门, 电影} may be written as
	 * "热门:电影" in HashSet iteration order; loadSelectData does not rely on that order.
	 */
	private void storeSelectData() {
		SharedPreferences pref = usAct.getSharedPreferences(getClass()
				.getSimpleName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		StringBuilder sb = new StringBuilder();
		for (String str : hashSet) {
			sb.append(str).append(":");
		}
		sb.deleteCharAt(sb.length() - 1);
		editor.putString(getClass().getSimpleName(), sb.toString());
		editor.commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Saving here carries the user's tab choice over to the next loadSelectData.
		storeSelectData();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter must exist before setAdapter, and arrylist must be filled before that call
		// so getCount sees the selected tabs.
		pageradapInit();
		arrayreset();
		arrylist.retainAll(hashSet);// 交集
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(pageradap);
		tpindicator.setViewPager(viewPager);
		pw = InitPw();
		// Grid taps change only hashSet; the tabs are rebuilt here on dismiss, keeping the current
		// tab's title selected if it is still shown.
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				videotype_selected_group.setChecked(false);
				custom_built_hint.setVisibility(View.GONE);
				int currentindex = viewPager.getCurrentItem();
				CharSequence curTitle = pageradap.getPageTitle(currentindex);
				updateSelectData(curTitle);
			}
		});
	}

	/**
	 * Rebuilds arrylist from hashSet and sets the same adapter again so the ViewPager drops its
	 * pages and calls getItem anew; curTitle picks the tab to show, and tab 0 is used when that
	 * title is no longer in the list.
	 */
	private void updateSelectData(CharSequence curTitle) {
		arrayreset();
		arrylist.retainAll(hashSet);
		int tempindex = 0;
		for (int x = 0; x < arrylist.size(); x++) {
			if (arrylist.get(x).equals(curTitle)) {
				tempindex = x;
				break;
			}
		}
		viewPager.setAdapter(pageradap);
		tpindicator.setViewPager(viewPager);
		viewPager.setCurrentItem(tempindex);
		tpindicator.notifyDataSetChanged();
	}
	
	@Override
	protected void initView() {
		super.initView();
		videotype_selected_group = (CheckBox) getView().findViewById(R.id.videotype_selected_group);
		tpindicator = (TabPageIndicator) getView().findViewById(R.id.tabpageIndicator);
		custom_built_hint = (TextView) getView().findViewById(R.id.custom_built_hint);
		viewPager = (ViewPager) getView().findViewById(R.id.videodata_ViewPager);
		back = (Button) getView().findViewById(R.id.top_menu);
		searchBtn = (Button)getView().findViewById(R.id.top_search);
		
	}

	@Override
	protected void setListener() {

		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				usAct.menuToggle();
			}
		});
		
		searchBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addFrag(R.id.hotguide_frame, Letv_video_search.class,
						Letv_video_search.class.getSimpleName(), Letv_onlineVideo.this,
						null);
			}
		});
		videotype_selected_group
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Only checking opens the popup; the dismiss listener unchecks the box,
						// which calls this listener with false, and then nothing happens.
						if (isChecked) {
							pw.showAsDropDown(buttonView);
							custom_built_hint.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	private void pageradapInit() {
		// getCount and getPageTitle read arrylist live, so this adapter must be set on the pager
		// again after arrylist changes.
		pageradap = new AbstracFragmentStatePagerAdapter(
				getChildFragmentManager()) {
			@Override
			public int getCount() {
				return arrylist.size();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return arrylist.get(position);
			}

			// Fragment last made primary by the pager, returned by getFrag.
			private Fragment currFrag;
			@Override
			public void setPrimaryItem(ViewGroup container, int position,
					Object object) {
				currFrag = (Fragment) object;
				super.setPrimaryItem(container, position, object);
			}
			// "热门" comes first after "全部" in SELECTGROUP, so it can only sit at position 0; that
			// tab gets the hot guide page with this fragment as its target instead of a grid page.
			@Override
			public Fragment getItem(int position) {
				/* 当前记录为 热门指南的界面时 */
				if (position == 0 && SELECTGROUP[1].equals(arrylist.get(0))) {
					Fragment frag = new Letv_hot_guide();
					frag.setTargetFragment(Letv_onlineVideo.this, 0);
					return frag;
				}

				// Other tabs get a grid page whose TYPE_CODE argument is the code at the title's
				// SELECTGROUP index, e.g. "电视剧" is index 3, so TYPE_CODE[3] "2" is passed as the
				// int 2; when no title matches, temp stays 0 and TYPE_CODE[0] is used.
				Fragment frag = new Letv_onlinegrid_data();
				Bundle bundle = new Bundle();
				int temp = 0;
				for (int x = 1; x < SELECTGROUP.length; x++) {
					if (arrylist.get(position).equals(SELECTGROUP[x])) {
						temp = x;
						break;
					}
				}
				bundle.putInt("TYPE_CODE", Integer.parseInt(TYPE_CODE[temp]));
				frag.setArguments(bundle);
				return frag;
			}
			@Override
			public android.support.v4.app.Fragment getFrag() {
				return currFrag;
			}
		};
	}

	/**
	 * 初始化PopuWindow，
	 */
	private PopupWindow InitPw() {
		// The popup fills the screen, has a transparent background, and takes focus and outside
		// touches.
		final PopupWindow ctrl_panel_pw = new PopupWindow(getActivity());
		ctrl_panel_pw.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		ctrl_panel_pw.setBackgroundDrawable(new ColorDrawable(0));
		ctrl_panel_pw.setFocusable(true);
		ctrl_panel_pw.setTouchable(true);
		ctrl_panel_pw.setOutsideTouchable(true);
		ctrl_panel_pw.setContentView(initGV());
		// Because the window fills the screen, a touch counts as outside only when it misses the
		// grid's hit rectangle; such a touch dismisses the popup and is consumed, and other
		// touches reach the grid.
		ctrl_panel_pw.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean isoutside = false;
				Rect rect = new Rect();
				View canTouchPanel = ctrl_panel_pw.getContentView()
						.findViewById(R.id.gvcanTouchPanel);
				canTouchPanel.getHitRect(rect);
				if (!rect.contains((int) event.getX(), (int) event.getY())) {
					ctrl_panel_pw.dismiss();
					isoutside = true;
				}
				return isoutside;
			}
		});
		return ctrl_panel_pw;
	}

	/**
	 * Builds the category grid with one checkable cell per SELECTGROUP entry, each cell's state
	 * taken from hashSet.
	 */
	private View initGV() {
		View view = View.inflate(usAct, R.layout.videotypegrid, null);
		GridView gv = (GridView) view.findViewById(R.id.gvcanTouchPanel);
		gv.setAdapter(new BaseAdapter() {
			// Cell last bound at position 0; getItem(0) returns it and every other position
			// returns null.
			private CheckedTextView thefirstONE;

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				CheckedTextView chekView;
				if (convertView instanceof CheckedTextView)
					chekView = (CheckedTextView) convertView;
				else
					chekView = (CheckedTextView) android.view.View.inflate(usAct,
							R.layout.videotypeitem, null);
				// 需要编码的方法 只有这里才保证在 GridView 中的 获取的CheckedTextView
				// 时才保证是正确的，保持CheckedTextView 在Item处于可见区域时获取与操作才保证正确性。
				if (position == 0) {
					// Cell 0 is "全部": it is kept in thefirstONE and checked only when the set
					// holds all 14 other categories (SELECTGROUP.length - 1).
					thefirstONE = chekView;
					/*
					 * 当所有的TYPE_CODE 都被 已经被选中了 此时 '全部'选项也应该是被选中了的
					 */
					if (hashSet.size() == SELECTGROUP.length - 1) {
						chekView.setChecked(true);
					} else
						chekView.setChecked(false);
					chekView.setText(SELECTGROUP[position]);
				} else {
					// Each other cell is checked exactly when its title is in hashSet.
					if (hashSet.contains(SELECTGROUP[position])) {
						chekView.setChecked(true);
					} else
						chekView.setChecked(false);
					chekView.setText(SELECTGROUP[position]);
				}
				return chekView;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return position == 0 ? thefirstONE : null;
			}

			@Override
			public int getCount() {
				return SELECTGROUP.length;
			}
		});
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Checkable checkView = (Checkable) view;// 一定是
															// implement
															// Checkable;
				if (position == 0) {

					// Tapping an unchecked "全部" selects every category; tapping it while checked
					// clears the set down to "热门" alone, so at least one tab remains.
					if (!checkView.isChecked()) {
						for (String str : SELECTGROUP) {
							if (!str.equals(SELECTGROUP[0]))
								hashSet.add(str);
						}
						checkView.setChecked(true);
					} else {
						checkView.setChecked(false);
						hashSet.clear();
						hashSet.add(SELECTGROUP[1]);
					}
					((BaseAdapter) parent.getAdapter())
							.notifyDataSetChanged();
					return;
				}// 对于position==0个Item来说
				// Other cells toggle their category, but unchecking the last remaining one is
				// refused while the set has size 1, so the tab list never becomes empty; the grid
				// is then redrawn so the "全部" cell re-evaluates.
				if (checkView.isChecked()) {
					// 这个Item 是存在于 hashSet 中的
					if (hashSet.size() == 1) {
						return;
					}
					checkView.setChecked(false);
					hashSet.remove(SELECTGROUP[position]);
				} else {
					// 这个Item不存在 暂时
					checkView.setChecked(true);
					hashSet.add(SELECTGROUP[position]);
				}
				((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
			}
		});
		return view;
	}

}
