/*
 * Drives a video search screen. A background HandlerThread (WorkHandler) does the network fetches,
 * the JSON parsing and the history database work. It then posts result codes to MyHandler, which
 * switches visibility among the history list, the result list, the hot-keyword button area and the
 * progress views. Typing runs a keyword search (arg1 = 1), while the search button and history
 * rows run a full search for page 1. Scrolling to the end of the list asks for the next page of
 * the last key. The fields info, keyInfo, topName, history and mCurrentKey are written on the
 * worker thread and read on the main thread.
 */
package com.letv.remotecontrol.fragments.videosearch;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.daldenia.util.DBHelper;
import cn.com.daldenia.util.HttpGetData;
import cn.com.daldenia.util.SwitchUtf8String;

import com.letv.appstore.AppKeyListAdapter;
import com.letv.remotecontrol.CoreService;
import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.fragments.act.VoiceDialogAct;
import com.letv.remotecontrol.fragments.olinevideo.Letv_onlineVideo_hull;
import com.letv.remotecontrol.fragments.olinevideo.subfgm.Letv_movie_detail;
import com.letv.remotecontrol.fragments.olinevideo.subfgm.Letv_tv_detail;
import com.letv.search.movieInfo;
import com.letv.search.movieListAdapter;
import com.letv.search.parseJsonStr;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the voice, back, delete, search and edit views; onClick tells
 * them apart by reference comparison with those fields.
 */
public class Letv_video_search extends AbstractFragment implements
		OnClickListener {
	protected static final String TAG = "Letv_video_search";
	/**
	 * Set true on ACTION_DOWN and ACTION_MOVE and false on any other touch action; onScroll pages
	 * only while it is true, so scroll callbacks that occur outside a touch gesture never load a
	 * page.
	 */
	protected boolean isUser;
	/**
	 * Written to and read from the instance-state Bundle under the key "mColorRes".
	 */
	private int mColorRes = -1;
	private movieInfo info;
	private EditText edit = null;
	/**
	 * Blocks duplicate page requests: onScroll sets it when it posts a page search, and only the
	 * UPDATE_LIST and UPDATE_ADAPTER branches of MyHandler clear it.
	 */
	private Boolean isLoading = false;
	/**
	 * Codes for MyHandler messages, which are handled on the main looper; the 1100–1400 codes
	 * below go to workHandler instead, so the two sets never share a handler.
	 */
	private int UPDATE_LIST = 1;
	private int UPDATE_TOP_POINT = 2;
	private int UPDATE_ADAPTER = 3;
	private int UPDATE_KEY = 4;
	private int UPDATE_DB = 5;
	private int SEARCH_END = 6;
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that creates the
	 * fragment, and every branch touches views, so the fragment must be built on the UI thread.
	 */
	private MyHandler handler = new MyHandler();
	private Button searchBtn = null;
	private ListView searchList;
	private movieListAdapter adapter = null;
	private RelativeLayout layout = null;
	private movieInfo topName = null;
	/**
	 * 1-based page number sent as "pn": set to 1 before a fresh search, then raised by one on each
	 * end-of-list scroll.
	 */
	private int mCurrentPage = 0;
	/**
	 * Written by search() for every request, keyword-suggestion ones included, so the next page
	 * asked for on scroll is for whatever key was searched last.
	 */
	private String mCurrentKey = null;
	private Boolean isScroll = true;
	private static final String TBL_VIDEO = "videoTbl";
	/**
	 * Codes for WorkHandler messages.
	 */
	private static final int SEARCH = 1100;
	private static final int GETDATA = 1200;
	private static final int ADDDB = 1300;
	private static final int OPERAT_DB = 1400;
	private View vSwitcher;
	private ImageButton back;

	private ImageView noFile = null;

	private TextView result = null;
	private TextView textView;

	/**
	 * outCounts counts the overflow buttons already moved to the fourth row (at most two). widFlag
	 * keeps the width of the first of them so the second can sit beside it. initData resets both.
	 */
	private int outCounts = 0;
	private int widFlag = 0;
	/**
	 * Holds up to nine hot-keyword buttons; a button's index matches its position in
	 * topName.data_list and is stored as its tag.
	 */
	private Button[] Btn = new Button[9];
	private int[] btnWidth = new int[9];

	private WorkHandler workHandler;
	private HandlerThread workThread;

	/**
	 * Runs on workThread. Each message carries the key in obj, a mode flag in arg1 and the page in
	 * arg2, and messages are handled one at a time in the order they were posted.
	 */
	class WorkHandler extends Handler {

		public WorkHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			String key;
			int flagValue;
			int page;
			boolean isKey;
			key = (String) msg.obj;
			flagValue = msg.arg1;
			page = msg.arg2;
			// arg1 == 0 asks for a full result search; any other value asks for keyword
			// suggestions. For example, the text watcher posts (SEARCH, 1, 1, text).
			if (flagValue == 0) {
				isKey = false;
			} else {
				isKey = true;
			}

			if (msg.what == SEARCH) {
				search(key, isKey, page);
			}

			else if (msg.what == GETDATA) {
				// Fetches the hot list once per GETDATA. topName is replaced only when the HTTP
				// call returns data, and UPDATE_TOP_POINT is posted whenever topName is non-null
				// afterwards.
				String url = "http://api.tvbox.example/iptv/api/box/s/"
						+ "name|viewPic|categoryName|aid|category|src|dataType.json?dt=1&or=9&pn=1&ph=420003&ps=20&cg=1,2,3,4,5";
				String data = HttpGetData.get(url);
				if (data != null) {

					topName = parseJsonStr.parse(data);
				}
				if (topName != null) {
					handler.sendEmptyMessage(UPDATE_TOP_POINT);
				}

			} else if (msg.what == ADDDB) {
				addDB(key);

			} else if (msg.what == OPERAT_DB) {
				// Reads every history row: column 1 holds the saved key and column 0 is only
				// logged. history is replaced and UPDATE_DB posted only when at least one row
				// exists, so an empty table shows nothing new.
				Cursor cursor = null;
				List<String> strList = new ArrayList<String>();
				DBHelper instance = DBHelper.getInstance(usAct
						.getApplicationContext());
				try {

					cursor = instance.query(TBL_VIDEO);

					if (cursor.moveToFirst()) {

						do {
							LetvLog.i("db", "_id :" + cursor.getInt(0));
							LetvLog.i("db", "record :" + cursor.getString(1));
							strList.add(cursor.getString(1));
						} while (cursor.moveToNext());
						// Assigned here on the worker thread and indexed by the keyList click
						// handler on the main thread; positions line up because UPDATE_DB builds
						// the adapter from this same list.
						history = strList;
						if (strList.size() > 0) {
							handler.obtainMessage(UPDATE_DB, strList)
									.sendToTarget();
						}
					}
					cursor.close();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}

	}

	private ProgressBar progress, progressBar;
	private AppKeyListAdapter keyAdapter;
	private movieInfo keyInfo;
	private ImageView voiceBtn;

	private List<String> history;

	class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE_LIST) {
				progress.setVisibility(View.GONE);
				// Shows the smaller count only when the page came back short. Example: data_count
				// 15 with 10 albums gives 10, while data_count 100 with 30 albums gives 100. If
				// album_list is null the exception is swallowed and data_count is shown.
				int minCount = 0;
				if (info.data_count <= 0) {

					result.setVisibility(View.GONE);
					noFile.setVisibility(View.VISIBLE);

				} else {
					result.setVisibility(View.VISIBLE);
					minCount = info.data_count;
					try {
						if (info.data_count > info.album_list.size()
								&& info.album_list.size() < 20) {
							minCount = info.album_list.size();
						}
					} catch (Exception e) {
					}

					result.setText("共搜索到" + minCount + "个结果");
					noFile.setVisibility(View.INVISIBLE);
				}
				// The list is made visible even for zero results, with the noFile image shown over
				// it.
				searchList.setVisibility(View.VISIBLE);
				isScroll = true;
				LetvLog.d("ss",
						"footer count:" + searchList.getFooterViewsCount());
				LetvLog.d("ss", "data count:" + minCount);
				isLoading = false;

				updateSearchList();
			} else if (msg.what == UPDATE_TOP_POINT) {
				progress.setVisibility(View.GONE);
				updateTopName();
			} else if (msg.what == UPDATE_ADAPTER) {
				// Only the first aid is read, for logging; the new page in info.album_list is
				// appended to the existing adapter rather than replacing it.
				String aid = "";
				try {
					aid = info.album_list.get(0).aid;
				} catch (Exception e) {
				}
				Log.e("ss", "appending _______________________________-"
						+ info.album_list.size() + " - " + aid);
				adapter.addNewItem(info.album_list);
				adapter.notifyDataSetChanged();
				isLoading = false;

			}

			else if (msg.what == UPDATE_KEY) {

				progress.setVisibility(View.GONE);
				searchList.setVisibility(View.VISIBLE);
				keyList.setVisibility(View.INVISIBLE);
				layout.setVisibility(View.INVISIBLE);
				result.setVisibility(View.GONE);
				updateKeyList();

			} else if (msg.what == UPDATE_DB) {
				// Shows the saved history in keyList and hides the result views.
				@SuppressWarnings("unchecked")
				List<String> strList = (List<String>) msg.obj;
				layout.setVisibility(View.INVISIBLE);
				searchList.setVisibility(View.INVISIBLE);
				noFile.setVisibility(View.INVISIBLE);
				keyList.setVisibility(View.VISIBLE);
				result.setVisibility(View.GONE);

				keyAdapter = new AppKeyListAdapter(usAct
						.getApplicationContext(), strList);
				keyList.setAdapter(keyAdapter);
				keyAdapter.notifyDataSetChanged();

			} else if (msg.what == SEARCH_END) {
				searchList.removeFooterView(loadingLayout);
			}
			// Runs after every message, so the loading footer added by onScroll is taken off once
			// that page's reply arrives.
			searchList.removeFooterView(loadingLayout);
		}

	}

	/**
	 * Replaces the adapter only when keyInfo holds albums; otherwise searchList keeps its previous
	 * adapter.
	 */
	private void updateKeyList() {
		LetvLog.i("app_search", "update key list!");
		if (keyInfo != null) {
			if (searchList != null) {
				if (keyInfo.album_list != null && keyInfo.album_list.size() > 0) {
					adapter = new movieListAdapter(usAct, 0,
							keyInfo.album_list);
					searchList.setAdapter(adapter);
					LetvLog.i("searchvideo", "adapter get" + adapter.getCount());
				}

			}

		}
	}

	/**
	 * A first page always gets a new adapter, dropping the rows of any earlier search; later pages
	 * are appended through UPDATE_ADAPTER instead.
	 */
	private void updateSearchList() {
		adapter = new movieListAdapter(usAct, 0, info.album_list);
		searchList.setAdapter(adapter);

	}

	/**
	 * Parallel arrays with 17 entries each: selectgroup[i] is the label for the category id
	 * type_id[i].
	 */
	private String[] selectgroup = { "全部", "热门", "电影", "电视剧", "娱乐", "体育", "动漫",
			"其他", "音乐", "综艺", "汽车", "纪录片", "公开课", "风尚", "财经", "旅游", "UGC" };
	private String[] type_id = { "11111", "000", "1", "2", "3", "4", "5", "8",
			"9", "11", "14", "16", "17", "20", "22", "23", "30" };

	/**
	 * Linear lookup. Example: id "2" is found at index 3 and returns selectgroup[3]. A null or
	 * unknown id returns null, and callers then leave out the "type" extra.
	 */
	private String getCategoryName(String id) {
		for (int i = 0; i < type_id.length; i++) {
			if (type_id[i].equals(id)) {
				return selectgroup[i];
			}
		}
		return null;
	}

	/**
	 * Inserts one history row per call; nothing here checks for an existing equal key, so repeated
	 * searches add repeated rows.
	 */
	private void addDB(String key) {
		ContentValues values = new ContentValues();
		values.put("key", key);

		DBHelper.getInstance(usAct.getApplicationContext()).insert(values,
				TBL_VIDEO);
	}

	/**
	 * Places up to nine hot-keyword buttons in the RelativeLayout using margins: three per row in
	 * rows 0–2. Buttons that would reach past the right edge go to a fourth row, at most two of
	 * them.
	 */
	private void updateTopName() {
		RelativeLayout.LayoutParams layoutParams;
		DisplayMetrics dm = new DisplayMetrics();
		if (usAct == null) {
			usAct = (UpnpSearchActivity) getActivity();
		}
		if (usAct != null) {
			usAct.getWindowManager().getDefaultDisplay().getMetrics(dm);
		}
		int width = dm.widthPixels;
		int hight = dm.heightPixels;
		LetvLog.i("video_search", "wid:" + width + "hight:" + hight);
		float density = dm.density;
		LetvLog.i("video_search", "" + density);
		int row = -1;

		int wGap;
		int gHeight;
		Boolean isOut = false;

		for (int i = 0; i < 9; i++) {
			isOut = false;
			if (topName != null) {
				if (topName.data_list != null && topName.data_list.size() > 0) {

					// Stops at the first index past the list. With 5 entries, only buttons 0–4 are
					// built.
					if (i >= topName.data_list.size()) {
						return;
					} else {
						if (topName.data_list.get(i).name != null) {
							LetvLog.i("name", "top name:"
									+ topName.data_list.get(i).name);
						} else {
							continue;
						}

						String str;

						// Names longer than 12 characters keep their first 11 characters plus
						// "...". A 15-character name becomes 14 characters.
						if (topName.data_list.get(i).name.length() > 12) {
							str = topName.data_list.get(i).name.substring(0, 11)
									+ "...";

						} else {
							str = topName.data_list.get(i).name;
						}

						Btn[i] = new Button(usAct);

						String str_temp;
						String model = UpnpSearchActivity.phone.getDeviceType();
						if (model != null) {
							LetvLog.i("video_search", "model:" + model);
						}
						// A null device type falls through to the default padding.
						if ("GT-I9300".equals(model)) {
							Btn[i].setGravity(Gravity.CENTER_VERTICAL);

							// Shorter names get more leading spaces so the buttons come out wider.
							// Example: a 2-character name becomes five spaces, the name, then
							// three spaces.
							int len = str.length();
							if (len >= 4) {
								str_temp = "  " + str + "  ";
							} else if (len == 3) {
								str_temp = "    " + str + "   ";
							} else if (len == 2) {
								str_temp = "     " + str + "   ";
							} else {
								str_temp = "      " + str + "   ";
							}
						} else {
							str_temp = "  " + str + "  ";
						}
						Btn[i].setText(str_temp);

						// Even indexes get the white background and odd indexes the blue one.
						if (i % 2 == 0) {

							Btn[i].setBackgroundResource(R.drawable.white_keyword_normal);

						} else {

							Btn[i].setBackgroundResource(R.drawable.blue_keyword_normal);

						}

						// hight 在此处用作右侧预留宽度
						if (width > 720) {
							// Example: width 1080 gives a 30 px horizontal gap, a 35 px row gap
							// and 44 px reserved; width 720 falls into the 481–720 band; width 480
							// or less gives 10, 15 and 32.
							wGap = 30;
							gHeight = 35;
							hight = 44;
						} else if (width > 480) {
							gHeight = 25;
							wGap = 20;

							hight = 44;
						} else {
							gHeight = 15;
							wGap = 10;
							hight = 32;
						}

						layoutParams = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);

						// The button is not attached yet, so it is measured with UNSPECIFIED specs
						// to get its natural text size before any margins are computed.
						int w = View.MeasureSpec.makeMeasureSpec(0,
								MeasureSpec.UNSPECIFIED);

						int h = MeasureSpec.makeMeasureSpec(0,
								MeasureSpec.UNSPECIFIED);
						Btn[i].measure(w, h);
						btnWidth[i] = Btn[i].getMeasuredWidth();// 获取宽
						int height = Btn[i].getMeasuredHeight();// 获取高度
						
						// row starts at -1 and rises at i = 0, 3 and 6, giving rows 0, 1 and 2.
						if (i % 3 == 0) {
							row++;
						}
						if (i % 3 == 0) {

							layoutParams.leftMargin = 0;

						} else if (i % 3 == 1) {

							// Each margin is the sum of the widths before it in the row plus one
							// gap after each. Example: widths 100 and 120 with gap 20 put the
							// third button at 260. Only the third button is tested for overflow:
							// it moves if 260 + its width ≥ width − hight.
							layoutParams.leftMargin = btnWidth[i - 1] + wGap;
						} else if (i % 3 == 2) {
							layoutParams.leftMargin = btnWidth[i - 1] + wGap
									+ btnWidth[i - 2] + wGap;
							int btWid = layoutParams.leftMargin + btnWidth[i];

							LetvLog.i("search", "button w = " + btWid);
							if (btWid >= width - hight) {

								isOut = true;
							}
						}
						// 超出屏幕宽度的按钮移到第四行，最多放两个
						if (isOut == true) {
							if (outCounts < 2) {

								// The first overflow button starts at x = 0, and the second sits
								// one gap past the first one's width. Both use topMargin 3 ×
								// (height + gHeight), the fourth row. Any later overflow button is
								// built but never added.
								if (outCounts == 0) {
									layoutParams.leftMargin = 0;
									widFlag = btnWidth[i];
								} else {
									layoutParams.leftMargin = widFlag + wGap;
								}
								layoutParams.topMargin = 3 * (height + gHeight);
								outCounts++;
							} else {
								continue;
							}
						} else {
							// Example: height 60 and gHeight 25 put row 2 at topMargin 170.
							layoutParams.topMargin = row * (height + gHeight);

						}

						layout.addView(Btn[i], layoutParams);
						Btn[i].setTag(Integer.valueOf(i));
						Btn[i].setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// The text saved to history is the displayed text, including the
								// padding spaces and any "..." truncation.
								int k = (Integer) v.getTag();
								Letv_video_search.this.hideSoftInput();
								if (!TextUtils.isEmpty(Btn[k].getText())) {
									workHandler.obtainMessage(ADDDB,
											Btn[k].getText().toString())
											.sendToTarget();
								}

								if (k < topName.data_list.size()) {
									Bundle bundleData = new Bundle();
									bundleData
											.putString(
													"src",
													topName.data_list.get(k).src);
									bundleData
											.putString(
													"aid",
													topName.data_list.get(k).aid);
									LetvLog.i(
											"serch",
											"cate id:"
													+ topName.data_list.get(k).category);
									if (topName.data_list.get(k) != null
											&& topName.data_list.get(k).category != null) {
										// Category "1" opens the movie detail page. Any other
										// category opens the TV detail page, with its label when
										// known. A null category opens nothing.
										if (topName.data_list.get(k).category
												.equals("1")) {

											executeAddFrag(bundleData, "movie");

										} else {
											String cateName = getCategoryName(topName.data_list
													.get(k).category);
											if (cateName != null) {
												bundleData.putString("type",
														cateName);
											}
											executeAddFrag(bundleData, "tv");
										}
									}

								}

							}

						});

					}

				}
			}
		}

	}

	/**
	 * Does nothing if the edit box has not been found yet.
	 */
	private void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) usAct
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (edit != null) {
			imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		}
	}

	private void showSoftInput() {

		InputMethodManager imm = (InputMethodManager) usAct
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (edit != null) {
			imm.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
		}
	}

	/**
	 * Moves focus onto the result label so the edit box does not hold focus when the screen
	 * returns.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (result != null) {
			result.setFocusable(true);
			result.setFocusableInTouchMode(true);
			result.requestFocus();
			result.requestFocusFromTouch();

		}

		hideSoftInput();
	}

	@Override
	public void onPause() {
		super.onPause();
		hideSoftInput();
	}

	/**
	 * Request code 1010 is the one used when the voice button launches VoiceDialogAct. The
	 * recognised text is inserted at the cursor, which fires the text watcher and so a suggestion
	 * search.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1010 && resultCode == 65) {
			edit.getEditableText().insert(edit.getSelectionStart(),
					data.getStringExtra("TALK_RESULT"));
		}
	}

	/**
	 * Restores mColorRes, then inflates the layout with no parent.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mColorRes = savedInstanceState.getInt("mColorRes");
		}

		return inflater.inflate(R.layout.search_data, null);

	}

	/**
	 * Resets paging and overflow-layout state and starts the worker thread. workHandler must exist
	 * before initListener, because every listener posts to it.
	 */
	private void initData() {
		mCurrentPage = 0;
		mCurrentKey = null;
		isScroll = true;
		isLoading = false;
		outCounts = 0;
		widFlag = 0;
		workThread = new HandlerThread(TAG + "_workThread");
		workThread.start();
		workHandler = new WorkHandler(workThread.getLooper());
	}

	private void initListener() {
		if (voiceBtn != null) {
			voiceBtn.setOnClickListener(this);
		}
		deleteBtn.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		edit.setOnClickListener(this);

		// The clicked position indexes history, which matches keyList's adapter. The click posts a
		// full search (arg1 0) for page 1.
		keyList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				searchList.setVisibility(View.INVISIBLE);
				result.setVisibility(View.GONE);
				noFile.setVisibility(View.INVISIBLE);
				keyList.setVisibility(View.INVISIBLE);
				progress.setVisibility(View.VISIBLE);
				hideSoftInput();

				if (history != null && history.size() > position
						&& history.get(position) != null) {
					mCurrentPage = 1;
					workHandler.obtainMessage(SEARCH, 0, 1, history.get(position))
							.sendToTarget();

				}
			}

		});
		// The position check leaves out the footer row, whose position comes after all data rows.
		searchList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				hideSoftInput();
				if (position < adapter.data_list.size()) {
					Bundle bundleData = new Bundle();

					bundleData.putString("src", adapter.data_list.get(position).src);
					bundleData.putString("aid", adapter.data_list.get(position).aid);
					if ("1".equals(adapter.data_list.get(position).category)) {

						executeAddFrag(bundleData, "movie");
					} else {
						String cateName = getCategoryName(adapter.data_list
								.get(position).category);
						if (cateName != null) {
							bundleData.putString("type", cateName);
						}
						executeAddFrag(bundleData, "tv");
					}

				}
			}

		});
		// Returns false so the list still handles the touch and scrolls as usual; this listener
		// only records whether a gesture is under way.
		searchList.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isUser = true;
					searchList.smoothScrollBy(-1, 0);
					break;
				case MotionEvent.ACTION_MOVE:
					isUser = true;
					break;
				default:
					isUser = false;
					break;
				}
				return false;
			}

		});

		searchList.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Pages when the last visible row is the last row. Example: first 20 plus 10
				// visible equals a total of 30, so mCurrentPage rises and a SEARCH is posted.
				// isLoading stops a second post until the reply arrives.
				if (isScroll && isUser) {
					if (totalItemCount > 0 && !isLoading) {
						if (firstVisibleItem + visibleItemCount == totalItemCount) {
							Log.e("ss", "add page");
							mCurrentPage++;
							// 如果正在加在，就不理会
							isLoading = true;
							LetvLog.i("listview", "loading data ...");

							searchList.addFooterView(loadingLayout);
							workHandler.obtainMessage(SEARCH, 0,
									mCurrentPage, mCurrentKey)
									.sendToTarget();
						}
					} else {
						LetvLog.i("listview", "It is already list end!");
					}
				}

			}

		});

		edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any edit hides the results, shows the search and delete buttons and hides the
				// voice button.
				String beforStr = s.toString();
				searchList.setVisibility(View.INVISIBLE);
				noFile.setVisibility(View.INVISIBLE);
				searchBtn.setVisibility(View.VISIBLE);
				voiceBtn.setVisibility(View.GONE);
				deleteBtn.setVisibility(View.VISIBLE);

				String str = "[^((a-z)(A-Z)(0-9)(一-龥)_)]";// 过滤掉字母、数字、汉字、下划线和括号以外的字符
				LetvLog.d(TAG, beforStr);
				String afterStr = beforStr.replaceAll(str, "");
				LetvLog.d(TAG, afterStr);
				// If the filter removed characters, setText fires this callback again with the
				// filtered text, which then passes this check and posts the suggestion search.
				if (beforStr.equals(afterStr)) {

					// Empty text posts nothing, so clearing the box leaves the result list hidden.
					if (!TextUtils.isEmpty(afterStr)) {
						LetvLog.i("app_search", "edit:" + afterStr);
						keyList.setVisibility(View.VISIBLE);
						String value = afterStr;
						workHandler.obtainMessage(SEARCH, 1, 1, value)
								.sendToTarget();
					}

				} else {
					// 如果不同，设置过滤后的标准的内容
					edit.setText(afterStr);
					// 光标定位到改动开始的位置
					CharSequence text = edit.getText();
					if (text instanceof Spannable) {
						Spannable spanText = (Spannable) text;
						Selection.setSelection(spanText, start);
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});

	}

	/**
	 * Picks the container from the host's current fragment: the online-video hull uses
	 * hotguide_frame and the search hull uses videosearch_frame. Any other host, or a type other
	 * than "movie" or "tv", opens nothing.
	 */
	private void executeAddFrag(Bundle bundleData, String type) {
		if (type.equals("movie")) {
			// 在在线视频大厅内部跳转
			if (Letv_onlineVideo_hull.class
					.isInstance(usAct.getCurrentFragment())) {
				addFrag(R.id.hotguide_frame, Letv_movie_detail.class,
						Letv_movie_detail.class.getSimpleName(), this,
						bundleData);
				// 在视频搜索内部跳转
			} else if (Letv_video_search_hull.class
					.isInstance(usAct.getCurrentFragment())) {
				addFrag(R.id.videosearch_frame, Letv_movie_detail.class,
						Letv_movie_detail.class.getSimpleName(), this,
						bundleData);
			}

		} else if (type.equals("tv")) {
			// 在在线视频大厅内部跳转
			if (Letv_onlineVideo_hull.class
					.isInstance(usAct.getCurrentFragment())) {
				addFrag(R.id.hotguide_frame, Letv_tv_detail.class,
						Letv_tv_detail.class.getSimpleName(), this, bundleData);
				// 在视频搜索内部跳转
			} else if (Letv_video_search_hull.class
					.isInstance(usAct.getCurrentFragment())) {
				addFrag(R.id.videosearch_frame, Letv_tv_detail.class,
						Letv_tv_detail.class.getSimpleName(), this, bundleData);
			}

		}
	}

	/**
	 * Inside the search hull the back button opens the slide menu through onClick; inside any
	 * other host it pops the parent fragment's back stack.
	 */
	private void setView() {
		progress = (ProgressBar) findViewById(R.id.loadingProgressBar1);
		voiceBtn = (ImageView) findViewById(R.id.search_voice);
		keyList = (ListView) findViewById(R.id.search_key_listview);
		noFile = (ImageView) findViewById(R.id.nofile);
		layout = (RelativeLayout) findViewById(R.id.top_point);
		back = (ImageButton) findViewById(R.id.search_back);
		if (usAct.getCurrentFragment() instanceof Letv_video_search_hull) {
			back.setBackgroundResource(R.drawable.top_slidemenu_btn);
			back.setOnClickListener(this);
		} else {
			back.setBackgroundResource(R.drawable.select_top_title_back_select);
			back.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					hideSoftInput();
					usAct.getCurrentFragment()
							.getFragmentManagerInParnent().popBackStack();

				}

			});
		}

		result = (TextView) findViewById(R.id.search_result);
		deleteBtn = (ImageView) findViewById(R.id.delete);
		searchBtn = (Button) findViewById(R.id.search_btn);
		edit = (EditText) findViewById(R.id.editText);
		searchList = (ListView) findViewById(R.id.searchListView);
		searchList.setVisibility(View.INVISIBLE);

	}

	/**
	 * Order matters: initData creates workHandler, setView finds the views and initListener
	 * attaches to both. The hot list and loading footer are requested only when usAct is null or
	 * the network state is not INVALID.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initData();
		setView();
		initListener();

		if (usAct == null
				|| usAct.getNetinfo() != CoreService.NetworkAbout.INVALID) {
			workHandler.sendEmptyMessage(GETDATA);
			createLoadingBar();

		}

	}

	/** 底部加载的布局 */
	private LinearLayout loadingLayout;
	private LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

	/**
	 * 创建底部加载条
	 */
	private void createLoadingBar() {
		LinearLayout layout = new LinearLayout(usAct);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		progressBar = new ProgressBar(usAct);
		progressBar.setScrollBarStyle(5);
		progressBar.setPadding(0, 0, 15, 0);
		layout.addView(progressBar, mLayoutParams);

		textView = new TextView(usAct);
		textView.setText("加载中...");
		textView.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(textView, FFlayoutParams);

		layout.setGravity(Gravity.CENTER);
		loadingLayout = new LinearLayout(usAct);
		loadingLayout.addView(layout, mLayoutParams);
		loadingLayout.setGravity(Gravity.CENTER);

		loadingLayout.setTag("loadingLayout");
		searchList.addFooterView(loadingLayout);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (searchList.getFooterViewsCount() > 0) {
					searchList.removeFooterView(loadingLayout);

				}
			}

		}, 30 * 1000);
	}

	/**
	 * Runs on the worker thread. It UTF-8 encodes the key into the query, fetches and parses the
	 * reply, then posts to MyHandler. Suggestion mode fills keyInfo; full mode fills info and
	 * posts UPDATE_LIST for page 1 or UPDATE_ADAPTER for later pages. A null reply or parse posts
	 * nothing.
	 */
	private void search(String key, Boolean flag, int currentPage) {
		Log.e("ss", "start search ------------------" + key + " page "
				+ currentPage);
		String net_url;
		String data;
		net_url = null;
		try {

			// Set before encoding, so the key is remembered even when no URL is built.
			mCurrentKey = key;
			if (new SwitchUtf8String().utfURL(key) != null) {
				net_url = "http://search.tvbox.example/interface?from=pc0600&dt=1&or=3&stt=1&vt=180001"
						+ "&wd=" + new SwitchUtf8String().utfURL(key)
						+ "&pn=" + currentPage
						+ "&ps=30&ph=420001,420002&src=1&stype=1";

				Log.e(TAG, "tester============url==" + net_url);

			}

			if (net_url != null) {

				LetvLog.i("listview", "net url:" + net_url);

				data = HttpGetData.get(net_url);
				movieInfo parsed = null;
				if (data != null) {
					parsed = parseJsonStr.parse(data);
				}

				if (flag) {
					if (parsed != null) {
						keyInfo = parsed;
						handler.sendEmptyMessage(UPDATE_KEY);
					}
				} else {
					if (parsed != null) {
						info = parsed;
						if (currentPage == 1) {
							handler.sendEmptyMessage(UPDATE_LIST);
						} else {
							handler.sendEmptyMessage(UPDATE_ADAPTER);
						}
					}

				}

			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destoryHandler();
		hideSoftInput();
	}

	/**
	 * Drops the queued worker messages and quits the looper, then waits at most 200 ms for the
	 * thread to end. Messages already posted to MyHandler are not removed.
	 */
	private void destoryHandler() {
		if (workHandler != null) {
			workHandler.removeMessages(GETDATA);
			workHandler.removeMessages(SEARCH);
			workHandler.removeMessages(ADDDB);
			workHandler.removeMessages(OPERAT_DB);
			workHandler = null;
		}
		if (workThread != null) {
			workThread.getLooper().quit();
			try {
				workThread.join(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			workThread = null;
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("mColorRes", mColorRes);
	}

	private ListView keyList;
	private ImageView deleteBtn;

	@Override
	public void onClick(View v) {
		if (v == voiceBtn) {
			hideSoftInput();
			Intent intent = new Intent(usAct, VoiceDialogAct.class);
			getParentFragment().startActivityForResult(intent, 1010);

		} else if (v == back) {
			hideSoftInput();

			usAct.menuToggle();

		} else if (v == deleteBtn) {
			// Clearing the text fires the text watcher, which posts no search for empty text.
			edit.setText("");
			searchList.setVisibility(View.INVISIBLE);
			progress.setVisibility(View.INVISIBLE);
			result.setVisibility(View.GONE);
			voiceBtn.setVisibility(View.VISIBLE);
			deleteBtn.setVisibility(View.GONE);
			showSoftInput();

		} else if (v == searchBtn && edit.getText().toString().trim().length() > 0) {

			layout.setVisibility(View.INVISIBLE);
			searchList.setVisibility(View.INVISIBLE);
			progress.setVisibility(View.VISIBLE);
			noFile.setVisibility(View.INVISIBLE);
			keyList.setVisibility(View.INVISIBLE);
			result.setVisibility(View.GONE);
			hideSoftInput();

			// An empty keyword never gets here (see the branch above), so these checks always pass.
			if (edit.getText().toString().trim() != null) {
				// ADDDB is posted before SEARCH, and the worker handles them in order, so the
				// history row is written before the search runs.
				workHandler.obtainMessage(ADDDB,
						edit.getText().toString().trim().toString())
						.sendToTarget();
			}
			if (edit.getText().toString().trim() != null) {

				mCurrentPage = 1;
				workHandler.obtainMessage(SEARCH, 0, mCurrentPage,
						edit.getText().toString().trim()).sendToTarget();
			}

		} else if (v == edit) {
			showSoftInput();
			// Tapping an empty box loads the saved history into keyList.
			if (TextUtils.isEmpty(edit.getText())) {

				workHandler.sendEmptyMessage(OPERAT_DB);
			}
		}

	}

}
