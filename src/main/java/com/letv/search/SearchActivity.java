/*
 * Runs a keyword video search and shows pages of results in a ListView. onCreate binds the views,
 * adds a loading footer and starts a SearchLoadThread. loadSearchPage builds the query URL for a
 * word and page number, downloads it with fetchText and parses it into searchData. It then posts
 * stateOne for page 1 or stateThree for any later page to the SearchHandler. bindResultAdapter
 * shows searchData.data_list in a new adapter, and showTopButtons lays out up to nine keyword
 * buttons from topNames in rows of three. pageNumber, keyword, firstLoad and searching are reset
 * on each onCreate.
 */
package com.letv.search;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.smartControl.R;
import cn.com.daldenia.util.SwitchUtf8String;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class SearchActivity extends Activity {
	EditText searchInput = null;
	ProgressBar loadingBar;
	Boolean searching = false;
	/**
	 * These are the message codes sent to handler. loadSearchPage sends stateOne for the first
	 * page and stateThree for later ones, and stateTwo is not sent from this class.
	 */
	int stateOne = 1;
	int stateTwo = 2;
	int stateThree = 3;
	private Button searchButton = null;

	private ProgressBar footerProgress;
	private TextView footerText;
	LinearLayout footerLayout;
	ListView resultList;
	movieListAdapter resultAdapter = null;
	RelativeLayout topPointLayout = null;
	private ImageView deleteButton = null;
	/**
	 * An untyped list whose entries showTopButtons casts to String. It must be non-null before
	 * showTopButtons runs, because size() is called on it directly.
	 */
	List topNames = null;
	private ImageButton backButton = null;
	int pageNumber = 0;
	String keyword = null;
	Boolean firstLoad = true;
	/**
	 * Nine slots, matching the cap of 9 in the showTopButtons loop.
	 */
	Button[] topButtons = new Button[9];
	TextView resultCountText = null;
	/**
	 * Replaced by every loadSearchPage call. If the parse yields null, no message is posted for
	 * that page.
	 */
	movieInfo searchData;
	String resultCountLabel = "共找到0个结果";
	String resultTipLabel = "点击搜索到的结果，即在TV播放";
	ImageView noFileView = null;

	/**
	 * Same contract as the MovieDetailActivity copy: each line ends with "\n", partial or empty
	 * text is returned on failure and never null, and the connect timeout is 5 seconds.
	 */
	final String fetchText(String u) {
		StringBuffer b = new StringBuffer();
		try {
			URL url = new URL(u);
			URLConnection urlConnection = url.openConnection();
			urlConnection.setConnectTimeout(5000);
			Log.i("data", "content len:" + urlConnection.getContentLength());
			BufferedReader d = new BufferedReader(new InputStreamReader(
					urlConnection.getInputStream()));
			String s;
			while ((s = d.readLine()) != null) {
				b.append(s + "\n");
			}
			d.close();
		} catch (IOException e) {
			System.out.println("IOException when connecting to URL: " + u);
		} catch (Throwable t) {
		}
		return b.toString();
	}

	/**
	 * Builds a fresh adapter instead of appending, so the list shows exactly the data_list of the
	 * latest parse.
	 */
	final void bindResultAdapter() {
		resultAdapter = new movieListAdapter(this, 0, searchData.data_list);
		resultList.setAdapter(resultAdapter);
	}

	/**
	 * Performs the network request on the calling thread, so it belongs on a worker thread.
	 * keyword is stored before encoding, so it holds the word even when encoding throws.
	 */
	final void loadSearchPage(String word, int p) {
		String textResult = null;
		String u = null;
		try {
			keyword = word;
			SwitchUtf8String encoder = new SwitchUtf8String();
			String ex = encoder.utfURL(word);
			// When utfURL returns null, u stays null, and nothing is fetched or posted.
			if (ex != null) {
				String callback = "http://api.video-search.example/so?wd=" + ex + "&dt=1&pn="
						+ p + "&ps=10000&or=9&cg=4,5,6,78";
				u = callback;
			}
			
			if (u != null) {
				Log.i("listview", "net url:" + u);
				textResult = this.fetchText(u);
				// fetchText returns empty text, not null, when a request fails, so a failed
				// request still reaches the parser.
				if (textResult != null) {
					searchData = parseJsonStr.parse(textResult);
					Log.i("info", "name size:" + (searchData == null || searchData.data_list == null ? 0 : searchData.data_list.size()));
					Log.i("info", "page:" + p);
				}
				if (searchData != null) {
					// Page 1 gets stateOne and every other page stateThree, so the handler can
					// tell a new search from a following page.
					if (p == 1) {
						handler.sendEmptyMessage(stateOne);
					} else {
						handler.sendEmptyMessage(stateThree);
					}
				}
			}
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Built at construction and shared by loadSearchPage and any other code given this activity.
	 */
	Handler handler = new SearchHandler(this);

	/**
	 * Lays out keyword buttons three per row, reading indices 0 to 8. The loop stops early when
	 * fewer than nine names are present.
	 */
	final void showTopButtons() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;

		// Throws if topNames is still null, because size() is called before any check.
		if (topNames.size() > 0) {
			int row = -1;
			// i advances at the bottom even for a null name. A null entry therefore leaves its
			// slot empty but still counts toward its row of three.
			for (int i = 0; i < 9 && i < topNames.size();) {
				Boolean continueFlag = false;
				if (topNames.get(i) != null) {
					Log.i("name", "top name:" + topNames.get(i));
					topButtons[i] = new Button(this);
					topButtons[i]
							.setText((String) topNames.get(i));
					if (i % 2 == 0) {
						topButtons[i]
								.setBackgroundResource(R.drawable.white_keyword_normal);
					} else {
						topButtons[i]
								.setBackgroundResource(R.drawable.blue_keyword_normal);
					}
					int buttonHeight;
					int textSize;
					int BUTTON_INCERMENT_ONE;
					int BUTTON_INCERMENT_TWO;
					// Screens wider than 480 px get taller buttons, larger text and wider gaps
					// than narrower ones.
					if (screenWidth > 480) {
						buttonHeight = 90;
						textSize = 32;
						BUTTON_INCERMENT_ONE = 110;
						BUTTON_INCERMENT_TWO = 20;
					} else {
						buttonHeight = 65;
						textSize = 24;
						BUTTON_INCERMENT_ONE = 75;
						BUTTON_INCERMENT_TWO = 10;
					}
					// Button width is text size times character count. For example, a 4-character
					// name at textSize 32 is 128 px wide.
					int w = textSize * ((String) topNames.get(i)).length();
					RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
							w, buttonHeight);
					// row increases at indices 0, 3 and 6, so the three rows are 0, 1 and 2.
					if (i % 3 == 0) {
						row++;
					}
					if (i % 3 == 0) {
						l.leftMargin = 0;
					} else if (i % 3 == 1) {
						// The second button starts one gap after the first button's text width.
						// For example, with a 4-character first name on a wide screen this is 20 +
						// 32*4 = 148.
						l.leftMargin = BUTTON_INCERMENT_TWO
								+ textSize
								* topButtons[i - 1].getText().length();
					} else if (i % 3 == 2) {
						l.leftMargin = BUTTON_INCERMENT_TWO
								+ textSize
								* topButtons[i - 2].getText().length()
								+ BUTTON_INCERMENT_TWO
								+ textSize
								* topButtons[i - 1].getText().length();
						// bw is the right edge of the third button. For example, names of 4, 3 and
						// 5 characters on a wide screen give 20+128+20+96+160 = 424.
						int bw = BUTTON_INCERMENT_TWO
								+ textSize
								* topButtons[i - 2].getText().length()
								+ BUTTON_INCERMENT_TWO
								+ textSize
								* topButtons[i - 1].getText().length() + w;

						Log.i("search", "button w = " + bw);
						if (bw >= screenWidth) {
							continueFlag = true;
						}
					}
					// A third button whose right edge reaches the screen width moves to the left
					// edge of a fourth line, at topMargin 3 * BUTTON_INCERMENT_ONE (330 px on wide
					// screens). Otherwise the button sits at row * BUTTON_INCERMENT_ONE.
					if (continueFlag) {
						l.leftMargin = 0;
						l.topMargin = BUTTON_INCERMENT_ONE * 3;
					} else {
						l.topMargin = BUTTON_INCERMENT_ONE * row;
					}
					topPointLayout.addView(topButtons[i], l);
					// Stores the index into topNames as the button's tag.
					topButtons[i].setTag(Integer.valueOf(i));
					topButtons[i].setOnClickListener(new TopButtonClickListener(this));
				}
				i++;
			}
		}
	}

	final void hideKeyboard() {
		// "input_method" is the value of Context.INPUT_METHOD_SERVICE.
		InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
		if (searchInput != null) {
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		}
	}

	final void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
		if (searchInput != null) {
			imm.showSoftInput(searchInput, 2);
		}
	}

	/**
	 * Both parameter objects are reused for the footer's inner views and its wrapper.
	 */
	private LinearLayout.LayoutParams footerParamsWrap = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams footerParamsFill = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT);

	// Adds the loading footer to the result list
	private void addFooter() {
		LinearLayout inner = new LinearLayout(this);
		inner.setOrientation(LinearLayout.HORIZONTAL);

		footerProgress = new ProgressBar(this);
		footerProgress
				.setScrollBarStyle(5);
		footerProgress.setPadding(0, 0, 15, 0);
		inner.addView(footerProgress, footerParamsWrap);

		footerText = new TextView(this);
		footerText.setText("加载中...");
		footerText.setGravity(Gravity.CENTER_VERTICAL);
		inner.addView(footerText, footerParamsFill);

		inner.setGravity(Gravity.CENTER);

		footerLayout = new LinearLayout(this);
		footerLayout.addView(inner, footerParamsWrap);
		footerLayout.setGravity(Gravity.CENTER);

		// Before KitKat, ListView accepts footers only before setAdapter, so this must stay ahead
		// of bindResultAdapter.
		resultList.addFooterView(footerLayout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageNumber = 0;
		keyword = null;
		firstLoad = true;
		searching = false;
		setContentView(R.layout.search_data);

		loadingBar = (ProgressBar) findViewById(R.id.loadingProgressBar1);
		noFileView = (ImageView) findViewById(R.id.nofile);
		topPointLayout = (RelativeLayout) findViewById(R.id.top_point);
		backButton = (ImageButton) findViewById(R.id.search_back);
		backButton.setOnClickListener(new SearchBackClickListener(this));
		resultCountText = (TextView) findViewById(R.id.search_result);

		resultList = (ListView) findViewById(R.id.searchListView);
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
		resultList.setOnScrollListener(new SearchScrollListener(this));

		// Started before addFooter and before the search views below are bound.
		new Thread(new SearchLoadThread(this)).start();
		addFooter();

		deleteButton = (ImageView) findViewById(R.id.delete);
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		searchButton = (Button) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		searchInput = (EditText) findViewById(R.id.editText);
		searchInput.setOnClickListener(new SearchEditClickListener(this));
		// Hidden at start; the list's items and footer are not visible until it is shown.
		resultList.setVisibility(View.INVISIBLE);
	}
}
