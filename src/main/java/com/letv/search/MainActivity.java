/*
 * Shows a page whose ViewFlipper changes child on horizontal swipes. onTouchEvent passes touches
 * to a GestureDetector, which calls this activity's onFling. onCreate binds the scroll view, grid
 * and flipper, hides the horizontal scroll bar, reads display metrics and starts a BackgroundTask
 * thread with this activity. A FlipHandler is also built with this activity. flinging is set true
 * when onFling starts and false before it returns.
 */
package com.letv.search;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ViewFlipper;

import com.letv.smartControl.R;

public class MainActivity extends Activity implements GestureDetector.OnGestureListener{

	HorizontalScrollView scrollView;
	GridView gridView;
	DisplayMetrics metrics;
	private GestureDetector gestureDetector;
	private int currentIndex = 2;
	private int previousIndex = 2;
	private ViewFlipper viewFlipper = null;
	int pageIndex = 1;
	Boolean flinging = false;
	
	final void showNextView()
	{
		viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.media_push_left_in));
		viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.media_push_left_out));
		viewFlipper.showNext();
	}
	
	Handler handler = new FlipHandler(this);
	private void setupViews() 
	{

	}
	
	private void initMetrics() {
		metrics = new DisplayMetrics();
		// Fills metrics with the default display's size and density.
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        scrollView = (HorizontalScrollView)findViewById(R.id.scrollView);
        flinging = false;
        gridView = (GridView)findViewById(R.id.gridView1);
        viewFlipper = (ViewFlipper)findViewById(R.id.viewflipper1);
        // The detector sees only the touches that onTouchEvent passes to it.
        gestureDetector = new GestureDetector(this);
        scrollView.setHorizontalScrollBarEnabled(false);
        initMetrics();
        setupViews();
        // Started last, so the task receives this activity after its views and metrics are set.
        new Thread(new BackgroundTask(this)).start();
   }
    
    @Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
		flinging = true;
		// A swipe to the left of more than 120 pixels, e.g. from x=400 to x=250 (difference 150),
		// shows the next child. A smaller move, such as 80, falls through and returns false.
		if (e1.getX() - e2.getX() > 120) {
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.media_push_left_in));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.media_push_left_out));
			viewFlipper.showNext();
			flinging = false;
			return true;
		} else if (e1.getX() - e2.getX() < -120) {
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.media_push_right_out));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.media_push_right_in));
			viewFlipper.showPrevious();
			flinging = false;
			return true;
		}
		flinging = false;
		return false;
	}

	

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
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
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touches that no child view consumes reach here, and the detector's result becomes this
        // method's result.
        return gestureDetector.onTouchEvent(event);
    }

	
    
}
