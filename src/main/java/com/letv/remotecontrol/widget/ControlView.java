/*
 * Touch surface that draws a short trail of fading dot images under the finger and turns a
 * confirmed single tap into a remote press action. onTouchEvent builds the trail in movepoints and
 * onDraw paints it. Each event then goes to a GestureDetector and to the listener saved by
 * setOnTouchListener. The trail starts on ACTION_DOWN, grows on ACTION_MOVE and is cleared on
 * ACTION_UP. Returning true keeps the whole gesture coming to this view.
 */
package com.letv.remotecontrol.widget;

import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.remotecontrol.proto.Action;
import com.letv.smartControl.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

@SuppressLint("NewApi")
public class ControlView extends RelativeLayout {

    class PointMove {
        public float x;
        public float y;
        public float fromScale;
        public float toScale;
        public Bitmap bitmap;
        public long startTime;
        public long duration;
        public float scale;

        public PointMove(float x, float y, float fromScale, float toScale, Bitmap bitmap, long duration) {
            // Stored x and y are the bitmap's top-left corner: a 40x40 bitmap at (100,100) is
            // stored at (80,80).
            this.x = x - (float) bitmap.getWidth() / 2;
            this.y = y - (float) bitmap.getHeight() / 2;
            this.fromScale = fromScale;
            this.toScale = toScale;
            this.bitmap = bitmap;
            this.startTime = System.currentTimeMillis();
            this.duration = duration;
        }

        @SuppressLint("NewApi")
        public float getScale() {
            long t = System.currentTimeMillis();
            if (t - startTime > duration)
                return -1;
            // Linear interpolation: going from 1 to 2 over 200 ms gives 1.5 at 100 ms. Past the
            // duration the method returns -1 instead.
            scale = fromScale + (toScale - fromScale) * (System.currentTimeMillis() - startTime) / duration;
            return scale;
        }

    }

    private OnTouchListener touchListener;

    class TouchDot {
        public float x;
        public float y;
        public BitmapDrawable bpdraw;
        public AlphaAnimation alphaAnim;
        @SuppressLint("NewApi")
        public ValueAnimator anim;

        @SuppressLint("NewApi")
        TouchDot() {
            // Uses the outer context field, so dots can only be created after the constructor has
            // stored it.
            anim = (ValueAnimator) AnimatorInflater.loadAnimator(context, R.animator.doc_anim);
            // fades the dot drawable as the animator runs
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Maps an animated Float in 0..1 to alpha 0..255 with rounding, so 0.5 becomes
                    // 128. bpdraw must be set before the animator starts.
                    int alpha = (int) ((Float) animation.getAnimatedValue() * 255 + 0.5f);
                    bpdraw.setAlpha(alpha);
                }
            });
        }
    }

    private Context context;
    GestureDetector gestureDetector = new GestureDetector(new ControlSimpleOnGestureListener());
    List<PointMove> pointMoves = new Vector<ControlView.PointMove>();

    Matrix matrix = new Matrix();
    Bitmap dot_focus = BitmapFactory.decodeResource(getResources(), R.drawable.dot_focus);
    int fingerCount = 1;

    PointMove handPointMove;

    List<TouchDot> movepoints = new ArrayList<ControlView.TouchDot>();
    int index = 0;

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // A background, even a transparent one, lets this ViewGroup run onDraw, which paints the
        // trail.
        setBackgroundColor(Color.TRANSPARENT);
    }

    private ImageView mouse_sure_ok;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mouse_sure_ok = (ImageView) this.findViewById(R.id.mouse_sure_ok);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float down_x = event.getX();
        float down_y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            // The first dot is added without starting its animator; ACTION_MOVE starts it.
            TouchDot pm = new TouchDot();
            pm.x = down_x;
            pm.y = down_y;
            pm.bpdraw = new BitmapDrawable(dot_focus);
            pm.anim.setTarget(pm.bpdraw);
            movepoints.add(pm);
            invalidate();
            break;
        }
        case MotionEvent.ACTION_UP:
            for (TouchDot point : movepoints) {
                if (point.anim.isRunning()) {
                    point.anim.cancel();
                }
            }
            movepoints.clear();
            invalidate();
            break;

        case MotionEvent.ACTION_MOVE:

            if (movepoints.isEmpty()) {
                break;
            }

            // Dropping the oldest dot before a possible add keeps the list at 8 dots or fewer.
            if (movepoints.size() == 8) {
                movepoints.remove(0);
            }

            TouchDot point = movepoints.get(movepoints.size() - 1);
            if (point != null) {
                float sub_x = (event.getX() - point.x);
                float sub_y = (event.getY() - point.y);
                double distance = Math.sqrt((sub_x * sub_x) + (sub_y * sub_y));
                // Adds a dot only when the finger is more than 10 px from the last dot. From
                // (0,0), a move to (6,8) is exactly 10 and adds nothing, while a move to (9,12) is
                // 15 and adds a dot.
                if (distance > 10) {
                    TouchDot pm = new TouchDot();
                    pm.x = down_x;
                    pm.y = down_y;
                    pm.bpdraw = new BitmapDrawable(dot_focus);
                    pm.anim.setTarget(pm.bpdraw);
                    movepoints.add(pm);
                }
            }

            for (TouchDot pm : movepoints) {
                if (!pm.anim.isStarted()) {
                    pm.anim.start();
                }
            }
            invalidate();
            break;
        default:
            break;
        }

        // Runs after the trail logic for every action. The outside listener's return value is
        // ignored.
        gestureDetector.onTouchEvent(event);
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (TouchDot pm : movepoints) {
            // Places the bitmap so its bottom-right corner sits on the touch point, not centred on
            // it.
            pm.bpdraw.setBounds((int) pm.x - pm.bpdraw.getBitmap().getWidth(), (int) pm.y - pm.bpdraw.getBitmap().getHeight(), (int) pm.x, (int) pm.y);
            pm.bpdraw.draw(canvas);
        }

    }

    class ControlSimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        final int DISTANCE = 0;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            // Plays the press animation as the child's background, sends the press action, and
            // clears the background after 450 ms.
            mouse_sure_ok.setBackgroundResource(R.drawable.letv_gesture_sure);
            AnimationDrawable ad = (AnimationDrawable) mouse_sure_ok.getBackground();
            ad.start();

            Action.MOUSE_ACTION_PRESS.execute(context);

            postDelayed(new Runnable() {

                @Override
                public void run() {
                    mouse_sure_ok.setBackgroundDrawable(null);
                }
            }, 450);
            android.widget.RelativeLayout.LayoutParams rlp = (android.widget.RelativeLayout.LayoutParams) mouse_sure_ok.getLayoutParams();
            // Centres the animation on the tap: a 60 px wide frame at x=200 gets leftMargin 170.
            // The child's params must be RelativeLayout.LayoutParams.
            rlp.leftMargin = (int) ev.getX() - ad.getIntrinsicWidth() / 2;
            rlp.topMargin = (int) ev.getY() - ad.getIntrinsicHeight() / 2;
            updateViewLayout(mouse_sure_ok, rlp);
            return super.onSingleTapConfirmed(ev);
        }

    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        this.touchListener = l;
    }
}
