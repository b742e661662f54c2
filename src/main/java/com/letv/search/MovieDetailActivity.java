/*
 * Shows one video's details and its play options. onCreate binds the views and reads the intent
 * extras. When a "flag" extra exists it starts an IptvLoadThread; otherwise it asks playLinkLoader
 * for play sources using src and aid and starts a MovieFetchThread. Both LoadVideoSource and the
 * threads receive this activity or its MovieDetailHandler. showDetails reads movieInfo,
 * qualityNames and playLinkLoader without checking the first and last for null, so both must be
 * set before it runs.
 */
package com.letv.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.smartControl.R;
import cn.com.daldenia.util.AsyncImageLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class MovieDetailActivity extends Activity {
	View playButton;
	LoadVideoSource playLinkLoader;
	/**
	 * showDetails dereferences this without a null check.
	 */
	detailInfo movieInfo;
	private TextView titleText;
	private TextView directorText;
	private TextView actorText;
	private TextView categoryText;
	private TextView descriptionText;
	private TextView descriptionShortText;
	private ImageButton backButton;
	private ImageView posterView = null;
	int tabTwo = 2;
	int tabThree = 3;
	int tabOne = 1;
	int tabFour = 4;
	String src;
	String aid;
	/**
	 * Index into qualityNames of the quality shown in qinText. showDetails resets it to 0 and then
	 * moves it to the first "高清" entry, if there is one.
	 */
	int selectedIndex = 0;
	private LinearLayout sourceLayout;
	TextView sourceText;
	private LinearLayout qinLayout;
	TextView qinText;
	LinearLayout layoutDetailTwo;
	View layoutDetailThree;
	LinearLayout layoutDetailOne;
	ProgressBar loadingBar;
	Boolean loaded = false;
	/**
	 * A null or empty qualityNames hides the whole quality row in showDetails.
	 */
	String[] qualityNames = null;
	String[] qualityValues = null;
	String[] qualityUrls = null;
	AlertDialog.Builder dialogBuilder = null;
	/**
	 * Set in onCreate from whether the "flag" extra is present. On that path src and aid stay null
	 * and no play sources are requested.
	 */
	Boolean fromIptv = false;
	String iptvAlbumId = null;

	/**
	 * Returns the body with every line ending in "\n". Any failure yields whatever was read so
	 * far, possibly an empty string, but never null. The timeout is set after openConnection() and
	 * before getContentLength(), which is where the connection is actually made.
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

	final private String searchTopic = "netty_video_search";
	final private String recommendTopic = "netty_video_recommend";

	/**
	 * Built during construction, before onCreate runs, so it already exists when onCreate hands it
	 * to LoadVideoSource.
	 */
	Handler handler = new MovieDetailHandler(this);

	/**
	 * Touches views, so it must run on the UI thread. Each call recomputes selectedIndex and
	 * starts a new poster load.
	 */
	final void showDetails() {
		layoutDetailOne.setVisibility(View.VISIBLE);
		layoutDetailTwo.setVisibility(View.VISIBLE);
		layoutDetailThree.setVisibility(View.VISIBLE);

		// A null or zero-length site array counts as no sources, and the source row is hidden.
		if (playLinkLoader.getVideoSites() == null || playLinkLoader.getVideoSites().length <= 0) {
			sourceLayout.setVisibility(View.INVISIBLE);
		}
		if (movieInfo.name != null) {
			String title = null;
			// Names longer than 10 characters are cut to their first 7 plus "...", so the title
			// never exceeds 10 characters. For example, a 12-character name shows 7 characters and
			// the ellipsis, while a name of exactly 10 stays whole.
			if (movieInfo.name.length() > 10) {
				title = movieInfo.name.substring(0, 7) + "...";
			} else {
				title = movieInfo.name;
			}
			if (title != null) {
				titleText.setText(title);
			}
		}
		// A field holding the literal text "null" is treated as missing, and the view keeps its
		// layout text.
		if (movieInfo.director != null && !movieInfo.director.equals("null")) {
			directorText.setText(movieInfo.director);
		}
		if (movieInfo.actor != null && !movieInfo.actor.equals("null")) {
			actorText.setText(movieInfo.actor);
		}
		if (movieInfo.category != null && !movieInfo.category.equals("null")) {
			categoryText.setText(movieInfo.category);
		}
		if (movieInfo.des != null && !movieInfo.des.equals("null")) {
			descriptionText.setText(movieInfo.des);
		}

		if (qualityNames != null && qualityNames.length > 0) {
			selectedIndex = 0;
			// Preselect the HD entry when it is offered
			for (int i = 0; i < qualityNames.length; i++) {
				if (qualityNames[i].equals("高清")) {
					selectedIndex = i;
					break;
				}
			}
			qinText.setText(qualityNames[selectedIndex]);
		} else {
			qinLayout.setVisibility(View.INVISIBLE);
		}

		// This runs after the site check, so an IPTV entry hides the source row even when sites
		// were found.
		if(fromIptv){
			sourceLayout.setVisibility(View.INVISIBLE);
		}

		AsyncImageLoader il = new AsyncImageLoader(3);
		// With no picUrl the poster keeps its layout image.
		if (movieInfo.picUrl != null) {
			il.loadImage(movieInfo.picUrl, posterView);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_detail);

		selectedIndex = 0;
		loaded = false;
		titleText = (TextView) findViewById(R.id.detail_title);
		directorText = (TextView) findViewById(R.id.direct);
		actorText = (TextView) findViewById(R.id.actor);
		categoryText = (TextView) findViewById(R.id.category);
		loadingBar = (ProgressBar) findViewById(R.id.loadingProgressBar5);
		posterView = (ImageView) findViewById(R.id.img1);
		backButton = (ImageButton) findViewById(R.id.detail_back);
		backButton.setOnClickListener(new MovieBackClickListener(this));

		descriptionText = (TextView) findViewById(R.id.des);
		descriptionShortText = (TextView) findViewById(R.id.des1);

		sourceLayout = (LinearLayout) findViewById(R.id.laiyuan_layout);
		sourceText = (TextView) findViewById(R.id.laiyuan_text);
		sourceLayout.setOnClickListener(new SourceClickListener2(this));

		layoutDetailOne = (LinearLayout) findViewById(R.id.layout1);
		layoutDetailTwo = (LinearLayout) findViewById(R.id.layout2);
		layoutDetailThree = findViewById(R.id.layout3);

		playButton = findViewById(R.id.play_btn);
		playButton.setOnClickListener(new PlayClickListener(this));

		playLinkLoader = new LoadVideoSource(handler);

		dialogBuilder = new AlertDialog.Builder(this);
		qinLayout = (LinearLayout) findViewById(R.id.qin_layout);
		qinText = (TextView) findViewById(R.id.qin_text);
		qinLayout.setOnClickListener(new QinClickListener(this));

		// The extras bundle is used without a null check, so this activity expects to be started
		// with extras.
		Bundle bundle = getIntent().getExtras();
		// Only the presence of "flag" matters here, not its value. TopRecommendActivity supplies
		// both "flag" and "iptvAlbumId".
		if (bundle.containsKey("flag")) {
			fromIptv = true;
			iptvAlbumId = bundle.getString("iptvAlbumId");
			new Thread(new IptvLoadThread(this)).start();
		} else {
			fromIptv = false;
			src = bundle.getString("src");
			aid = bundle.getString("aid");

			Log.i("detail", "src=" + src);
			Log.i("detail", "aid=" + aid);

			// Play sources are requested only when both ids are present. The MovieFetchThread
			// starts either way.
			if (src != null && aid != null) {
				playLinkLoader.load(aid, src, sourceText, (ImageView) findViewById(R.id.laiyuan_img));
			}

			new Thread(new MovieFetchThread(this)).start();
		}
	}
}
