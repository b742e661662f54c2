/*
 * Turns a menu handle inside a bottom menu bar into a tap-or-drag control, and handles its
 * disconnect and close buttons. On ACTION_DOWN it records the start point and the handle's right
 * margin. A move past 50 px sets mLongPress, after which the handle follows the finger
 * horizontally and the bar vertically. On release, a tap toggles the menu through scroll, while a
 * drag docks the handle left or right, swaps the bar's child at index 1 for the matching inflated
 * layout and may animate the handle.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

import com.letv.smartControl.R;
import com.renvivo.RemoTouch.TVController.cast.NativeEvent;
import com.renvivo.RemoTouch.TVController.cast.NativePlayer;
import com.renvivo.RemoTouch.TVController.cast.NativeSetup;

@SuppressLint("NewApi")
class MenubarHandleListener implements
		View.OnTouchListener,View.OnClickListener {
	// initial handle width
	private int originHandleW;
	// initial handle height
	private int originHandleH;
	// enlarged size of handle
	public int enlargeHandleW = 0;
	public int enlargeHandleH = 0;
	// padding margin of handle
	private final int mMargin = 0;
	// window width
	private int mWindowWidth;
	// window height
	private int mWindowHight;

	Context mContext = null;
	Handler mHandler = null;
	private boolean mLongPress = false;
	BottomMenu menubar;
	private BottomMenu mBottomMenu;
	private ImageButton mMenuHandle;
	private float firstPosX = 0;
	private float X;
	private float firstPosY = 0;
	private int marginRightX;
	RviewerLayout menu_content;
	private View left_bottom;
	private View right_bottom;

	public MenubarHandleListener(Context context, Handler handler,
			BottomMenu menubar, RviewerLayout menu_content) {
		// Both layouts are inflated once and re-inserted on every docking; the context must be an
		// RtouchActivity or this cast fails.
		left_bottom = ((RtouchActivity) context).getLayoutInflater().inflate(
				R.layout.left_bottom_menu, null);
		right_bottom = ((RtouchActivity) context).getLayoutInflater().inflate(
				R.layout.right_bottom_menu, null);
		mContext = context;
		mHandler = handler;
		this.menu_content = menu_content;
		this.menubar = menubar;
		// The menubar passed in must contain both the scroll_menubar and menu_handle ids.
		mBottomMenu = (BottomMenu) menubar.findViewById(R.id.scroll_menubar);
		mMenuHandle = (ImageButton) menubar.findViewById(R.id.menu_handle);
	}

	@SuppressLint("NewApi")
	public boolean onTouch(View v, MotionEvent event) {
		final float Y;
		int X = 0;
		int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {// 多点触摸
		case MotionEvent.ACTION_DOWN:
			// Runs on every touch down, so window size and original handle size are re-read and
			// the device vibrates each time.
			CaculatorMargin();
			firstPosX = event.getRawX();
			this.X = event.getX();
			firstPosY = event.getY();
			ViewGroup.MarginLayoutParams handleParam;
			handleParam = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			// Baseline for the drag: ACTION_MOVE adds the raw-X distance travelled to this value.
			marginRightX = handleParam.rightMargin;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// With no drag past 50 px the gesture counts as a tap.
			if (!mLongPress) {
				mBottomMenu.scroll(this.menu_content);
			} else {
				ViewGroup.MarginLayoutParams params;
				params = (ViewGroup.MarginLayoutParams) mMenuHandle
						.getLayoutParams();
				params.width = originHandleW;
				params.height = originHandleH;
				// A zero margin stays 0, and a margin at the drag clamp becomes window width minus
				// the original handle width. Any other margin gets mMargin added, which changes
				// nothing while mMargin is 0.
				if (params.rightMargin == 0) {
					params.rightMargin = 0;
				} else if (params.rightMargin == (mWindowWidth
						- enlargeHandleW + mMargin)) {
					params.rightMargin = (mWindowWidth - originHandleW);
				} else {
					params.rightMargin += mMargin;
				}
				// Keeps the bar above the bottom edge: with a window height of 1280 and a handle
				// of 100, Y is capped at 1180.
				if (menubar.getY() > mWindowHight - mMenuHandle.getHeight()) {
					menubar.setY(mWindowHight - mMenuHandle.getHeight());
				}
				if ((menubar.getPaddingBottom() == 0) && (menubar.getY() > 5)) {
					menubar.setY(5f);
				}

				// Assumes the bar has a child at index 1, which is swapped for the left or right
				// layout below.
				menubar.removeViewAt(1);

				// Docking rule: with a width of 1080, a margin of 600 docks left at margin 1080
				// minus the handle width. A margin of 300 docks right at margin 5, and the
				// animation starts from -300.
				if (Math.abs(params.rightMargin) >= (mWindowWidth / 2)) {
					mMenuHandle.setTag("left");
					X = 0;
					params.rightMargin = (mWindowWidth - mMenuHandle.getWidth());
					mMenuHandle.setImageResource(R.drawable.left_displaymenu);
					menubar.addView(left_bottom, 1);
				} else {
					mMenuHandle.setImageResource(R.drawable.displaymenu);
					X = -params.rightMargin;
					mMenuHandle.setTag("right");
					menubar.addView(right_bottom, 1);
					params.rightMargin = 5;
				}
				mMenuHandle.setLayoutParams(params);
				// The animation runs only if the horizontal move passed 50 px and did not hit a
				// clamp.
				if (isMove) {
					startAnimation(X);
					isMove = false;
				}
				// The newly inserted layout holds fresh buttons, so their listeners must be bound
				// again.
				menu_content.initImageButton(menubar);
				((RtouchActivity) mContext).setOnclickImage();

			}
			mLongPress = false;
			break;
		case MotionEvent.ACTION_MOVE:
			ViewGroup.MarginLayoutParams params;
			int marginWidth = 0;
			Y = menubar.getY() + event.getY();
			// The threshold is measured in view-local coordinates against the down point, on
			// either axis.
			if ((Math.abs(firstPosY - event.getY()) > 50)
					|| (Math.abs(this.X - event.getX()) > 50)) {
				mLongPress = true;
				if (menubar.getPaddingBottom() != 0)
					menubar.setPadding(0, 0, 0, 0);
				if (Math.abs(this.X - event.getX()) > 50) {
					isMove = true;
				}
			}
			
			if (mLongPress) {
				// A positive value means the finger moved left. Starting at raw X 500 with margin
				// 100, a finger at 420 gives margin 180.
				float weightX = firstPosX - event.getRawX();
				params = (ViewGroup.MarginLayoutParams) mMenuHandle
						.getLayoutParams();
				params.rightMargin = marginRightX + (int) weightX;
				marginWidth = (mWindowWidth - enlargeHandleW + mMargin);
				// Clamps the margin to the range 0 to marginWidth; hitting either bound cancels
				// the release animation.
				if (params.rightMargin > marginWidth) {
					params.rightMargin = marginWidth;
					isMove = false;
				} else if (params.rightMargin < 0) {
					params.rightMargin = 0;
					isMove = false;
				}
				// A second upper bound leaves 20 px at the left edge: with width 1080 and a 120 px
				// handle, the maximum is 940.
				if (params.rightMargin > (mWindowWidth - mMenuHandle.getWidth() - 20)) {
					params.rightMargin = (mWindowWidth - mMenuHandle
							.getWidth() - 20);
					isMove = false;
				}
				
				mMenuHandle.setLayoutParams(params);
				// Each move adds the event's local Y to the bar's current Y, so the bar follows
				// the finger vertically.
				float positionHandlerY = menubar.getY() + event.getY();
				menubar.setY(positionHandlerY);
			}
			break;
		}
		// Returning true consumes the event, so the touched view's own onTouchEvent, and any click
		// it would detect, does not run.
		return true; // indicate event was handled
	}

	// send message to the handler
	private void doHandler(int Msg, int arg1, int arg2) {
		// Takes a pooled Message addressed to mHandler, sets its code and two int arguments, and
		// queues it on that handler's thread.
		Message mess = Message.obtain(this.mHandler);
		mess.what = Msg;
		mess.arg1 = arg1;
		mess.arg2 = arg2;
		mess.sendToTarget();
	}

	private void CaculatorMargin() {
		mWindowWidth = ((WindowManager) (this.mContext
				.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay()
				.getWidth();
		mWindowHight = ((WindowManager) (this.mContext
				.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay()
				.getHeight();

		ViewGroup.MarginLayoutParams paramsMargin = 
				(ViewGroup.MarginLayoutParams) mMenuHandle.getLayoutParams();
		// Saved here so ACTION_UP can restore the handle to this size after a drag.
		originHandleW = paramsMargin.width;
		originHandleH = paramsMargin.height;
		Vibrator vibrator = 
				(Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(100);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_connect:
			// Native components are shut down in this order (mirroring, player, events, setup)
			// before the activity's finish calls.
			NativeSetup.RequestMirroringStop();
			NativePlayer.Destroy();
			NativeEvent.Close();
			NativeSetup.Close();
			((RtouchActivity) mContext).finishes();
			((RtouchActivity) mContext).finished();
			((RtouchActivity) mContext).finish();
			break;
		case R.id.menu_handle_close:
			this.mBottomMenu.scroll(this.menu_content);
			break;
		}
	}
	
	/**
	 * Set by a horizontal move past 50 px; cleared when a clamp is hit or after the release
	 * animation runs.
	 */
	boolean isMove = false;

	private void startAnimation(int x) {
		// An x of 0 comes from left docking, so the slide starts from the handle's current X
		// instead.
		if (x == 0) {
			x = (int) mMenuHandle.getX();
		}
		// 设置一个动画
		System.out.println(x);
		Animation trans = 
				new TranslateAnimation(x, 0, 0, 0);
		trans.setDuration(100);
		trans.setFillAfter(true);
		mMenuHandle.startAnimation(trans);
	}
}
