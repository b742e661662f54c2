/*
 * Shows the detail page for one video album. onCreate binds the views and reads the launching
 * intent's extras. With a "flag" extra it starts an IptvInitThread; otherwise it asks dataLoader
 * (built with handler) to load sources for the album id and source url and starts an InitThread.
 * showDetail fills the title, credits, quality and poster from detailInfo and qualities.
 * buildEpisodeViews creates group buttons covering up to 50 episodes each and up to 50 shared
 * episode buttons, which updateEpisodeList later relabels for a chosen group, so it must run
 * before any group index is passed to showEpisodeGroup.
 */
package com.letv.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.daldenia.util.AsyncImageLoader;

import com.letv.smartControl.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class TvDetailActivity extends Activity{
	ProgressBar loadingProgressBar;
	LoadVideoSource dataLoader;
	ScrollView mainScrollView;
	HorizontalScrollView horizontalScroll;
	private TextView titleText;
	private TextView directorText;
	private TextView actorText;
	private TextView categoryText;
	private LinearLayout qualityLayout;
	TextView qualityText;
	private LinearLayout sourceLayout;
	TextView sourceText;
	private ImageButton backButton;
	String sourceUrl;
	String albumId;
	tvDetailInfo detailInfo;
	LinearLayout tvLayout1;
	LinearLayout tvLayout2;
	LinearLayout tvLayout3;
	int modeOne = 1;
	int modeTwo = 2;
	int modeThree = 3;
	int modeFour = 4;
	RelativeLayout episodeLayout;
	private ImageView posterImage = null;
	String[] sourceList = null;
	/**
	 * Index into qualities of the entry shown in qualityText; showDetail resets it to the "高清"
	 * entry or to 0.
	 */
	int selectedIndex = 0;
	private Boolean isLoaded = false;
	String[] qualities = null;
	String[] labels = null;
	private final String searchChannel = "netty_video_search";
	private final String recommendChannel = "netty_video_recommend";
	AlertDialog.Builder dialogBuilder = null;
	Boolean isIptv = false;//是否为iptv数据源
	String iptvAlbumId = null;
	private String flagType = null;
	
	Handler handler = new DetailHandler(this);
	/**
	 * buildEpisodeViews fills at most indexes 0 to 9, so unused slots stay null and every loop
	 * over this array checks for null.
	 */
	private Button[] episodeGroupButtons = new Button[20];
	/**
	 * One button per episode slot of the current group; the same 50 buttons are relabeled whenever
	 * another group is picked.
	 */
	Button[] episodeButtons = new Button[50];
	
	// 供包内其他类调用私有方法
	static String loadText(TvDetailActivity activity, String urlStr){
		return activity.fetchText(urlStr);
	}
	
	/**
	 * Reads the whole response line by line, adding "\n" after each line. On IOException or any
	 * other Throwable it returns whatever was read so far, often "", so callers cannot tell a
	 * failure from an empty body.
	 */
	private String fetchText(String urlStr){
		StringBuffer buffer = new StringBuffer();
		
		try {
			URL url = new URL(urlStr);
			URLConnection connection = url.openConnection();
			// The timeout is set before getContentLength, which is what actually connects.
			connection.setConnectTimeout(5*1000);
			int contenLen = connection.getContentLength();
			Log.i("data", "content len:"+contenLen);
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String currText;
			while ((currText = bufferedReader.readLine()) != null){
				buffer.append(currText + "\n");
			}
			bufferedReader.close();
		}catch (IOException e) {
			System.out.println("IOException when connecting to URL: " + urlStr);
		}catch (Throwable e){}
		
		return buffer.toString();
	}
	
	/**
	 * Touches views, so it runs on the UI thread, and it needs detailInfo and dataLoader already
	 * set.
	 */
	final void showDetail(){
		
		tvLayout1.setVisibility(View.VISIBLE);
		tvLayout2.setVisibility(View.VISIBLE);
		tvLayout3.setVisibility(View.VISIBLE);
		mainScrollView.setVisibility(View.VISIBLE);
		horizontalScroll.setVisibility(View.VISIBLE);
		
		// The empty branch keeps the source chooser as it is; it is hidden only when there are no
		// video sites.
		if(dataLoader.getVideoSites() != null && dataLoader.getVideoSites().length > 0){
		}else{
			sourceLayout.setVisibility(View.INVISIBLE);
		}
		
		if(detailInfo.name != null){
			String title;
			// Names longer than 10 characters keep their first 7 plus "...", so a 12-character
			// name shows as 10 characters.
			if(detailInfo.name.length() > 10){
				title = detailInfo.name.substring(0, 7) + "...";
			}else{
				title = detailInfo.name;
			}
			if(title != null){
				titleText.setText(title);
			}
		}
		// The literal text "null" counts as absent, like a real null; the view keeps its layout
		// text in both cases.
		if(detailInfo.director != null && !detailInfo.director.equals("null")){
			directorText.setText(detailInfo.director);
		}
		if(detailInfo.actor != null && !detailInfo.actor.equals("null")){
			actorText.setText(detailInfo.actor);
		}
		if(detailInfo.category != null && !detailInfo.category.equals("null")){
			categoryText.setText(detailInfo.category);
		}
		
		// IPTV content hides the source chooser even when video sites exist.
		if(isIptv){
            sourceLayout.setVisibility(View.INVISIBLE);
		}
		
		// Prefers the entry equal to "高清" and falls back to the first one; for {A, "高清", B}
		// selectedIndex becomes 1.
		if(qualities != null && qualities.length > 0){
			selectedIndex = 0;
			for(int i = 0; i < qualities.length; ++i){
				if(qualities[i].equals("高清")){
					selectedIndex = i;
					break;
				}
			}
			qualityText.setText(qualities[selectedIndex]);
		}else{
		    qualityLayout.setVisibility(View.INVISIBLE);
		}

		AsyncImageLoader imageLoader = new AsyncImageLoader(3);
		if(detailInfo.picUrl != null){
			imageLoader.loadImage(detailInfo.picUrl, posterImage);
		}
	}
	
	/**
	 * Highlights the chosen group button, dark for it and grey for the rest. It then parses that
	 * button's "start-end集" label and relabels episodeButtons from position 0 with entries start-1
	 * to end-1 of the album lists.
	 */
	private void updateEpisodeList(int episodeGroupIndex) {
		for(int i = 0; i < episodeGroupButtons.length; ++i){
			if(episodeGroupButtons[i] != null){
				if(episodeGroupIndex == i){
					episodeGroupButtons[i].setTextColor(Color.parseColor("#1b1b1b"));
				}else{
					episodeGroupButtons[i].setTextColor(Color.parseColor("#808080"));
				}
				
			}
		}
		
		// episodeGroupIndex must point at a non-null group button, i.e. one created by
		// buildEpisodeViews.
		String groupLabel = (String) episodeGroupButtons[episodeGroupIndex]
				.getText();
		String part1 = null;
		String part2 = null;
		int start = 0;
		int end = 0;
		if (groupLabel != null) {
			String[] groups = groupLabel.split("-");
			if (groups.length < 2) {
				start = 0;
				end = 0;
			} else {
				part1 = groups[0];
				part2 = groups[1];
				if (part1 != null) {
					start = Integer.parseInt(part1);
				}
				if (part2 != null) {
					// Drops the trailing "集" so the upper bound parses; "51-100集" gives start 51
					// and end 100.
					part2 = part2.substring(0, part2.length() - 1);
					if (part2 != null) {
						end = Integer.parseInt(part2);
					}
				}
			}
		}
		
		// Maps absolute entry i to button i-start+1. For "51-100集", i runs 50 to 99 and fills
		// buttons 0 to 49.
		for(int i = start - 1; i < end; ++i){
			episodeButtons[i-start+1].setVisibility(View.VISIBLE);

			// Because !isIptv short-circuits, flagType, which stays null outside IPTV mode, is
			// read only for IPTV content. IPTV types other than the three listed show a one-line,
			// end-ellipsized videoName instead of the aorder value.
			if(!isIptv || flagType.equals("电影") || flagType.equals("电视剧") || flagType.equals("动漫")){
				episodeButtons[i-start+1].setText(detailInfo.aorder.get(i));
				episodeButtons[i-start+1].setContentDescription(detailInfo.aorder.get(i));
			}else{
				episodeButtons[i-start+1].setLines(1);
				episodeButtons[i-start+1].setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				episodeButtons[i-start+1].setText(detailInfo.videoName.get(i));
				episodeButtons[i-start+1].setContentDescription(detailInfo.aorder.get(i));
			}
		}
		
		// Hides the slots past the group's size; for "101-123集", buttons 23 to 49 are hidden.
		for(int i = end - start + 1; i < episodeButtons.length; ++i){
			if(episodeButtons[i] != null){
				episodeButtons[i].setVisibility(View.INVISIBLE);
			}
		}
	}
	
	// 供包内其他类调用私有方法
	static void showEpisodeGroup(TvDetailActivity activity, int episodeGroupIndex){
		activity.updateEpisodeList(episodeGroupIndex);
	}
	
	/**
	 * Only detaches the buttons from their containers; both button arrays keep their references.
	 */
	final void clearViews(){
		tvLayout3.removeAllViews();
		episodeLayout.removeAllViews();
	}
	
	/**
	 * Builds one group button per block of 50 episodes in tvLayout3 and the first block's episode
	 * buttons in episodeLayout. Sizes are computed from the screen in pixels.
	 */
	final void buildEpisodeViews(){
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		Log.i("detail", "height:"+screenHeight);
		RelativeLayout.LayoutParams params;
		int width;
		int height = 100;
		// Group buttons take a third of the width minus a margin. On a 1080x1920 screen they are
		// (1080-150)/3 = 310 px wide and 100 px high.
		if(screenHeight > 800){
			width = (screenWidth - 150) / 3;
			params = new RelativeLayout.LayoutParams(width, height);
		}else{
			width = (screenWidth - 100) / 3;
			params = new RelativeLayout.LayoutParams(width, height);
		}
		int episodeCount = detailInfo.episodesCount;
		Log.i("detail", "episodes count="+episodeCount);
		if(episodeCount > 0){
			int btnCount = 0;
			// Subtracts 50 per step until 50 or fewer remain. For 120 episodes: i=1 leaves 70 and
			// gives "51-100集"; i=2 leaves 20, gives "101-120集" and stops. The loop ends at i=9, so
			// labels cover at most 500 episodes.
			if(episodeCount > 50){
					episodeGroupButtons[0] = new Button(TvDetailActivity.this);
					String episodeScope = "1-50集";
					episodeGroupButtons[0].setText(episodeScope);
					episodeGroupButtons[0].setBackgroundColor(0);
					tvLayout3.addView(episodeGroupButtons[0], params);
					
					for(int i = 1; i < 10; ++i){
						episodeCount -= 50;
						if(episodeCount > 50){
							episodeGroupButtons[i] = new Button(TvDetailActivity.this);
							episodeScope = (i*50+1) + "-" + (i*50+50) + "集";
							episodeGroupButtons[i].setText(episodeScope);
							episodeGroupButtons[i].setBackgroundColor(0);
							episodeGroupButtons[i].setTextColor(Color.parseColor("#808080"));
							tvLayout3.addView(episodeGroupButtons[i], params);
						}else{
							episodeGroupButtons[i] = new Button(TvDetailActivity.this);
							episodeScope = (i*50+1) + "-" + (i*50+episodeCount) + "集";
							episodeGroupButtons[i].setText(episodeScope);
							episodeGroupButtons[i].setBackgroundColor(0);
							episodeGroupButtons[i].setTextColor(Color.parseColor("#808080"));
							tvLayout3.addView(episodeGroupButtons[i], params);
							Log.i("detail","i="+i);
							break;
						}
					}
			}else if(episodeCount > 0 && episodeCount < 51){
				episodeGroupButtons[0] = new Button(TvDetailActivity.this);
				String episodeScope = "1-" + episodeCount + "集";
				episodeGroupButtons[0].setText(episodeScope);
				episodeGroupButtons[0].setBackgroundColor(0);
				tvLayout3.addView(episodeGroupButtons[0], params);
			}
			
			// The tag is the group's index, the value showEpisodeGroup later expects.
			for(int i = 0; i < episodeGroupButtons.length; ++i){
				if(episodeGroupButtons[i] != null){
					episodeGroupButtons[i].setTag(i);
					episodeGroupButtons[i].setOnClickListener(new GroupClickListener(TvDetailActivity.this));
				}
			}
			
			// Uses detailInfo.episodesCount because the local episodeCount was decremented above.
			// Only the first group's buttons, at most 50, are created here.
			if(detailInfo.episodesCount <= 50){
				btnCount = detailInfo.episodesCount;
			}else{
				btnCount = 50;
			}
			Log.i("detail", "btn count="+btnCount);
			Log.i("detail", "aorder size="+detailInfo.aorder.size());
			// Starts at -1 so the first increment puts the first button in row 0.
			int rows = -1;
			for(int i = 0; i < btnCount; ++i){
				episodeButtons[i] = new Button(TvDetailActivity.this);
				// aorder must hold at least btnCount entries, and videoName too in the IPTV list
				// mode, or get(i) throws.
				Log.i("detail", "aorder:"+ detailInfo.aorder.get(i));
				episodeButtons[i].setBackgroundResource(R.drawable.episode_number_normal);
				RelativeLayout.LayoutParams layout;
				// IPTV types other than the three listed get one full-width row per episode.
				// Others get a five-column grid.
				if(isIptv && !flagType.equals("电影") && !flagType.equals("电视剧") && !flagType.equals("动漫")){
					int width2;
					int height2;
					int marginLeft;
					int marginHeight;
					if(screenWidth > 480){
						width2 = screenWidth - 105;
						height2 = 80;
						marginLeft = 20;
						marginHeight = 100;
					}else{
						width2 = screenWidth - 95;
						height2 = 70;
						marginLeft = 4;
						marginHeight = 80;
					}
					
					layout = new RelativeLayout.LayoutParams(width2, height2);
					++rows;
					layout.leftMargin = marginLeft;
					layout.topMargin = marginHeight*rows;
					
					episodeButtons[i].setLines(1);
					episodeButtons[i].setEllipsize(TextUtils.TruncateAt.valueOf("END"));
					episodeButtons[i].setText(detailInfo.videoName.get(i));
					episodeButtons[i].setContentDescription(detailInfo.aorder.get(i));
				}else{
					int width3 = (screenWidth-140)/5;
					int height3 = 80;
					layout = new RelativeLayout.LayoutParams(width3, height3);
					if(i%5 == 0){
						++rows;					
					}
					// Column offset is width plus a 20 px gap per column. On a 1080 px screen,
					// width3 = 188, so column 3 starts at 564+60 = 624 and rows sit 100 px apart.
					layout.leftMargin = width3*(i%5) + (i%5)*20;
					layout.topMargin = 100*rows;
					episodeButtons[i].setText(detailInfo.aorder.get(i));
					episodeButtons[i].setContentDescription(detailInfo.aorder.get(i));
				}
				episodeLayout.addView(episodeButtons[i], layout);
				// The tag is the slot within the current group, not the absolute episode number;
				// the content description carries the aorder value.
				episodeButtons[i].setTag(i);
				episodeButtons[i].setOnClickListener(new EpisodeClickListener(TvDetailActivity.this));
			}
		}
	}
	
	/**
	 * Binds views and listeners first, because the loader and init threads started at the end use
	 * them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tv_detail);
		selectedIndex = 0;
		titleText = (TextView) findViewById(R.id.tv_detail_title);
		directorText = (TextView) findViewById(R.id.direct3);
		actorText = (TextView) findViewById(R.id.actor3);
		categoryText = (TextView) findViewById(R.id.category3);
		loadingProgressBar = (ProgressBar) findViewById(R.id.loadingProgressBar6);
		posterImage = (ImageView) findViewById(R.id.img2);
		
		horizontalScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		mainScrollView = (ScrollView) findViewById(R.id.ScrollView1);
		backButton = (ImageButton) this.findViewById(R.id.tv_detail_back);
		backButton.setOnClickListener(new BackClickListener(this));
		
		sourceLayout = (LinearLayout) findViewById(R.id.laiyuan_layout1);
		sourceText = (TextView) findViewById(R.id.laiyuan_text1);
		
		sourceLayout.setOnClickListener(new SourceClickListener(this));
		
		tvLayout1 = (LinearLayout) findViewById(R.id.tv_layout1);
		tvLayout2 = (LinearLayout) findViewById(R.id.tv_layout2);
		tvLayout3 = (LinearLayout) findViewById(R.id.tv_layout3);
		episodeLayout = (RelativeLayout) findViewById(R.id.episode_layout);
		
		dataLoader = new LoadVideoSource(handler);
		dialogBuilder = new AlertDialog.Builder(this);
		
		qualityLayout = (LinearLayout) findViewById(R.id.qin_layout1);
		qualityText = (TextView) findViewById(R.id.qin_text1);
		
		qualityLayout.setOnClickListener(new QualityClickListener(TvDetailActivity.this));
		
		// The launching intent must carry extras; containsKey is called on the bundle without a
		// null check.
		Bundle bundle = this.getIntent().getExtras();
		// Any "flag" extra switches to IPTV mode, and its value becomes flagType for the episode
		// layout rules.
		if(bundle.containsKey("flag")){
			isIptv = true;
			iptvAlbumId = bundle.getString("iptvAlbumId");
			flagType = bundle.getString("flag");
			new Thread(new IptvInitThread(TvDetailActivity.this)).start();
		}else{
			sourceUrl = bundle.getString("src");
			albumId = bundle.getString("aid");
			Log.i("detail","detail aid="+albumId);
			// Sources are loaded only when both "src" and "aid" are present, but InitThread starts
			// either way.
			if(sourceUrl != null && albumId != null){
				dataLoader.load(albumId, sourceUrl, sourceText, (ImageView) findViewById(R.id.tv_laiyuan_img));
			}
			new Thread(new InitThread(TvDetailActivity.this)).start();		
		}
	}
}
