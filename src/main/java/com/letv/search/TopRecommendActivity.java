/*
 * Shows a recommendation screen: a swipeable banner of up to five images above an expandable list
 * of non-empty sections. onCreate binds views, stores the optional "uuid" extra in a static field,
 * and starts RecommendLoadThread and TopLoadThread. buildBanner turns recommendData into a
 * RecommendAdapter and a ViewFlipper header. Flings and showNextBanner move the flipper, and
 * updateDots keeps the five dots in step. A single tap either pushes the current banner's play URL
 * through pushVideo or opens a detail activity chosen by the banner type. openDetail applies a
 * similar routing to a type label.
 */
package com.letv.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.letv.smartControl.R;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.ui.UpnpSearchActivity;
import cn.com.daldenia.util.AsyncImageLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class TopRecommendActivity extends Activity implements
		GestureDetector.OnGestureListener {
	GestureDetector gestureDetector;
	ProgressBar loadingBar;
	DisplayMetrics metrics;
	private movieListAdapter recommendAdapter = null;
	private ViewFlipper bannerFlipper = null;
	private Button searchButton = null;
	private ImageButton backButton = null;
	private ExpandableListView listView = null;
	/**
	 * One dot per banner slot. Five matches the image cap in buildBanner.
	 */
	private ImageView[] dotViews = new ImageView[5];
	int indexOne = 1;
	int indexTwo = 2;
	/**
	 * One loader shared by every banner image.
	 */
	private AsyncImageLoader imageLoader = new AsyncImageLoader(3);
	RecommendData recommendData;
	/**
	 * A static field, so it is shared by all instances and visible to other classes. Each onCreate
	 * replaces it.
	 */
	public static DisplayMetrics screenMetrics;

	/**
	 * Set only when the intent carries extras. Otherwise it keeps its previous value, which starts
	 * as null.
	 */
	public static String deviceUuid = null;

	/**
	 * Does nothing until buildBanner has created the flipper and given it at least one image.
	 */
	final void showNextBanner() {
		if (bannerFlipper != null && bannerFlipper.getChildCount() > 0) {
			bannerFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.media_push_left_in));
			bannerFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.media_push_left_out));
			bannerFlipper.showNext();
			// showNext wraps from the last image back to index 0, and the dots follow that index.
			updateDots(bannerFlipper.getDisplayedChild());
		}
	}

	/**
	 * Lights the dot at selected and dims the others. Slots still null are skipped, so calls made
	 * before buildBanner change nothing.
	 */
	private void updateDots(int selected) {
		for (int i = 0; i < 5; i++) {
			if (i == selected) {
				if (dotViews[i] != null) {
					dotViews[i].setBackgroundResource(R.drawable.carousel_dot_focus);
				}
			} else {
				if (dotViews[i] != null) {
					dotViews[i].setBackgroundResource(R.drawable.carousel_dot_unfocus);
				}
			}
		}
	}

	/**
	 * Requires recommendData, its banner and all sixteen sections to be non-null. Sections keep
	 * their order, and any with a count of 0 or less is left out.
	 */
	final void buildBanner() {
		List finalRecommends = new ArrayList();
		if (recommendData.firstSection.count > 0) {
			finalRecommends.add(recommendData.firstSection);
		}
		if (recommendData.secondSection.count > 0) {
			finalRecommends.add(recommendData.secondSection);
		}
		if (recommendData.thirdSection.count > 0) {
			finalRecommends.add(recommendData.thirdSection);
		}
		if (recommendData.fourthSection.count > 0) {
			finalRecommends.add(recommendData.fourthSection);
		}
		if (recommendData.fifthSection.count > 0) {
			finalRecommends.add(recommendData.fifthSection);
		}
		if (recommendData.sixthSection.count > 0) {
			finalRecommends.add(recommendData.sixthSection);
		}
		if (recommendData.seventhSection.count > 0) {
			finalRecommends.add(recommendData.seventhSection);
		}
		if (recommendData.eighthSection.count > 0) {
			finalRecommends.add(recommendData.eighthSection);
		}
		if (recommendData.ninthSection.count > 0) {
			finalRecommends.add(recommendData.ninthSection);
		}
		if (recommendData.tenthSection.count > 0) {
			finalRecommends.add(recommendData.tenthSection);
		}
		if (recommendData.eleventhSection.count > 0) {
			finalRecommends.add(recommendData.eleventhSection);
		}
		if (recommendData.twelfthSection.count > 0) {
			finalRecommends.add(recommendData.twelfthSection);
		}
		if (recommendData.thirteenthSection.count > 0) {
			finalRecommends.add(recommendData.thirteenthSection);
		}
		if (recommendData.fourteenthSection.count > 0) {
			finalRecommends.add(recommendData.fourteenthSection);
		}
		if (recommendData.fifteenthSection.count > 0) {
			finalRecommends.add(recommendData.fifteenthSection);
		}
		if (recommendData.sixteenthSection.count > 0) {
			finalRecommends.add(recommendData.sixteenthSection);
		}
		// metrics is passed to RecommendAdapter and must already be filled, which onCreate does.
		RecommendAdapter adapter = new RecommendAdapter(this, finalRecommends,
				metrics);
		LinearLayout ln = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.fliper, null);
		bannerFlipper = (ViewFlipper) ln.findViewById(R.id.viewflipper_top);
		bannerFlipper.setOnTouchListener(new TouchListener(this));

		int imageSize = 0;
		// Caps the images at five, the number of dots. For example, a count of 7 shows the first
		// five images, and a count of 3 shows three images and hides dots 3 and 4.
		if (recommendData.banner.count > 5) {
			imageSize = 5;
		} else {
			imageSize = recommendData.banner.count;
		}
		for (int i = 0; i < imageSize; i++) {
			// banner.imageUrls must hold at least imageSize entries.
			bannerFlipper.addView(createBannerImage(recommendData.banner.imageUrls
					.get(i)));
		}

		dotViews[0] = (ImageView) ln.findViewById(R.id.point1);
		dotViews[1] = (ImageView) ln.findViewById(R.id.point2);
		dotViews[2] = (ImageView) ln.findViewById(R.id.point3);
		dotViews[3] = (ImageView) ln.findViewById(R.id.point4);
		dotViews[4] = (ImageView) ln.findViewById(R.id.point5);

		for (int j = imageSize; j < 5; j++) {
			dotViews[j].setVisibility(View.INVISIBLE);
		}

		// The header is added before setAdapter because ListView before KitKat requires that
		// order.
		listView.addHeaderView(ln);
		listView.setAdapter(adapter);
	}

	/**
	 * Returns immediately. The image fills in asynchronously, and a null path leaves a blank view
	 * that still takes a flipper slot.
	 */
	private View createBannerImage(String path) {
		ImageView imageView = new ImageView(this);
		if (path != null) {
			imageLoader.loadImage(path, imageView);
		}
		return imageView;
	}

	final private String recommendTopic = "netty_video_recommend";
	/**
	 * Only initialised to false here. onSingleTapUp checks it to choose between pushing a video
	 * and opening a detail page.
	 */
	private Boolean loggedIn = false;
	

	Handler handler = new TopRecommendHandler(this);

	/**
	 * With a UPnP device, TvSendCtrolActionWithParam is called synchronously and success is shown
	 * only if it returns 0. A null deviceId leaves code at -1, which shows failure. Otherwise a
	 * PushVideoThread is started and success is shown at once, before that thread has run.
	 */
	public void pushVideo(String u) {
		Log.i("detail", "param value:" + u);
		int code = -1;
		if (Engine.getInstance().isUpnpDeviceFlag()) {
			if (Engine.getInstance().getCtrlDeviceData().deviceId != null) {
				code = UpnpSearchActivity.TvSendCtrolActionWithParam(Engine.getInstance().getCtrlDeviceData().deviceId, "recommended_video",
						"PlayUrl", u);
			}
		} else {
			new Thread(new PushVideoThread(this, u)).start();
			code = 0;
		}
		if (code == 0) {
			Toast toast = Toast.makeText(getApplicationContext(), "视频推送成功",
					3);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			Toast toast2 = Toast.makeText(getApplicationContext(), "视频推送失败",
					3);
			toast2.setGravity(Gravity.CENTER, 0, 0);
			toast2.show();
		}
	}

	/**
	 * f must be non-null. "电影" opens MovieDetailActivity and every other value opens
	 * TvDetailActivity. Both activities receive "flag", which MovieDetailActivity uses to choose
	 * its IPTV loading path.
	 */
	public void openDetail(String f, String t) {
		Log.i("detail", "type:" + f);
		Log.i("detail", "iptvAlbumId:" + t);
		if(f.equals("电影")){
			Intent intent = new Intent(this, MovieDetailActivity.class);
			intent.putExtra("iptvAlbumId", t);
			intent.putExtra("flag", f);
			startActivity(intent);
		}else{
			Intent intent = new Intent(this, TvDetailActivity.class);
			intent.putExtra("iptvAlbumId", t);
			intent.putExtra("flag", f);
			startActivity(intent);
		}
		
	}

	/**
	 * Reads the body line by line, adding "\n" to each line, and returns partial or empty text on
	 * failure, never null. No connect timeout is set here, so the URLConnection default applies.
	 */
	public String fetchText(String u) {
		StringBuffer b = new StringBuffer();
		try {
			URL url = new URL(u);
			URLConnection urlConnection = url.openConnection();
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_recommend);
		findViewById(R.id.top_bar).setVisibility(View.VISIBLE);
		// The static copy, shared across instances. metrics below reads the same display for this
		// instance.
		screenMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			deviceUuid = bundle.getString("uuid");
		}

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// This activity is the listener, so onFling and onSingleTapUp receive the events passed to
		// gestureDetector.
		gestureDetector = new GestureDetector(this);
		listView = (ExpandableListView) findViewById(R.id.top_listview);
		listView.setDivider(null);
		listView.setHorizontalScrollBarEnabled(false);
		loadingBar = (ProgressBar) findViewById(R.id.loadingProgressBar2);
		backButton = (ImageButton) findViewById(R.id.top_back);
		backButton.setOnClickListener(new TopBackClickListener(this));
		searchButton = (Button) findViewById(R.id.search);
		searchButton.setOnClickListener(new TopSearchClickListener(this));

		// The two loaders start together, and nothing here orders them.
		new Thread(new RecommendLoadThread(this)).start();
		new Thread(new TopLoadThread(this)).start();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		Log.i("detail", "11111111111111111111111");
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Boolean result = false;

		if ((e1.getX() - e2.getX()) > 120) {
			bannerFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.media_push_left_in));
			bannerFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.media_push_left_out));
			bannerFlipper.showNext();
			updateDots(bannerFlipper.getDisplayedChild());
			result = true;
		} else if ((e1.getX() - e2.getX()) < -120) {
			bannerFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.media_push_right_out));
			bannerFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.media_push_right_in));
			bannerFlipper.showPrevious();
			updateDots(bannerFlipper.getDisplayedChild());
			result = true;
		}
		return result;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		Log.i("detail", "222222222222222222222");
		int i = bannerFlipper.getDisplayedChild();
		if (loggedIn) {
			if (recommendData.banner.playUrls.get(i) != null) {
				pushVideo(recommendData.banner.playUrls.get(i));
			}
		} else {
			if (recommendData.banner.types.get(i) != null) {
				// "0" or "drama" opens TvDetailActivity with flag "电视剧", "1" or "movie" opens
				// MovieDetailActivity with "电影", and "2" or "other" opens TvDetailActivity with
				// "综艺". Any other type does nothing.
				if (recommendData.banner.types.get(i).equals("0")
						|| recommendData.banner.types.get(i).equals("drama")) {
					Intent intent = new Intent(this, TvDetailActivity.class);
					intent.putExtra("iptvAlbumId",
							recommendData.banner.albumIds.get(i));
					intent.putExtra("flag", "电视剧");
					startActivity(intent);
				} else if (recommendData.banner.types.get(i).equals("1")
						|| recommendData.banner.types.get(i).equals("movie")) {
					Intent intent = new Intent(this, MovieDetailActivity.class);
					intent.putExtra("iptvAlbumId",
							recommendData.banner.albumIds.get(i));
					intent.putExtra("flag", "电影");
					startActivity(intent);
				} else if (recommendData.banner.types.get(i).equals("2")
						|| recommendData.banner.types.get(i).equals("other")) {
					Intent intent = new Intent(this, TvDetailActivity.class);
					intent.putExtra("iptvAlbumId",
							recommendData.banner.albumIds.get(i));
					intent.putExtra("flag", "综艺");
					startActivity(intent);
				}
			}
		}
		return false;
	}
}
