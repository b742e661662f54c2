/*
 * Builds and drives the remote-touch screen: complete inflates the main frame and the bottom menu
 * bar, wires the menu buttons and handle, and makes the frame the activity's content, while
 * createGLView and createTouchLayout put a GL surface view inside a gray frame of a given size.
 * Callers enable or disable the menu buttons as a group, swap the touch pad with a background
 * icon, and look up buttons by resource id. startAnimation slides five menu entries in or out, and
 * all four per-view animations share the counter i, so the handles stay disabled until the last
 * view of a group has ended. createGLView must run before createTouchLayout, and complete before
 * any button method, since the fields stay null until then.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.smartControl.R;

@SuppressLint("NewApi")
public class RviewerLayout {
    private LinearLayout mPadLinearLayout = null;
    private LinearLayout mGLViewLinearLayout = null;
    private LinearLayout mMenuBar = null ;
    private ImageView mBackgroundIcon = null ;
    private ImageButton mMenuHandle = null;
    private BottomMenu mBottomMenu = null;
    private GLSurfaceView mGLView = null; 
	private FrameLayout mGLViewFrameLayout = null;
    private FrameLayout mMainFrameLayout = null;
    private ImageButton btn_back = null;
    private ImageButton btn_home = null;
    private ImageButton btn_recent = null;
    private ImageButton btn_gyro = null;
    private ImageButton btn_gyro_left = null;
    private ImageButton btn_connect = null;
    private Button btn_previous = null;
    private Button btn_connect_info = null;
    private Button btn_refresh = null;
    private ImageButton menu_handle_close = null;
    private LinearLayout sound = null;
    /**
     * Views that startAnimation moves, in iteration order; its length is also the count the
     * animation listeners wait for. Cases 3 and 4 of startAnimation replace it with the order
     * connect, sound, back, recent, home, and that order stays for later calls.
     */
    private View[] buttons;
    View content;
    // number of button animations started in the current run
    int i = 0;
    
    /**
     * Display width in pixels, read once in createGLView; used as the slide distance of
     * animationFromR2LClose and animationFromL2ROpen, so those slides cover zero distance if
     * createGLView has not run.
     */
    private int mWindowWidth;
    private int mWindowHight;
 
	public void createGLView(Context context){
		mWindowWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        mWindowHight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		mGLView = new RviewerGLSurfaceView(context);
    }
    
	public LinearLayout getPadLinearLayout(){
        return mPadLinearLayout;
    }
	
	public LinearLayout getGLViewLinearLayout(){
        return mGLViewLinearLayout;
    }
	
	public GLSurfaceView getGLSurfaceView(){
        return mGLView;
    }
	
	/**
	 * btn_connect and menu_handle_close only change their selected state here, not their enabled
	 * state, so they stay clickable while the other five are disabled.
	 */
	public void setDisableButtons(){
		btn_back.setEnabled(false);
		btn_home.setEnabled(false);
		btn_recent.setEnabled(false);
		btn_gyro.setEnabled(false);
		btn_gyro_left.setEnabled(false);
		btn_connect.setSelected(false);
		menu_handle_close.setSelected(false);
	}
	
	public void setEnableButtons(){
		btn_back.setEnabled(true);
		btn_home.setEnabled(true);
		btn_recent.setEnabled(true);
		btn_gyro.setEnabled(true);
		btn_gyro_left.setEnabled(true);
		btn_connect.setSelected(true);
		menu_handle_close.setSelected(true);
	}
	
	/**
	 * Returns null for any id outside the switch, including the ids of the text buttons, which
	 * getButton handles instead.
	 */
	public ImageButton getImageButton(int id) {

		ImageButton imageBtn = null;

		switch (id) {
			case R.id.btn_gyro:
				imageBtn = btn_gyro;
				break;
			case R.id.btn_gyro_left:
				imageBtn = btn_gyro_left;
				break;
			case R.id.btn_back:
				imageBtn = btn_back;
				break;
			case R.id.btn_recent:
				imageBtn = btn_recent;
				break;
			case R.id.btn_home:
				imageBtn = btn_home;
				break;
			case R.id.btn_connect:
				imageBtn = btn_connect;
				break;
			case R.id.menu_handle_close:
				imageBtn = menu_handle_close;
				break;
			default:
				break;
		}

		return imageBtn;

	}

	public Button getButton(int id) {

		Button btn = null;

		switch (id) {
			case R.id.btn_previous:
				btn = btn_previous;
				break;
			case R.id.btn_connect_info:
				btn = btn_connect_info;
				break;
			case R.id.btn_refresh:
				btn = btn_refresh;
				break;
			default:
				break;
		}

		return btn;

	}
	
	/**
	 * INVISIBLE keeps the hidden view's layout space, so swapping pad and icon does not shift
	 * other views; the call does nothing before complete has found both views.
	 */
	public void displayIcon(boolean display ){
        if(mPadLinearLayout!=null && mBackgroundIcon!=null){
            if(display == true){
            	mPadLinearLayout.setVisibility(View.INVISIBLE);
                mBackgroundIcon.setVisibility(View.VISIBLE);       
            }else{
            	mBackgroundIcon.setVisibility(View.INVISIBLE);
            	mPadLinearLayout.setVisibility(View.VISIBLE); 
            }
        }
    }
	
	/**
	 * Asks the menu to scroll only when its current state differs from upDown, so a repeat call
	 * with the same value is a no-op; it also does nothing before complete has set mBottomMenu.
	 */
	public void scrollMenuBar(boolean upDown){
		if(mBottomMenu != null && mBottomMenu.getCurrent() != upDown){
			mBottomMenu.scroll(this);
		}
	}
	
	public BottomMenu getmBottomMenu() {
		return mBottomMenu;
	}

	public ImageView getMenuHandle(){
		return mMenuHandle;
	}

	/**
	 * Order matters: initImageButton must fill the button fields before setDisableButtons touches
	 * them, so the menu starts disabled. The menu bar is added to the main frame last, which makes
	 * it the topmost child, drawn over the GL and pad layouts.
	 */
	public void complete(Context context, Handler hd, boolean isShowGui){
		mMainFrameLayout = (FrameLayout)View.inflate(context, R.layout.activity_rviewer, null);
		mGLViewLinearLayout = (LinearLayout)mMainFrameLayout.findViewById(R.id.linear_glview);
		mPadLinearLayout = (LinearLayout)mMainFrameLayout.findViewById(R.id.linear_TouchMode);
		mBackgroundIcon = (ImageView)mMainFrameLayout.findViewById(R.id.imgView_back_icon);
		mMenuBar = (LinearLayout) View.inflate(context, R.layout.bottom_menubar, null);
		initImageButton(mMenuBar);
		setDisableButtons();
		
		// The cast throws ClassCastException unless context is an RtouchActivity.
		RtouchActivity rviewer = (RtouchActivity)context;
		
		rviewer.setContentView(mMainFrameLayout);
		mBottomMenu = (BottomMenu)mMenuBar.findViewById(R.id.scroll_menubar);
		// Called once right after lookup so the menu starts in the state its scroll method moves
		// it to.
		mBottomMenu.scroll(this);

		content = mBottomMenu.findViewById(R.id.menu_content);
		
		mMenuHandle = (ImageButton) mMenuBar.findViewById(R.id.menu_handle);
		mMenuHandle.setOnTouchListener(new MenubarHandleListener(context, hd, mBottomMenu, this));
		mMainFrameLayout.addView(mMenuBar);
	}

	public void initImageButton(LinearLayout mMenuBar){
		btn_back = (ImageButton)mMenuBar.findViewById(R.id.btn_back);
		btn_home = (ImageButton)mMenuBar.findViewById(R.id.btn_home);
		btn_recent = (ImageButton)mMenuBar.findViewById(R.id.btn_recent);
		btn_gyro = (ImageButton)mMenuBar.findViewById(R.id.btn_gyro);
		btn_gyro_left = (ImageButton)mMenuBar.findViewById(R.id.btn_gyro_left);
		btn_connect = (ImageButton)mMenuBar.findViewById(R.id.btn_connect);
		menu_handle_close = (ImageButton) mMenuBar.findViewById(R.id.menu_handle_close);
		sound=(LinearLayout)mMenuBar.findViewById(R.id.sound);
		// Initial order is home, recent, back, sound, connect.
		buttons = new View[]{btn_home, btn_recent, btn_back , sound  , btn_connect};

		// swallow touches on the menu content
		FrameLayout fl_bottom = (FrameLayout) mMenuBar.findViewById(R.id.menu_content);
		fl_bottom.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	/**
	 * When isReCreated is true, the GL view is first detached from the old frame, because a view
	 * that still has a parent cannot be added to the new one. Width is rounded but height is
	 * truncated: 799.6 by 479.6 gives a frame of 800 by 479 pixels.
	 */
	public void createTouchLayout(Context context, float glWidth, float glHeight, boolean isReCreated){
    	if(isReCreated == true){
    		mGLViewFrameLayout.removeView(mGLView);
    		mGLViewLinearLayout.removeAllViews();
    		mGLViewFrameLayout = null;
    	}
    	mGLViewFrameLayout = new FrameLayout(context);
    	mGLViewFrameLayout.setBackgroundColor(Color.GRAY);
    	mGLViewFrameLayout.addView(mGLView);
		float resizeWidth=glWidth;
		float resizeHeight=glHeight;
    	mGLViewFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(Math.round(resizeWidth), (int)resizeHeight));
    	mGLViewLinearLayout.addView(mGLViewFrameLayout);
	}

	@SuppressLint("NewApi")
	public void animationFromL2RClose(View view){
		// Slides right by menu_handle_close's right edge, in its parent's pixels, while fading to
		// transparent; setFillAfter keeps the view at the end state.
		Animation tran = new TranslateAnimation(0, menu_handle_close.getRight(),0,0);
		Animation alph = new AlphaAnimation(1,0);

		// 创建组合动画
		AnimationSet sets = new AnimationSet(false);

		// 添加动画到组合动画里面
		sets.addAnimation(tran);
		sets.addAnimation(alph);
		sets.setDuration(800);
		sets.setFillAfter(true);

		sets.setInterpolator(new Interpolator() {
			
			public float getInterpolation(float input) {
				if(input <= 0.5){
					return (1 - input) * (1 - input);
				}else{
					return input * input;
				}
			}
		});
		
		sets.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// Only the first animation of a group disables both handles; each start then bumps
				// the shared count.
				if (i == 0) {
					menu_handle_close.setEnabled(false);
					menu_handle_close.setClickable(false);
					mMenuHandle.setEnabled(false);
					mMenuHandle.setClickable(false);
				}
				i++;
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// i counts starts, not ends, so once every view has started, the first end to run
				// sees i equal to the group size, resets it and restores the handles; later ends
				// in the same group see 0 and do nothing.
				if (i >= buttons.length) {
					i = 0;
					// Switches the menu back from its second child to its first.
					mBottomMenu.getChildAt(1).setVisibility(View.GONE);
					mBottomMenu.getChildAt(0).setVisibility(View.VISIBLE);
					menu_handle_close.setEnabled(true);
					menu_handle_close.setClickable(true);
					// menu_handle_close is enabled at once, but mMenuHandle waits 500 ms more
					// before it takes input again.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mMenuHandle.setEnabled(true);
							mMenuHandle.setClickable(true);
						}
					}, 500);
				}
			}
		});
		view.startAnimation(sets);	
	}
	@SuppressLint("NewApi")
	public void animationFromR2LClose(View view){
		// Slides left by one full window width while fading out.
		Animation tran = new TranslateAnimation(0,-mWindowWidth,0,0);
		Animation alph = new AlphaAnimation(1,0);

		AnimationSet sets = new AnimationSet(false);

		sets.addAnimation(tran);
		sets.addAnimation(alph);
		sets.setDuration(800);
		sets.setFillAfter(true);

		sets.setInterpolator(new Interpolator() {
			public float getInterpolation(float input) {
				if(input <= 0.5){
					return input * input;
				}else{
					return (1 - input) * (1 - input);
				}
			}
		});
		
		sets.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				if (i == 0) {
					menu_handle_close.setEnabled(false);
					menu_handle_close.setClickable(false);
					mMenuHandle.setEnabled(false);
					mMenuHandle.setClickable(false);
				}
				i ++;
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				if (i >= buttons.length) {
					i = 0;
					mBottomMenu.getChildAt(1).setVisibility(View.GONE);
					mBottomMenu.getChildAt(0).setVisibility(View.VISIBLE);
					menu_handle_close.setEnabled(true);
					menu_handle_close.setClickable(true);
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mMenuHandle.setEnabled(true);
							mMenuHandle.setClickable(true);
						}
					}, 500);

				}
			}
		});
		
		view.startAnimation(sets);
	}
	@SuppressLint("NewApi")
	public void animationFromR2LOpen(View view){
		// Starts shifted right by menu_handle_close's x position and fades in to the view's own
		// place; there is no fill-after, and the end state matches the layout anyway.
		Animation tran = new TranslateAnimation(menu_handle_close.getX(), 0, 0, 0);
		Animation alph = new AlphaAnimation(0, 1);

		AnimationSet sets = new AnimationSet(false);
		sets.addAnimation(tran);
		sets.addAnimation(alph);
		sets.setDuration(800);
		
		sets.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// Opening disables only menu_handle_close; mMenuHandle is left as it is.
				if (i == 0) {
					menu_handle_close.setEnabled(false);
					menu_handle_close.setClickable(false);
				}
				i ++;
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Same start count as the close animations, but only menu_handle_close is
				// re-enabled, 500 ms after the first end that sees the full count.
				if (i >= buttons.length) {
					i = 0;
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							menu_handle_close.setEnabled(true);
							menu_handle_close.setClickable(true);
						}
					}, 500);
				}
			}
		});
		view.startAnimation(sets);
	}
	/**
	 * The parameter i shadows the counter field, so the switch reads the argument. Cases 1 and 2
	 * walk buttons from last to first, and cases 3 and 4 replace it and walk forward. After a case
	 * 3 call, case 1 therefore starts with home and ends with connect. Other values do nothing.
	 */
	public void startAnimation(int i) {
		switch (i) {
			case 1:
				for(int j = buttons.length - 1; j >= 0; j--){
					animationFromL2RClose(buttons[j]);
				}
				break;
			case 2:
				for(int j = buttons.length - 1; j >= 0; j--){
					animationFromR2LOpen(buttons[j]);
				}
				break;
			case 3:
				buttons = new View[]{btn_connect, sound, btn_back, btn_recent, btn_home};
				for(int j = 0; j < buttons.length; j++){
					animationFromR2LClose(buttons[j]);
				}
				break;
			case 4:
				buttons = new View[]{btn_connect, sound, btn_back, btn_recent, btn_home};
				for(int j = 0; j < buttons.length; j++){
					animationFromL2ROpen(buttons[j]);
				}
				break;
		}
	}

	public void animationFromL2ROpen(View view){

		// Starts 80 pixels farther left than one window width, so the view enters from fully off
		// the left edge.
		Animation tran = new TranslateAnimation(-mWindowWidth - 80, 0, 0, 0);
		Animation alph = new AlphaAnimation(0, 1);

		AnimationSet sets = new AnimationSet(false);
		sets.addAnimation(tran);
		sets.addAnimation(alph);
		sets.setDuration(800);
		sets.setFillAfter(true);

		sets.setInterpolator(new Interpolator() {
			@Override
			public float getInterpolation(float input) {
				if(input <= 0.5){
					return (1 - input) * (1 - input);
				}else{
					return input * input; // 终点加速
				}
			}
		});

		sets.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				if (i == 0) {
					menu_handle_close.setEnabled(false);
					menu_handle_close.setClickable(false);
				}
				i ++;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (i >= buttons.length) {
					i = 0;
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							menu_handle_close.setEnabled(true);
							menu_handle_close.setClickable(true);
						}
					}, 500);
				}
			}
		});
		view.startAnimation(sets);
	}

}
