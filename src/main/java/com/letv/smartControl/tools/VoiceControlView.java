/*
 * Shows a popup panel for a voice session. The view builds its own PopupWindow, then switches
 * between a text notice, a loading spinner and an animated wave as Yzsclient.YzsListener callbacks
 * arrive. Connection callbacks set the notice text. Talk callbacks move from the wave on start, to
 * the spinner on stop, to dismissal on result, cancel, error or disconnect. Children are looked up
 * in onFinishInflate, so callbacks are expected only after inflation.
 */
package com.letv.smartControl.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.smartControl.R;
import com.letv.gardario.Yzsclient;

public class VoiceControlView extends FrameLayout implements Yzsclient.YzsListener {

	private TextView voice_init_title;
	private ImageView yzs_iconnotice;
	private MySinView sinView;
	private int loadingViewId;
	private ProgressBar loadingView;
	private int voice_init_titleId;
	private View yzs_textnotice_panel;

	/**
	 * Popup whose content is this view itself; it is created in the constructor and dismissed by
	 * the end-of-session callbacks.
	 */
	PopupWindow voicepw;

	private int width;


	public PopupWindow getVoicepw() {
		return voicepw;
	}

	/**
	 * Per-line transforms for the wave bitmaps. onDraw resets each one with setScale every frame,
	 * so translations from the previous frame do not pile up.
	 */
	private  Matrix matrix1 = new Matrix();

	private  Matrix matrix2 = new Matrix();

	private  Matrix matrix3 = new Matrix();


	/**
	 * These initialisers run after the View super constructor, so getResources() is already usable
	 * here.
	 */
	private  Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.line1);
	private  Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.line2);
	private  Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.line3);
	

	// horizontal scroll offsets of the three wave lines
	private int y1;
	private int y2;
	private int y3;
	
	/**
	 * Latest value from onVolumeUpdate; onDraw divides it by 24.
	 */
	private int mVolumeValue=1;

	

	Canvas can = new Canvas(bitmap1.copy(Bitmap.Config.ARGB_8888, true));

	Context context;

	
	public VoiceControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		// Indices 1 and 2 of voicepanel hold the ids of the loading view and the title text. An id
		// of 0 means the attribute is absent, so construction fails here instead of later in
		// onFinishInflate.
		TypedArray a = context.obtainStyledAttributes(
				attrs, R.styleable.voicepanel);
		loadingViewId = a.getResourceId(1, 0);
		if (loadingViewId == 0) {
			throw new IllegalArgumentException(a.getPositionDescription() +
					": The send attribute is required and must refer " +
					"to a valid child.");
		}
		voice_init_titleId = a.getResourceId(2, 0);
		if (voice_init_titleId == 0) {
			throw new IllegalArgumentException(a.getPositionDescription() +
					": The send attribute is required and must refer " +
					"to a valid child.");
		}
		a.recycle();
		
		
		// The popup is square, with control_Reel on each side, and has a transparent background.
		voicepw = new PopupWindow(this, 
        		getResources().getDimensionPixelSize(R.dimen.control_Reel),
        		getResources().getDimensionPixelSize(R.dimen.control_Reel));
		voicepw.setBackgroundDrawable(new ColorDrawable(0));
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// Children exist only once inflation finishes. loadingView is used immediately, so its id
		// must name a ProgressBar in the layout.
		loadingView = (ProgressBar) findViewById(loadingViewId);
		loadingView.setVisibility(View.GONE);
		yzs_textnotice_panel = findViewById(R.id.yzs_textnotice_panel);
		if (yzs_textnotice_panel != null) {
			yzs_iconnotice = (ImageView) yzs_textnotice_panel.findViewById(R.id.yzs_iconnotice);
			voice_init_title = (TextView) yzs_textnotice_panel.findViewById(voice_init_titleId);
			yzs_textnotice_panel.setVisibility(View.GONE);
		}
		
		
		// The wave view is added in code as the last child, so FrameLayout draws it above the
		// inflated children.
		sinView = new MySinView(context, null);
		sinView.setTag("MySinView");
		addView(sinView);
		
		width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,250,getResources().getDisplayMetrics()));
		width = getResources().getDimensionPixelSize(R.dimen.control_Reel);
		// The spinner is centred at half the popup side; for example, a 300 px control_Reel gives
		// a 150 x 150 px spinner.
		FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(width/2, width/2, Gravity.CENTER);
		updateViewLayout(loadingView, fllp);

	}


	/**
	 * Reached through onTalkStop. Recording has ended, so the wave gives way to the spinner until
	 * onTalkResult or onTalkError arrives.
	 */
	private void onPause(){
		sinView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTalkResult(String talkResult) {
		sinView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		// The isShowing guard lets several end callbacks arrive without dismissing twice.
		if (voicepw.isShowing()) {
			voicepw.dismiss();
		}
	}

	@Override
	public void onTalkCancel() {
		if (voicepw.isShowing()) {
			voicepw.dismiss();
		}
	}

	@Override
	public void onTalkError(int error) {
		yzs_textnotice_panel.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		sinView.setVisibility(View.GONE);
		voice_init_title.setText("无法识别，请重试");
		// postDelayed runs the dismissal on the UI thread after 1000 ms, so the retry message
		// stays visible for one second.
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				onTalkCancel();
			}
		}, 1000);
	}

	@Override
	public void onTalkStart() {
		yzs_textnotice_panel.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		sinView.setVisibility(View.VISIBLE);
	
	}

	@Override
	public void onTalkStop() {
		onPause();
	}

	@Override
	public void onVolumeUpdate(int volume) {
		mVolumeValue = volume;
	}

	@Override
	public void ondisconnected() {
		if (voicepw.isShowing()) {
			voicepw.dismiss();
		}
	}

	@Override
	public void onconnected(int value) {



		// A value of 0 selects the success text. Either way, the popup closes 250 ms later.
		yzs_iconnotice.setVisibility(View.GONE);
		if(value == 0){
			voice_init_title.setText("连接成功");
		}else{
			voice_init_title.setText("连接未成功...");
		}
		postDelayed(new Runnable() {

			@Override
			public void run() {
				onTalkCancel();
			}
		}, 250);

	}

	@Override
	public void onConnectFailed() {
	}

	@Override
	public void onconnect() {
		yzs_textnotice_panel.setVisibility(View.VISIBLE);
		yzs_iconnotice.setVisibility(View.GONE);
		voice_init_title.setText("初始化中，请稍后...");
	}

	
	
	class MySinView extends View {

		public MySinView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onDraw(Canvas canvas) {

			float f = mVolumeValue/24f;
			float ss1 = 1.0f;

			if(ss1 < 4f){
				matrix3.setScale(1, ss1);
				

			}
			if(ss1 * 1.5f < 5f){
				float ss2 = ss1*1.5f;
				matrix1.setScale(1, ss2);
				

			}
			if(ss1 * 1.2f < 5f){
				float ss2 = ss1*1.2f;
				matrix2.setScale(1, ss2);
				

			}

			// Each bitmap moves left by its scroll offset and is centred vertically. For example,
			// a 200 px view with a 40 px bitmap1 scaled by 1.5 puts the top at 100 - 60/2 = 70.
			matrix1.postTranslate(-y1, getHeight()/2 - bitmap1.getHeight()*1.5f*ss1 / 2.0f);
			matrix2.postTranslate(-y2, getHeight()/2 - bitmap2.getHeight()*1.2f*ss1 / 2.0f);
			matrix3.postTranslate(-y3, getHeight()/2 - bitmap3.getHeight()*1*ss1 / 2.0f);

			int i = 0;

			// Copies are laid end to end across the view. i steps by bitmap1's width plus one,
			// while each matrix moves right by its own bitmap's width.
			for (; i< getWidth(); i = i + (bitmap1.getWidth()+1)) {

				canvas.drawBitmap(bitmap1, matrix1, null);
				canvas.drawBitmap(bitmap2, matrix2, null);
				canvas.drawBitmap(bitmap3, matrix3, null);

				matrix1.postTranslate(bitmap1.getWidth(), 0);
				matrix2.postTranslate(bitmap2.getWidth(), 0);
				matrix3.postTranslate(bitmap3.getWidth(), 0);

			}

			// Requesting a new frame from inside onDraw keeps the animation running for as long as
			// the view is drawn.
			invalidate();
			// Each line scrolls at its own speed, and each offset resets to 0 once it passes its
			// bitmap's width. For example, with a 100 px bitmap1, y1 runs 0, 2, ..., 100, 102 and
			// then 0.
			y1 += 2;
			y2 += 5;
			y3 += 9;

			if (y1 > bitmap1.getWidth()
					) {
				y1 = 0;
			}
			if (y2 > bitmap2.getWidth()
					) {
				y2 = 0;
			}

			if (y3 > bitmap3.getWidth()
					) {
				y3 = 0;
			}
			
		}

	}
}
