/*
 * Search screen for the app store. onCreate binds views and listeners and starts a SearchLoader
 * thread. requestSearch encodes a word into a query URL, fetches it with fetchText and parses the
 * reply into keyResult or appResult, then posts msgKeys or msgApps to the handler. updateKeyList
 * and updateResultList rebuild the list adapters from those results, and layoutTopKeywords places
 * the top keyword buttons in pointLayout. The network calls block, while the layout and list
 * methods touch views and belong on the UI thread.
 */
package com.letv.appstore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.daldenia.util.SwitchUtf8String;

import com.letv.smartControl.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;

public class AppSearchActivity extends Activity {
	private ImageButton backButton;
	private Button searchButton;
	EditText searchEdit;
	ListView keyListView, appListView;
	ImageView noAppView;
	private ImageView deleteButton;
	ProgressBar loadingProgress;
	TextView resultText;
	RelativeLayout pointLayout;
	private AppKeyListAdapter keyAdapter;
	private AppSearchListAdapter appResultAdapter;
	// receive message
	int msgApps = 1, msgKeys = 2, rowIndex = 3;
	/**
	 * keyResult and appResult are replaced on each search, but keep their previous value when a
	 * fetch returns no text.
	 */
	appInfo topKeywords, keyResult, appResult;
	/**
	 * Slot i holds the button for keyword i, and its tag holds the same index.
	 */
	Button[] topButtons = new Button[9];

	Handler handler = new SearchHandler(this);

	final String fetchText(String url) {
		StringBuffer sb = new StringBuffer();
		String line;
		BufferedReader reader;
		try {
			URL u = new URL(url);
			URLConnection uc = u.openConnection();
			// A connect slower than 5000 ms throws an IOException, which is caught below, so the
			// method returns "".
			uc.setConnectTimeout(5000);
			Log.i("data", "content len:" + uc.getContentLength());
			reader = new BufferedReader(new InputStreamReader(
					uc.getInputStream()));
			while ((line = reader.readLine()) != null) {

				sb.append(line + "\n");

			}
			reader.close();
		} catch (IOException e) {
			System.out.println("IOException when connecting to URL: "
					+ url);

		} catch (Throwable t) {

		}
		return sb.toString();
	}

	final void layoutTopKeywords() {

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		Boolean lastFlag = false;
		int row = -1;

		// Only non-emptiness is checked, but get(i) is read for i from 0 to 8, so a non-empty list
		// must hold at least nine entries.
		if (topKeywords.name.size() > 0) {

			for (int i = 0; i < 9; i++) {
				lastFlag = false;

				if (topKeywords.name.get(i) != null) {

					Log.i("name", "top name:" + topKeywords.name.get(i));
					topButtons[i] = new Button(this);
					topButtons[i].setText((CharSequence) topKeywords.name.get(i));

					// Even indices get the white background and odd indices the blue one.
					if (i % 2 == 0) {
						topButtons[i]
								.setBackgroundResource(R.drawable.white_keyword_normal);
					} else {
						topButtons[i]
								.setBackgroundResource(R.drawable.blue_keyword_normal);
					}
					int buttonHeight = 0, templateWidth = 0, rowDis = 0, fixDis = 0;
					// Screens wider than 480 px use the larger size set, e.g. a 720 px screen gets
					// 90 px high buttons and 32 px per character with 110 px between rows.
					if (screenWidth > 480) {
						buttonHeight = 90;
						templateWidth = 32;
						rowDis = 110;
						fixDis = 20;
					} else {
						buttonHeight = 65;
						templateWidth = 24;
						rowDis = 75;
						fixDis = 10;

					}

					// Width scales with text length: a 4-character keyword on the larger set is 32
					// * 4 = 128 px.
					int buttonWidth = templateWidth
							* topKeywords.name.get(i).length();

					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							buttonWidth, buttonHeight);
					// Indices 0, 3 and 6 start new rows, so row goes 0, 1, 2 from its initial -1.
					if (i % 3 == 0) {
						row = row + 1;
					}

					if (i % 3 == 0) {
						params.leftMargin = 0;
					} else if (i % 3 == 1) {
						params.leftMargin = fixDis + templateWidth
								* topButtons[i - 1].getText().length();

					} else if (i % 3 == 2) {
						// The third button follows the first two plus two gaps: with lengths 3
						// (button i-1) and 4 (button i-2) on the larger set, 20+3*32+20+4*32 =
						// 264. If it would reach the screen edge, it moves to the left edge of a
						// fourth row at rowDis*3.
						params.leftMargin = (fixDis
								+ topButtons[i - 1].getText().length()
								* templateWidth + fixDis + templateWidth
								* topButtons[i - 2].getText().length());
						if (params.leftMargin + buttonWidth >= screenWidth) {
							lastFlag = true;
						}

						Log.i("search", "button w = "
								+ (params.leftMargin + buttonWidth));

					}

					if (lastFlag) {
						params.leftMargin = 0;
						params.topMargin = rowDis * 3;
					} else {
						params.topMargin = rowDis * row;
					}

					pointLayout.addView(topButtons[i], params);

					// tag
					topButtons[i].setTag(i);

					topButtons[i]
							.setOnClickListener(new SearchKeywordClickListener(
									this));

				}
			}

		}

	}

	/**
	 * The word goes through coder.utfURL before entering the query; a null result, or
	 * UnsupportedEncodingException, means nothing is fetched and no message is sent.
	 */
	final void requestSearch(String word, Boolean isKey) {
		try {
			SwitchUtf8String coder = new SwitchUtf8String();
			String str = coder.utfURL(word);
			String netUrl = null;

			if (str != null) {
				netUrl = "http://api.appstore.example/appsearch?query=" + str
						+ "&page=1&pageSize=50&ccode=20&model=&status=SENDED_UP"
						+ ";" + "SENDED_DOWN&state=";
			}

			if (netUrl != null) {

				Log.i("app_search", "net url:" + netUrl);

				String dataStr = fetchText(netUrl);
				// An empty reply leaves the old result in place, but the message below is still
				// sent, so the handler sees the previous or null result.
				if (dataStr != null && !dataStr.equals("")) {

					Log.i("app_search", "data:" + dataStr);
					// isKey is a Boolean unboxed here, so passing null throws
					// NullPointerException.
					if (isKey) {
						keyResult = parseApp.parseSearchList(dataStr);
					} else {
						appResult = parseApp.parseSearchList(dataStr);
					}

				}

				if (isKey) {
					handler.sendEmptyMessage(msgKeys);
				} else {
					handler.sendEmptyMessage(msgApps);
				}
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	final void updateKeyList() {
		Log.i("app_search", "update key list!");
		// With no keyword results the current adapter is left as is.
		if (keyResult != null && keyResult.name.size() > 0) {
			keyAdapter = new AppKeyListAdapter(this,keyResult.name );
			keyListView.setAdapter(keyAdapter);
		}

	}

	final void updateResultList() {
		// Five parallel lists from appResult go to the adapter, so they must be index-aligned.
		// With no results only the no-app image is made visible; the list and label are not hidden
		// here.
		if (appResult != null && appResult.name.size() > 0) {
			appListView.setVisibility(View.VISIBLE);
			resultText.setVisibility(View.VISIBLE);
			
			appResultAdapter = new AppSearchListAdapter(this, appResult.name, appResult.size, appResult.iconUrl, appResult.deviceName, appResult.appID);
			appListView.setAdapter(appResultAdapter);
		} else {
			noAppView.setVisibility(View.VISIBLE);
		}
	}
	
	final void showKeyboard() {
		 
		  InputMethodManager m = (InputMethodManager)

		 getSystemService(Context.INPUT_METHOD_SERVICE);

		 if (searchEdit != null) {
                
		  // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, which hideKeyboard
		  // does in onDestroy.
		  m.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);

		 }

		 }

	         final void hideKeyboard() {

		 InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 

	     	   if (searchEdit != null) {

	    	   m.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
	     	   }
	   }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_search);

		pointLayout = (RelativeLayout) findViewById(R.id.app_point);
		resultText = (TextView) findViewById(R.id.app_search_result);
		keyListView = (ListView) findViewById(R.id.key_listview);
		keyListView.setOnItemClickListener(new SearchKeyItemClickListener(this));
		appListView = (ListView) findViewById(R.id.app_listview);
		appListView.setOnItemClickListener(new SearchAppItemClickListener(this));
		noAppView = (ImageView) findViewById(R.id.no_app);

		loadingProgress = (ProgressBar) findViewById(R.id.loadingProgressBar_app_search);

		deleteButton = (ImageView) findViewById(R.id.app_search_delete);
		deleteButton.setOnClickListener(new SearchDeleteClickListener(this));
		
		backButton = (ImageButton) findViewById(R.id.app_search_back);
		backButton.setOnClickListener(new SearchBackClickListener(this));

		searchButton = (Button) findViewById(R.id.app_search_btn);
		searchButton.setOnClickListener(new SearchButtonClickListener(this));

		searchEdit = (EditText) findViewById(R.id.app_search_editText);
		searchEdit.setOnClickListener(new SearchEditClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		// The loader starts only after every view and listener is bound.
		Thread topWordsThread = new Thread(new SearchLoader(this));
		topWordsThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("app_search", "enter ondestroy ...");
		hideKeyboard();
	}

}
