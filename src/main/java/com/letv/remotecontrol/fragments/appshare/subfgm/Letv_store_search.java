/*
 * Runs an app-store search screen. At startup it fetches up to nine featured app names as keyword
 * buttons, shows live suggestions while the user types, offers past searches from a local table,
 * and shows full result lists. Network and database work run on a background HandlerThread through
 * WorkHandler, which fills the shared fields topNameInfo, info, keyInfo and history. It then posts
 * an UPDATE_* code to the UI-side handler, which decides which views to show. onActivityCreated
 * must run before any listener fires, because it starts the thread and creates mHandler. Tapping a
 * featured button or a result opens Letv_store_detail with that app's id.
 */
package com.letv.remotecontrol.fragments.appshare.subfgm;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.daldenia.util.DBHelper;
import cn.com.daldenia.util.HttpGetData;
import cn.com.daldenia.util.SwitchUtf8String;

import com.letv.appstore.AppKeyListAdapter;
import com.letv.appstore.AppSearchListAdapter;
import com.letv.appstore.appInfo;
import com.letv.appstore.parseApp;
import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.fragments.act.VoiceDialogAct;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Letv_store_search extends AbstractFragment {
	private ProgressBar progress;
	private EditText edit;
	private ImageButton back;
	private ListView searchList;
	private ListView keyList;
	private appInfo info;
	private appInfo keyInfo;
	private AppSearchListAdapter adapter;
	private AppKeyListAdapter keyAdapter;
	private int mColorRes = -1;
	private ImageView noApp;
	private RelativeLayout topNameLayout;
	private appInfo topNameInfo;
	private List<String> history;
	/**
	 * Message codes for the background WorkHandler. The UPDATE_* fields below are the codes for
	 * the UI-side handler, and the two sets never share a handler.
	 */
	private static final int GET_APP_DATA = 0x1001;
	private static final int OPERATE_DB = 0x1002;
	private static final int SEARCH = 0x1003;
	private static final int OPERATE_CURSOR = 0x1004;
	private TextView searchToast;
	private Button searchBtn;
	private ImageView voiceBtn;
	private ImageView deleteBtn;
	private int UPDATE_LIST = 1;
	private int UPDATE_KEY = 2;
	private int UPDATE_TOP_POINT = 3;
	private int UPDATE_UI = 4;
	private int UPDATE_NONE = 5;
	private WorkHandler mHandler;
	private HandlerThread mThread; 
	private static final String TBL_STORE = "storeTbl";
	/**
	 * Hold the featured buttons and their measured widths at the same index as topNameInfo.name,
	 * so a button's index also selects its appID.
	 */
	private Button[] Btn = new Button[9];
	private int[] btnWidth = new int[9];
	/**
	 * outCounts counts featured buttons moved to the overflow row, at most two. widFlag keeps the
	 * first overflow button's width so the second can be placed after it.
	 */
	private int outCounts = 0;
	private int widFlag = 0;

	
	/**
	 * Places featured buttons in rows of three using absolute margins in a RelativeLayout. For
	 * example, i=4 gives row j=1 and column 1, so leftMargin = btnWidth[3] + x and topMargin =
	 * (h+y)*1. A third-column button whose right edge reaches width - outWid goes to overflow row
	 * 3 instead of its own row. Only the first two such buttons are placed; later ones are skipped
	 * and never added.
	 */
	private void updateTopName() {
		DisplayMetrics dm = new DisplayMetrics();    
		usAct.getWindowManager().getDefaultDisplay().getMetrics(dm);   
		int width = dm.widthPixels;
		int heightPixels = dm.heightPixels;
		if (topNameInfo.name.size() > 0) { 
			
			for (int i = 0, j=-1,x,y,h,w = 0,outWid = 0; i < 9 && i < topNameInfo.name.size(); i++) {
				Boolean isOut = false;
				if (topNameInfo.name.get(i) != null) {
					LetvLog.i("name", "top name:" + topNameInfo.name.get(i));
					Btn[i] = new Button(this.usAct);
					
					String model;
					String value;
					
					model = UpnpSearchActivity.phone.getDeviceType();
					if (model != null) {
						LetvLog.i("video_search", "model:" + model);
					}
					// On this one model string, the text gets extra leading spaces as the name
					// gets shorter, so short names still give buttons of similar width.
					if ("GT-I9300".equals(model)) {
						Btn[i].setGravity(Gravity.CENTER_VERTICAL);
						int len = topNameInfo.name.get(i).length();
						if (len >= 4) {
							value = "  " + topNameInfo.name.get(i) + "  ";
						} else if (len == 3) {
							value = "    " + topNameInfo.name.get(i) + "   ";
						} else if (len == 2) {
							value = "     " + topNameInfo.name.get(i) + "   ";
						} else {
							value = "      " + topNameInfo.name.get(i) + "   ";
						}
					}
					else {
						
						value = "  " + topNameInfo.name.get(i) + "  ";
					}
					
					Btn[i].setText(value);
					if (i % 2 == 0) {
						Btn[i].setBackgroundResource(R.drawable.white_keyword_normal);
					} else {
						Btn[i].setBackgroundResource(R.drawable.blue_keyword_normal);
					}
					// Wider screens get larger horizontal gaps (x), vertical gaps (y) and
					// right-edge reserve (outWid). For example, a 1080-pixel screen uses 30, 35
					// and 44.
					if (width > 720) {
						x = 30;
						y = 35;
						outWid = 44;
					}
					else if (width > 480) {
						x = 20;
						y = 25;
						outWid = 44;
					}
					else {
						x = 10;
						y = 15;
						outWid = 32;
					}
					RelativeLayout.LayoutParams btParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					// Measuring with UNSPECIFIED gives the button's natural size before it is
					// added, which the margin arithmetic below needs.
					int W = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
					int H = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);;
					Btn[i].measure(W, H);
					btnWidth[i] = Btn[i].getMeasuredWidth();
					h = Btn[i].getMeasuredHeight();
					
					// j counts rows: indices 0–2 are row 0, indices 3–5 are row 1, and indices 6–8
					// are row 2.
					if (i % 3 == 0) {
						j++;
					}
													
					if (i % 3 == 0) {	
						btParams.leftMargin = 0;
					} else if (i % 3 == 1) {
						btParams.leftMargin = btnWidth[i-1] + x;
					}
					else if (i % 3 == 2) {
						btParams.leftMargin = btnWidth[i-1] + x + btnWidth[i-2] + x;
						w = btParams.leftMargin + btnWidth[i];
						if (w >= width - outWid) {
							isOut = true;
						}
					}
					
					if (isOut) {
						if (outCounts < 2) {
							if (outCounts == 0) {
								btParams.leftMargin = 0;
								widFlag = btnWidth[i];
							}
							else {
								btParams.leftMargin = widFlag + x;
							}
							btParams.topMargin = (h+y) * 3;
							outCounts++;
						}
						else {
							continue;
						}
					}
					else {
						btParams.topMargin = (h+y) * j;
					}
					
					
					topNameLayout.addView(Btn[i], btParams);
					// The tag carries the index, so the shared listener can find its own button
					// text and appID.
					Btn[i].setTag(i);
					Btn[i].setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							int k = ((Integer) v.getTag()).intValue();
							hideSoftInput();
							if (Btn[k].getText().toString() != null) {
								// Saves the padded button text to history on the worker thread,
								// then opens the detail page for the matching app id.
								mHandler.obtainMessage(OPERATE_DB , Btn[k].getText().toString()).sendToTarget();
							}
							Bundle bundle = new Bundle();
							bundle.putString("appId", topNameInfo.appID.get(k));
							addFrag(R.id.control_frame, Letv_store_detail.class, Letv_store_detail.class.getSimpleName(), Letv_store_search.this, bundle);
						}
					});
				}
			}
		}
	}
	
	/**
	 * Inserts one keyword row into storeTbl under column "key". It is called only from the worker
	 * thread through OPERATE_DB.
	 */
	private void addDB(String keyword) {
		ContentValues values = new ContentValues();
		values.put("key", keyword);
		DBHelper.getInstance(usAct.getApplicationContext()).insert(values , TBL_STORE);
	}

	/**
	 * Shows suggestions in searchList, not keyList, built from keyInfo. When keyInfo is null or
	 * empty, nothing changes and the previous adapter stays.
	 */
	private void updateKeyList() {
		if (keyInfo != null) { 
			if (keyInfo.name.size() > 0) {
			adapter = new AppSearchListAdapter(usAct, keyInfo.name,
					keyInfo.size, keyInfo.iconUrl, keyInfo.deviceName, keyInfo.appID);
			searchList.setAdapter(adapter);
			}
		}
		
	}

	/**
	 * Shows full results, or shows the no-app image when info is null or has no names.
	 */
	private void updateSearchList() {
		if (info != null) {
			if (info.name.size() > 0) {
				searchList.setVisibility(View.VISIBLE);
				adapter = new AppSearchListAdapter(usAct, info.name,
						info.size, info.iconUrl, info.deviceName, info.appID);
				searchList.setAdapter(adapter);
			}
			else {
				noApp.setVisibility(View.VISIBLE);
			}
		}
		else {
			noApp.setVisibility(View.VISIBLE);
		}
	}
	

	private void showSoftInput() {
		InputMethodManager inputMethodManager = (InputMethodManager) usAct.getSystemService("input_method");
		if (edit != null)
			inputMethodManager.showSoftInput(edit,
					InputMethodManager.SHOW_FORCED);
	}

	private void hideSoftInput() {
		InputMethodManager inputMethodManager = (InputMethodManager) usAct.getSystemService("input_method");
		if (edit != null)
			inputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(),
					0);
	}
	/**
	 * This handler is bound to the looper of the thread that constructs the fragment, so the view
	 * changes below run there. The worker thread reaches the views only through this handler.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE_LIST) {
				progress.setVisibility(View.GONE);
				updateSearchList();
			} else if (msg.what == UPDATE_KEY) {
				progress.setVisibility(View.GONE);
				searchList.setVisibility(View.VISIBLE);
				keyList.setVisibility(View.INVISIBLE);
				topNameLayout.setVisibility(View.INVISIBLE);
				searchToast.setVisibility(View.GONE);
				updateKeyList();
			} else if (msg.what == UPDATE_TOP_POINT) {
				progress.setVisibility(View.GONE);
				topNameLayout.setVisibility(View.VISIBLE);
				updateTopName();
			} else if (msg.what == UPDATE_UI) {
				// UPDATE_UI carries the history keywords read from storeTbl as msg.obj.
				List<String> keys = (List<String>)msg.obj;
				searchToast.setVisibility(View.GONE);
				searchList.setVisibility(View.INVISIBLE);
				topNameLayout.setVisibility(View.INVISIBLE);
				keyList.setVisibility(View.VISIBLE);
				keyAdapter = new AppKeyListAdapter(usAct.getApplicationContext(), keys);
				keyList.setAdapter(keyAdapter);
			} else if (msg.what == UPDATE_NONE) {
				searchToast.setVisibility(View.GONE);
				progress.setVisibility(View.GONE);
				noApp.setVisibility(View.VISIBLE);
			}
		};
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1010 is the request code used when the voice button starts VoiceDialogAct. On result
		// code 65, the returned text is inserted at the cursor.
		if (requestCode == 1010) {
			if (resultCode == 65) {
				edit.getEditableText().insert(edit.getSelectionStart(),data.getStringExtra("TALK_RESULT"));
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mColorRes is only carried through instance state and restored here.
		if (savedInstanceState != null) {
			mColorRes = savedInstanceState.getInt("mColorRes");
		}
		return inflater.inflate(R.layout.app_search, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Stops any earlier worker before creating a new one, so a recreated view does not leave
		// an extra thread running.
		if (mThread != null) {
			mThread.quit();
		}
		mThread = new HandlerThread("Letv_store_search_workThread"); 
		mThread.start();// 创建一个HandlerThread并启动它     
		mHandler = new WorkHandler(mThread.getLooper());//使用HandlerThread的looper对象创建Handler，如果使用默认的构造方法，很有可能阻塞UI线程  
		// Resets the overflow counters so a new featured layout starts from an empty overflow row.
		outCounts = 0;
		widFlag = 0;
	
		topNameLayout = (RelativeLayout) findViewById(R.id.app_point);
		searchToast = (TextView) findViewById(R.id.app_top_search);
		keyList = (ListView)findViewById(R.id.key_listview);
		keyList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				searchList.setVisibility(View.INVISIBLE);
				noApp.setVisibility(View.INVISIBLE);
				keyList.setVisibility(View.INVISIBLE);
				progress.setVisibility(View.VISIBLE);
				hideSoftInput();
				
				
				// history is filled by OPERATE_CURSOR, so the index is checked against it. arg1=0
				// requests a full result search rather than suggestions.
				if (history.size() > arg2) {
					if (history.get(arg2) != null) {
						mHandler.obtainMessage(SEARCH, 0, 0, history.get(arg2)).sendToTarget();
					}
				}
			}
			
		});
		searchList = (ListView) findViewById(R.id.app_listview);
		searchList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Guards against a position beyond the current adapter's id list.
				if (arg2 < adapter.appID.size()) {
					hideSoftInput();
					Bundle bundle = new Bundle();
					bundle.putString("appId", adapter.appID.get(arg2));
					addFrag(R.id.control_frame, Letv_store_detail.class, Letv_store_detail.class.getSimpleName(), Letv_store_search.this, bundle);
				}
			}

		});
		noApp = (ImageView) findViewById(R.id.no_app);
		progress = (ProgressBar) findViewById(R.id.loadingProgressBar_app_search);
		voiceBtn = (ImageView)findViewById(R.id.app_search_voice);
		voiceBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(usAct, VoiceDialogAct.class);
				getParentFragment().startActivityForResult(intent, 1010);
				
			}
		});
		deleteBtn = (ImageView)findViewById(R.id.app_search_delete);
		deleteBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				edit.setText("");
				searchList.setVisibility(View.INVISIBLE);
				showSoftInput();
			}
			
		});
		back = (ImageButton) findViewById(R.id.app_search_back); 
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hideSoftInput();
				gotoBack();		
			}
		});
		searchBtn = (Button) findViewById(R.id.app_search_btn);
		searchBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Blank or whitespace-only input does nothing.
				if (TextUtils.isEmpty(edit.getText().toString().trim())) {
					return;
				}
				searchList.setVisibility(View.INVISIBLE);
				topNameLayout.setVisibility(View.INVISIBLE);
				noApp.setVisibility(View.INVISIBLE);
				keyList.setVisibility(View.INVISIBLE);
				progress.setVisibility(View.VISIBLE);
				hideSoftInput();
				// Both messages go to the same worker queue, so the history insert runs before the
				// search request.
				if (edit.getText().toString().trim() != null) {
					mHandler.obtainMessage(OPERATE_DB , edit.getText()
					.toString().trim()).sendToTarget();
					mHandler.obtainMessage(SEARCH, 0, 0, edit.getText()
					.toString().trim()).sendToTarget();
				}
							
			}

		});
		edit = (EditText) findViewById(R.id.app_search_editText);
		// Tapping an empty field loads search history on the worker thread, which then shows
		// keyList through UPDATE_UI.
		edit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				noApp.setVisibility(View.INVISIBLE);
				if (edit.getText() != null) {
					if (TextUtils.isEmpty(edit.getText().toString())) {
						mHandler.sendEmptyMessage(OPERATE_CURSOR);
					}
					else {
						LetvLog.i("db", "edit text:" + edit.getText());
					}
				}
				else {
					mHandler.sendEmptyMessage(OPERATE_CURSOR);
				}
				
			}
			
		});
		edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				searchList.setVisibility(View.INVISIBLE);
				noApp.setVisibility(View.INVISIBLE);
				searchBtn.setVisibility(View.VISIBLE);
				voiceBtn.setVisibility(View.GONE);
				deleteBtn.setVisibility(View.VISIBLE);
				// Each non-empty change posts its own suggestion search (arg1=1), and these run
				// one after another on the worker. Clearing the text sends nothing.
				if (!TextUtils.isEmpty(s.toString())) {
					LetvLog.i("app_search", "edit:" + s.toString());
					keyList.setVisibility(View.VISIBLE);
					String value = s.toString();
					mHandler.obtainMessage(SEARCH, 1, 1, value).sendToTarget();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}

		});
		// Starts the featured-name fetch that ends in UPDATE_TOP_POINT or UPDATE_NONE.
		mHandler.sendEmptyMessage(GET_APP_DATA);
	}

	/**
	 * isSearchKey picks the target: true fills keyInfo, false fills info. On null or empty data
	 * the previous value is kept; a failed result search shows the no-app image.
	 */
	private void search(String key, Boolean isSearchKey) {
		try {
			String net_url = null;
			SwitchUtf8String uu = new SwitchUtf8String();
			// When encoding returns null, no request is made and no UI message is posted, so the
			// progress bar stays as it was.
			String pUrl = uu.utfURL(key);				
			if (pUrl != null) {
				net_url = "http://search.service.example/appsearch?query=" + pUrl + "&page=1&pageSize=50&ccode=20&model=&status=SENDED_UP;SENDED_DOWN&state=";
			}
			if (net_url != null) {
				LetvLog.i("app_search", "net url:" + net_url);
				String data = HttpGetData.get(net_url);
				LetvLog.i("app_search", "data:" + data);
				if (data != null) {
					if (!data.equals("")) {
						if (isSearchKey) {
							keyInfo = parseApp.parseSearchList(data);
						}
						else {
							info = parseApp.parseSearchList(data);
						}
					}
				}
				// Suggestion mode always posts UPDATE_KEY, even when data is empty, so
				// updateKeyList may show the previous keyInfo.
				if (isSearchKey) {
					handler.sendEmptyMessage(UPDATE_KEY);
				}
				else if (data == null || data.equals("")) {
					handler.sendEmptyMessage(UPDATE_NONE);
				}
				else {
					handler.sendEmptyMessage(UPDATE_LIST);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		hideSoftInput();
		// quit() stops the worker's looper and discards queued messages that have not run.
		if (mThread != null) {
			mThread.quit();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("mColorRes", mColorRes);
	}

	/**
	 * Runs on mThread's looper, so the blocking HTTP and database calls stay off the thread that
	 * owns the views. A nonzero arg1 marks a suggestion search.
	 */
	class WorkHandler extends Handler {   
		public WorkHandler(Looper looper) {   
		    super(looper);   
		}  
		 
	    @Override public void handleMessage(Message msg) {  
	    	Boolean isSearchKey = msg.arg1 == 0 ? false : true;
	    	String message = (String) msg.obj;
	    	switch (msg.what) {
	    	case GET_APP_DATA: 
    			// Requests a page of ten, but updateTopName uses at most nine.
    			String url = "http://search.service.example/appsearch?query=&page=1&pageSize=10&ccode=20&model=&status=SENDED_UP";
				String data = HttpGetData.get(url);
				if (data != null) {
					topNameInfo = parseApp.parseSearchList(data);
				}
				else {
					handler.sendEmptyMessage(UPDATE_NONE);
				}
				// When data was null and topNameInfo is still null, UPDATE_NONE is posted twice.
				if (topNameInfo != null) {
					handler.sendEmptyMessage(UPDATE_TOP_POINT) ;	
				}
				else {
					handler.sendEmptyMessage(UPDATE_NONE);
				}
	    		break;
	    	case OPERATE_DB:
	    		addDB(message);
	    		break;
	    	case SEARCH:
	    		search(message, isSearchKey);
	    		break;
	    	case OPERATE_CURSOR:
	    		List<String> keys = new ArrayList<String>();
	    		Cursor c;
	    		DBHelper instance = DBHelper.getInstance(usAct.getApplicationContext());
	    		try {
	    			// Reads column index 1 of each row as the keyword, in the cursor's order.
	    			// history is replaced only when at least one row exists, so an empty table
	    			// leaves the old list.
	    			c = instance.query(TBL_STORE);
	    			if (c.moveToFirst()) {
	    				do {	
	    					keys.add(c.getString(1));
	    				} while (c.moveToNext());
	    				history = keys;
	    				if (keys.size() > 0) {
	    					handler.obtainMessage(UPDATE_UI, keys).sendToTarget();
	    				}
	    			}
	    			if (c != null) {
	    				c.close();
	    			}
	    			
	    		} catch(Exception e) {
	    			e.printStackTrace();
	    		} 
	    		break;
	    	}
	    }  
	} 
}
