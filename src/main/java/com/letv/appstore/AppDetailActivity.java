/*
 * Shows the detail page for one app whose id comes from the launching intent's "appId" extra.
 * onCreate binds the views and listeners and then starts a DetailLoader thread. showAppInfo copies
 * detailInfo into the views; it touches views, so it belongs on the UI thread and needs detailInfo
 * set first. Every touch goes to a GestureDetector, and horizontal flings page through the
 * screenshot ViewFlipper.
 */
package com.letv.appstore;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.daldenia.util.AsyncImageLoader;

import com.letv.smartControl.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class AppDetailActivity extends Activity implements GestureDetector.OnGestureListener {
	private ImageButton backButton;
	private TextView titleText, sizeText, versionText, createTimeText,
			developerText, descriptionText, modelsText;
	ScrollView scrollView;
	ProgressBar loadingProgress; 
	LinearLayout installLayout;
	private ImageView controlTypeView, iconView;
	private RatingBar ratingBar;
	private ViewFlipper screenshotFlipper;
	private GestureDetector gestureDetector;

	// receive message
	int stepOne = 1, stepTwo = 2, stepThree = 3;
	String appId = null;

	/**
	 * Serves every screenshot view made by createImageView; the icon uses its own loader created
	 * in showAppInfo.
	 */
	private AsyncImageLoader imageLoader = new AsyncImageLoader(4);
	Handler handler = new DetailHandler(this);
	/**
	 * Must be non-null, with a non-null images list, before showAppInfo runs, since both are
	 * dereferenced there.
	 */
	appDetailInfo detailInfo;

	/**
	 * Returns the view at once and the loader fills it later; a null URL still yields an empty
	 * view that becomes a flipper page.
	 */
	private View createImageView(String url) {
		ImageView imageView = new ImageView(this);
		if (url != null) {
			imageLoader.loadImage(url, imageView);
		}
		return imageView;
	}

	final void showAppInfo() {

		// Each text field is skipped when its value is null or the literal string "null", leaving
		// the layout's own text in place.
		if (detailInfo.name != null && !detailInfo.name.equals("null")) {
			titleText.setText(detailInfo.name);
		}

		if (detailInfo.size != null && !detailInfo.size.equals("null")) {
			sizeText.setText(detailInfo.size);
		}

		if (detailInfo.version != null && !detailInfo.version.equals("null")) {
			versionText.setText(detailInfo.version);
		}
		if (detailInfo.createTime != null && !detailInfo.createTime.equals("null")) {
			createTimeText.setText(detailInfo.createTime);
		}
		if (detailInfo.developer != null && !detailInfo.developer.equals("null")) {
			developerText.setText(detailInfo.developer);
		}

		if (detailInfo.models != null && !detailInfo.models.equals("null")) {
			modelsText.setText(detailInfo.models);
			Log.i("app", "model:" + detailInfo.models);
		}

		if (detailInfo.des != null && !detailInfo.des.equals("null")) {
			descriptionText.setText(detailInfo.des);
		}

		// The parsed rating is halved before display, e.g. "8.0" becomes 4.0 stars; unparseable
		// text leaves the bar unchanged because NumberFormatException is swallowed.
		if (detailInfo.rating != null && !detailInfo.rating.equals("null")
				&& !detailInfo.rating.equals("")) {
			Log.i("detail", "scoreValue1:" + detailInfo.rating);

			try {
				Float scoreValue = (Float.parseFloat(detailInfo.rating)) / 2;
				Log.i("detail", "scoreValue:" + scoreValue);
				ratingBar.setRating(scoreValue);
			} catch (NumberFormatException e) {

			}

		}

		// Maps the device-name string to one of six control-type icons; any other name leaves the
		// view's background as it was.
		if (detailInfo.deviceName != null) {
			if (detailInfo.deviceName.equals("九键遥控器")) {
				controlTypeView.setBackgroundResource(R.drawable.control_type05);
			}else if (detailInfo.deviceName.equals("空鼠遥控器")) {
				controlTypeView.setBackgroundResource(R.drawable.control_type01);
			}else if(detailInfo.deviceName.equals("摄像头")){
				controlTypeView.setBackgroundResource(R.drawable.control_type02);
			}else if(detailInfo.deviceName.equals("手柄")){
				controlTypeView.setBackgroundResource(R.drawable.control_type03);
			}else if(detailInfo.deviceName.equals("体感摄像头")){
				controlTypeView.setBackgroundResource(R.drawable.control_type04);
			}else if(detailInfo.deviceName.equals("体感遥控器")){
				controlTypeView.setBackgroundResource(R.drawable.control_type06);
			}
			

		}

		// This local loader shadows the field of the same name and is used only for the icon.
		AsyncImageLoader imageLoader = new AsyncImageLoader(3);
		if (detailInfo.iconUrl != null) {
			imageLoader.loadImage(detailInfo.iconUrl, iconView);
		}

		// Adds one flipper page per screenshot URL in list order; a second call would append the
		// pages again.
		for (int i = 0; i < detailInfo.images.size(); i++) {
			Log.i("app_detail", "fliper view:" + detailInfo.images.get(i));
			screenshotFlipper.addView(createImageView(detailInfo.images.get(i)));
		}

	}

	// read content from internet
	final String downloadText(String url) {
		// Lines are joined with "\n" after each, so non-empty text ends with a newline. Any
		// IOException or other Throwable is swallowed and whatever was read so far, often "", is
		// returned, never null. The call blocks on the network, so it belongs on a worker thread.
		StringBuffer sb = new StringBuffer();
		String line;
		BufferedReader reader;
		try {
			URL u = new URL(url);
			URLConnection uc = u.openConnection();
			Log.i("data", "content len:" + uc.getContentLength());
			reader = new BufferedReader(new InputStreamReader(
					uc.getInputStream()));
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");

			}
			reader.close();
		} catch (IOException e) {
			System.out.println("IOException when connecting to URL: " + url);

		} catch (Throwable t) {
		}
		return sb.toString();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees each event before the views do, so a fling over the scroll view still
		// pages the screenshots; normal dispatch then continues unchanged.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_detail);
		// This activity is its own gesture listener, so onFling and the other callbacks below
		// receive the detected gestures.
		gestureDetector = new GestureDetector(this);

		backButton = (ImageButton) findViewById(R.id.app_detail_back);
		backButton.setOnClickListener(new DetailBackClickListener(this));

		controlTypeView = (ImageView) findViewById(R.id.detail_control_type);
		ratingBar = (RatingBar) findViewById(R.id.room_ratingbar);

		

		scrollView = (ScrollView) findViewById(R.id.app_detail_ScrollView);
		
		loadingProgress = (ProgressBar) findViewById(R.id.loadingProgressBar_app_detail);

		sizeText = (TextView) findViewById(R.id.app_size_value);
		versionText = (TextView) findViewById(R.id.app_version_value);
		createTimeText = (TextView) findViewById(R.id.create_time_value);
		developerText = (TextView) findViewById(R.id.developer_value);
		modelsText = (TextView) findViewById(R.id.models_value);
		descriptionText = (TextView) findViewById(R.id.app_des);
		titleText = (TextView) findViewById(R.id.app_detail_title);
		iconView = (ImageView) findViewById(R.id.app_icon);

		screenshotFlipper = (ViewFlipper) findViewById(R.id.viewflipper_app);

		installLayout = (LinearLayout) findViewById(R.id.install_layout);
		installLayout.setOnClickListener(new DetailInstallClickListener(this));

		// Without extras appId stays null, and the loader thread is still started.
		Bundle bundle = this.getIntent().getExtras();

		if (bundle != null) {
			appId = bundle.getString("appId");
		}

		Thread getDetailThread = new Thread(new DetailLoader(this));
		getDetailThread.start();

	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean isFling = false;
		// Only horizontal travel counts: a drag from x=400 to x=250 (150 > 120) shows the next
		// screenshot, and 250 to 400 shows the previous one. Velocity and vertical motion are
		// ignored.
		if (e1.getX() - e2.getX() > 120) {
			// 像左滑动
			screenshotFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.media_push_left_in));
			screenshotFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.media_push_left_out));
			screenshotFlipper.showNext();

			isFling = true;
		} else if (e1.getX() - e2.getX() < -120) {
			// 向右滑动
			screenshotFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.media_push_right_out));
			screenshotFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.media_push_right_in));
			screenshotFlipper.showPrevious();
			isFling = true;
		}
		// True only when the page changed, so drags of 120 pixels or less are reported as not
		// consumed.
		return isFling;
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
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);

	}

}
