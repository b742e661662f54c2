/*
 * A FrameLayout that turns touches into remote-control actions. A tap in the centre square sends
 * OK, and a mostly horizontal or vertical fling that starts outside the side strips sends a
 * direction. A mostly vertical drag inside the left or right strip repeats channel or volume steps
 * from a background thread. onInterceptTouchEvent rebuilds the strip rectangles and claims each
 * event, so onTouchEvent feeds both the platform GestureDetector and the inner Mydetector. Each
 * action sets drawindtor, which onDraw maps to a highlight bitmap, and the shared runnable resets
 * it to DEFAULT; bitmaps are decoded lazily by getBitmap and recycled on detach.
 */
package com.letv.remotecontrol.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.letv.remotecontrol.proto.Action;
import com.letv.smartControl.R;

import java.lang.ref.WeakReference;

/**
 * 手势操作区
 *
 */
public class GesturePanel extends FrameLayout implements GestureDetector.OnGestureListener{

	/**
	 * Half the side of the OK square, since rect spans the centre plus or minus 115 px. On a
	 * 720x1280 view the square is (245,525)-(475,755).
	 */
	private int touchArea_width_height = 115;//确认区域宽高
	private ImageView sure_ok;
	private Rect rect;
	/**
	 * chan_rect and vol_rect are rebuilt on each intercepted event and read by onFling and by
	 * JudgeAction on the repeat thread.
	 */
	private Rect chan_rect;
	private Rect vol_rect;
	/**
	 * Current highlight, one of the flip, channel or volume constants below or DEFAULT. Fling
	 * handling and JudgeAction write it, onDraw reads it and runnable resets it.
	 */
	private int drawindtor = DEFAULT;
	private static final int DEFAULT = 0;
	private static final int LEFT_FLIP = 8;
	private static final int RIGHT_FLIP = 9;
	private static final int TOP_FLIP = 10;
	private static final int DOWN_FLIP = 11;
	
	private static final int CHANAL_ADD = 12;
	private static final int CHANAL_REDUCE = 13;
	private static final int VOL_ADD = 14;
	private static final int VOL_REDUCE = 15;
	private static final double  minAngle = Math.PI/12;
	/**
	 * 75 degrees from the horizontal. JudgeAction acts only on drags steeper than this.
	 */
	private static final double  maxAngle = Math.PI*5/12;
	private Handler handler = new Handler();
	/**
	 * Clears the OK animation and the highlight. Callers remove any pending copy before posting,
	 * so only the latest reset is queued.
	 */
	private Runnable  runnable = new Runnable() {
		
		@Override
		public void run() {
			sure_ok.setBackgroundDrawable(null);
			drawindtor = DEFAULT;
			invalidate();
		}
	};
	
	/**
	 * Weak references let the cached bitmaps be collected; getBitmap decodes again whenever a
	 * reference is null or cleared.
	 */
	WeakReference<Bitmap> center_bg;
	WeakReference<Bitmap> chanal_gestur;
	WeakReference<Bitmap> volume_gesture;
	WeakReference<Bitmap> leftbm;
	WeakReference<Bitmap> rightbm;
	WeakReference<Bitmap> topbm;
	WeakReference<Bitmap> bottombm;
	WeakReference<Bitmap> chanal_add;
	WeakReference<Bitmap> chanal_redu;
	WeakReference<Bitmap> volume_add;
	WeakReference<Bitmap> volume_redu;
	
	public GesturePanel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GesturePanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		sure_ok =(ImageView) findViewById(R.id.sure_ok);
	}



	/**
	 * Recycles every cached bitmap that is still reachable and clears the references, so a later
	 * getBitmap decodes afresh after reattach.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(null != center_bg && center_bg.get() != null) center_bg.get().recycle();
		if(null != chanal_gestur && chanal_gestur.get() != null)chanal_gestur.get().recycle();
		if(null != volume_gesture && volume_gesture.get() != null)volume_gesture.get().recycle();
		if(null != leftbm && leftbm.get() != null)leftbm.get().recycle();
		if(null != rightbm && rightbm.get() != null)rightbm.get().recycle();
		if(null != topbm && topbm.get() != null)topbm.get().recycle();
		if(null != bottombm && bottombm.get() != null)bottombm.get().recycle();
		if(null != chanal_add && chanal_add.get() != null)chanal_add.get().recycle();
		if(null != chanal_redu && chanal_redu.get() != null)chanal_redu.get().recycle();
		if(null != volume_add && volume_add.get() != null)volume_add.get().recycle();
		if(null != volume_redu && volume_redu.get() != null)volume_redu.get().recycle();
		center_bg = chanal_gestur = volume_gesture = leftbm = rightbm = topbm = bottombm = chanal_add = chanal_redu = volume_add = volume_redu = null;
		// Interrupting the repeat thread stops further channel or volume actions once the view
		// leaves the window.
		if (mydetector.thread != null) {
			mydetector.thread.interrupt();
			mydetector.thread = null;
		}
		mydetector.distanceY = 0;
	}



	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Mydetector sees every event for strip drags. The return value comes from the
		// GestureDetector, and because onDown returns true the rest of the gesture keeps arriving
		// here.
		mydetector.onTouchEvent(event);
		return detector.onTouchEvent(event);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The channel strip sits at the left edge, vertically centred, the size of the ch bitmap.
		// With height 1280 and a 100x400 bitmap it is (0,440)-(100,840); the volume strip mirrors
		// this at the right edge.
		chan_rect = new Rect(0, (getHeight() - getBitmap(DrawType.CHANAL_GESTUR).getHeight())/2,getBitmap(DrawType.CHANAL_GESTUR).getWidth(), (getHeight() + getBitmap(DrawType.CHANAL_GESTUR).getHeight())/2);
		vol_rect = new Rect(getWidth() -  getBitmap(DrawType.VOLUME_GESTURE).getWidth(), (getHeight() -  getBitmap(DrawType.VOLUME_GESTURE).getHeight())/2, getWidth(), (getHeight() +  getBitmap(DrawType.VOLUME_GESTURE).getHeight())/2);
		// Returning true intercepts every event, so child views such as sure_ok never get touches
		// and this view's onTouchEvent handles them.
		return true;
	}
	
	private GestureDetector detector = new GestureDetector(this);
	private Mydetector mydetector = new Mydetector();

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}



	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		boolean isConsume = false;
		rect = new Rect(getWidth() / 2 - touchArea_width_height, getHeight() / 2 - touchArea_width_height, getWidth() / 2 + touchArea_width_height, getHeight() / 2 + touchArea_width_height);
		if (rect.contains((int)e.getX(), (int)e.getY())) {
			Action.OK.execute(getContext());
			// The pending reset is cancelled before the frame animation starts, so a quick second
			// tap is not cut short by the first tap's timer.
			handler.removeCallbacks(runnable);
			sure_ok.setBackgroundResource(R.drawable.letv_gesture_sure);
			((AnimationDrawable) sure_ok.getBackground()).start();
			handler.postDelayed(runnable, 500);
			isConsume = true;
		}
		return isConsume;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean isConsume = false;
		// Flings that begin inside either strip are ignored here and left to Mydetector's
		// vertical-drag handling.
		if(!chan_rect.contains((int)e1.getX(), (int)e1.getY()) && !vol_rect.contains((int)e1.getX(), (int)e1.getY())){
		    float tanH = Math.abs((e1.getY() - e2.getY()));
		    float tanW = Math.abs((e1.getX() - e2.getX()));
		    isConsume = executeDeriction(tanH, tanW, e1, e2);
		}
		return isConsume;
	}

	/**
	 * The axis with more travel decides, and it must exceed 100 px. From (300,500) to (150,540)
	 * the horizontal travel is 150 and the vertical is 40, so e1.x - e2.x is 150 and LEFT is sent.
	 * Equal travel, or a dominant travel of 100 px or less, returns false with no action.
	 */
	private boolean executeDeriction(float tanH, float tanW, MotionEvent e1, MotionEvent e2) {
		boolean isConsume = false;
		if (tanH < tanW && Math.abs(e1.getX() - e2.getX()) > 100) {
			// 左右
			if (e1.getX() - e2.getX() > 0) {
				// 向左
				Action.LEFT.execute(getContext());
				drawindtor = LEFT_FLIP;
			} else if (e1.getX() - e2.getX() < 0) {
				// 向右
				Action.RIGHT.execute(getContext());
				drawindtor = RIGHT_FLIP;
			}
			// Redraw to show the arrow, then clear it after 500 ms.
			handler.removeCallbacks(runnable);
			invalidate();
			handler.postDelayed(runnable, 500);
			isConsume = true;
		} else if (tanH > tanW && Math.abs(e1.getY() - e2.getY()) > 100) {
			// 上下
			if (e1.getY() - e2.getY() > 0) {
				// 向上
				Action.UP.execute(getContext());
				drawindtor = TOP_FLIP;
			} else if (e1.getY() - e2.getY() < 0) {
				// 向下
				Action.DOWN.execute(getContext());
				drawindtor = DOWN_FLIP;
			}
			handler.removeCallbacks(runnable);
			invalidate();
			handler.postDelayed(runnable, 500);
			isConsume = true;
		}
		return isConsume;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The centre pad and both strips are drawn every time, then at most one highlight chosen
		// by drawindtor. Each getBitmap call may decode again if its reference was cleared.
		canvas.drawBitmap(getBitmap(DrawType.CENTER_BG), (getWidth() - getBitmap(DrawType.CENTER_BG).getWidth())/2, (getHeight() - getBitmap(DrawType.CENTER_BG).getHeight())/2, null);
		canvas.drawBitmap(getBitmap(DrawType.CHANAL_GESTUR), 0, (getHeight() - getBitmap(DrawType.CHANAL_GESTUR).getHeight())/2, null);
		canvas.drawBitmap(getBitmap(DrawType.VOLUME_GESTURE), getWidth() - getBitmap(DrawType.VOLUME_GESTURE).getWidth(), (getHeight() - getBitmap(DrawType.VOLUME_GESTURE).getHeight())/2, null);
		switch(drawindtor){
		case LEFT_FLIP:
			canvas.drawBitmap(getBitmap(DrawType.LEFTBM), (getWidth() - getBitmap(DrawType.LEFTBM).getWidth())/2, (getHeight() - getBitmap(DrawType.LEFTBM).getHeight())/2, null);
			break;
		case RIGHT_FLIP:
			canvas.drawBitmap(getBitmap(DrawType.RIGHTBM), (getWidth() - getBitmap(DrawType.RIGHTBM).getWidth())/2, (getHeight() - getBitmap(DrawType.RIGHTBM).getHeight())/2, null);
			break;
		case TOP_FLIP:
			canvas.drawBitmap(getBitmap(DrawType.TOPBM), (getWidth() - getBitmap(DrawType.TOPBM).getWidth())/2, (getHeight() - getBitmap(DrawType.TOPBM).getHeight())/2, null);
			break;
		case DOWN_FLIP:
			canvas.drawBitmap(getBitmap(DrawType.BOTTOMBM), (getWidth() - getBitmap(DrawType.BOTTOMBM).getWidth())/2, (getHeight() - getBitmap(DrawType.BOTTOMBM).getHeight())/2, null);
			break;
		case CHANAL_ADD:
			// The channel-up highlight is aligned to the top of the channel strip.
			canvas.drawBitmap(getBitmap(DrawType.CHANAL_ADD), 0, (getHeight() - getBitmap(DrawType.CHANAL_GESTUR).getHeight())/2, null);
			break;
		case CHANAL_REDUCE:
			// The channel-down highlight is aligned to the strip's bottom, which is its bottom
			// edge minus the highlight's height.
			canvas.drawBitmap(getBitmap(DrawType.CHANAL_REDU), 0, (getHeight() + getBitmap(DrawType.CHANAL_GESTUR).getHeight())/2 - getBitmap(DrawType.CHANAL_REDU).getHeight(), null);
			break;
		case VOL_ADD:
			canvas.drawBitmap(getBitmap(DrawType.VOLUME_ADD), getWidth() - getBitmap(DrawType.VOLUME_GESTURE).getWidth(), (getHeight() - getBitmap(DrawType.VOLUME_GESTURE).getHeight())/2, null);
			break;
		case VOL_REDUCE:
			canvas.drawBitmap(getBitmap(DrawType.VOLUME_REDU), getWidth() - getBitmap(DrawType.VOLUME_GESTURE).getWidth(), (getHeight() + getBitmap(DrawType.VOLUME_GESTURE).getHeight())/2 - getBitmap(DrawType.VOLUME_REDU).getHeight(), null);
			break;
		default:
			break;
		}
	}
	
	enum DrawType{
		CENTER_BG,CHANAL_GESTUR,VOLUME_GESTURE,LEFTBM,RIGHTBM,TOPBM,BOTTOMBM,CHANAL_ADD,CHANAL_REDU,VOLUME_ADD,VOLUME_REDU
	}
	
	/**
	 * Decodes the resource for the type on first use, or after collection or detach cleared the
	 * reference, then returns whatever the reference holds.
	 */
	Bitmap getBitmap(DrawType type){
		Bitmap bitmap = null;
		switch(type){
		case CENTER_BG:
			if(null == center_bg || null == center_bg.get()){
				center_bg = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.gesture));
			}
			bitmap = center_bg.get();
			break;
		case CHANAL_GESTUR:
			if(null == chanal_gestur || null == chanal_gestur.get()){
				chanal_gestur = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.ch));
			}
			bitmap = chanal_gestur.get();
			break;
		case VOLUME_GESTURE:
			if(null == volume_gesture || null == volume_gesture.get()){
				volume_gesture = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.vol));
			}
			bitmap = volume_gesture.get();
			break;
		case LEFTBM:
			if(null == leftbm || null == leftbm.get()){
				leftbm = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.gesture_left_on));
			}
			bitmap = leftbm.get();
			break;
		case RIGHTBM:
			if(null == rightbm || null == rightbm.get()){
				rightbm = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.gesture_right_on));
			}
			bitmap = rightbm.get();
			break;
		case TOPBM:
			if(null == topbm || null == topbm.get()){
				topbm = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.gesture_top_on));
			}
			bitmap = topbm.get();
			break;
		case BOTTOMBM:
			if(null == bottombm || null == bottombm.get()){
				bottombm = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.gesture_bottom_on));
			}
			bitmap = bottombm.get();
			break;
		case CHANAL_ADD:
			if(null == chanal_add || null == chanal_add.get()){
				chanal_add = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.ch_add));
			}
			bitmap = chanal_add.get();
			break;
		case CHANAL_REDU:
			if(null == chanal_redu || null == chanal_redu.get()){
				chanal_redu = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(),R.drawable.ch_reduce));
			}
			bitmap = chanal_redu.get();
			break;
		case VOLUME_ADD:
			if(null == volume_add || null == volume_add.get()){
				volume_add = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.vol_add));
			}
			bitmap = volume_add.get();
			break;
		case VOLUME_REDU:
			if(null == volume_redu || null == volume_redu.get()){
				volume_redu = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.vol_reduce));
			}
			bitmap = volume_redu.get();
			break;
		default:
			break;
		}
		return bitmap;
	}
	
	/**
	 * Tracks vertical travel from the down point. Once it passes 100 px, a thread calls
	 * JudgeAction with the latest position every peroid ms until up, cancel or detach.
	 */
	private class Mydetector {

		private MotionEvent e1;
		private float distanceY;
		private Thread thread;
		private float subtractY;
		float eventX,eventY;
		private int peroid = 400;
		public void onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A copy is kept because the framework may reuse the event object it passes in.
				e1 = MotionEvent.obtain(event);
				break;
			case MotionEvent.ACTION_MOVE:
				float y = distanceY;
				eventX = event.getX();
				eventY =  event.getY();
				// distanceY is the total offset from the down point. subtractY is the change since
				// the previous move, and its sign gives the current direction: positive means the
				// finger is moving down.
				distanceY = event.getY() - e1.getY();
				subtractY = distanceY - y;
				// The null check keeps one repeat thread per gesture.
				if (Math.abs(distanceY) > 100 && thread == null) {
					thread = new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								while(true){
									// Runs once right away, then after each sleep, using eventX
									// and eventY as last written on the UI thread. An interrupt
									// during sleep ends the loop.
									JudgeAction(eventX,eventY);
									Thread.sleep(peroid);
								}
							} catch (InterruptedException e) {
							}
						}
					});
					thread.start();
				}
				break;
			// Stops the repeat thread and posts the reset at once, clearing the highlight when the
			// finger lifts or the gesture is cancelled.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (thread != null && thread.isAlive()) {
					thread.interrupt();
				}
				thread = null;
				distanceY = 0;
				handler.removeCallbacks(runnable);
				invalidate();
				handler.post(runnable);
				break;
			}
		}

		private void JudgeAction(float xe2, float ye2) {
			float tanH = Math.abs((e1.getY() - ye2));
			float tanW = Math.abs((e1.getX() - xe2));
			// With tanW of 0 the ratio is infinite and atan gives π/2, which passes. A drag of
			// dx=20, dy=150 gives atan(7.5), about 1.44 rad, which is above 1.309.
			double tan = Math.atan(tanH/tanW);
			if(tan > maxAngle && tanH > 100){
				// Both the down point and the current point must lie in the same strip.
				if(chan_rect.contains((int)e1.getX(), (int)e1.getY()) && chan_rect.contains((int)xe2, (int)ye2)){
					// The new peroid takes effect at the thread's next sleep. Channel steps then
					// repeat every 2200 ms and volume steps every 400 ms.
					peroid = 2200;
					// When subtractY is exactly 0 no action is sent, but the view is still
					// redrawn.
					if(subtractY > 0){
						Action.CHANNEL_DOWN.execute(getContext());
						drawindtor = CHANAL_REDUCE;
					}else if(subtractY < 0){
						Action.CHANNEL_UP.execute(getContext());
						drawindtor = CHANAL_ADD;
					}
					// postInvalidate is used because this runs on the repeat thread, not the UI
					// thread.
					postInvalidate();
				}else if(vol_rect.contains((int)e1.getX(), (int)e1.getY()) && vol_rect.contains((int)xe2, (int)ye2)){
					peroid = 400;
					if(subtractY > 0){
						Action.VOL_DEREASE.execute(getContext());
						drawindtor = VOL_REDUCE;
					}else if(subtractY < 0){
						Action.VOL_ADD.execute(getContext());
						drawindtor = VOL_ADD;
					}
					postInvalidate();
				}
			}
		}

	}
}
