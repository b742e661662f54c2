/*
 * A menu view that slides sideways and can be dragged vertically. Child 0 is a small handle, shown
 * while the menu is hidden, and child 1 is the menu body. scroll() picks a slide direction from
 * the handle's tag and the body's visibility, starts the matching RviewerLayout animation, and
 * builds a one-second TranslateAnimation whose end listener hides the body and toggles the handle.
 * dispatchTouchEvent moves the menu through its bottom padding while the body is visible and a
 * drag exceeds 30 px, and it swallows those drag events.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.letv.smartControl.R;

@SuppressLint("NewApi")
public class BottomMenu extends LinearLayout{
    
    private boolean mCurrent = false;        
    private Context mContext; 
    ImageView mMenuHandle;
    private int mWindowWidth;
    private int mWindowHight;
    private int mScrollHeight;
    private Scroller mScroller;
    LinearLayout scrollerLayout;
    TranslateAnimation translate; //move animating horizentally
    /**
     * Set by scroll() when the body is being hidden, so the animation end listener turns child 1
     * GONE; in the show branches the body stays visible.
     */
    boolean isInv = false; //if ture,this view's child that order is one is activity gone

    //for move handler
    boolean isMove = false;
    /**
     * Both are filled on ACTION_DOWN: firstPosX takes the raw screen Y and firstPosY takes the
     * view-relative Y, and only firstPosY is compared later.
     */
    private float firstPosX = 0; 
    private float firstPosY = 0; 
    /**
     * Filled with the layout's bottom margin at touch-down.
     */
    int marginRightX = 0; 
    
    public BottomMenu(Context context)
    {
        super(context);        
        mContext = context;                
        init();
    }
    
    public BottomMenu(Context context, AttributeSet attrs)
    {        
        super(context, attrs);    
       
        mContext = context;
        init();
    }   
     
    public boolean getCurrent()
    {
        return mCurrent;
    }
    
    /**
     * The context must be an Activity because of the cast. The scroll height is 64 dp in pixels,
     * for example 128 px at a density of 2.0.
     */
    private void init() 
    {
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		mWindowWidth = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        mWindowHight = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		mScrollHeight = (int) (64 * metrics.density);
		mScroller = new Scroller(mContext);		
	}
    
    /**
     * Needs the inflated menu_handle view and at least two children, with child 1 holding
     * scroll_plus. With a non-null tag other than "right", the menu slides toward negative X and
     * runs animation 3 to hide or 4 to show; otherwise it slides toward positive X with 1 or 2.
     * For example, with the close button at x=600, hiding from the right goes from 0 to 600 and
     * showing goes from 600 to 0.
     */
    public void scroll(final RviewerLayout rview) { 
    	mMenuHandle = (ImageView) findViewById(R.id.menu_handle);
    	isInv = false;
    	scrollerLayout = (LinearLayout) getChildAt(1).findViewById(R.id.scroll_plus);
    	String tag = (String)mMenuHandle.getTag();
    	//check current handle location
    	if(tag != null && !tag.equals("right")){ //handle is not located at right
    		if(getChildAt(1).getVisibility() == View.VISIBLE){               
                 //rviewer animating start
                 rview.startAnimation(3);               
    		  //menu is being hidden to the left
    			translate = new TranslateAnimation(0, rview.getImageButton(R.id.menu_handle_close).getX() * -1, 0, 0);
    			isInv = true;
    		}else{
    			//rviewer animating start
    			rview.startAnimation(4);    			
    			//menu is being shown from the left
    			getChildAt(1).setVisibility(View.VISIBLE);
    			translate = new TranslateAnimation(rview.getImageButton(R.id.menu_handle_close).getX() * -1, 0, 0, 0);
				getChildAt(0).setVisibility(View.GONE); //hide moving menu handle
    		}
    	}else{//handle is located at right or has no tag
    		if(getChildAt(1).getVisibility() == View.VISIBLE){
        		//rviewer animating start
    			translate = new TranslateAnimation(0, rview.getImageButton(R.id.menu_handle_close).getX(), 0, 0);
    			isInv = true;
    			rview.startAnimation(1);
     		}else{          		
         		 //rviewer animating  start
	    		rview.startAnimation(2);    			
	    		//menu is being shown from the right
	    		getChildAt(1).setVisibility(View.VISIBLE);
    			translate = new TranslateAnimation(rview.getImageButton(R.id.menu_handle_close).getX(), 0, 0, 0);
    			getChildAt(0).setVisibility(View.GONE); //hide moving menu handle
    		}
    	}
		if(translate != null){
			translate.setDuration(1000); 
			// At the end, child 0 becomes the inverse of child 1: the handle shows when the body
			// is gone and hides otherwise.
			translate.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationStart(Animation arg0) {}
				@Override
				public void onAnimationRepeat(Animation arg0) {}
				@Override
				public void onAnimationEnd(Animation arg0) {
					if(isInv){
						getChildAt(1).setVisibility(View.GONE);
					}
					getChildAt(0).setVisibility(getChildAt(1).getVisibility() == View.GONE ? View.VISIBLE : View.GONE); //toggle moving handle
				}
			});
		}
		this.invalidate();
    }     
    

    /**
     * Delegates straight to scroll.
     */
    public void setChildOne(final RviewerLayout rview){
    	scroll(rview);
    }
    
    /**
     * A drag takes over only when the body is visible and the finger has moved more than 30 px
     * vertically; the padding is mWindowHight minus touch Y, clamped to between 4 and
     * mWindowHight−100. For example, with a height of 1920, Y=500 gives 1420, Y=50 clamps to 1820
     * and Y=1918 clamps to 4.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) { 
    	int action = event.getAction();
    	float positionHandlerY =0;
    	
    	boolean isConsume = true;
    	switch (action) { 
	    	case MotionEvent.ACTION_DOWN:
			    firstPosX = event.getRawY();  
			    firstPosY = event.getY(); 
			    ViewGroup.MarginLayoutParams MarginParams =( ViewGroup.MarginLayoutParams) getLayoutParams();
			    marginRightX = MarginParams.bottomMargin;
		        break; 
	    	case MotionEvent.ACTION_MOVE:
								
					positionHandlerY = mWindowHight - event.getY();
					
					if((Math.abs(firstPosY - event.getY()) > 30) && (getChildAt(1).getVisibility() == View.VISIBLE)){
									
					    isMove = true;
		        
									
			            // On the first qualifying move the view snaps to Y 0 and gets the
			            // unclamped padding before the clamp below runs.
			            if(getY()!=0){
			            	setY(0);
			            	setPadding(0,0,0,(int)positionHandlerY);
			            }
					
					}
									
					if(isMove)
					{
						if( (mWindowHight - event.getY()) >= (mWindowHight - 100))
			    		{
				    			setPadding(0,0,0,( mWindowHight - 100));
			    		}
						else if( (mWindowHight - event.getY() ) <  4)
						{
							setPadding(0,0,0,4);
						}
						else
						{
							setPadding(0,0,0,( mWindowHight- (int)event.getY()));
						}
					}
					break;
										
	    } 
    	// isMove is cleared after each drag event, so every consumed move must pass the 30 px test
    	// again; events with isMove false go to the children through super.
    	if(isMove)  isMove = false;
    	else isConsume = super.dispatchTouchEvent(event); 
    	
    	return isConsume; 
    }     
}
